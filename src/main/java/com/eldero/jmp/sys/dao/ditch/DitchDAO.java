/*
 * Lists one site's Ditch rows by selecting the entity columns where siteid matches, ordered by iid
 * so the list order is stable between calls.
 */
package com.eldero.jmp.sys.dao.ditch;

import com.eldero.common.basedao.BaseJdbcDAO;
import com.eldero.common.basedao.Query;
import com.eldero.jmp.sys.entity.ditch.Ditch;

import java.util.List;

/**
 * 渠道
 */
public class DitchDAO extends BaseJdbcDAO<Integer, Ditch> {

	/**
	 * 站点的渠道，按iid排序
	 */
	public List<Ditch> findBySiteId(Integer siteId) {
		Query query = createQuery(getEntitySql() + " WHERE siteid=:siteid ORDER BY iid");
		query.addParameter("siteid", siteId);
		return queryForEntities(query);
	}
}
