/*
 * Reads and deletes user device records using named-parameter queries built on the base JDBC DAO.
 * Each finder appends a WHERE clause to the entity SQL from getEntitySql and binds one value with
 * addParameter. It then returns either every matching entity as a list or a single one via
 * queryForEntity.
 */
package com.eldero.jmp.newspush.userdevice.dao;

import com.eldero.common.basedao.BaseJdbcDAO;
import com.eldero.common.basedao.Query;
import com.eldero.jmp.newspush.userdevice.entity.UserDevice;

import java.util.List;

public class UserDeviceDAO extends BaseJdbcDAO<Integer, UserDevice> {


	/**
	 * 根据用户usid查找当前设备信息操作
	 * @param uid
	 * @return userdevice
	 */
	public List<UserDevice> findByUid(Integer uid) {
		// The uid argument is bound to the usid column, so the parameter name differs from the
		// method argument.
		String sql = getEntitySql() + " WHERE usid=:usid";
		Query query = createQuery(sql);
		query.addParameter("usid", uid);
		List<UserDevice> userDevices = queryForEntities(query);
		return userDevices;
	}


	/**
	 * 根据子用户id集合查找设备信息操作
	 * @param userIds 子用户id集合
	 * @return userdevice
	 */
	public List<UserDevice> findByUserid(List<String> userIds) {
		// The whole list is bound as one named parameter inside IN(...).
		String sql = getEntitySql() + " WHERE userid IN(:userIds)";
		Query query = createQuery(sql);
		query.addParameter("userIds", userIds);
		List<UserDevice> userDevices = queryForEntities(query);
		return userDevices;
	}



	/**
	 * 根据子用户id查找当前设备信息操作
	 * @param userId 子用户id
	 * @return userdevice
	 */
	public UserDevice findByUserid(String userId) {
		String sql = getEntitySql() + " WHERE userid = :userId";
		Query query = createQuery(sql);
		query.addParameter("userId", userId);
		UserDevice userDevice = queryForEntity(query);
		return userDevice;
	}

	/**
	 * 根据总uuid查找当前设备信息
	 * @param uuid
	 * @return userdevice
	 */
	public UserDevice findByUuid(String uuid) {
		String sql = getEntitySql();
		sql = sql + " WHERE uuid=:uuid";
		Query query = createQuery(sql);
		query.addParameter("uuid", uuid);
		UserDevice userDevice = queryForEntity(query);
		return userDevice;
	}


	/**
	 * 查找全部设备信息
	 * @return userdevice
	 */
	public List<UserDevice> findAllDevice() {
		// No WHERE clause is added, so every row of the entity table is returned in one list.
		String sql = getEntitySql();
		Query query = createQuery(sql);
		List<UserDevice> userDevices = queryForEntities(query);
		return userDevices;
	}



	/**
	 * 删除指定uuid的设备信息
	 * @param uuid
	 * @return true
	 */
	public boolean delByUuid(String uuid) {
		// This uses a literal DELETE rather than getEntitySql. It returns true whenever execute
		// returns without throwing, whether or not a row matched.
		String sql = "DELETE FROM jmp_userdevice WHERE uuid=:uuid";
		Query query = createQuery(sql);
		query.addParameter("uuid", uuid);
		super.execute(query);
		return true;
	}

}
