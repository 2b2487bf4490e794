/*
 * Tests the column service for site 1 against the database, the file system, the cache and the
 * task manager. Every column name starts with a random ten-character prefix so that runs do not
 * collide. Helpers build forms, attach sync task 7 with a period, add a column and fetch it back
 * by name, count rows over JDBC, and assert refusals by a message fragment. Scheduled syncs are
 * checked by the name synInfo_ plus the column id, where removeTask answers whether such a task
 * existed and also clears it.
 */
package com.eldero.jmp.cms.service.cols;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.eldero.common.BaseInfo;
import com.eldero.common.task.TaskManager;
import com.eldero.common.util.FileUtil;
import com.eldero.common.util.StringUtil;
import com.eldero.complat.exception.OperationException;
import com.eldero.complat.listener.UserSessionInfo;
import com.eldero.complat.service.RoleRelationService;
import com.eldero.jmp.JmpTestSupport;
import com.eldero.jmp.cms.controller.cols.ColFormBean;
import com.eldero.jmp.cms.entity.cols.Col;
import com.eldero.jmp.task.SynchInfoTask;
import com.eldero.jmp.util.CacheUtil;
import com.eldero.jmp.util.XmlUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.ZipFile;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.util.StreamUtils;

public class ColServiceTest extends JmpTestSupport {
	@Autowired
	private ColService colService;
	@Autowired
	private RoleRelationService roleRelationService;
	@Autowired
	private DataSource dataSource;

	private JdbcTemplate jdbc;
	private String prefix;

	@Before
	public void signInAndCopyIcons() throws Exception {
		jdbc = new JdbcTemplate(dataSource);
		prefix = StringUtil.getUUIDString().substring(0, 10);
		// The default icons are copied into the real path because a column added without an upload
		// gets one of them, as the parent's icon of more than 100 bytes shows below.
		FileUtil.copyDirectory(new File("src/main/webapp/resources/jmp/col/images/icon"),
				new File(BaseInfo.getRealPath() + "/resources/jmp/col/images/icon"));
		// form() reads the user id from the signed-in session, so a user must be signed in before
		// any form is built.
		signIn(newUser(1));
	}

	private ColFormBean form(String name, int pid, int type) {
		ColFormBean col = new ColFormBean();
		col.setName(prefix + name);
		col.setPid(pid);
		col.setType(type);
		col.setSiteId(1);
		col.setUserId(UserSessionInfo.getCurrentUser().getIid());
		col.setEnable(1);
		return col;
	}

	private ColFormBean withTask(ColFormBean col, int period) {
		col.setTaskId(7);
		col.setTaskName("task");
		col.setSynPeriod(period);
		return col;
	}

	private Col add(ColFormBean col) {
		assertTrue(colService.add(col));
		return colService.findByName(col.getName()).get(0);
	}

	private int count(String sql, Object... args) {
		return jdbc.queryForObject(sql, Integer.class, args);
	}

	/**
	 * Passes only when call throws OperationException with a message containing the fragment; a
	 * normal return fails, using the fragment as the failure message.
	 */
	private void assertRefused(String message, Runnable call) {
		try {
			call.run();
			fail(message);
		} catch (OperationException e) {
			assertTrue(e.getMessage(), e.getMessage().contains(message));
		}
	}

