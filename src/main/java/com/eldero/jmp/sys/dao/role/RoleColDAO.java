/*
 * Deletes all jmp_rolecol rows whose colid is in the given list with one statement, returning what
 * the base class delete reports.
 */
package com.eldero.jmp.sys.dao.role;

import com.eldero.common.basedao.BaseJdbcDAO;
import com.eldero.common.basedao.Query;
import com.eldero.jmp.sys.entity.role.RoleCol;

import java.util.List;

/**
 * 角色栏目权限
 */
public class RoleColDAO extends BaseJdbcDAO<Integer, RoleCol> {

	public boolean deleteByColIds(List<Integer> colIds) {
		Query query = createQuery("DELETE FROM jmp_rolecol WHERE colid IN (:colids)");
		query.addParameter("colids", colIds);
		return delete(query);
	}
}
