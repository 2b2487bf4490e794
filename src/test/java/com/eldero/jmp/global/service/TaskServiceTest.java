/*
 * Runs the task-tree methods of TaskService against a local SOAP server, started once for the
 * class on a free port and given XML answers written to a temporary directory. The node tree is
 * read through the address put in the xxgkWsUrl system property. The collection tree comes from
 * channel rows inserted per test, whose urls point at the same server. refleshColJgetTree builds
 * that tree and caches it per signed-in site, and findColTaskTree then answers from the cache, so
 * each test signs in a fresh random site to keep cache keys and channel rows apart.
 */
package com.eldero.jmp.global.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.eldero.common.util.FileUtil;
import com.eldero.jmp.JmpTestSupport;
import com.eldero.jmp.sys.dao.ditch.DitchDAO;
import com.eldero.jmp.sys.entity.ditch.Ditch;
import com.eldero.jmp.util.CacheUtil;
import com.eldero.stub.ws.SoapServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The collection task trees, read from the SOAP stand-in started here on a free port.
 */
public class TaskServiceTest extends JmpTestSupport {
	/**
	 * Left without its closing bracket so each expected tree can append its nodes and end with
	 * "]"; ROOT + "]" is the tree with no nodes at all.
	 */
	private static final String ROOT = "[{\"id\":\"root\",\"pId\":null,\"name\":\"选择分类\",\"open\":true,\"isDisabled\":true}";
	private static HttpServer server;
	private static String url;

	@Autowired
	private TaskService taskService;
	@Autowired
	private DitchDAO ditchDAO;

	@BeforeClass
	public static void startStandIn() throws Exception {
		File data = Files.createTempDirectory("ws").toFile();
		// The first top-level element holds a sub-element, so 01 is expected as the parent of 0101
		// and 02 as a leaf.
		FileUtil.writeStringToFile(new File(data, "wsGetXxgkJd.xml"), "<Xxgk><Jd><JdArea>01</JdArea><JdName>甲</JdName>"
				+ "<SubJd><Jdarea>0101</Jdarea><JdName>乙</JdName></SubJd></Jd><Jd><JdArea>02</JdArea><JdName>丙</JdName></Jd></Xxgk>");
		FileUtil.writeStringToFile(new File(data, "accounts.properties"), "jget=pw1\njcms=pw2\n");
		// In this answer C1 holds C2 and C3 stands at the top level, which gives the expected pIds
		// of C1, root and root.
		FileUtil.writeStringToFile(new File(data, "getParaData/jget/itaskid.xml"), "<root><errorcode>0</errorcode><count>2</count>"
				+ "<tree><n id=\"C1\" text=\"一\" allowed=\"0\"><n id=\"C2\" text=\"二\" allowed=\"1\"/></n><n id=\"C3\" text=\"三\" allowed=\"1\"/></tree></root>");
		FileUtil.writeStringToFile(new File(data, "getParaData/jcms/itaskid.xml"), "<root><errorcode>0</errorcode>"
				+ "<nodes id=\"C5\" name=\"栏目\" allowed=\"0\"><node id=\"C6\" text=\"CCTV新闻\"/></nodes><node id=\"C7\" text=\"公告\"/></root>");
		// Port 0 lets the system pick a free port; the real one is read back from the server
		// address to build the urls.
		server = SoapServer.start(0, data);
		url = "http://127.0.0.1:" + server.getAddress().getPort();
		// Set before any test runs and cleared after the class, so the property does not outlive
		// these tests.
		System.setProperty("xxgkWsUrl", url + "/xxgk/services/WSReceive?wsdl");
	}

	@AfterClass
	public static void stopStandIn() {
		System.clearProperty("xxgkWsUrl");
		server.stop(0);
	}

	@Test
	public void nodeTaskTreeIsTheTreeOfTheJdDocument() {
		assertEquals(ROOT + ",{\"id\":\"01\",\"pId\":\"root\",\"name\":\"甲\",\"isParent\":true,\"open\":false}"
				+ ",{\"id\":\"0101\",\"pId\":\"01\",\"name\":\"乙\",\"isParent\":false,\"open\":false}"
				+ ",{\"id\":\"02\",\"pId\":\"root\",\"name\":\"丙\",\"isParent\":false,\"open\":false}]", taskService.findNodeTaskTree());
	}

