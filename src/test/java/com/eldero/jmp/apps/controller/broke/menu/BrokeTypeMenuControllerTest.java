/*
 * Drives the broke-type menu through MockMvc for a signed-in user of a random site. Types are
 * inserted straight through the DAO, one of them on a neighbouring site, and then two answers are
 * compared node by node: the menu page's tree model and the search endpoint's JSON. The page tree
 * holds a root node followed by the site's types, while the search answer holds only the types.
 * Both must list the types in insertion order and leave out the other site's type.
 */
package com.eldero.jmp.apps.controller.broke.menu;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;

import com.eldero.common.util.StringUtil;
import com.eldero.jmp.JmpTestSupport;
import com.eldero.jmp.apps.dao.broke.BrokeTypeDAO;
import com.eldero.jmp.apps.entity.broke.BrokeType;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.URLEncoder;
import java.util.Random;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.web.servlet.ModelAndView;

public class BrokeTypeMenuControllerTest extends JmpTestSupport {
	@Autowired
	private BrokeTypeDAO brokeTypeDAO;

	/**
	 * Returns the inserted object itself; the assertions later read its iid, so insert is expected
	 * to fill in the generated key.
	 */
	private BrokeType type(int siteId, String name) {
		BrokeType type = new BrokeType();
		type.setName(name);
		type.setSiteId(siteId);
		brokeTypeDAO.insert(type);
		return type;
	}

	private void assertTypeNode(JsonNode node, BrokeType type, String encodedName) {
		assertEquals(type.getIid().toString(), node.get("id").textValue());
		assertEquals("broke", node.get("pId").textValue());
		assertEquals(type.getName(), node.get("name").textValue());
		// The caller passes the name already URL-encoded, so the first type's name, with its space
		// and ampersand, shows that the controller encodes the name rather than pasting it raw.
		assertEquals("/manager/broke/list.do?typeName=" + encodedName + "&typeId=" + type.getIid(), node.get("url").textValue());
		assertEquals("broketypepage", node.get("target").textValue());
	}

	@Test
	public void menusListTheTypesOfTheUsersSite() throws Exception {
		// A random site id of at least 100000 keeps runs apart, and siteId + 1 gives a second site
		// whose type must not appear.
		int siteId = 100000 + new Random().nextInt(1000000000);
		BrokeType news = type(siteId, "社会 新闻&" + StringUtil.getUUIDString());
		BrokeType other = type(siteId, "其他");
		type(siteId + 1, "别站分类");
		MockHttpSession session = signIn(newUser(siteId));

		ModelAndView page = mvc.perform(get("/manager/menu/brokemenu_show.do").session(session))
				.andExpect(forwardedUrl("/WEB-INF/view/jmp/apps/broke/broketype_menu.jsp")).andReturn().getModelAndView();
		JsonNode tree = new ObjectMapper().readTree((String) page.getModel().get("tree"));
		assertEquals(3, tree.size());
		assertEquals("broke", tree.get(0).get("id").textValue());
		assertEquals("/manager/broketype/list.do", tree.get(0).get("url").textValue());
		assertTypeNode(tree.get(1), news, URLEncoder.encode(news.getName(), "UTF-8"));
		assertTypeNode(tree.get(2), other, URLEncoder.encode("其他", "UTF-8"));

		String json = mvc.perform(get("/manager/menu/menubroketype_search.do").session(session)).andReturn().getResponse()
				.getContentAsString();
		JsonNode nodes = new ObjectMapper().readTree(json);
		assertEquals(2, nodes.size());
		assertTypeNode(nodes.get(0), news, URLEncoder.encode(news.getName(), "UTF-8"));
		assertTypeNode(nodes.get(1), other, URLEncoder.encode("其他", "UTF-8"));
	}
}
