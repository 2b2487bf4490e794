/*
 * Stand-in for the maker's framework utility (com.eldero.common.util.SpringUtil): messages
 * from messages.properties, and the beans of the application context (it is declared as a bean in
 * applicationContext.xml) for code that is no bean itself.
 */
package com.eldero.common.util;

import java.util.Locale;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.support.ResourceBundleMessageSource;

public class SpringUtil implements ApplicationContextAware {
	private static ApplicationContext context;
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

	public void setApplicationContext(ApplicationContext applicationContext) {
		context = applicationContext;
	}

	public static <T> T getBean(Class<T> type) {
		return context.getBean(type);
	}
}
