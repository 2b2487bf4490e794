/*
 * Stand-in for the maker's framework class (com.eldero.common.util.xml.XmlDocument): builds,
 * saves and reads an XML document on dom4j. Paths are element names joined by "/", starting with
 * the root's name ("root/site/name").
 */
package com.eldero.common.util.xml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

public class XmlDocument {
	private final String encoding;
	private Document document;

	public XmlDocument() {
		this("UTF-8");
	}

	public XmlDocument(String encoding) {
		this.encoding = encoding;
	}

	public void createRoot(String name) {
		document = DocumentHelper.createDocument();
		document.setXMLEncoding(encoding);
		document.addElement(name);
	}

	/**
	 * Adds a child element with text under the element at parentPath, creating that path.
	 */
	public void addNode(String parentPath, String name, String text) {
		element(parentPath, true).addElement(name).addText(text == null ? "" : text);
	}

	public void addNodeCDATA(String parentPath, String name, String text) {
		element(parentPath, true).addElement(name).addCDATA(text == null ? "" : text);
	}

	public void saveAs(File file) {
		file.getAbsoluteFile().getParentFile().mkdirs();
		OutputFormat format = OutputFormat.createPrettyPrint();
		format.setEncoding(encoding);
		try (OutputStream out = new FileOutputStream(file)) {
			XMLWriter writer = new XMLWriter(out, format);
			writer.write(document);
			writer.flush();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void read(File file) {
		try {
			document = SAXReader.createDefault().read(file);
		} catch (DocumentException e) {
			throw new IllegalArgumentException("cannot read " + file, e);
		}
	}

	/**
	 * The element at the path, or null when there is none.
	 */
	public XmlNode getXmlNode(String path) {
		Element element = element(path, false);
		return element == null ? null : new XmlNode(element);
	}

	private Element element(String path, boolean create) {
		String[] names = path.split("/");
		Element element = document.getRootElement();
		if (!element.getName().equals(names[0])) {
			return null;
		}
		for (int i = 1; i < names.length && element != null; i++) {
			Element child = element.element(names[i]);
			element = child == null && create ? element.addElement(names[i]) : child;
		}
		return element;
	}

	/**
	 * An element of the document.
	 */
	public static class XmlNode {
		private final Element element;

		XmlNode(Element element) {
			this.element = element;
		}

		/**
		 * The element's text, "" when it has none.
		 */
		public String getContent() {
			return element.getText();
		}
	}
}
