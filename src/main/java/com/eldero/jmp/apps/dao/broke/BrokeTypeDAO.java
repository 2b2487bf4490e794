/*
 * Reads jmp_broketype rows by building named-parameter queries on BaseJdbcDAO's entity select.
 */
package com.eldero.jmp.apps.dao.broke;

import com.eldero.common.basedao.BaseJdbcDAO;
import com.eldero.common.basedao.Query;
import com.eldero.jmp.apps.entity.broke.BrokeType;

import java.util.List;

/**
 * 报料分类
 */
public class BrokeTypeDAO extends BaseJdbcDAO<Integer, BrokeType> {

	/**
	 * 查询站点的报料分类
	 * @param siteId 站点ID
	 */
	public List<BrokeType> findBySiteId(Integer siteId) {
		// The site filter is appended to the base select, and ordering by iid keeps the list in a
		// stable ascending order.
		Query query = createQuery(getEntitySql() + " WHERE siteid=:siteid ORDER BY iid");
		query.addParameter("siteid", siteId);
		return queryForEntities(query);
	}
}
