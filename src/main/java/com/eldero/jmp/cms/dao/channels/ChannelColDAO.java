/*
 * Reads and deletes jmp_channel_column links between channels and columns. The finders are scoped
 * by site and column, but the delete matches column ids only.
 */
package com.eldero.jmp.cms.dao.channels;

import com.eldero.common.basedao.BaseJdbcDAO;
import com.eldero.common.basedao.Query;
import com.eldero.jmp.cms.entity.channels.ChannelCol;

import java.util.List;

/**
 * 频道栏目关联
 */
public class ChannelColDAO extends BaseJdbcDAO<Integer, ChannelCol> {

	/**
	 * Returns every channel link of one column within a site.
	 */
	public List<ChannelCol> findByColid(Integer siteId, Integer colId) {
		Query query = createQuery(getEntitySql() + " WHERE siteid=:siteid AND colid=:colid");
		query.addParameter("siteid", siteId);
		query.addParameter("colid", colId);
		return queryForEntities(query);
	}

	public List<ChannelCol> findByColids(Integer siteId, List<Integer> colIds) {
		// The colids list is expanded into the IN clause.
		Query query = createQuery(getEntitySql() + " WHERE siteid=:siteid AND colid IN (:colids)");
		query.addParameter("siteid", siteId);
		query.addParameter("colids", colIds);
		return queryForEntities(query);
	}

	public boolean deleteByColIds(List<Integer> colIds) {
		// No siteid condition, so links for these column ids are removed in every site.
		Query query = createQuery("DELETE FROM jmp_channel_column WHERE colid IN (:colids)");
		query.addParameter("colids", colIds);
		return delete(query);
	}
}
