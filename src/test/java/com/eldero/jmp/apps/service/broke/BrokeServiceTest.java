/*
 * Exercises the report service against a real database for one random site per test instance.
 * Helpers create report types and add reports, and the assertions read results back through the
 * service and through raw JDBC counts on the comment and count tables. The tests cover fetching
 * media from a local HTTP server with thumbnails, public and personal listings paged by a last id,
 * removal together with dependent rows, owner-restricted removal, an Excel round trip, and refusal
 * of bad media types and of non-Excel files.
 */
package com.eldero.jmp.apps.service.broke;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.eldero.common.BaseInfo;
import com.eldero.common.util.DateUtil;
import com.eldero.common.util.ExcelUtil;
import com.eldero.common.util.SpringUtil;
import com.eldero.common.util.StringUtil;
import com.eldero.complat.exception.OperationException;
import com.eldero.jmp.JmpTestSupport;
import com.eldero.jmp.apps.controller.broke.interfaces.BrokeFormBean;
import com.eldero.jmp.apps.dao.broke.BrokeTypeDAO;
import com.eldero.jmp.apps.entity.broke.Broke;
import com.eldero.jmp.apps.entity.broke.BrokeType;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

public class BrokeServiceTest extends JmpTestSupport {
	@Autowired
	private BrokeService brokeService;
	@Autowired
	private BrokeTypeDAO brokeTypeDAO;
	@Autowired
	private DataSource dataSource;

	/**
	 * JUnit creates a new instance for each test method, so each test gets its own site.
	 */
	private final int siteId = 100000 + new Random().nextInt(1000000000);

	/**
	 * The type's isAudit flag decides, as the tests show, whether reports added under it come out
	 * audited; the method returns the key that insert yields.
	 */
	private int type(int isAudit) {
		BrokeType type = new BrokeType();
		type.setName("类" + StringUtil.getUUIDString());
		type.setSiteId(siteId);
		type.setIsAudit(isAudit);
		return (Integer) brokeTypeDAO.insert(type);
	}

	/**
	 * Requires add to report success and returns the iid the service wrote back into the form
	 * bean.
	 */
	private int add(BrokeFormBean broke, int classId, String loginId, String content) {
		broke.setSiteId(siteId);
		broke.setClassId(classId);
		broke.setLoginId(loginId);
		broke.setContent(content);
		assertTrue(brokeService.add(broke));
		return broke.getIid();
	}

	private int count(String sql, int id) {
		return new JdbcTemplate(dataSource).queryForObject(sql, Integer.class, id);
	}