	@Test
	public void addStoresLevelOrderIconsTaskAndRoleColumns() throws Exception {
		String login = newUser(1);
		int userId = userService.findByLoginName(login).getIid();
		// The role's jmp_rolecol row has colid 0 and iscolmanage 1; the test expects a new column
		// to get its own manage row for that role and the session to gain a manage- entry for it.
		roleRelationService.addUser(userId + 1000000, userId, 1);
		jdbc.update("INSERT INTO jmp_rolecol (roleid, colid, siteid, iscolmanage) VALUES (?, 0, 1, 1)", userId + 1000000);
		signIn(login);
		Col parent = add(form("父", 0, 1));
		ColFormBean form = withTask(form("子", parent.getIid(), 2), 5);
		form.setAppIconPath(null);
		form.setIconFile(new MockMultipartFile("iconFile", "a.png", "image/png", new byte[] { 1, 2 }));
		Col child = add(form);
		int iid = child.getIid();

		// A child of a top-level column is level 2 and orders after its parent; the uploaded
		// two-byte icon is stored as icon.png in the column's own folder.
		assertEquals(2, child.getCollevel().intValue());
		assertTrue(child.getOrderId() > parent.getOrderId());
		assertEquals("/web/site1/col/" + iid + "/icon.png", child.getIconPath());
		assertEquals(2, new File(BaseInfo.getRealPath() + child.getIconPath()).length());
		assertTrue(new File(BaseInfo.getRealPath() + parent.getIconPath()).length() > 100);
		assertEquals("", parent.getAppIconPath());
		assertTrue(StringUtil.isEmpty(child.getAppIconPath()));
		assertEquals(7, colService.findByIid(iid).getTaskId().intValue());
		assertEquals(1, count("SELECT COUNT(1) FROM jmp_rolecol WHERE colid=? AND roleid=? AND iscolmanage=1", iid,
				userId + 1000000));
		assertTrue(UserSessionInfo.getCurrentUser().getColids().contains("manage-" + iid));
		// The child with period 5 has a scheduled sync, while the parent without a task has none.
		assertTrue(TaskManager.removeTask("synInfo_" + iid));
		assertFalse(TaskManager.removeTask("synInfo_" + parent.getIid()));
		final ColFormBean script = form("脚本", 0, 2);
		script.setAppIconFile(new MockMultipartFile("appIconFile", "a.jsp", "text/plain", new byte[] { 1 }));
		assertRefused("APP图标类型不正确", () -> colService.add(script));
	}

	@Test
	public void modifyUpdatesTheColumnItsQuotesAndItsTask() {
		Col source = add(form("源", 0, 2));
		Col target = add(form("目标", 0, 1));
		// Mode Q makes a quote of source under target, and modify must then carry the new name and
		// spec over to that quote, which keeps type Q.
		assertTrue(colService.copyCol("" + source.getIid(), "" + target.getIid(), 1, "Q"));
		ColFormBean form = withTask(form("新名", 0, 2), 3);
		form.setIid(source.getIid());
		form.setIconPath(source.getIconPath());
		form.setSpec("说明");
		assertTrue(colService.modify(form));

		assertEquals(prefix + "新名", colService.findByIid(source.getIid()).getName());
		List<Col> quotes = colService.findChildColByIid(target.getIid(), 1);
		assertEquals(1, quotes.size());
		assertEquals(prefix + "新名", quotes.get(0).getName());
		assertEquals("说明", quotes.get(0).getSpec());
		assertEquals("Q", quotes.get(0).getColType());
		assertTrue(TaskManager.removeTask("synInfo_" + source.getIid()));
	}

	@Test
	public void copyColCopiesOrQuotesWithTheTaskAndRefusesQuotesAndCategories() {
		Col source = add(withTask(form("源", 0, 2), 5));
		final Col copyTarget = add(form("甲", 0, 1));
		final Col quoteTarget = add(form("乙", 0, 1));
		// The copy (C) gets its own icon file, the quote (Q) is linked in jmp_colquoterelation,
		// and both take over task 7 with their own scheduled sync.
		assertTrue(colService.copyCol("" + source.getIid(), "" + copyTarget.getIid(), 1, "C"));
		assertTrue(colService.copyCol("" + source.getIid(), "" + quoteTarget.getIid(), 1, "Q"));

		Col copy = colService.findChildColByIid(copyTarget.getIid(), 1).get(0);
		assertEquals("C", copy.getColType());
		assertEquals(source.getName(), copy.getName());
		assertEquals("/web/site1/col/" + copy.getIid() + "/icon.png", copy.getIconPath());
		assertTrue(new File(BaseInfo.getRealPath() + copy.getIconPath()).isFile());
		final Col quote = colService.findChildColByIid(quoteTarget.getIid(), 1).get(0);
		assertEquals(1, count("SELECT COUNT(1) FROM jmp_colquoterelation WHERE sourceid=? AND afterid=?",
				source.getIid(), quote.getIid()));
		assertEquals(2, count("SELECT COUNT(1) FROM jmp_colrelation WHERE taskid=7 AND colid IN (?,?)",
				copy.getIid(), quote.getIid()));
		assertTrue(TaskManager.removeTask("synInfo_" + copy.getIid()));
		assertTrue(TaskManager.removeTask("synInfo_" + quote.getIid()));
		assertTrue(TaskManager.removeTask("synInfo_" + source.getIid()));

		// A quote cannot itself be copied, and a type-1 column cannot be a copy source.
		assertRefused("已经被引用或被复制", () -> colService.copyCol("" + quote.getIid(), "" + copyTarget.getIid(), 1, "C"));
		assertRefused("不支持类目", () -> colService.copyCol("" + quoteTarget.getIid(), "" + copyTarget.getIid(), 1, "C"));
	}

