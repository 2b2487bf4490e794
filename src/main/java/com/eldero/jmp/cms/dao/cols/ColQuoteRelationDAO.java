/*
 * Reads and deletes rows of the column quote table, where each row links a source column to a
 * column that quotes it within one site. Lookups go by source ids and deletes go by the quoting
 * column's id.
 */
package com.eldero.jmp.cms.dao.cols;

import com.eldero.common.basedao.BaseJdbcDAO;
import com.eldero.common.basedao.Query;
import com.eldero.jmp.cms.entity.cols.ColQuoteRelation;

import java.util.List;

/**
 * 栏目引用关联
 */
public class ColQuoteRelationDAO extends BaseJdbcDAO<Integer, ColQuoteRelation> {

	/**
	 * 引用了这些栏目的关联
	 */
	public List<ColQuoteRelation> findByColIds(List<Integer> sourceIds, int siteId) {
		// Matches many source ids in one query, while siteid keeps the results to one site and
		// ORDER BY iid fixes the order of the returned relations.
		Query query = createQuery(getEntitySql() + " WHERE sourceid IN (:sourceids) AND siteid=:siteid ORDER BY iid");
		query.addParameter("sourceids", sourceIds);
		query.addParameter("siteid", siteId);
		return queryForEntities(query);
	}

	public boolean deleteByAfterId(int afterId, int siteId) {
		Query query = createQuery("DELETE FROM jmp_colquoterelation WHERE afterid=:afterid AND siteid=:siteid");
		query.addParameter("afterid", afterId);
		query.addParameter("siteid", siteId);
		return delete(query);
	}
}
