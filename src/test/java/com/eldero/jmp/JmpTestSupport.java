/*
 * Base for integration tests that boots the application's root and MVC contexts as a hierarchy in
 * a mock web environment, builds a MockMvc before each test, and offers helpers to create a user
 * and sign in. The web root is a fresh temporary folder set in a static block, so it is in place
 * before Spring loads the contexts. signIn also binds its session to the current thread, so
 * service code reading the current request sees the signed-in user.
 */
package com.eldero.jmp;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.eldero.common.BaseInfo;
import com.eldero.common.util.StringUtil;
import com.eldero.complat.entity.User;
import com.eldero.complat.service.UserService;

import java.io.IOException;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.ContextHierarchy;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * The application's own Spring context (the webapp's XML and schema, on the test database) with
 * its DispatcherServlet, and the web root in a temporary folder.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextHierarchy({ @ContextConfiguration("classpath:applicationContext.xml"),
		@ContextConfiguration("classpath:spring-mvc.xml") })
public abstract class JmpTestSupport {
	protected static final String PASSWORD = "secret";

	static {
		try {
			// Runs when the class loads, before the runner builds the contexts; failing to create
			// the folder aborts the whole test class.
			BaseInfo.setRealPath(Files.createTempDirectory("jmp-web").toString());
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	@Autowired
	protected WebApplicationContext wac;
	@Autowired
	protected UserService userService;

	protected MockMvc mvc;

	@Before
	public void setUpMvc() {
		mvc = MockMvcBuilders.webAppContextSetup(wac).build();
	}

	/**
	 * A new user of the site with password PASSWORD; returns its login name.
	 */
	protected String newUser(Integer siteId) {
		User user = new User();
		// Login is "u" plus the first 12 characters of getUUIDString, to keep names apart across
		// calls and runs.
		user.setLoginName("u" + StringUtil.getUUIDString().substring(0, 12));
		user.setName("测试用户");
		// newUser and signIn share PASSWORD, so both must use the same constant.
		user.setPwd(PASSWORD);
		user.setSiteId(siteId);
		userService.add(user);
		return user.getLoginName();
	}

	/**
	 * Signs in through POST /login.do; the session is returned for requests and also made the
	 * current one for calls to services.
	 */
	protected MockHttpSession signIn(String loginName) throws Exception {
		MockHttpSession session = (MockHttpSession) mvc
				.perform(post("/login.do").param("loginName", loginName).param("pwd", PASSWORD))
				.andExpect(status().isOk()).andReturn().getRequest().getSession();
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setSession(session);
		// Binds a request carrying the login session to this thread through RequestContextHolder;
		// it stays bound until replaced.
		RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
		return session;
	}
}
