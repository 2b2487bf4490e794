/*
 * Stand-in for the outside SOAP web services that TaskService calls through Axis 1.4: the
 * information-disclosure service (operation wsGetXxgkJd, no parameters) and the channels' task
 * services (operation getParaData: strLoginId, strPwd, strKey, strParameter). A SOAP 1.1 server on
 * the JDK alone; each answer is an rpc/encoded xsd:string read from the data folder:
 *   wsGetXxgkJd.xml                              the answer to wsGetXxgkJd
 *   accounts.properties                          loginId=password, one account a line (UTF-8)
 *   getParaData/<strLoginId>/<strParameter>.xml  the answer to getParaData for that account
 * A wrong loginId/password pair gets <result><errorcode>A01</errorcode></result>; a missing file
 * gets "". It answers every path, so any endpoint URL on its port reaches it.
 * Start: java com.eldero.stub.ws.SoapServer <port> <data folder>
 */
package com.eldero.stub.ws;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapServer {
	private static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("SOAP stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/ serving " + args[1]);
	}

	/**
	 * Starts the server on 127.0.0.1 (port 0: a free port, see getAddress()); stop it with stop(0).
	 */
	public static HttpServer start(int port, final File dataFolder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> answer(exchange, dataFolder));
		server.start();
		return server;
	}

	private static void answer(HttpExchange exchange, File dataFolder) throws IOException {
		int status = 200;
		String body;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Element envelopeBody = (Element) factory.newDocumentBuilder().parse(exchange.getRequestBody())
					.getElementsByTagNameNS(SOAP_ENV, "Body").item(0);
			Element request = firstElement(envelopeBody.getFirstChild());
			String operation = request.getLocalName();
			String result;
			if ("wsGetXxgkJd".equals(operation)) {
				result = read(new File(dataFolder, "wsGetXxgkJd.xml"));
			} else if ("getParaData".equals(operation)) {
				String loginId = parameter(request, "strLoginId");
				Properties accounts = new Properties();
				try (Reader reader = Files.newBufferedReader(new File(dataFolder, "accounts.properties").toPath(), StandardCharsets.UTF_8)) {
					accounts.load(reader);
				}
				String pwd = accounts.getProperty(loginId);
				if (pwd == null || !pwd.equals(parameter(request, "strPwd"))) {
					result = "<result><errorcode>A01</errorcode></result>";
				} else {
					result = read(new File(dataFolder, "getParaData/" + loginId + "/" + parameter(request, "strParameter") + ".xml"));
				}
			} else {
				throw new IllegalArgumentException("unknown operation " + operation);
			}
			String namespace = request.getNamespaceURI() == null ? "" : request.getNamespaceURI();
			body = "<" + operation + "Response xmlns=\"" + namespace + "\" soapenv:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">"
					+ "<" + operation + "Return xmlns=\"\" xsi:type=\"xsd:string\">" + escape(result) + "</" + operation + "Return></"
					+ operation + "Response>";
		} catch (Exception e) {
			status = 500;
			body = "<soapenv:Fault><faultcode>soapenv:Client</faultcode><faultstring>" + escape(String.valueOf(e)) + "</faultstring></soapenv:Fault>";
		}
		byte[] bytes = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv=\"" + SOAP_ENV
				+ "\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"><soapenv:Body>"
				+ body + "</soapenv:Body></soapenv:Envelope>").getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static Element firstElement(Node node) {
		while (!(node instanceof Element)) {
			node = node.getNextSibling();
		}
		return (Element) node;
	}

	/**
	 * The text of the operation's child element with this local name, "" when it is missing.
	 */
	private static String parameter(Element request, String name) {
		for (Node node = request.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && name.equals(node.getLocalName())) {
				return node.getTextContent();
			}
		}
		return "";
	}

	private static String read(File file) throws IOException {
		return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
