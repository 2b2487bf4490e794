/*
 * Stand-in for the maker's platform service (com.eldero.complat.service.RoleRelationService).
 */
package com.eldero.complat.service;

import com.eldero.complat.dao.RoleRelationDAO;
import com.eldero.complat.entity.RoleRelation;

import org.springframework.beans.factory.annotation.Autowired;

public class RoleRelationService {
	@Autowired
	private RoleRelationDAO roleRelationDAO;

	/**
	 * Gives a user a role on a site.
	 */
	public boolean addUser(Integer roleId, Integer userId, Integer siteId) {
		RoleRelation relation = new RoleRelation();
		relation.setRoleId(roleId);
		relation.setUserId(userId);
		relation.setSiteId(siteId);
		return (Integer) roleRelationDAO.insert(relation) > 0;
	}
}
