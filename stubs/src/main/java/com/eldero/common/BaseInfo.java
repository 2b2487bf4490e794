/*
 * Stand-in for the maker's framework class (com.eldero.common.BaseInfo): where the web
 * application lives on disk (set from the ServletContext when it starts), its public domain and
 * its name. Settings come from jmp.properties; a -D system property of the same key wins.
 */
package com.eldero.common;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class BaseInfo implements ServletContextListener {
	private static final Properties SETTINGS = new Properties();
	private static String realPath;

	static {
		try (InputStream in = BaseInfo.class.getResourceAsStream("/jmp.properties")) {
			SETTINGS.load(new java.io.InputStreamReader(in, "UTF-8"));
		} catch (IOException e) {
			throw new IllegalStateException("jmp.properties", e);
		}
	}

	public static String getProperty(String key) {
		return System.getProperty(key, SETTINGS.getProperty(key));
	}

	/**
	 * The web application's root folder, with no trailing separator.
	 */
	public static String getRealPath() {
		return realPath;
	}

	public static void setRealPath(String path) {
		realPath = new File(path).getAbsolutePath();
	}

	public static String getDomain() {
		return getProperty("domain");
	}

	public static String getAppName() {
		return getProperty("appName");
	}

	public void contextInitialized(ServletContextEvent event) {
		setRealPath(event.getServletContext().getRealPath("/"));
	}

	public void contextDestroyed(ServletContextEvent event) {
	}
}
