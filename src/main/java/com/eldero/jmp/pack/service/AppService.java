/*
 * Adds and updates App rows through AppDAO; addApp casts the key returned by insert to Integer and
 * hands it back as the new application's id.
 */
package com.eldero.jmp.pack.service;

import com.eldero.jmp.pack.dao.AppDAO;
import com.eldero.jmp.pack.entity.App;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 自动化应用平台：应用
 */
public class AppService {
	@Autowired
	private AppDAO appDAO;

	/**
	 * 添加应用，返回新应用id
	 */
	public Integer addApp(App app) {
		return (Integer) appDAO.insert(app);
	}

	public boolean updateApp(App app) {
		return appDAO.update(app);
	}
}
