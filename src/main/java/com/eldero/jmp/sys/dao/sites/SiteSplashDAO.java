/*
 * Fetches a site's SiteSplash row by siteid through queryForEntity, which yields one entity; the
 * SQL has no ordering or limit.
 */
package com.eldero.jmp.sys.dao.sites;

import com.eldero.common.basedao.BaseJdbcDAO;
import com.eldero.common.basedao.Query;
import com.eldero.jmp.sys.entity.sites.SiteSplash;

/**
 * 站点启动页
 */
public class SiteSplashDAO extends BaseJdbcDAO<Integer, SiteSplash> {

	public SiteSplash findBySiteId(Integer siteId) {
		Query query = createQuery(getEntitySql() + " WHERE siteid=:siteId");
		query.addParameter("siteId", siteId);
		return queryForEntity(query);
	}
}
