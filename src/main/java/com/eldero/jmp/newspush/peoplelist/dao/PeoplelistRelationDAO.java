/*
 * Reads and deletes rows of jmp_peoplelistrel, which links a people list id to group ids and user
 * ids, through named-parameter queries built with createQuery. The delete methods narrow by group,
 * user or list. deleteGroups and deleteUsers add a peoplelistid condition only when the given id
 * converts to a value above zero. The count methods report how many link rows match a list plus a
 * group or user, and one query reads a group's role ids from complat_rolerelation.
 */
package com.eldero.jmp.newspush.peoplelist.dao;

import com.eldero.common.basedao.BaseJdbcDAO;
import com.eldero.common.basedao.Query;
import com.eldero.common.util.NumberUtil;
import com.eldero.jmp.newspush.peoplelist.entity.PeoplelistRelation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PeoplelistRelationDAO extends BaseJdbcDAO<Integer, PeoplelistRelation> {
	
	/**
	 * 通过用户组获取该组拥有的角色
	 * @param groupId
	 */
	public List<String> findRoleIdsByGroupId(Integer groupId){
		List<String> roleIdList = new ArrayList<String>();
		String sql = "SELECT roleid FROM complat_rolerelation WHERE groupid = :groupId";
		
		Query query = this.createQuery(sql);
		query.addParameter("groupId", groupId);
		
		List<Map<String, Object>> resultList = this.queryForList(query);
		for (Map<String, Object> result : resultList) {
			// Each roleid is normalised through NumberUtil.getInt and turned into a string, so 7
			// becomes "7"; duplicates are kept.
			roleIdList.add(NumberUtil.getInt(result.get("roleid")) + "");
		}
		return roleIdList;
	}
	
	/**
	 * 删除用户组与角色的关联
	 * @param groupIdsList
	 */
	public boolean deleteByGroupIds(List<Integer> groupIdsList) {
		// Passes a null list id; whether the peoplelistid condition is added then depends on
		// NumberUtil.getInt(null) exceeding zero.
		return deleteGroups(null, groupIdsList);
	}

	/**
	 * 删除角色与用户组的关联
	 *
	 * @param peoplelistid
	 * @param groupIdsList
	 */
	public boolean deleteGroups(Integer peoplelistid, List<Integer> groupIdsList) {
		String sql = "DELETE FROM jmp_peoplelistrel WHERE groupid IN(:groupIds)";
		// With peoplelistid 5 and groups [1, 2], only list 5's rows for those groups are deleted;
		// with 0, those groups' rows go from every list.
		if (NumberUtil.getInt(peoplelistid) > 0) {
			sql += " AND peoplelistid = :peoplelistid";
		}

		Query query = this.createQuery(sql);
		// Bound even when the condition was not appended and the SQL does not use it.
		query.addParameter("peoplelistid", peoplelistid);
		query.addParameter("groupIds", groupIdsList);

		return this.delete(query);
	}
	/**
	 * 删除角色与用户的关联
	 *
	 * @param peoplelistId 角色ID
	 * @param userIdsList 用户ID
	 * @return 成功或失败
	 */
	public boolean deleteUsers(Integer peoplelistId, List<Integer> userIdsList) {
		String sql = "DELETE FROM jmp_peoplelistrel WHERE userid IN(:userIdsList)";

		// Same narrowing as deleteGroups: an id converting to zero or less removes the users from
		// every list.
		if (NumberUtil.getInt(peoplelistId) > 0) {
			sql += " AND peoplelistid = :peoplelistid";
		}

		Query query = this.createQuery(sql);
		query.addParameter("peoplelistid", peoplelistId);
		query.addParameter("userIdsList", userIdsList);

		return this.delete(query);
	}
	
	/**
	 * 通过角色id删除相关关联
	 * @param peoplelistIdList
	 */
	public boolean deleteByroleId(List<Integer> peoplelistIdList){
		String sql = "DELETE FROM jmp_peoplelistrel WHERE peoplelistid IN(:peoplelistIdList)";
		Query query = this.createQuery(sql);
		query.addParameter("peoplelistIdList", peoplelistIdList);
		return this.delete(query);
	}
	
	/**
	 * 查找用户所在用户组是否在角色列表中
	 * @param peoplelistId
	 * @param groupId
	 */
	public int findGroupMemberSize(Integer peoplelistId, Integer groupId){
		String sql = "SELECT COUNT(*) FROM jmp_peoplelistrel WHERE peoplelistid = :peoplelistid AND groupid = :groupId";
		Query query = this.createQuery(sql);
		query.addParameter("peoplelistid", peoplelistId);
		query.addParameter("groupId", groupId);
		// A count above zero means the group is already linked to the list.
		Integer size = this.queryForInteger(query);
		return size;
	}
	
	/**
	 * 查找角色用户表中是否有此用户
	 * @param peoplelistId
	 * @param userId
	 */
	public int findUserMemberSize(Integer peoplelistId, Integer userId){
		String sql = "SELECT COUNT(*) FROM jmp_peoplelistrel WHERE peoplelistid = :peoplelistid AND userid = :userId";
		Query query = this.createQuery(sql);
		query.addParameter("peoplelistid", peoplelistId);
		query.addParameter("userId", userId);
		Integer size = this.queryForInteger(query);
		return size;
	}

	/**
	 * 通过角色id查找关联
	 * @param peoplelistid
	 */
	public List<PeoplelistRelation> findBypeoplelistid(Integer peoplelistid){
		// Appends the list filter to the base entity SELECT from getEntitySql, so each row maps to
		// a PeoplelistRelation.
		String sql = this.getEntitySql() + " WHERE peoplelistid =:peoplelistid";
		Query query = this.createQuery(sql);
		query.addParameter("peoplelistid", peoplelistid);
		return this.queryForEntities(query);
	}

}
