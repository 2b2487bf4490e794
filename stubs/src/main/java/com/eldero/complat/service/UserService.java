/*
 * Stand-in for the maker's platform service (com.eldero.complat.service.UserService): user
 * accounts, passwords kept as their MD5 digest.
 */
package com.eldero.complat.service;

import com.eldero.common.util.Md5Util;
import com.eldero.common.util.StringUtil;
import com.eldero.complat.dao.UserDAO;
import com.eldero.complat.entity.User;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;

public class UserService {
	@Autowired
	private UserDAO userDAO;

	/**
	 * Stores a new user and returns its id.
	 */
	public int add(User user) {
		user.setPwd(Md5Util.md5encode(user.getPwd()));
		if (user.getCreatetime() == null) {
			user.setCreatetime(new Date());
		}
		return (Integer) userDAO.insert(user);
	}

	/**
	 * Updates a user; an empty password keeps the stored one.
	 */
	public boolean modify(User user) {
		if (StringUtil.isEmpty(user.getPwd())) {
			user.setPwd(userDAO.queryForEntityById(user.getIid()).getPwd());
		} else {
			user.setPwd(Md5Util.md5encode(user.getPwd()));
		}
		return userDAO.update(user);
	}

	public User findByIid(Integer iid) {
		return userDAO.queryForEntityById(iid);
	}

	public User findByLoginName(String loginName) {
		return userDAO.findByLoginName(loginName);
	}
}
