/*
 * Pairs a Site with the User account of its administrator so one form can submit both; both stay
 * null until set.
 */
package com.eldero.jmp.sys.controller.sites;

import com.eldero.complat.entity.User;
import com.eldero.jmp.sys.entity.sites.Site;

/**
 * 站点表单：站点及站点管理员账号
 */
public class SiteFormBean {
	private Site site;
	private User user;

	public Site getSite() {
		return site;
	}

	public void setSite(Site site) {
		this.site = site;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}
}
