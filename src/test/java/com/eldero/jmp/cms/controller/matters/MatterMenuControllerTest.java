/*
 * Builds a fresh site in @Before by copying the default picture, video and doc categories, adds
 * one picture category whose name needs URL encoding, and signs in a user of that site. The tests
 * then read the matter menu page's tree model and the category search endpoint's JSON through
 * MockMvc.
 */
package com.eldero.jmp.cms.controller.matters;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;

import com.eldero.jmp.JmpTestSupport;
import com.eldero.jmp.cms.dao.matters.picture.PictureColDAO;
import com.eldero.jmp.cms.entity.matters.picture.PictureCol;
import com.eldero.jmp.cms.service.matters.doc.DocColService;
import com.eldero.jmp.cms.service.matters.picture.PictureColService;
import com.eldero.jmp.cms.service.matters.video.VideoColService;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;

public class MatterMenuControllerTest extends JmpTestSupport {
	@Autowired
	private PictureColService pictureColService;
	@Autowired
	private VideoColService videoColService;
	@Autowired
	private DocColService docColService;
	@Autowired
	private PictureColDAO pictureColDAO;

	private final ObjectMapper mapper = new ObjectMapper();
	private PictureCol picture;
	private MockHttpSession session;

	/**
	 * 新站点：复制默认素材分类，另加一个需编码的图片分类
	 */
	@Before
	public void newSite() throws Exception {
		int siteId = 100000 + new Random().nextInt(1000000000);
		pictureColService.addFieldsBySiteId(siteId);
		videoColService.addFieldsBySiteId(siteId);
		docColService.addFieldsBySiteId(siteId);
		picture = new PictureCol();
		picture.setName("风景 照片");
		picture.setSiteId(siteId);
		pictureColDAO.insert(picture);
		// The returned session must go with every request so that it acts as this site's user.
		session = signIn(newUser(siteId));
	}

	@Test
	public void matterMenuShowsTheCategoriesAndTheSitesColumns() throws Exception {
		String tree = (String) mvc.perform(get("/manager/menu/mattermenu_show.do").session(session))
				.andExpect(forwardedUrl("/WEB-INF/view/jmp/cms/matters/col_menu.jsp")).andReturn()
				.getModelAndView().getModel().get("tree");
		JsonNode nodes = mapper.readTree(tree);
		// The expected layout puts the matter root first, the added picture category at index 5
		// under picture, a video node at 6 and the doc default category at 7.
		assertEquals(8, nodes.size());
		assertEquals("matter", nodes.get(0).get("colId").textValue());
		assertEquals("素材管理", nodes.get(0).get("colName").textValue());
		assertEquals("/manager/matter/list.do", nodes.get(1).get("url").textValue());
		JsonNode mine = nodes.get(5);
		assertEquals(picture.getIid() + "", mine.get("colId").textValue());
		assertEquals("picture", mine.get("pId").textValue());
		// The name is form-encoded in UTF-8, with the space turned into a plus sign.
		assertEquals("/manager/matter/picture/list.do?name=%E9%A3%8E%E6%99%AF+%E7%85%A7%E7%89%87&classId="
				+ picture.getIid(), mine.get("url").textValue());
		assertEquals("video", nodes.get(6).get("pId").textValue());
		assertEquals("默认分类", nodes.get(7).get("colName").textValue());
		assertEquals("doc", nodes.get(7).get("pId").textValue());
	}

	@Test
	public void menuColSearchAnswersOneCategoryAsJson() throws Exception {
		JsonNode nodes = mapper.readTree(mvc.perform(get("/manager/menu/menucol_search.do").param("colId", "picture")
				.session(session)).andReturn().getResponse().getContentAsString());
		// Searching the picture category yields two nodes with the added one second, and an
		// unknown colId yields an empty JSON array.
		assertEquals(2, nodes.size());
		assertEquals(picture.getIid() + "", nodes.get(1).get("id").textValue());
		assertEquals("风景 照片", nodes.get(1).get("name").textValue());
		assertEquals("[]", mvc.perform(get("/manager/menu/menucol_search.do").param("colId", "other").session(session))
				.andReturn().getResponse().getContentAsString());
	}
}
