/*
 * Checks the whole site lifecycle in SiteService. A site is added with its tables, copied
 * defaults, administrator, files and cache, then modified, has its flags bumped, its subscription
 * tree, client type and search url read, is exported and imported, and is removed. Each test signs
 * in, adds a fresh site through newSite and remembers its id and administrator login. The site is
 * removed afterwards unless the test already did so. Checks go straight to the database through a
 * JdbcTemplate, including information_schema for the per-site tables, and to the files under
 * BaseInfo.getRealPath().
 */
package com.eldero.jmp.sys.service.sites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.eldero.common.BaseInfo;
import com.eldero.common.util.FileUtil;
import com.eldero.common.util.Md5Util;
import com.eldero.common.util.StringUtil;
import com.eldero.common.util.ZipUtil;
import com.eldero.common.util.xml.XmlDocument;
import com.eldero.complat.entity.User;
import com.eldero.complat.exception.OperationException;
import com.eldero.jmp.JmpTestSupport;
import com.eldero.jmp.constant.Configs;
import com.eldero.jmp.sys.controller.sites.SiteFormBean;
import com.eldero.jmp.sys.entity.sites.Site;
import com.eldero.jmp.util.CacheUtil;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;
import javax.sql.DataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

public class SiteServiceTest extends JmpTestSupport {
	@Autowired
	private SiteService siteService;
	@Autowired
	private DataSource dataSource;

	private JdbcTemplate jdbc;
	private Site site;
	private int id;
	private String admin;

	@Before
	public void addSite() throws Exception {
		jdbc = new JdbcTemplate(dataSource);
		signIn(newUser(1));
		// createAppType is set only around the add and cleared in finally, so it never leaks into
		// later tests, even when the add fails.
		System.setProperty("createAppType", "1");
		try {
			site = newSite(siteService);
		} finally {
			System.clearProperty("createAppType");
		}
		id = site.getIid();
		// The administrator is read back through the userId that the add set on the site.
		admin = userService.findByIid(site.getUserId()).getLoginName();
	}

	/**
	 * A new site whose administrator signs in with PASSWORD.
	 */
	public static Site newSite(SiteService siteService) throws Exception {
		SiteFormBean bean = new SiteFormBean();
		bean.setSite(new Site());
		// A UUID keeps the site name unique, and the search url is built from that name so tests
		// can compare it later.
		bean.getSite().setName("站点" + StringUtil.getUUIDString());
		bean.getSite().setSearchUrl("http://search.example/" + bean.getSite().getName());
		bean.setUser(new User());
		// "a" plus 12 UUID characters gives a 13-character login name.
		bean.getUser().setLoginName("a" + StringUtil.getUUIDString().substring(0, 12));
		bean.getUser().setName("站点管理员");
		bean.getUser().setPwd(PASSWORD);
		assertTrue(siteService.add(bean));
		// Returns the form's own site object; callers read its iid and userId, so add is relied on
		// to fill both in.
		return bean.getSite();
	}

	@After
	public void removeSite() {
		// Skipped when the test has already removed the site.
		if (siteService.getOneSite(id) != null) {
			siteService.remove(id);
		}
	}

	private int count(String sql, Object... args) {
		return jdbc.queryForObject(sql, Integer.class, args);
	}

	private int tables(String name) {
		// Counts tables of that name in the current schema: 1 if the table exists, 0 if not.
		return count("SELECT COUNT(*) FROM information_schema.tables WHERE table_schema=DATABASE() AND table_name=?", name);
	}

