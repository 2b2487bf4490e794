/*
 * Stand-in for the maker's platform DAO (com.eldero.complat.dao.RoleRelationDAO) on
 * complat_rolerelation.
 */
package com.eldero.complat.dao;

import com.eldero.common.basedao.BaseJdbcDAO;
import com.eldero.common.basedao.Query;
import com.eldero.complat.entity.RoleRelation;

import java.util.List;
import java.util.Map;

public class RoleRelationDAO extends BaseJdbcDAO<Integer, RoleRelation> {

	public List<RoleRelation> findByUserId(Integer userId) {
		Query query = createQuery(getEntitySql() + " WHERE userid=:userId");
		query.addParameter("userId", userId);
		return queryForEntities(query);
	}

	/**
	 * The columns (colid, iscolmanage) the roles of a user hold, from jmp_rolecol.
	 */
	public List<Map<String, Object>> findRoleColsByUserId(Integer userId) {
		Query query = createQuery("SELECT colid, iscolmanage FROM jmp_rolecol WHERE roleid IN"
				+ " (SELECT roleid FROM complat_rolerelation WHERE userid=:userId)");
		query.addParameter("userId", userId);
		return queryForList(query);
	}
}
