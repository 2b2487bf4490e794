/*
 * Stand-in for the maker's platform DAO (com.eldero.complat.dao.UserDAO) on complat_user.
 */
package com.eldero.complat.dao;

import com.eldero.common.basedao.BaseJdbcDAO;
import com.eldero.common.basedao.Query;
import com.eldero.complat.entity.User;

public class UserDAO extends BaseJdbcDAO<Integer, User> {

	/**
	 * The id of another user (not iid) with this login name, or 0.
	 */
	public int findIidByLoginName(Integer iid, String loginName) {
		Query query = createQuery("SELECT iid FROM complat_user WHERE loginname=:loginName AND iid<>IFNULL(:iid,0)");
		query.addParameter("loginName", loginName);
		query.addParameter("iid", iid);
		return queryForInteger(query);
	}

	public User findByLoginName(String loginName) {
		Query query = createQuery(getEntitySql() + " WHERE loginname=:loginName");
		query.addParameter("loginName", loginName);
		return queryForEntity(query);
	}
}
