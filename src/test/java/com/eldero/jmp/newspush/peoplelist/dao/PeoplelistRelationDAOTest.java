/*
 * Checks the delete and count queries of PeoplelistRelationDAO on relation rows that tie a list
 * either to a user or to a group. Random ids keep these rows apart from other data. The user and
 * the group share one number so that each query can be seen to read only its own column.
 */
package com.eldero.jmp.newspush.peoplelist.dao;

import static org.junit.Assert.assertEquals;

import com.eldero.complat.dao.RoleRelationDAO;
import com.eldero.complat.entity.RoleRelation;
import com.eldero.jmp.JmpTestSupport;
import com.eldero.jmp.newspush.peoplelist.entity.PeoplelistRelation;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class PeoplelistRelationDAOTest extends JmpTestSupport {
	@Autowired
	private PeoplelistRelationDAO peoplelistRelationDAO;
	@Autowired
	private RoleRelationDAO roleRelationDAO;
	private final Random random = new Random();

	private void relate(int listId, Integer userId, Integer groupId) {
		PeoplelistRelation relation = new PeoplelistRelation();
		relation.setPeoplelistId(listId);
		relation.setUserId(userId);
		relation.setGroupId(groupId);
		peoplelistRelationDAO.insert(relation);
	}

	@Test
	public void deletesRemoveExactlyTheRowsNamedAndCountsCount() {
		// nextInt(Integer.MAX_VALUE) is at most MAX_VALUE - 1, so neither b = a + 1 nor user + 1
		// can overflow; group equals user on purpose.
		int a = random.nextInt(Integer.MAX_VALUE), b = a + 1, user = random.nextInt(Integer.MAX_VALUE), group = user;
		relate(a, user, null);
		relate(b, user, null);
		relate(a, null, group);
		relate(b, null, group);
		// The rows are now (a, user), (b, user), (a, group), (b, group) and (b, user + 1).
		relate(b, user + 1, null);
		// Only one row counts, although a group row with the same number also sits on list a.
		assertEquals(1, peoplelistRelationDAO.findUserMemberSize(a, user));
		assertEquals(1, peoplelistRelationDAO.findGroupMemberSize(b, group));

		peoplelistRelationDAO.deleteUsers(a, Collections.singletonList(user));
		assertEquals(0, peoplelistRelationDAO.findUserMemberSize(a, user));
		assertEquals(1, peoplelistRelationDAO.findUserMemberSize(b, user));
		// A null list id removes the user from every list, here the row left on b, while user + 1
		// stays.
		peoplelistRelationDAO.deleteUsers(null, Collections.singletonList(user));
		assertEquals(0, peoplelistRelationDAO.findUserMemberSize(b, user));

		peoplelistRelationDAO.deleteGroups(a, Collections.singletonList(group));
		assertEquals(0, peoplelistRelationDAO.findGroupMemberSize(a, group));
		assertEquals(1, peoplelistRelationDAO.findGroupMemberSize(b, group));
		// Removes the group's remaining row on b without naming a list.
		peoplelistRelationDAO.deleteByGroupIds(Collections.singletonList(group));
		assertEquals(0, peoplelistRelationDAO.findGroupMemberSize(b, group));

		relate(a, user, null);
		// Called with list id a, it removes every relation row of list a, as the next check shows.
		peoplelistRelationDAO.deleteByroleId(Collections.singletonList(a));
		assertEquals(0, peoplelistRelationDAO.findBypeoplelistid(a).size());
		// The only row left on b is the one for user + 1.
		assertEquals(Integer.valueOf(user + 1), peoplelistRelationDAO.findBypeoplelistid(b).get(0).getUserId());
	}

	@Test
	public void findRoleIdsByGroupIdListsTheGroupsRoles() {
		int group = random.nextInt(Integer.MAX_VALUE);
		for (int roleId : new int[] { 5, 8 }) {
			RoleRelation relation = new RoleRelation();
			relation.setRoleId(roleId);
			relation.setGroupId(group);
			roleRelationDAO.insert(relation);
		}
		List<String> roleIds = peoplelistRelationDAO.findRoleIdsByGroupId(group);
		// Sorted because the order of the query is not checked; the role ids come back as strings.
		Collections.sort(roleIds);
		assertEquals(Arrays.asList("5", "8"), roleIds);
	}
}