	@Test
	public void removeByIdsRefusesSubColumnsAndInfosThenDeletesEverything() {
		final Col parent = add(form("父", 0, 1));
		final Col col = add(withTask(form("子", parent.getIid(), 2), 5));
		final int iid = col.getIid();
		// Loading the column fills the cache, so the null cache check at the end shows that
		// removal evicts the entry.
		colService.findByIid(iid);
		jdbc.update("INSERT INTO jmp_rolecol (roleid, colid, siteid) VALUES (1, ?, 1)", iid);
		jdbc.update("INSERT INTO jmp_channel_column (channelid, colid, siteid) VALUES (1, ?, 1)", iid);
		// The refusals come in order: a parent with children, then a column with live infos, then
		// one whose infos sit only in the recycle bin with isdelete 1.
		assertRefused("存在子栏目", () -> colService.removeByIds("" + parent.getIid(), 1));
		jdbc.update("INSERT INTO jmp_info1 (colid, siteid, isdelete) VALUES (?, 1, 0)", iid);
		assertRefused("所选栏目存在信息", () -> colService.removeByIds("" + iid, 1));
		jdbc.update("UPDATE jmp_info1 SET isdelete=1 WHERE colid=?", iid);
		assertRefused("回收站存在信息", () -> colService.removeByIds("" + iid, 1));
		jdbc.update("DELETE FROM jmp_info1 WHERE colid=?", iid);

		// A successful removal deletes the column row, its task, role and channel relations, its
		// folder, its cache entry and its scheduled sync.
		assertTrue(colService.removeByIds("" + iid, 1));
		assertEquals(0, count("SELECT COUNT(1) FROM jmp_col WHERE iid=?", iid));
		for (String table : new String[] { "jmp_colrelation", "jmp_rolecol", "jmp_channel_column" }) {
			assertEquals(table, 0, count("SELECT COUNT(1) FROM " + table + " WHERE colid=?", iid));
		}
		assertFalse(new File(BaseInfo.getRealPath() + "/web/site1/col/" + iid).exists());
		assertNull(CacheUtil.getValue("jmpcol", "" + iid));
		assertFalse(TaskManager.removeTask("synInfo_" + iid));
	}

	@Test
	public void modifyEnableStopsAndStartsTheTaskWhichRecordsItsSync() {
		int iid = add(withTask(form("任务", 0, 2), 5)).getIid();
		// Disabling cancels the scheduled sync, and enabling schedules it again.
		assertTrue(colService.modifyEnable("" + iid, 0));
		assertEquals(0, colService.findByIds("" + iid).get(0).getEnable().intValue());
		assertFalse(TaskManager.removeTask("synInfo_" + iid));
		assertTrue(colService.modifyEnable("" + iid, 1));
		assertTrue(TaskManager.removeTask("synInfo_" + iid));

		// Running a SynchInfoTask by hand for the column records a last update time.
		SynchInfoTask task = new SynchInfoTask();
		task.addParam("col", colService.findByIid(iid));
		task.run();
		assertNotNull(colService.findByIid(iid).getLastUpdateTime());
	}

