/*
 * Loads every ColField row whose siteid equals the given id, ordered by iid so results come back
 * in a stable order.
 */
package com.eldero.jmp.sys.dao.field;

import com.eldero.common.basedao.BaseJdbcDAO;
import com.eldero.common.basedao.Query;
import com.eldero.jmp.cms.entity.cols.ColField;

import java.util.List;

/**
 * 栏目字段
 */
public class FieldDAO extends BaseJdbcDAO<Integer, ColField> {

	public List<ColField> findBySiteId(Integer siteId) {
		Query query = createQuery(getEntitySql() + " WHERE siteid=:siteId ORDER BY iid");
		query.addParameter("siteId", siteId);
		return queryForEntities(query);
	}
}
