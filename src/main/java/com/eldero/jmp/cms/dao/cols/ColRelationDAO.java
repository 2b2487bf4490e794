/*
 * Finds and removes the links between columns and their automatic collection tasks, keyed by
 * column id alone with no site filter.
 */
package com.eldero.jmp.cms.dao.cols;

import com.eldero.common.basedao.BaseJdbcDAO;
import com.eldero.common.basedao.Query;
import com.eldero.jmp.cms.entity.cols.ColRelation;

import java.util.List;

/**
 * 栏目自动采集任务关联
 */
public class ColRelationDAO extends BaseJdbcDAO<Integer, ColRelation> {

	public ColRelation findByColid(Integer colId) {
		// This is a single-entity lookup, and ORDER BY iid fixes the row order if a column has
		// more than one relation.
		Query query = createQuery(getEntitySql() + " WHERE colid=:colid ORDER BY iid");
		query.addParameter("colid", colId);
		return queryForEntity(query);
	}

	public boolean deleteByColIds(List<Integer> colIds) {
		Query query = createQuery("DELETE FROM jmp_colrelation WHERE colid IN (:colids)");
		query.addParameter("colids", colIds);
		return delete(query);
	}
}
