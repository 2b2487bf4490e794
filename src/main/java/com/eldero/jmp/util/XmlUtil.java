/*
 * Parses XML text once in the constructor and returns the child elements found at a slash path
 * from the root.
 */
package com.eldero.jmp.util;

import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * 读取xml文本
 */
public class XmlUtil {
	private final Document document;

	public XmlUtil(String xml) throws DocumentException {
		document = DocumentHelper.parseText(xml);
	}

	/**
	 * 路径（如"/cols"、"/cols/col"）所指节点的子节点，节点不存在时返回null
	 */
	public List<Element> getNodeFromName(String path) {
		String[] names = path.replaceFirst("^/", "").split("/");
		Element node = document.getRootElement();
		// The first segment must name the root; each later one takes the first child of that name,
		// so "/cols/col" returns only the first col's children, and any miss returns null.
		if (!node.getName().equals(names[0])) {
			return null;
		}
		for (int i = 1; node != null && i < names.length; i++) {
			node = node.element(names[i]);
		}
		return node == null ? null : node.elements();
	}
}
