/*
 * Tests the light-app service for one random site per test instance. form() builds an open app of
 * light type 1 with a unique name, and icon() builds a three-byte multipart file whose file name
 * alone decides the accepted format. The tests cover order ids on add, storing an icon and keeping
 * it on modify, cache eviction, name clashes, refusal of apps that a column uses, and the null or
 * false answers to empty input.
 */
package com.eldero.jmp.apps.service.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.eldero.common.BaseInfo;
import com.eldero.common.util.StringUtil;
import com.eldero.complat.exception.OperationException;
import com.eldero.jmp.JmpTestSupport;
import com.eldero.jmp.apps.controller.manage.LightAppFormBean;
import com.eldero.jmp.apps.entity.manage.LightApp;
import com.eldero.jmp.util.CacheUtil;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;

public class LightAppServiceTest extends JmpTestSupport {
	@Autowired
	private LightAppService lightAppService;
	@Autowired
	private DataSource dataSource;

	private final int siteId = 100000 + new Random().nextInt(1000000000);

	private LightAppFormBean form() {
		LightAppFormBean form = new LightAppFormBean();
		form.setName("应用" + StringUtil.getUUIDString());
		form.setSiteId(siteId);
		form.setLightType(1);
		form.setIsOpen(1);
		return form;
	}

	private static MockMultipartFile icon(String fileName) {
		return new MockMultipartFile("iconFile", fileName, "image/png", new byte[] { 1, 2, 3 });
	}

	@Test
	public void addPutsTheAppFirstWithItsIconAndModifyKeepsTheIcon() throws Exception {
		// With no apps the minimum order id is 0, and each add takes one below the current
		// minimum: the first app gets -1 and the second gets -2, so the second sorts first.
		assertEquals(0, lightAppService.findMinOrderIdBySiteId(siteId));
		LightAppFormBean first = form();
		assertTrue(lightAppService.add(first, icon("icon.png")));
		LightAppFormBean second = form();
		assertTrue(lightAppService.add(second, icon("b.PNG")));
		List<LightApp> apps = lightAppService.findBySiteId(siteId, 1);
		assertEquals(second.getIid(), apps.get(0).getIid());
		assertEquals(-2, apps.get(0).getOrderId().intValue());
		assertEquals(-1, apps.get(1).getOrderId().intValue());
		LightApp stored = lightAppService.findByIid(first.getIid());
		assertEquals("icon.png", stored.getIconOldName());
		// The icon is stored under the app's iid with a generated new name, and the upload's own
		// name is kept as iconOldName.
		assertTrue(new File(BaseInfo.getRealPath() + "/lightapp/icon/" + first.getIid() + "/" + stored.getIconNewName()).isFile());

		// The planted cache entry shows that modify evicts it.
		CacheUtil.setValue("jmpcol", "col_1", "x");
		LightAppFormBean change = form();
		change.setIid(first.getIid());
		// A null icon file keeps the stored icon, and the order id stays at -1 even though the
		// form carries none.
		assertTrue(lightAppService.modify(change, null));
		LightApp modified = lightAppService.findByIid(first.getIid());
		assertEquals(change.getName(), modified.getName());
		assertEquals(stored.getIconNewName(), modified.getIconNewName());
		assertEquals(-1, modified.getOrderId().intValue());
		assertNull(CacheUtil.getValue("jmpcol", "col_1"));

		assertTrue(lightAppService.modify(change, icon("new.png")));
		assertEquals("new.png", lightAppService.findByIid(first.getIid()).getIconOldName());
	}

	@Test
	public void clashingNamesAndNonPngIconsAreRefused() {
		LightAppFormBean app = form();
		assertTrue(lightAppService.add(app, icon("a.png")));
		LightAppFormBean clash = form();
		clash.setName(app.getName());
		try {
			lightAppService.add(clash, icon("a.png"));
			fail();
		} catch (OperationException e) {
			assertEquals("轻应用名已存在,请重新设置！", e.getMessage());
		}
		// addInterface answers false instead of throwing on the same clash, and neither attempt
		// stored anything.
		assertFalse(lightAppService.addInterface(clash));
		assertEquals(1, lightAppService.findAllLightApp(siteId).size());
		// 同名但类型不同的不算重名
		clash.setLightType(2);
		assertTrue(lightAppService.addInterface(clash));
		// Every upload has content type image/png, so the refusal comes from the .jpg file name;
		// b.PNG was accepted, so the case of the extension does not matter.
		try {
			lightAppService.add(form(), icon("a.jpg"));
			fail();
		} catch (OperationException e) {
			assertEquals("只允许上传png格式的图片", e.getMessage());
		}
	}

	@Test
	public void removeByIdsRefusesAppsAColumnUses() {
		LightAppFormBean used = form();
		LightAppFormBean free = form();
		assertTrue(lightAppService.addApp(used));
		assertTrue(lightAppService.addApp(free));
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		// One column pointing at an app makes the whole batch fail and neither app is removed; the
		// finally block deletes that column row so the free app can be removed afterwards.
		jdbc.update("INSERT INTO jmp_col (siteid, lightappid) VALUES (?, ?)", siteId, used.getIid());
		try {
			lightAppService.removeByIds(used.getIid() + "," + free.getIid());
			fail();
		} catch (OperationException e) {
			assertEquals("存在被栏目调用的轻应用,请先修改相关栏目!", e.getMessage());
		} finally {
			jdbc.update("DELETE FROM jmp_col WHERE lightappid=?", used.getIid());
		}
		assertEquals(2, lightAppService.findAllLightApp(siteId).size());
		assertTrue(lightAppService.removeByIds(free.getIid() + ""));
		assertNull(lightAppService.findByIid(free.getIid()));
	}

	@Test
	public void guardsAndOrderAndEnableChanges() {
		// Null, zero and empty arguments answer null or false.
		assertNull(lightAppService.findByName(null, siteId));
		assertNull(lightAppService.findById(0, siteId));
		assertNull(lightAppService.findByIid(0));
		assertNull(lightAppService.findByAppIds(null));
		assertNull(lightAppService.findByIdList(Arrays.<Integer> asList()));
		assertFalse(lightAppService.modifyOrderIdById("", "5"));
		assertFalse(lightAppService.modifyEnable("", 0));

		LightAppFormBean a = form();
		LightAppFormBean b = form();
		assertTrue(lightAppService.addApp(a));
		assertTrue(lightAppService.addApp(b));
		// Ids and order values pair up by position, so a gets 5 and b gets 3, and findAllLightApp
		// then lists b first.
		assertTrue(lightAppService.modifyOrderIdById(a.getIid() + "," + b.getIid(), "5,3"));
		assertEquals(b.getIid(), lightAppService.findAllLightApp(siteId).get(0).getIid());
		assertTrue(lightAppService.modifyEnable(a.getIid() + "", 0));
		assertEquals(1, lightAppService.findBySiteId(siteId, 1).size());
	}
}
