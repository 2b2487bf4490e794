/*
 * Builds tree strings, through Tree.parse, for category and collection-task pickers from XML
 * fetched with Apache Axis SOAP calls. findNodeTaskTree calls one configured endpoint and walks
 * its Jd/SubJd elements. findColTaskTree and refleshColJgetTree call every channel of the current
 * user's site and give each channel its own id letter. They then pass the parsed document to
 * getJgetXml for sync type 0, or to getJcmsColTaskXml, which recurses through getJcmsColXml. All
 * walkers append to one shared Tree, parents before children, and the finished site tree is cached
 * in the "jmpsite" cache.
 */
package com.eldero.jmp.global.service;

import com.eldero.common.util.NumberUtil;
import com.eldero.common.util.StringUtil;
import com.eldero.common.view.tree.Tree;
import com.eldero.common.view.tree.TreeNode;
import com.eldero.complat.listener.UserSessionInfo;
import com.eldero.jmp.constant.Configs;
import com.eldero.jmp.sys.entity.ditch.Ditch;
import com.eldero.jmp.sys.service.ditch.DitchService;
import com.eldero.jmp.util.CacheUtil;
import com.eldero.support.controller.CurrentUser;

import java.io.StringReader;
import java.net.URL;
import java.util.Iterator;
import java.util.List;

import javax.xml.rpc.ParameterMode;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.encoding.XMLType;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.springframework.beans.factory.annotation.Autowired;
import org.xml.sax.SAXException;

public class TaskService {

	private final Log logger = LogFactory.getLog(getClass());

	/**
	 * Supplies the channel list for a site; Spring injects it, so the instance must be
	 * container-managed for it to be non-null.
	 */
	@Autowired
	private DitchService ditchService;