	@Test
	public void addFetchesEachMediaUrlOfAClientReportAndMakesThumbnails() throws Exception {
		// A real 40x30 PNG is needed because the service makes thumbnails from the fetched
		// pictures; the three audio bytes are only compared back.
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
		final byte[] audio = { 1, 2, 3 };
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// Any path ending in .mp3 gets the audio bytes and every other path gets the PNG, so
			// both .PNG and .png receive the image.
			byte[] body = exchange.getRequestURI().getPath().endsWith(".mp3") ? audio : png.toByteArray();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/m";
			int classId = type(1);
			String loginId = StringUtil.getUUIDString();
			// 120 copies of one character followed by a surrogate pair: the title keeps the first
			// 100 characters plus an ellipsis and the content keeps the first 120, so the emoji is
			// dropped from both.
			String content = new String(new char[120]).replace('\0', '报') + "\uD83D\uDE00";
			BrokeFormBean broke = new BrokeFormBean();
			broke.setClientType(1);
			broke.setPicfile(base + ".PNG");
			broke.setPicfile2(base + ".png");
			broke.setAudiofile(base + ".mp3");
			int iid = add(broke, classId, loginId, content);

			Broke stored = brokeService.findByIid(iid);
			assertEquals(content.substring(0, 100) + "...", stored.getTitle());
			assertEquals(content.substring(0, 120), stored.getContent());
			assertEquals(Integer.valueOf(1), stored.getIsAudit());
			assertEquals(Integer.valueOf(1), stored.getIsOpen());
			assertEquals(loginId, stored.getUuid());
			// Only picPath and picPath2 receive pictures, and add also writes exactly one count
			// row of type 2 for the new report.
			assertNull(stored.getPicPath1());
			assertEquals(1, count("SELECT COUNT(*) FROM jmp_info_count WHERE type=2 AND titleid=?", iid));
			// Files land under the site, the type and the current year-month, so a run that
			// crosses a month boundary would look in a different folder.
			String folder = "/web/site" + siteId + "/broke/" + classId + "/" + DateUtil.getCurrDate("yyyyMM") + "/";
			for (String path : new String[] { stored.getPicPath(), stored.getPicPath2() }) {
				assertTrue(path, path.startsWith(folder));
				File file = new File(BaseInfo.getRealPath() + path);
				assertArrayEquals(png.toByteArray(), Files.readAllBytes(file.toPath()));
				// Each stored picture has a thumbnail beside it whose name is the file name with
				// an s prefix.
				assertTrue(new File(file.getParent(), "s" + file.getName()).isFile());
			}
			assertTrue(stored.getAudioPath().startsWith(folder) && stored.getAudioPath().endsWith(".mp3"));
			assertArrayEquals(audio, Files.readAllBytes(new File(BaseInfo.getRealPath() + stored.getAudioPath()).toPath()));

			// media only from the hosts of the setting
			System.setProperty("brokeFileHosts", "media.example");
			try {
				BrokeFormBean other = new BrokeFormBean();
				other.setClientType(1);
				other.setPicfile(base + ".png");
				add(other, classId, loginId, "报料");
				fail();
			} catch (OperationException e) {
				assertEquals("文件地址错误！", e.getMessage());
			}
		} finally {
			System.clearProperty("brokeFileHosts");
			server.stop(0);
		}
	}

	@Test
	public void publicListsShowAuditedOpenReportsNewestFirstWithTheirAuthor() {
		int audited = type(1);
		String loginId = StringUtil.getUUIDString();
		// The author row is inserted directly so the listings can join its name and head url by
		// login name and site.
		new JdbcTemplate(dataSource).update("INSERT INTO complat_outsideuser (loginname, siteid, name, headurl) VALUES (?,?,?,?)",
				loginId, siteId, "张三", "/head.png");
		String key = StringUtil.getUUIDString();
		int first = add(new BrokeFormBean(), audited, loginId, key + " 1");
		int second = add(new BrokeFormBean(), audited, loginId, key + " 2");
		int closed = add(new BrokeFormBean(), audited, loginId, key + " 3");
		int pending = add(new BrokeFormBean(), type(0), loginId, key + " 4");
		// Closing the third report leaves first and second as the only audited open reports;
		// pending stays unaudited because its type has isAudit 0.
		assertTrue(brokeService.modifyIsOpen(closed));

		// findInfoList(site, size, lastId) pages newest first: size 1 with no last id gives
		// second, and passing second as the last id gives the next older one, first; size 0 is
		// expected to return both rows, not none.
		List<Broke> page = brokeService.findInfoList(siteId, 1, null);
		assertEquals(1, page.size());
		assertEquals(Integer.valueOf(second), page.get(0).getIid());
		assertEquals("张三", page.get(0).getName());
		assertEquals("/head.png", page.get(0).getHeadUrl());
		assertEquals(Integer.valueOf(first), brokeService.findInfoList(siteId, 1, second).get(0).getIid());
		assertEquals(2, brokeService.findInfoList(siteId, 0, null).size());
		// findMyList covers all four of the author's reports whatever their audit or open state;
		// the next report older than pending is closed.
		assertEquals(4, brokeService.findMyList(siteId, 10, null, loginId).size());
		assertEquals(Integer.valueOf(closed), brokeService.findMyList(siteId, 1, pending, loginId).get(0).getIid());

		assertTrue(brokeService.modifyBrokeInfo(pending + "", 1));
		assertEquals(Integer.valueOf(pending), brokeService.findInfoList(siteId, 1, null).get(0).getIid());
		// findPicList returns only reports that have a picPath, so first appears once modify
		// stores one.
		assertTrue(brokeService.findPicList(siteId, 10).isEmpty());
		Broke broke = brokeService.findByIid(first);
		broke.setPicPath("/web/p.png");
		assertTrue(brokeService.modify(broke));
		assertEquals(Integer.valueOf(first), brokeService.findPicList(siteId, 10).get(0).getIid());

		assertEquals(4, brokeService.findBrokeByTitle(key).size());
		assertEquals(4, brokeService.findInfoBySiteid(siteId).size());
		assertEquals(2, brokeService.findByIds(first + "," + pending).size());
	}

	@Test
	public void removeByIdsDropsReportsWithTheirCommentsAndCounts() {
		int classId = type(0);
		int commented = add(new BrokeFormBean(), classId, "a", "评论过的报料");
		int plain = add(new BrokeFormBean(), classId, "a", "报料");
		new JdbcTemplate(dataSource).update("INSERT INTO jmp_comment (infoid, type) VALUES (?, 2)", commented);

		// Removal also deletes the type-2 comment and count rows, which the two counts below
		// confirm for the commented and the plain report.
		assertTrue(brokeService.removeByIds(commented + "," + plain, siteId));
		assertTrue(brokeService.findByIds(commented + "," + plain).isEmpty());
		assertEquals(0, count("SELECT COUNT(*) FROM jmp_comment WHERE type=2 AND infoid=?", commented));
		assertEquals(0, count("SELECT COUNT(*) FROM jmp_info_count WHERE type=2 AND titleid=?", plain));
	}

	@Test
	public void removeMyBrokeDropsOnlyAnUnauditedReportOfThatDeviceOrLoginName() {
		BrokeFormBean mine = new BrokeFormBean();
		mine.setLoginName("me");
		BrokeFormBean minePassed = new BrokeFormBean();
		minePassed.setLoginName("me");
		BrokeFormBean fromDevice = new BrokeFormBean();
		fromDevice.setDeviceCode("device-1");
		int ownId = add(mine, type(0), "me", "我的报料");
		int deviceId = add(fromDevice, type(0), "", "设备报料");
		int auditedId = add(minePassed, type(1), "me", "已审核的报料");
		new JdbcTemplate(dataSource).update("INSERT INTO jmp_comment (infoid, type) VALUES (?, 2)", ownId);

		// A caller who is neither the owning login nor the recording device gets false, and the
		// comment and count rows stay; a wrong device code or an already audited report also
		// leaves the report in place.
		assertFalse(brokeService.removeMyBroke(null, "someone", ownId, siteId));
		assertEquals(1, count("SELECT COUNT(*) FROM jmp_comment WHERE type=2 AND infoid=?", ownId));
		assertEquals(1, count("SELECT COUNT(*) FROM jmp_info_count WHERE type=2 AND titleid=?", ownId));
		brokeService.removeMyBroke("device-2", null, deviceId, siteId);
		brokeService.removeMyBroke(null, "me", auditedId, siteId);
		assertEquals(3, brokeService.findByIds(ownId + "," + deviceId + "," + auditedId).size());

		// The owner may remove an unaudited report by login name, and the recording device may
		// remove its own, which leaves only the audited report.
		assertTrue(brokeService.removeMyBroke(null, "me", ownId, siteId));
		assertTrue(brokeService.removeMyBroke("device-1", "me", deviceId, siteId));
		assertEquals(1, brokeService.findByIds(ownId + "," + deviceId + "," + auditedId).size());
	}

	@Test
	public void exportedReportsAreImportedBackOnceRemoved() {
		int classId = type(1);
		String ids = add(new BrokeFormBean(), classId, "a", "报料一") + "," + add(new BrokeFormBean(), classId, "b", "报料二");
		// Removing the exported reports first lets the import put them back under their old ids.
		File file = new File(brokeService.exportBroke(ids, siteId));
		assertTrue(file.getName().endsWith(".xls"));
		assertTrue(brokeService.removeByIds(ids, siteId));

		// An empty string means no row failed, and the imported file is deleted afterwards.
		assertEquals("", brokeService.importBroke(file));
		assertFalse(file.exists());
		List<Broke> imported = brokeService.findByIds(ids);
		assertEquals(2, imported.size());
		assertEquals("报料二", imported.get(1).getTitle());
		assertEquals("b", imported.get(1).getLoginId());
		assertEquals(Integer.valueOf(classId), imported.get(1).getClassId());
		assertEquals(Integer.valueOf(1), brokeService.findByIid(imported.get(0).getIid()).getIsAudit());

		// a sheet made by hand has no ids: each row gets a new one and its count row
		ExcelUtil.writeExcel(file.getPath(), Arrays.asList(Arrays.asList("报料名称", "所属报料分类ID", "所属网站ID"),
				Arrays.asList("手写报料", "" + classId, "" + siteId)));
		assertEquals("", brokeService.importBroke(file));
		assertEquals(1, count("SELECT COUNT(*) FROM jmp_info_count c JOIN jmp_broke b ON b.iid=c.titleid"
				+ " WHERE c.type=2 AND b.title='手写报料' AND b.siteid=?", siteId));
	}

	@Test
	public void mediaOfAnUnlistedTypeAndAFileThatIsNoExcelAreRefused() throws Exception {
		BrokeFormBean broke = new BrokeFormBean();
		broke.setIp("10.0.0.1");
		// The expected error is the type refusal rather than a fetch failure, although nothing
		// listens at this URL.
		broke.setVideofile("http://127.0.0.1:1/v.exe");
		try {
			add(broke, type(0), "x", "报料");
			fail();
		} catch (OperationException e) {
			assertEquals("文件类型错误！", e.getMessage());
		}
		File file = File.createTempFile("broke", ".xls");
		// The name ends in .xls but the content is plain text, which must be refused with the
		// localized import file-type message.
		Files.write(file.toPath(), "iid,title".getBytes());
		try {
			brokeService.importBroke(file);
			fail();
		} catch (OperationException e) {
			assertEquals(SpringUtil.getMessage("import.filetype.error"), e.getMessage());
		}
	}
}
