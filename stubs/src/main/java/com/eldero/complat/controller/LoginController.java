/*
 * Sign-in stand-in for the maker's platform: POST /login.do with loginName and pwd signs the user
 * in on the HTTP session when the MD5 digest of pwd matches the stored password. The session then
 * holds a CurrentUser with the column rights of the user's roles.
 */
package com.eldero.complat.controller;

import com.eldero.common.util.Md5Util;
import com.eldero.common.util.NumberUtil;
import com.eldero.complat.dao.RoleRelationDAO;
import com.eldero.complat.entity.User;
import com.eldero.complat.listener.UserSessionInfo;
import com.eldero.complat.service.UserService;
import com.eldero.support.controller.CurrentUser;

import java.util.Map;

import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
public class LoginController {
	@Autowired
	private UserService userService;
	@Autowired
	private RoleRelationDAO roleRelationDAO;

	@RequestMapping(value = "login", method = RequestMethod.POST)
	public ResponseEntity<String> login(String loginName, String pwd, HttpSession session) {
		User user = loginName == null ? null : userService.findByLoginName(loginName);
		if (user == null || !Md5Util.md5encode(pwd).equals(user.getPwd())) {
			session.removeAttribute(UserSessionInfo.SESSION_KEY);
			return ResponseEntity.status(HttpStatus.UNAUTHORIZED).body("用户名或密码错误");
		}
		CurrentUser currentUser = new CurrentUser();
		currentUser.setIid(user.getIid());
		currentUser.setLoginName(user.getLoginName());
		currentUser.setSiteId(user.getSiteId());
		for (Map<String, Object> roleCol : roleRelationDAO.findRoleColsByUserId(user.getIid())) {
			if (NumberUtil.getInt(roleCol.get("iscolmanage")) == 1) {
				currentUser.getColids().add("manage-" + roleCol.get("colid"));
			}
			currentUser.getColids().add(String.valueOf(roleCol.get("colid")));
		}
		session.setAttribute(UserSessionInfo.SESSION_KEY, currentUser);
		return ResponseEntity.ok("登录成功");
	}
}
