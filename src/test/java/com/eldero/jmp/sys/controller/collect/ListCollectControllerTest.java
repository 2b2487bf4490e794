/*
 * Adds three favourites whose user names and info names share one UUID, lists them through the
 * collect list page and reads the grid model. It checks newest-first order, paging by pageSize and
 * pageNo, and the text shown for each type. It also checks filtering by user name and by info
 * name.
 */
package com.eldero.jmp.sys.controller.collect;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;

import com.eldero.common.util.StringUtil;
import com.eldero.common.view.grid.GridView;
import com.eldero.jmp.JmpTestSupport;
import com.eldero.jmp.sys.entity.collect.Collect;
import com.eldero.jmp.sys.service.collect.CollectService;

import java.util.Date;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

public class ListCollectControllerTest extends JmpTestSupport {
	@Autowired
	private CollectService collectService;

	/**
	 * Every favourite gets collectId 1 and site 1, and userId and userName are set to the same
	 * value.
	 */
	private void collect(String userName, int type, String infoName, long time) {
		Collect collect = new Collect();
		collect.setUserId(userName);
		collect.setUserName(userName);
		collect.setType(type);
		collect.setCollectId(1);
		collect.setInfoName(infoName);
		collect.setSiteId(1);
		collect.setCreateTime(new Date(time));
		collectService.add(collect);
	}

	/**
	 * Every request must forward to the collect list JSP; the grid is read from the model
	 * attribute gridView.
	 */
	private GridView list(MockHttpServletRequestBuilder request) throws Exception {
		return (GridView) mvc.perform(request).andExpect(forwardedUrl("/WEB-INF/view/jmp/sys/collect/collect_list.jsp"))
				.andReturn().getModelAndView().getModel().get("gridView");
	}

	private Map<String, Object> cells(GridView gridView, int row) {
		return gridView.getRows().get(row).getCells();
	}

	@Test
	public void favouritesAreListedNewestFirstFilteredAndPaged() throws Exception {
		MockHttpSession s = signIn(newUser(1));
		String u = StringUtil.getUUIDString();
		// Whole seconds only, e.g. 12345 ms becomes 12000, so the time read back can match new
		// Date(now - 3000000) when both are formatted.
		long now = System.currentTimeMillis() / 1000 * 1000;
		// The times are 1000 seconds apart: this first favourite is the oldest and the third is
		// the newest.
		collect(u + "a", 1, "甲" + u, now - 3000000);
		collect(u + "b", 2, "乙" + u, now - 2000000);
		collect(u + "a", 1, "丙" + u, now - 1000000);

		// searchText matches all three; with pageSize 2 the first page holds the two newest.
		GridView page1 = list(get("/manager/collect/list.do").session(s).param("searchText", u).param("pageSize", "2"));
		assertEquals(3, page1.getTotal());
		assertEquals(2, page1.getRows().size());
		assertEquals("丙" + u, cells(page1, 0).get("infoname"));
		// Types 1 and 2 are shown as two different text labels in the type cell.
		assertEquals("应用", cells(page1, 0).get("type"));
		assertEquals("信息", cells(page1, 1).get("type"));
		// The second page of size 2 holds the remaining, oldest row.
		GridView page2 = list(get("/manager/collect/list.do").session(s).param("searchText", u).param("pageSize", "2").param("pageNo", "2"));
		assertEquals(1, page2.getRows().size());
		assertEquals("甲" + u, cells(page2, 0).get("infoname"));
		assertEquals(u + "a", cells(page2, 0).get("username"));

		// The username filter picks the single favourite of u plus "b".
		GridView byUser = list(get("/manager/collect/list.do").session(s).param("username", u + "b"));
		assertEquals(1, byUser.getTotal());
		assertEquals("乙" + u, cells(byUser, 0).get("infoname"));
		GridView byInfo = list(get("/manager/collect/list.do").session(s).param("infoname", "甲" + u));
		assertEquals(1, byInfo.getTotal());
		// The createtime cell holds the creation time formatted by StringUtil.getString.
		assertEquals(StringUtil.getString(new Date(now - 3000000)), cells(byInfo, 0).get("createtime"));
	}
}
