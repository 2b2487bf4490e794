/*
 * Checks that lightInit gives a random site eight default light apps and that a second call still
 * succeeds without adding more. The defaults come back ordered from -8 upward, and the first one
 * points at a page under the domain's light-app resources.
 */
package com.eldero.jmp.apps.service.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.eldero.common.BaseInfo;
import com.eldero.jmp.JmpTestSupport;
import com.eldero.jmp.apps.entity.manage.LightApp;

import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class LightInitServiceTest extends JmpTestSupport {
	@Autowired
	private LightInitService lightInitService;
	@Autowired
	private LightAppService lightAppService;

	@Test
	public void lightInitGivesASiteItsEightDefaultAppsOnce() {
		int siteId = 100000 + new Random().nextInt(1000000000);
		assertTrue(lightInitService.lightInit(siteId));
		// Because the size check below still expects 8, the repeated call must not insert
		// duplicates.
		assertTrue(lightInitService.lightInit(siteId));
		List<LightApp> apps = lightAppService.findDefaultAppBySiteId(siteId);
		assertEquals(8, apps.size());
		assertEquals("公积金查询", apps.get(0).getName());
		assertEquals(-8, apps.get(0).getOrderId().intValue());
		assertEquals(BaseInfo.getDomain() + "/resources/lightapps/apps/accumulation_money/index.html",
				apps.get(0).getUrl());
		assertEquals("个人所得税", apps.get(7).getName());
	}
}
