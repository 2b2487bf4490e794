/*
 * Adds, finds and updates a site's single splash row through SiteSplashDAO, keyed by siteId.
 */
package com.eldero.jmp.sys.service.sites;

import com.eldero.jmp.sys.dao.sites.SiteSplashDAO;
import com.eldero.jmp.sys.entity.sites.SiteSplash;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 站点启动页，每站点一条
 */
public class SiteSplashService {
	@Autowired
	private SiteSplashDAO siteSplashDAO;

	public boolean add(SiteSplash siteSplash) {
		return siteSplashDAO.insert(siteSplash) != null;
	}

	/**
	 * 按站点id修改启动页
	 */
	public boolean modify(SiteSplash siteSplash) {
		// A row for siteId must already exist, because the lookup result is dereferenced directly;
		// any iid the caller set is replaced by the stored one.
		siteSplash.setIid(siteSplashDAO.findBySiteId(siteSplash.getSiteId()).getIid());
		return siteSplashDAO.update(siteSplash);
	}

	public SiteSplash findBySiteId(Integer siteId) {
		return siteSplashDAO.findBySiteId(siteId);
	}
}
