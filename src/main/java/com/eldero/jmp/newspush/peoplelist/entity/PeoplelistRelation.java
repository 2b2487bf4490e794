/*
 * Maps a row of jmp_peoplelistrel linking one people list to a user or user group by id;
 * PeoplelistService removes these links before it deletes the lists themselves.
 */
package com.eldero.jmp.newspush.peoplelist.entity;

import com.eldero.common.annotation.Column;
import com.eldero.common.annotation.ColumnType;
import com.eldero.common.annotation.Id;
import com.eldero.common.annotation.Table;

import java.io.Serializable;

/**
 * 人员列表与用户、用户组的关联
 */
@Table(name="jmp_peoplelistrel")
public class PeoplelistRelation implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@Column(type=ColumnType.INT,length=11)
	private Integer iid;
	/**
	 * Holds the iid of the PeopleList this link belongs to.
	 */
	@Column(type=ColumnType.INT,length=11)
	private Integer peoplelistId;
	/**
	 * userId and groupId are separate nullable columns; nothing here decides whether one or both
	 * are set.
	 */
	@Column(type=ColumnType.INT,length=11)
	private Integer userId;
	@Column(type=ColumnType.INT,length=11)
	private Integer groupId;

	public Integer getIid() {
		return iid;
	}

	public void setIid(Integer iid) {
		this.iid = iid;
	}

	public Integer getPeoplelistId() {
		return peoplelistId;
	}

	public void setPeoplelistId(Integer peoplelistId) {
		this.peoplelistId = peoplelistId;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getGroupId() {
		return groupId;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}
}
