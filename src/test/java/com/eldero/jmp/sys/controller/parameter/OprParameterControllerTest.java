/*
 * Each test creates a fresh site with SiteServiceTest.newSite, signs in as its administrator and
 * removes the site afterwards. The tests post the site-parameter form as multipart through MockMvc
 * and read the script reply. The first test then checks the saved logo file, the splash row, the
 * cached site and the logo download. The second test checks the two refusals.
 */
package com.eldero.jmp.sys.controller.parameter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

import com.eldero.common.BaseInfo;
import com.eldero.jmp.JmpTestSupport;
import com.eldero.jmp.sys.entity.sites.Site;
import com.eldero.jmp.sys.entity.sites.SiteSplash;
import com.eldero.jmp.sys.service.sites.SiteService;
import com.eldero.jmp.sys.service.sites.SiteServiceTest;
import com.eldero.jmp.sys.service.sites.SiteSplashService;
import com.eldero.jmp.util.CacheUtil;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MvcResult;

public class OprParameterControllerTest extends JmpTestSupport {
	/**
	 * Small fixed bytes, uploaded as the logo and compared byte for byte with the stored file and
	 * the downloaded one.
	 */
	private static final byte[] PNG = { (byte) 0x89, 'P', 'N', 'G', 1, 2, 3 };

	@Autowired
	private SiteService siteService;
	@Autowired
	private SiteSplashService siteSplashService;

	private Site site;
	private MockHttpSession session;

	@Before
	public void signInAsTheAdministratorOfANewSite() throws Exception {
		site = SiteServiceTest.newSite(siteService);
		// The administrator is found through the userId that adding the site filled in.
		session = signIn(userService.findByIid(site.getUserId()).getLoginName());
	}

	@After
	public void removeSite() {
		siteService.remove(site.getIid());
	}

	/**
	 * Posts the form with one file part and fixed values for color, domain, splash url and first
	 * title. Returns the reply body, a script that calls parent.success or parent.fail.
	 */
	private String submit(String name, MockMultipartFile file) throws Exception {
		return mvc.perform(multipart("/manager/site/modifyParameter_submit.do").file(file).session(session)
				.param("name", name).param("color", "#336699").param("parameter.domain", "m.example")
				.param("siteSplash.jopUrl", "http://jop.example").param("siteSplash.firstTitle", "首页"))
				.andReturn().getResponse().getContentAsString();
	}

	@Test
	public void showSubmitAndDownloadTheSiteParameters() throws Exception {
		MvcResult show = mvc.perform(get("/manager/site/modifyParameter_show.do").param("iid", site.getIid() + "")
				.session(session)).andReturn();
		assertEquals("jmp/sys/parameter/parameter_opr", show.getModelAndView().getViewName());
		assertEquals(site.getName(), ((Site) show.getModelAndView().getModel().get("site")).getName());

		String reply = submit(site.getName(), new MockMultipartFile("file_logo", "logo.png", "image/png", PNG));
		assertTrue(reply, reply.contains("parent.success(\"更新成功！\")"));
		// The logo is stored under the real path, in the site's own directory, with a fixed name.
		String logo = "web/site" + site.getIid() + "/site/site_logo.png";
		assertArrayEquals(PNG, Files.readAllBytes(new File(BaseInfo.getRealPath(), logo).toPath()));
		SiteSplash splash = siteSplashService.findBySiteId(site.getIid());
		// After the first successful submit of a new site, both client versions read 1.
		assertEquals(Integer.valueOf(1), splash.getIphoneVersion());
		assertEquals(Integer.valueOf(1), splash.getAndroidVersion());
		// The stored jop url gains a trailing slash.
		assertEquals("http://jop.example/", splash.getJopUrl());
		assertEquals("首页", splash.getFirstTitle());
		// The submit also updates the cached site, not only the database row.
		Site cached = (Site) CacheUtil.getValue("jmpsite", site.getIid() + "");
		assertEquals("m.example", cached.getParameter().getDomain());
		assertEquals("#336699", cached.getColor());

		MockHttpServletResponse download = mvc.perform(get("/manager/site/downloadfile.do").param("filePath", logo)
				.accept("text/html", "*/*").session(session)).andReturn().getResponse();
		assertArrayEquals(PNG, download.getContentAsByteArray());
		assertEquals("image/png", download.getContentType());
		// The file name is sent in the UTF-8 extended form of the Content-Disposition header.
		assertEquals("attachment; filename*=UTF-8''site_logo.png", download.getHeader("Content-Disposition"));
	}

	@Test
	public void refusesAWrongImageTypeAndATakenName() throws Exception {
		// A text/plain file in file_iphone1 is refused for its type.
		String reply = submit(site.getName(), new MockMultipartFile("file_iphone1", "a.txt", "text/plain", PNG));
		assertTrue(reply, reply.contains("parent.fail(\"更新失败！iphone首页图片类型不正确，请重新上传！\")"));
		// The name of site 1 is already taken; the empty logo part carries no file.
		reply = submit(siteService.getOneSite(1).getName(), new MockMultipartFile("file_logo", "", "", new byte[0]));
		assertTrue(reply, reply.contains("parent.fail(\"更新失败！站点名已存在,请重新设置！\")"));
		// Neither refusal touched the splash row: its iphoneVersion is still 0.
		assertEquals(0, siteSplashService.findBySiteId(site.getIid()).getIphoneVersion().intValue());
	}
}
