/*
 * Stand-in for the maker's platform listener (com.eldero.complat.listener.UserSessionInfo): keeps
 * the current request at hand for the whole request and hands out the user signed in on its
 * session.
 */
package com.eldero.complat.listener;

import com.eldero.support.controller.CurrentUser;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.RequestContextListener;

public class UserSessionInfo extends RequestContextListener {
	public static final String SESSION_KEY = "currentUser";

	/**
	 * The user of the current request, or null when none is signed in.
	 */
	public static CurrentUser getCurrentUser() {
		RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
		if (attributes == null) {
			return null;
		}
		return (CurrentUser) attributes.getAttribute(SESSION_KEY, RequestAttributes.SCOPE_SESSION);
	}
}
