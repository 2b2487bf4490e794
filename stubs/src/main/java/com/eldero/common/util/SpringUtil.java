/*
 * Stand-in for the maker's framework utility (com.eldero.common.util.SpringUtil): messages
 * from messages.properties.
 */
package com.eldero.common.util;

import java.util.Locale;

import org.springframework.context.support.ResourceBundleMessageSource;

public class SpringUtil {
	private static final ResourceBundleMessageSource MESSAGES = new ResourceBundleMessageSource();

	static {
		MESSAGES.setBasename("messages");
		MESSAGES.setDefaultEncoding("UTF-8");
	}

	public static String getMessage(String key) {
		return getMessage(key, null);
	}

	public static String getMessage(String key, Object[] args) {
		return MESSAGES.getMessage(key, args, Locale.ROOT);
	}
}