	@Test
	public void addBuildsTheSiteWithItsTablesDefaultsAdministratorAndApp() throws Exception {
		Site stored = siteService.getOneSite(id);
		// The url is the configured jmp url plus /web/site and the id.
		assertEquals(Configs.getConfigs().getJmpUrl() + "/web/site" + id, stored.getUrl());
		// Each count is 0 or 1, so the product is 1 only if all three per-site tables exist.
		assertEquals(1, tables("jmp_info" + id) * tables("jmp_info_count" + id) * tables("jmp_interface_log" + id));
		for (String table : new String[] { "jmp_colfield", "jmp_application", "jmp_picturecol" }) {
			// Each table must hold as many rows for the new site as it has template rows with
			// siteid 0.
			assertEquals(table, count("SELECT COUNT(*) FROM " + table + " WHERE siteid=0"),
					count("SELECT COUNT(*) FROM " + table + " WHERE siteid=?", id));
		}
		assertEquals(8, count("SELECT COUNT(*) FROM jmp_lightapp WHERE siteid=?", id));
		assertEquals(1, count("SELECT COUNT(*) FROM jmp_sitedetail WHERE siteid=?", id));
		// The splash row starts with iphoneversion 0.
		assertEquals(0, count("SELECT iphoneversion FROM jmp_sitesplash WHERE siteid=?", id));
		User user = userService.findByLoginName(admin);
		assertEquals(Integer.valueOf(id), user.getSiteId());
		// The password is stored as its MD5 hash.
		assertEquals(Md5Util.md5encode(PASSWORD), user.getPwd());
		List<String> modules = jdbc.queryForList("SELECT r.moduleid FROM complat_right r JOIN complat_roleright rr"
				+ " ON rr.rightid=r.iid JOIN complat_rolerelation rl ON rl.roleid=rr.roleid WHERE rl.userid=?",
				String.class, user.getIid());
		// The administrator's roles grant the parameter and role modules but not the site module.
		assertTrue(modules.containsAll(Arrays.asList("parameter", "role")));
		assertFalse(modules.contains("site"));
		String config = FileUtil.readFileToString(new File(BaseInfo.getRealPath() + "/web/site" + id + "/config.xml"));
		assertTrue(config.contains("<siteid>" + id + "</siteid>"));
		// The cached site must equal the object the add was given.
		assertEquals(site, CacheUtil.getValue("jmpsite", id + ""));
		assertNotNull(siteService.findByIid(id).getSiteSplash());

		String qrcode = jdbc.queryForObject("SELECT qrcodepath FROM jmp_autoapp_application WHERE siteid=?", String.class, id);
		// The QR code path is relative to the real path and must point at a readable image.
		assertNotNull(ImageIO.read(new File(BaseInfo.getRealPath() + qrcode)));
		// Client types 2, 3 and 4 are stored for the site.
		assertEquals(Arrays.asList(2, 3, 4), jdbc.queryForList(
				"SELECT clienttype FROM jmp_autoapp_client WHERE siteid=? ORDER BY clienttype", Integer.class, id));
	}

	@Test
	public void modifyStoresAndRecachesButRefusesATakenName() {
		SiteFormBean bean = new SiteFormBean();
		bean.setSite(siteService.getOneSite(id));
		bean.getSite().setName(site.getName() + "改");
		bean.setUser(userService.findByLoginName(admin));
		// The bean carries an empty password; the checks below cover only the name and the url.
		bean.getUser().setPwd("");
		assertTrue(siteService.modify(bean));
		assertEquals(site.getName() + "改", siteService.findByIid(id).getName());
		// The url stays as the add set it.
		assertEquals(site.getUrl(), siteService.getOneSite(id).getUrl());

		// The name of site 1 is taken, so modify throws an OperationException with this message.
		bean.getSite().setName(siteService.getOneSite(1).getName());
		try {
			siteService.modify(bean);
			fail();
		} catch (OperationException e) {
			assertEquals("站点名已存在，请重新设置！", e.getMessage());
		}
	}

	@Test
	public void flagBumpsCountUpAndDropTheCachedSite() {
		// Loads the site first, so the later find shows that the bump dropped the cached copy
		// rather than serving the old flag.
		siteService.findByIid(id);
		assertTrue(siteService.modifyPushFlag(id));
		assertEquals(1, siteService.findPushFlagById(id));
		assertEquals(Integer.valueOf(1), siteService.findByIid(id).getPushFlag());
		// One call sets both the column flag and the book column flag to 1.
		assertTrue(siteService.modifyColFlag(id));
		Site stored = siteService.getOneSite(id);
		assertEquals(Integer.valueOf(1), stored.getColFlag());
		assertEquals(Integer.valueOf(1), stored.getBookColFlag());
	}

