/*
 * Queries the jmp_collect favourites table; every query is the entity SELECT from getEntitySql
 * plus a WHERE clause on user, type and site, with all values bound as named parameters.
 */
package com.eldero.jmp.sys.dao.collect;

import com.eldero.common.basedao.BaseJdbcDAO;
import com.eldero.common.basedao.Query;
import com.eldero.common.util.StringUtil;
import com.eldero.jmp.sys.entity.collect.Collect;

import java.util.List;

public class CollectDAO extends BaseJdbcDAO<Integer, Collect> {

	/**
	 * 查找用户在站点中对某一应用或信息的收藏
	 * @param userId 用户ID
	 * @param type 收藏类型
	 * @param collectId 收藏的应用或信息ID
	 * @param siteId 站点ID
	 * @return collect 没有收藏时为null
	 */
	public Collect findCollect(String userId, Integer type, Integer collectId, Integer siteId) {
		// All four values must match together, e.g. user "u1", type 1, collectId 42, site 5 finds
		// that user's favourite of application 42 on site 5.
		String sql = getEntitySql() + " WHERE userid=:userid AND type=:type AND collectid=:collectid AND siteid=:siteid";
		Query query = createQuery(sql);
		query.addParameter("userid", userId);
		query.addParameter("type", type);
		query.addParameter("collectid", collectId);
		query.addParameter("siteid", siteId);
		return queryForEntity(query);
	}

	/**
	 * 查找用户在站点中某一类型的全部收藏，最新的在前
	 * @param userId 用户ID
	 * @param type 收藏类型
	 * @param siteId 站点ID
	 * @return 收藏列表
	 */
	public List<Collect> findCollectByUseridAndType(String userId, Integer type, Integer siteId) {
		String sql = getEntitySql() + " WHERE userid=:userid AND type=:type AND siteid=:siteid ORDER BY createtime DESC";
		Query query = createQuery(sql);
		query.addParameter("userid", userId);
		query.addParameter("type", type);
		query.addParameter("siteid", siteId);
		return queryForEntities(query);
	}

	/**
	 * 查找给定的应用或信息中用户已收藏的那些
	 * @param userId 用户ID
	 * @param type 收藏类型
	 * @param siteId 站点ID
	 * @param collectId 应用或信息ID，多个以逗号分隔
	 * @return 收藏列表
	 */
	public List<Collect> findRealCollect(String userId, Integer type, Integer siteId, String collectId) {
		// Ordered newest first, like findCollectByUseridAndType.
		String sql = getEntitySql() + " WHERE userid=:userid AND type=:type AND siteid=:siteid AND collectid IN(:collectids)"
				+ " ORDER BY createtime DESC";
		Query query = createQuery(sql);
		query.addParameter("userid", userId);
		query.addParameter("type", type);
		query.addParameter("siteid", siteId);
		// The comma list is split into integers for the IN clause, e.g. "4,9,15" becomes [4, 9,
		// 15]; the result holds the rows for those ids the user has favourited.
		query.addParameter("collectids", StringUtil.toIntegerList(collectId, ","));
		return queryForEntities(query);
	}
}
