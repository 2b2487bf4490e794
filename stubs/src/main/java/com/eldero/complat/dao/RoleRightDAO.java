/*
 * Stand-in for the maker's platform DAO (com.eldero.complat.dao.RoleRightDAO) on complat_roleright.
 */
package com.eldero.complat.dao;

import com.eldero.common.basedao.BaseJdbcDAO;
import com.eldero.common.basedao.Query;
import com.eldero.complat.entity.RoleRight;

public class RoleRightDAO extends BaseJdbcDAO<Integer, RoleRight> {

	public boolean deleteByRoleId(Integer roleId) {
		Query query = createQuery("DELETE FROM complat_roleright WHERE roleid=:roleId");
		query.addParameter("roleId", roleId);
		return delete(query);
	}
}
