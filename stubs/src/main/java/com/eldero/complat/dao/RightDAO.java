/*
 * Stand-in for the maker's platform DAO (com.eldero.complat.dao.RightDAO) on complat_right.
 */
package com.eldero.complat.dao;

import com.eldero.common.basedao.BaseJdbcDAO;
import com.eldero.complat.entity.Right;

import java.util.List;

public class RightDAO extends BaseJdbcDAO<Integer, Right> {

	public List<Right> findAll() {
		return queryForEntities(createQuery(getEntitySql() + " ORDER BY iid"));
	}
}