	/**
	 * Calls wsGetXxgkJd with no arguments and turns the reply into a tree under a disabled, open
	 * root. Any failure, such as a connection error, the 30 second timeout or a parse error,
	 * returns "" rather than a partial tree.
	 */
	@SuppressWarnings("unused")
	public String findNodeTaskTree() {

		Tree t = Tree.getInstance();
		String ret = "";
		TreeNode root = TreeNode.getInstance("root", null, "选择分类", null, true);
		root.setOpen(true).setIsDisabled(true);
		t.addNode(root);
		Service service = new Service();
		Document document = null;
		try {
			Call call = (Call) service.createCall();
			// 设置被调用的远程方法所在的url
			call.setTargetEndpointAddress(new URL(
					Configs.getConfigs().getXxgkWsUrl()));
			// 设置远程调用超时时间
			call.setTimeout(30000);
			// 设置使用webservice调用方法的名称
			call.setOperationName("wsGetXxgkJd");
			// 调用webservice接口，并将返回值转为String类型
			ret = (String) call.invoke(new Object[] {});
			document = parseXml(ret);
			Element myelement = document.getRootElement();
			getNodeXml(myelement, "root", t);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		return t.parse();
	}

	/**
	 * 解析xml文本，不加载外部实体
	 */
	private Document parseXml(String xml) throws DocumentException, SAXException {
		SAXReader reader = new SAXReader();
		// External general and parameter entities and external DTD loading are switched off, so
		// DOCTYPE references in a SOAP reply are not fetched; setFeature throws SAXException if
		// the parser does not recognise a feature.
		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		return reader.read(new StringReader(xml));
	}

	/**
	 * Reads only direct "Jd" children and adds each under "root", with JdArea as the node id and
	 * JdName as its text. dom4j nodeCount counts text nodes too, so more than two content nodes is
	 * taken as having children, and its SubJd elements are then walked with JdArea as their parent
	 * id.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void getNodeXml(Element element, String id, Tree t) {
		boolean hasChild = false;
		Iterator i = element.elementIterator("Jd");
		while (i.hasNext()) {
			Element e = (Element) i.next();
			hasChild = false;
			if (e.nodeCount() > 2) {
				hasChild = true;
			}
			t.addNode(TreeNode.getInstance(e.elementText("JdArea"), "root",
					e.elementText("JdName"), hasChild, false));
			if (hasChild) {
				getChildNodeXml(e, e.elementText("JdArea"), t);
			}
		}
	}

	/**
	 * Recurses through nested "SubJd" elements, reading the id from "Jdarea"; depth is limited
	 * only by the depth of the XML.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void getChildNodeXml(Element element, String id, Tree t) {
		boolean hasChild = false;
		Iterator i = element.elementIterator("SubJd");
		while (i.hasNext()) {
			Element e = (Element) i.next();
			hasChild = false;
			if (e.nodeCount() > 2) {
				hasChild = true;
			}
			t.addNode(TreeNode.getInstance(e.elementText("Jdarea"), id,
					e.elementText("JdName"), hasChild, false));
			if (hasChild) {
				getChildNodeXml(e, e.elementText("Jdarea"), t);
			}
		}
	}

	/**
	 * 获取采集任务列表树
	 */
	@SuppressWarnings("unchecked")
	public String findColTaskTree() {
		// Serves the cached tree for the site when there is one; otherwise it queries every
		// channel and caches the result only if all of them succeed.
		CurrentUser currentUser = UserSessionInfo.getCurrentUser();
		Integer siteId = currentUser.getSiteId();
		// A site id that NumberUtil.getInt reads as 0 means no site, so no tree is built.
		if (NumberUtil.getInt(siteId) == 0) {
			return "";
		}
		try {
			Tree t = Tree.getInstance();
			TreeNode root = TreeNode.getInstance("root", null, "选择分类", null, true);
			root.setOpen(true).setIsDisabled(true);
			t.addNode(root);
			// The cache lookup comes after the root is built, so on a hit that root is simply
			// discarded.
			String treeJson = (String) CacheUtil.getValue("jmpsite", "treeJson_" + NumberUtil.getInt(siteId));
			if (treeJson != null) {
				return treeJson;
			}
			Document document = null;
			List<Ditch> ditchList = ditchService.findBySiteId(siteId);
			if (CollectionUtils.isNotEmpty(ditchList)) {
				// Counts channels from 1; the count picks each channel's id letter below.
				int i = 0;
				for (Ditch ditch : ditchList) {
					i++;
					String urlpoint = ditch.getUrl();
					String loginId = ditch.getName();
					String pwd = ditch.getPwd();
					int type = ditch.getSyntype();
					int ditchId = ditch.getIid();
					// 验证数据
					if (urlpoint == null || "".equals(urlpoint) || loginId == null || "".equals(loginId) || pwd == null || "".equals(pwd)) {
						System.out.println("渠道" + ditch.getIid() + "配置有误！");
						return "";
					}
					Service service = new Service();
					Call call = (Call) service.createCall();
					// 设置被调用的远程方法所在的url
					call.setTargetEndpointAddress(new URL(urlpoint));
					// 设置远程调用超时时间
					call.setTimeout(30000);
					// 设置使用webservice调用方法的名称
					call.setOperationName("getParaData");
					// 设置参数
					call.addParameter("strLoginId", XMLType.XSD_STRING, ParameterMode.IN);
					call.addParameter("strPwd", XMLType.XSD_STRING, ParameterMode.IN);
					call.addParameter("strKey", XMLType.XSD_STRING, ParameterMode.IN);
					call.addParameter("strParameter", XMLType.XSD_STRING, ParameterMode.IN);
					// 设置返回值类型
					call.setReturnType(XMLType.XSD_STRING);
					String key = "";
					String ret = "";
					// 调用webservice接口，并将返回值转为String类型
					ret = (String) call.invoke(new Object[] { loginId, pwd, key, "itaskid" });
					// An empty reply or any errorcode from A00 to A07 returns the tree built so
					// far without caching it. A null reply throws at indexOf, ends in the catch
					// and returns "".
					if ("".equals(ret) || ret.indexOf("<errorcode>A01</errorcode>") > -1 || ret.indexOf("<errorcode>A02</errorcode>") > -1 || ret.indexOf("<errorcode>A03</errorcode>") > -1 || ret.indexOf("<errorcode>A04</errorcode>") > -1 || ret.indexOf("<errorcode>A05</errorcode>") > -1 || ret.indexOf("<errorcode>A06</errorcode>") > -1 || ret.indexOf("<errorcode>A07</errorcode>") > -1 || ret.indexOf("<errorcode>A00</errorcode>") > -1) {
						System.out.println("渠道" + ditch.getIid() + "获取XML失败！返回结果为：" + ret);
						return t.parse();
					}
					// Stores the raw reply before the id rewrite; every channel writes the same
					// key, so the last successful channel's reply is what remains.
					CacheUtil.setValue("jmpsite", "ret_" + NumberUtil.getInt(siteId), ret);
					// 每个渠道用不同字母替换节点id开头的"C"，以区分各渠道的节点id
					char c = (char) (67 + (i - 1));
					String treeN = String.valueOf(c);
					ret = ret.replaceAll("(\\sid\\s*=\\s*[\"'])C", "$1" + treeN);
					document = parseXml(ret);
					Element myelement = document.getRootElement();
					// Type 0 walks the root's node at index 2, where text nodes count in dom4j
					// indexing. Every other type walks the root's element children.
					if (type == 0) {
						getJgetXml((Element) myelement.node(2), "root", t, urlpoint, loginId, pwd, NumberUtil.getInt(type), ditchId);
					} else {
						getJcmsColTaskXml(myelement, "root", t, urlpoint, loginId, pwd, NumberUtil.getInt(type), treeN, ditchId);
					}
				}
				// Reached only after every channel was processed without an early return.
				CacheUtil.setValue("jmpsite", "treeJson_" + NumberUtil.getInt(siteId), t.parse());
			}
			return t.parse();
		} catch (Exception e) {
			logger.error("findColTaskTree error", e);
		}
		// Exceptions are logged and produce "" instead of a partial tree.
		return "";
	}

	/**
	 * Adds each child element using its id and text attributes, and tags it with sourceurl,
	 * sourcetype and ditchId. allowed="0" marks the node as a parent and recurses into it. A null
	 * element returns without adding anything.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void getJgetXml(Element element, String id, Tree t, String url, String name, String pwd, int type, int ditchId) {
		boolean hasChild = false;
		if (element == null) {
			return;
		} else {
			Iterator<Element> iter = element.elementIterator();
			while (iter.hasNext()) {
				Element e = iter.next();
				hasChild = false;
				if ("0".equals(e.attributeValue("allowed"))) {
					hasChild = true;
				}
				t.addNode(TreeNode.getInstance(e.attributeValue("id"), id, e.attributeValue("text"), hasChild, false).addAttr("sourceurl", url).addAttr("sourcetype", type).addAttr("ditchId", ditchId));
				if (hasChild) {
					getJgetXml(e, e.attributeValue("id"), t, url, name, pwd, type, ditchId);
				}
			}
		}
	}

	/**
	 * Keeps only "nodes" and "node" elements. Each id gets ditchId appended, so id "D5" with
	 * ditchId 3 becomes "D53". "nodes" take their text from name and are disabled; "node" take it
	 * from text. Every kept element then hands its children to getJcmsColXml, whatever allowed
	 * says.
	 */
	@SuppressWarnings("unchecked")
	private void getJcmsColTaskXml(Element element, String parid, Tree t, String url, String name, String pwd, int type, String treeN, int ditchId) {
		boolean hasChild = false;
		String taskid = "";
		String nodename = "";
		String nodeText = "";
		Iterator<Element> iter = element.elementIterator();
		while (iter.hasNext()) {
			Element e = iter.next();
			hasChild = false;
			taskid = e.attributeValue("id");
			taskid += ditchId;
			nodename = e.getName();
			if (!StringUtil.equals(nodename, "nodes") && !StringUtil.equals(nodename, "node")) {
				continue;
			}
			if ("0".equals(e.attributeValue("allowed"))) {
				hasChild = true;
			}
			if ("nodes".equals(nodename)) {
				nodeText = e.attributeValue("name");
			} else {
				nodeText = e.attributeValue("text");
			}
			if ("nodes".equals(nodename)) {
				t.addNode(TreeNode.getInstance(taskid, parid, nodeText, hasChild, false).setIsDisabled(true).addAttr("sourceurl", url).addAttr("sourcetype", type).addAttr("ditchId", ditchId));
			} else {
				t.addNode(TreeNode.getInstance(taskid, parid, nodeText, hasChild, false).addAttr("sourceurl", url).addAttr("sourcetype", type).addAttr("ditchId", ditchId));
			}
			getJcmsColXml(e, taskid, t, url, name, pwd, type, treeN, ditchId);
		}
	}

	/**
	 * Adds every child element, whatever its name, with hasChild always false and no ditchId
	 * suffix. An element with no content nodes whose id starts with this channel's letter loses
	 * that letter, so "D7" becomes "7"; elements that have content keep it. It then recurses with
	 * the possibly shortened id as the parent.
	 */
	@SuppressWarnings({"unchecked"})
	private void getJcmsColXml(Element element, String id, Tree t, String url, String name, String pwd, int type, String treeN, int ditchId) {

		boolean hasChild = false;
		String taskid = "";

		Iterator<Element> iter = element.elementIterator();
		while (iter.hasNext()) {
			Element e = iter.next();
			taskid = e.attributeValue("id");
			if (taskid.startsWith(treeN)) {
				if (e.nodeCount() == 0) {
					taskid = taskid.substring(1);
				}
			}
			t.addNode(TreeNode.getInstance(taskid, id, e.attributeValue("text"), hasChild, false).addAttr("sourceurl", url).addAttr("sourcetype", type).addAttr("ditchId", ditchId));
			getJcmsColXml(e, taskid, t, url, name, pwd, type, treeN, ditchId);
		}
	}

	/**
	 * Builds the same tree as findColTaskTree but never reads the cache and never stores the raw
	 * reply. Because it overwrites treeJson at the end, the next findColTaskTree call returns this
	 * rebuilt tree.
	 */
	public String refleshColJgetTree() {
		CurrentUser currentUser = UserSessionInfo.getCurrentUser();
		Integer siteId = currentUser.getSiteId();
		if (NumberUtil.getInt(siteId) == 0) {
			return "";
		}
		try {
			Tree t = Tree.getInstance();
			TreeNode root = TreeNode.getInstance("root", null, "选择分类", null, false);
			root.setOpen(true).setIsDisabled(true);
			t.addNode(root);
			Document document = null;
			List<Ditch> ditchList = ditchService.findBySiteId(siteId);
			if (CollectionUtils.isNotEmpty(ditchList)) {
				int i = 0;
				for (Ditch ditch : ditchList) {
					i++;
					String urlpoint = ditch.getUrl();
					String loginId = ditch.getName();
					String pwd = ditch.getPwd();
					int type = ditch.getSyntype();
					int ditchId = ditch.getIid();
					// 验证数据
					if (urlpoint == null || "".equals(urlpoint) || loginId == null || "".equals(loginId) || pwd == null || "".equals(pwd)) {
						// One channel with a missing url, login or password aborts the whole
						// refresh with "", and the cached tree is left untouched.
						logger.warn("接口" + ditch.getIid() + "配置有误！");
						return "";
					}
					Service service = new Service();
					Call call = (Call) service.createCall();
					// 设置被调用的远程方法所在的url
					call.setTargetEndpointAddress(new URL(urlpoint));
					// 设置远程调用超时时间
					call.setTimeout(30000);
					// 设置使用webservice调用方法的名称
					call.setOperationName("getParaData");
					// 设置参数
					call.addParameter("strLoginId", XMLType.XSD_STRING, ParameterMode.IN);
					call.addParameter("strPwd", XMLType.XSD_STRING, ParameterMode.IN);
					call.addParameter("strKey", XMLType.XSD_STRING, ParameterMode.IN);
					call.addParameter("strParameter", XMLType.XSD_STRING, ParameterMode.IN);
					// 设置返回值类型
					call.setReturnType(XMLType.XSD_STRING);
					String key = "";
					String ret = "";
					// 调用webservice接口，并将返回值转为String类型
					ret = (String) call.invoke(new Object[] { loginId, pwd, key, "itaskid" });
					if ("".equals(ret) || ret.indexOf("<errorcode>A01</errorcode>") > -1 || ret.indexOf("<errorcode>A02</errorcode>") > -1 || ret.indexOf("<errorcode>A03</errorcode>") > -1 || ret.indexOf("<errorcode>A04</errorcode>") > -1 || ret.indexOf("<errorcode>A05</errorcode>") > -1 || ret.indexOf("<errorcode>A06</errorcode>") > -1 || ret.indexOf("<errorcode>A07</errorcode>") > -1 || ret.indexOf("<errorcode>A00</errorcode>") > -1) {
						System.out.println("渠道" + ditch.getIid() + "获取XML失败！返回结果为：" + ret);
						// Returns the partial tree without caching, so the earlier cached tree
						// stays in place.
						return t.parse();
					}
					// 每个渠道用不同字母替换节点id开头的"C"，以区分各渠道的节点id
					char c = (char) (67 + (i - 1));
					String treeN = String.valueOf(c);
					ret = ret.replaceAll("(\\sid\\s*=\\s*[\"'])C", "$1" + treeN);
					document = parseXml(ret);
					Element myelement = document.getRootElement();
					if (type == 0) {
						getJgetXml((Element) myelement.node(2), "root", t, urlpoint, loginId, pwd, NumberUtil.getInt(type), ditchId);
					} else {
						getJcmsColTaskXml(myelement, "root", t, urlpoint, loginId, pwd, NumberUtil.getInt(type), treeN, ditchId);
					}
				}
				// Replaces the cached site tree only after every channel succeeded.
				CacheUtil.setValue("jmpsite", "treeJson_" + NumberUtil.getInt(siteId), t.parse());
			}
			return t.parse();
		} catch (Exception e) {
			// Any exception, including a null reply or a parse error, is logged and the method
			// returns "".
			logger.error("refleshtTree error", e);
		}
		return "";
	}
}