	@Test
	public void flagInfonumStarttimeAndOrderGuardsAndCache() {
		int a = add(form("甲", 0, 2)).getIid();
		int b = add(form("乙", 0, 2)).getIid();
		String ids = a + "," + b;
		// Empty id strings, the id -1 and an empty order list all answer false.
		assertFalse(colService.modifyFlag(""));
		assertFalse(colService.modifyFlag("-1"));
		assertFalse(colService.modifyInfonum("", 7));
		assertFalse(colService.modifyOrderIdById(ids, ""));
		assertFalse(colService.modifySubscribeOrderIdById("", "8,9"));

		// Caching a first shows that modifyFlag evicts the entry, while modifyStarttime puts the
		// updated column back into the cache.
		colService.findByIid(a);
		assertTrue(colService.modifyFlag("" + a));
		assertNull(CacheUtil.getValue("jmpcol", "" + a));
		assertTrue(colService.modifyStarttime(a, "2020-01-02 03:04:05"));
		assertEquals("2020-01-02 03:04:05", StringUtil.getString(((Col) CacheUtil.getValue("jmpcol", "" + a)).getStartTime()));
		// Ids and order values pair up by position, so b gets 6.
		assertTrue(colService.modifyOrderIdById(ids, "5,6"));
		assertEquals(6, colService.findByIid(b).getOrderId().intValue());
	}

	@Test
	public void exportWritesTheZipAndImportStopsAtTheLicence() throws Exception {
		Col parent = add(form("父", 0, 1));
		int child = add(withTask(form("子", parent.getIid(), 2), 5)).getIid();
		assertTrue(TaskManager.removeTask("synInfo_" + child));
		// A name full of XML special characters must survive the export and parse back unchanged.
		add(form("孙&\"<'>", parent.getIid(), 2));
		// The returned path is a zip holding cols.xml and each column's icon folder.
		String zip = colService.exportCol("" + parent.getIid(), 1, 0);
		String xml;
		try (ZipFile zipFile = new ZipFile(zip)) {
			assertNotNull(zipFile.getEntry("col/" + parent.getIid() + "/icon.png"));
			xml = StreamUtils.copyToString(zipFile.getInputStream(zipFile.getEntry("cols.xml")), StandardCharsets.UTF_8);
		}
		assertTrue(xml.contains("name=\"" + prefix + "父\" type=\"1\""));
		assertTrue(xml.contains("name=\"" + prefix + "子\""));
		assertTrue(xml.contains("taskid=\"7\" taskname=\"task\""));
		assertEquals(prefix + "孙&\"<'>", new XmlUtil(xml).getNodeFromName("/cols/col").get(1).attributeValue("name"));
		assertTrue(colService.writeAllColXml(1));
		String all = FileUtil.readFileToString(new File(BaseInfo.getRealPath() + "/web/site1/cols.xml"));
		assertTrue(all.contains(prefix + "父"));
		assertNotNull(new XmlUtil(all).getNodeFromName("/cols"));

		File xmlFile = new File(BaseInfo.getRealPath() + "/" + prefix + "cols.xml");
		FileUtil.writeStringToFile(xmlFile, xml);
		// Re-importing names that already exist in the site reports a failure per column in the
		// returned text instead of throwing, and leaves a single column with the parent's name.
		assertTrue(colService.importCol(new File(zip), 1, 0).contains("栏目【" + prefix + "父】新增失败"));
		assertTrue(colService.importCols(xmlFile.getPath(), 1, 0, prefix).contains("新增失败"));
		assertEquals(1, colService.findByName(prefix + "父").size());
	}

	@Test
	public void findersAndAddTreeAnswer() {
		Col parent = add(form("父", 0, 1));
		Col col = add(withTask(form("子", parent.getIid(), 2), 0));
		add(form("互动", parent.getIid(), 3));

		// findSynByIid answers the column itself, both for a column with a task and for one
		// without.
		assertEquals(col.getIid(), colService.findSynByIid(col.getIid()).getIid());
		assertEquals(parent.getIid(), colService.findSynByIid(parent.getIid()).getIid());
		assertEquals(2, colService.findChildColByIid(parent.getIid(), 1).size());
		assertEquals(1, colService.findChildColByIidAndType(parent.getIid(), 1, "3").size());
		// The prefix matches all three columns added here, so the similar-name search finds
		// exactly three.
		assertEquals(3, colService.findSimilarByName(prefix).size());
		// The add tree for the parent lists the task child with the parent as its pId, but leaves
		// out the type-3 column and the parent itself.
		String tree = colService.findAddColTree(1, parent.getIid());
		assertTrue(tree.contains("{\"id\":\"" + col.getIid() + "\",\"pId\":\"" + parent.getIid() + "\""));
		assertFalse(tree.contains("\"" + prefix + "互动\""));
		assertFalse(tree.contains("\"id\":\"" + parent.getIid() + "\""));
	}
}
