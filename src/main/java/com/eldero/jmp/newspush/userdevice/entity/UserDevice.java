/*
 * Maps a row of jmp_userdevice with an integer key iid and three further columns; no logic is
 * attached, and every field stays null until set.
 */
package com.eldero.jmp.newspush.userdevice.entity;

import com.eldero.common.annotation.Column;
import com.eldero.common.annotation.ColumnType;
import com.eldero.common.annotation.Id;
import com.eldero.common.annotation.Table;

import java.io.Serializable;

/**
 * 用户设备
 */
@Table(name="jmp_userdevice")
public class UserDevice implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@Column(type=ColumnType.INT,length=11)
	private Integer iid;
	/**
	 * usid is an INT column while userId is VARCHAR(100); nothing here keeps them consistent.
	 */
	@Column(type=ColumnType.INT,length=11)
	private Integer usid;
	@Column(type=ColumnType.VARCHAR,length=100)
	private String userId;
	/**
	 * Like userId, declared with length 100.
	 */
	@Column(type=ColumnType.VARCHAR,length=100)
	private String uuid;

	public Integer getIid() {
		return iid;
	}

	public void setIid(Integer iid) {
		this.iid = iid;
	}

	public Integer getUsid() {
		return usid;
	}

	public void setUsid(Integer usid) {
		this.usid = usid;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
