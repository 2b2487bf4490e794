/*
 * Drives the people-list manager pages through MockMvc as a signed-in user of site 42. The first
 * test walks one list from the add form through add, show, modify and remove, checking both the
 * JSON replies and the stored rows. The second test checks that a remove with no ids fails and
 * keeps the data. Lists are named with fresh UUIDs so that a lookup by name finds only the row
 * made here.
 */
package com.eldero.jmp.newspush.peoplelist.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;

import com.eldero.common.util.StringUtil;
import com.eldero.jmp.JmpTestSupport;
import com.eldero.jmp.newspush.peoplelist.dao.PeoplelistRelationDAO;
import com.eldero.jmp.newspush.peoplelist.entity.PeopleList;
import com.eldero.jmp.newspush.peoplelist.entity.PeoplelistRelation;
import com.eldero.jmp.newspush.peoplelist.service.PeoplelistService;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.RequestBuilder;

public class OprPeoplelistControllerTest extends JmpTestSupport {
	/**
	 * The add form and the modify form forward to this one JSP; the model's url attribute tells
	 * which submit the form posts to.
	 */
	private static final String VIEW = "/WEB-INF/view/jmp/newspush/peoplelist/peoplelist_opr.jsp";
	@Autowired
	private PeoplelistService peoplelistService;
	@Autowired
	private PeoplelistRelationDAO peoplelistRelationDAO;
	@Autowired
	private DataSource dataSource;

	/**
	 * Reads the body explicitly as UTF-8 so the Chinese messages compare equal, then parses it as
	 * JSON.
	 */
	private JsonNode json(RequestBuilder request) throws Exception {
		return new ObjectMapper().readTree(mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
	}

	@Test
	public void listsAreAddedShownModifiedAndRemovedWithTheirRelations() throws Exception {
		MockHttpSession s = signIn(newUser(42));
		PeopleList form = (PeopleList) mvc.perform(get("/manager/peoplelist/add_show.do").session(s))
				.andExpect(forwardedUrl(VIEW)).andExpect(model().attribute("url", "add_submit.do"))
				.andReturn().getModelAndView().getModel().get("peoplelist");
		// The add form comes pre-filled with the site of the signed-in user.
		assertEquals(Integer.valueOf(42), form.getSiteId());

		String name = StringUtil.getUUIDString();
		// The posted siteId 9 is not kept: the check below finds the stored list under site 42,
		// the site of the session.
		JsonNode added = json(post("/manager/peoplelist/add_submit.do").session(s).param("name", name).param("siteId", "9"));
		assertTrue(added.get("success").booleanValue());
		assertEquals("添加成功", added.get("message").textValue());
		// The add reply carries no id, so the new row is found through its unique name.
		Integer iid = new JdbcTemplate(dataSource).queryForObject("SELECT iid FROM jmp_peoplelist WHERE name=?", Integer.class, name);
		assertEquals(Integer.valueOf(42), peoplelistService.findByIid(iid).getSiteId());

		PeopleList shown = (PeopleList) mvc.perform(get("/manager/peoplelist/modify_show.do").session(s).param("iid", iid + ""))
				.andExpect(forwardedUrl(VIEW)).andExpect(model().attribute("url", "modify_submit.do"))
				.andReturn().getModelAndView().getModel().get("peoplelist");
		assertEquals(name, shown.getName());
		JsonNode modified = json(post("/manager/peoplelist/modify_submit.do").session(s).param("iid", iid + "").param("name", name + "2"));
		assertEquals("修改成功", modified.get("message").textValue());
		assertEquals(name + "2", peoplelistService.findByIid(iid).getName());

		PeoplelistRelation relation = new PeoplelistRelation();
		relation.setPeoplelistId(iid);
		relation.setUserId(1);
		// A member row is added so the removal can be seen to take the list's relations with it.
		peoplelistRelationDAO.insert(relation);
		JsonNode removed = json(post("/manager/peoplelist/remove.do").session(s).param("ids", iid + ""));
		assertEquals("删除成功", removed.get("message").textValue());
		assertNull(peoplelistService.findByIid(iid));
		assertTrue(peoplelistRelationDAO.findBypeoplelistid(iid).isEmpty());
	}

	@Test
	public void emptyIdsRemoveNothing() throws Exception {
		MockHttpSession s = signIn(newUser(42));
		PeopleList list = new PeopleList();
		list.setName(StringUtil.getUUIDString());
		peoplelistService.add(list);
		// An empty ids parameter gives a failed reply, and the list added just before is still
		// stored.
		JsonNode removed = json(post("/manager/peoplelist/remove.do").session(s).param("ids", ""));
		assertEquals(false, removed.get("success").booleanValue());
		assertEquals("删除失败", removed.get("message").textValue());
		assertNotNull(peoplelistService.findByIid(list.getIid()));
	}
}