	@Test
	public void subscribeTreeClientTypeAndSearchAddress() {
		// The tree for "1" includes a checked S1 entry and leaves out the site itself.
		String tree = siteService.findSubscribeTree(id, "1");
		assertTrue(tree.contains("\"id\":\"S1\"") && tree.contains("\"checked\":true"));
		assertFalse(tree.contains("\"S" + id + "\""));
		siteService.modifySubscribeOther(1, id);
		assertEquals(Integer.valueOf(1), siteService.getOneSite(id).getIsSubscribeOther());

		// The first agent string gives 4 even though it also contains the phone name; the second
		// gives 3.
		assertEquals(Integer.valueOf(4), siteService.findClientType("Mozilla/5.0 (iPad; CPU iPhone OS 9_1)", 0));
		assertEquals(Integer.valueOf(3), siteService.findClientType("Linux; Android 9", 0));
		// With no agent, the given fallback 7 comes back.
		assertEquals(Integer.valueOf(7), siteService.findClientType(null, 7));
		assertEquals(site.getSearchUrl(), siteService.getJsearchUrl(id));
		// Id 0 gives the empty string.
		assertEquals("", siteService.getJsearchUrl(0));
	}

	@Test
	public void exportWritesWhatTheImportReadsAndTheImportStopsAtTheLicence() {
		// eexport returns the zip path, and the XML it packs is not left in the site directory.
		String zip = siteService.eexport(id);
		assertFalse(new File(BaseInfo.getRealPath() + "/web/site" + id, "siteinfomation.xml").exists());
		// Unpacks into export plus the id, under the real path.
		File out = new File(BaseInfo.getRealPath(), "export" + id);
		ZipUtil.unzip(new File(zip), out);
		XmlDocument xml = new XmlDocument();
		xml.read(new File(out, "siteinfomation.xml"));
		assertEquals(site.getName(), xml.getXmlNode("root/site/name").getContent());
		assertEquals(site.getSearchUrl(), xml.getXmlNode("root/site/searchurl").getContent());
		// These fields only need to be present.
		for (String last : new String[] { "site/issubscribeother", "site/iphonepushappsecret", "site/apptype",
				"site/lasturl", "user/isgroupadmin" }) {
			assertNotNull(last, xml.getXmlNode("root/" + last));
		}
		assertEquals(admin, xml.getXmlNode("root/user/loginname").getContent());

		// Importing the same zip stops at the site-count limit with this message.
		try {
			siteService.importSite(new File(zip));
			fail();
		} catch (Exception e) {
			assertEquals("站点数目已达到最大，请联系系统管理员！", e.getMessage());
		}
	}

	@Test
	public void removeRefusesWhileTheSiteHasColumnsThenDropsItAll() {
		// One column row for the site blocks removal with an OperationException.
		jdbc.update("INSERT INTO jmp_col (name, siteid) VALUES ('栏目', ?)", id);
		try {
			siteService.remove(id);
			fail();
		} catch (OperationException e) {
			assertEquals("该站点下有栏目，不可删除！", e.getMessage());
		}
		jdbc.update("DELETE FROM jmp_col WHERE siteid=?", id);

		// Once the column is gone, remove drops the site row, the cached site, the administrator,
		// the site detail, the three per-site tables and the site directory.
		assertTrue(siteService.remove(id));
		assertNull(siteService.getOneSite(id));
		assertNull(CacheUtil.getValue("jmpsite", id + ""));
		assertNull(userService.findByLoginName(admin));
		assertEquals(0, count("SELECT COUNT(*) FROM jmp_sitedetail WHERE siteid=?", id));
		assertEquals(0, tables("jmp_info" + id) + tables("jmp_info_count" + id) + tables("jmp_interface_log" + id));
		assertFalse(new File(BaseInfo.getRealPath() + "/web/site" + id).exists());
	}
}
