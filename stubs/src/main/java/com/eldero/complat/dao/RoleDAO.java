/*
 * Stand-in for the maker's platform DAO (com.eldero.complat.dao.RoleDAO) on complat_role.
 */
package com.eldero.complat.dao;

import com.eldero.common.basedao.BaseJdbcDAO;
import com.eldero.complat.entity.Role;

public class RoleDAO extends BaseJdbcDAO<Integer, Role> {
}
