/*
 * Stand-in for the maker's platform service (com.eldero.complat.service.RoleRightService).
 */
package com.eldero.complat.service;

import com.eldero.complat.dao.RoleRightDAO;
import com.eldero.complat.entity.RoleRight;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class RoleRightService {
	@Autowired
	private RoleRightDAO roleRightDAO;

	/**
	 * Replaces the rights of a role with the given ones.
	 */
	public boolean modifyRoleRight(Integer roleId, List<Integer> rightIds, Integer siteId) {
		roleRightDAO.deleteByRoleId(roleId);
		for (Integer rightId : rightIds) {
			RoleRight roleRight = new RoleRight();
			roleRight.setRoleId(roleId);
			roleRight.setRightId(rightId);
			roleRight.setSiteId(siteId);
			roleRightDAO.insert(roleRight);
		}
		return true;
	}
}
