/*
 * Writes one operation log row per add call, taking site and login name from the current session
 * user and falling back to the site given to setSiteid when there is none.
 */
package com.eldero.jmp.sys.service.log;

import com.eldero.complat.listener.UserSessionInfo;
import com.eldero.jmp.sys.dao.log.LogDAO;
import com.eldero.jmp.sys.entity.log.Log;
import com.eldero.support.controller.CurrentUser;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 操作日志：记录当前用户的站点与登录名；无登录用户时记录setSiteid设置的站点
 */
public class LogService {
	@Autowired
	private LogDAO logDAO;

	/**
	 * Fallback site for calls with no signed-in user; null until setSiteid is called and ignored
	 * whenever a current user exists.
	 */
	private Integer siteid;

	public void setSiteid(Integer siteid) {
		this.siteid = siteid;
	}

	/**
	 * 记日志
	 * @param modId 模块（LogConfig.mod*）
	 * @param oprId 操作（LogConfig.opr*）
	 * @param content 内容
	 */
	public boolean add(int modId, int oprId, String content) {
		Log log = new Log();
		CurrentUser currentUser = UserSessionInfo.getCurrentUser();
		if (currentUser != null) {
			log.setSiteId(currentUser.getSiteId());
			log.setLoginName(currentUser.getLoginName());
		} else {
			log.setSiteId(siteid);
		}
		log.setModId(modId);
		log.setOprId(oprId);
		log.setContent(content);
		log.setCreateTime(new Date());
		// Success means insert returned an Integer above zero; on the fallback path loginName
		// stays null.
		return (Integer) logDAO.insert(log) > 0;
	}
}