	@Test
	public void refleshMergesTheChannelsAndFindAnswersFromItsCache() throws Exception {
		int siteId = signedInSite();
		Ditch jget = channel(siteId, "jget", "pw1", 0, url + "/jget");
		Ditch jcms = channel(siteId, "jcms", "pw2", 1, url + "/jcms");
		String tree = taskService.refleshColJgetTree();
		// The expected ids follow the second answer: C5 on the nodes element becomes "D5" plus the
		// channel iid, C6 inside it becomes "6", and the top-level C7 becomes "D7" plus the iid.
		// Only that nodes entry carries isDisabled, while C1 of the first answer, with the same
		// allowed value, does not.
		String nodes = "D5" + jcms.getIid();
		assertEquals(ROOT + node("C1", "root", "一", true, "", jget) + node("C2", "C1", "二", false, "", jget) + node("C3", "root", "三", false, "", jget)
				+ node(nodes, "root", "栏目", true, ",\"isDisabled\":true", jcms) + node("6", nodes, "CCTV新闻", false, "", jcms)
				+ node("D7" + jcms.getIid(), "root", "公告", false, "", jcms) + "]", tree);
		// The refresh stores the very same JSON in the jmpsite cache under treeJson_ plus the site
		// id.
		assertEquals(tree, CacheUtil.getValue("jmpsite", "treeJson_" + siteId));
		ditchDAO.deleteById(jget.getIid());
		ditchDAO.deleteById(jcms.getIid());
		// Both channel rows are gone and the find still returns the full tree, so the answer comes
		// from the cache.
		assertEquals(tree, taskService.findColTaskTree());
	}

	@Test
	public void aWrongPasswordGivesTheBareTreeAndAnEmptyUrlNothing() throws Exception {
		int siteId = signedInSite();
		channel(siteId, "jget", "wrong", 0, url + "/jget");
		// With a rejected password the tree holds only the root, and nothing is cached for the
		// site.
		assertEquals(ROOT + "]", taskService.findColTaskTree());
		assertNull(CacheUtil.getValue("jmpsite", "treeJson_" + siteId));
		// This uses a second signed-in site with one channel whose url is empty; the refresh then
		// returns the empty string rather than the bare root.
		channel(signedInSite(), "jcms", "pw2", 1, "");
		assertEquals("", taskService.refleshColJgetTree());
	}

	private int signedInSite() throws Exception {
		// nextInt(1000000000) gives 0 to 999999999, so ids run from 1000 to 1000000999, well
		// inside the int range.
		int siteId = 1000 + new Random().nextInt(1000000000);
		signIn(newUser(siteId));
		return siteId;
	}

	/**
	 * The tests read getIid afterwards, so they rely on insert filling in the generated iid of the
	 * channel.
	 */
	private Ditch channel(int siteId, String name, String pwd, int syntype, String url) {
		Ditch ditch = new Ditch();
		ditch.setSiteId(siteId);
		ditch.setName(name);
		ditch.setPwd(pwd);
		ditch.setSyntype(syntype);
		ditch.setUrl(url);
		ditchDAO.insert(ditch);
		return ditch;
	}

	/**
	 * Builds one expected node entry with its leading comma. disabled is either empty or the
	 * isDisabled pair. sourceurl, sourcetype and ditchId come from the channel, and sourcetype is
	 * its syntype.
	 */
	private String node(String id, String pId, String name, boolean isParent, String disabled, Ditch ditch) {
		return ",{\"id\":\"" + id + "\",\"pId\":\"" + pId + "\",\"name\":\"" + name + "\",\"isParent\":" + isParent + ",\"open\":false"
				+ disabled + ",\"sourceurl\":\"" + ditch.getUrl() + "\",\"sourcetype\":" + ditch.getSyntype() + ",\"ditchId\":" + ditch.getIid() + "}";
	}
}
