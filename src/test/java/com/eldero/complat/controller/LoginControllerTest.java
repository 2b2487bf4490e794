package com.eldero.complat.controller;

import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.eldero.complat.listener.UserSessionInfo;
import com.eldero.jmp.JmpTestSupport;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class LoginControllerTest extends JmpTestSupport {

	@Test
	public void aWrongPasswordOrAnUnknownNameSignsNobodyIn() throws Exception {
		String loginName = newUser(1);
		MockHttpSession session = signIn(loginName);
		mvc.perform(post("/login.do").session(session).param("loginName", loginName).param("pwd", "wrong"))
				.andExpect(status().isUnauthorized());
		assertNull(session.getAttribute(UserSessionInfo.SESSION_KEY));
		MockHttpSession other = (MockHttpSession) mvc
				.perform(post("/login.do").param("loginName", loginName + "x").param("pwd", PASSWORD))
				.andExpect(status().isUnauthorized()).andReturn().getRequest().getSession();
		assertNull(other.getAttribute(UserSessionInfo.SESSION_KEY));
	}
}
