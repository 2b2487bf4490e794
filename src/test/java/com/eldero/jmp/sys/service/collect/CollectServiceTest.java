/*
 * Adds three favourites for one UUID user in site 3: two of type 1 with ids 11 and 12, and one of
 * type 2 with id 11. It then checks the finders and the delete.
 */
package com.eldero.jmp.sys.service.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.eldero.common.util.StringUtil;
import com.eldero.jmp.JmpTestSupport;
import com.eldero.jmp.sys.entity.collect.Collect;

import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class CollectServiceTest extends JmpTestSupport {
	@Autowired
	private CollectService collectService;

	/**
	 * add must report true; callers read the returned object's iid, so add is relied on to fill it
	 * in.
	 */
	private Collect collect(String userId, int type, int collectId) {
		Collect collect = new Collect();
		collect.setUserId(userId);
		collect.setType(type);
		collect.setCollectId(collectId);
		collect.setInfoName("info" + collectId);
		collect.setSiteId(3);
		assertTrue(collectService.add(collect));
		return collect;
	}

	@Test
	public void favouritesAreAddedFoundAndDeleted() throws Exception {
		String userId = StringUtil.getUUIDString();
		Collect app = collect(userId, 1, 11);
		collect(userId, 1, 12);
		collect(userId, 2, 11);

		assertEquals("info11", collectService.findCollect(userId, 1, 11, 3).getInfoName());
		// The same user, type and id in site 4 find nothing.
		assertNull(collectService.findCollect(userId, 1, 11, 4));
		assertEquals(2, collectService.findCollectByUseridAndType(userId, 1, 3).size());
		// Of the ids 11 and 13, only 11 is stored for type 1, so one favourite comes back: the
		// first one added.
		List<Collect> real = collectService.findRealCollect(userId, 1, 3, "11,13");
		assertEquals(1, real.size());
		assertEquals(app.getIid(), real.get(0).getIid());

		// After the delete, the type-1 count drops from 2 to 1.
		assertTrue(collectService.delete(app.getIid()));
		assertNull(collectService.findCollect(userId, 1, 11, 3));
		assertEquals(1, collectService.findCollectByUseridAndType(userId, 1, 3).size());
	}
}
