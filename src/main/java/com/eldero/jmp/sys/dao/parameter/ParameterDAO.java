/*
 * Looks up a site's Parameter row by siteid through queryForEntity, which yields one entity; the
 * SQL itself has no ordering or limit.
 */
package com.eldero.jmp.sys.dao.parameter;

import com.eldero.common.basedao.BaseJdbcDAO;
import com.eldero.common.basedao.Query;
import com.eldero.jmp.sys.entity.parameter.Parameter;

/**
 * 站点参数
 */
public class ParameterDAO extends BaseJdbcDAO<Integer, Parameter> {

	public Parameter findBySiteId(Integer siteId) {
		Query query = createQuery(getEntitySql() + " WHERE siteid=:siteId");
		query.addParameter("siteId", siteId);
		return queryForEntity(query);
	}
}
