/*
 * Maps one row of jmp_rolecol, tying a role to a column (colId) within a site and recording, as
 * integer columns, whether that role may edit, audit or manage the column. It is a plain
 * serializable bean; no method combines or checks the fields.
 */
package com.eldero.jmp.sys.entity.role;

import com.eldero.common.annotation.Column;
import com.eldero.common.annotation.ColumnType;
import com.eldero.common.annotation.Id;
import com.eldero.common.annotation.Table;

import java.io.Serializable;

/**
 * @ClassName RoleCol.java
 * @Description 角色栏目权限
 */
@Table(name="jmp_rolecol")
public class RoleCol implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Row id; unlike the site tables, no column here is marked update=false, so all fields carry
	 * the same plain INT mapping.
	 */
	@Id
	@Column(type=ColumnType.INT,length=11)
	private Integer iid;
	@Column(type=ColumnType.INT,length=11)
	private Integer roleId;
	@Column(type=ColumnType.INT,length=11)
	private Integer colId;
	@Column(type=ColumnType.INT,length=11)
	private Integer siteId;
	/**
	 * The three permission columns are Integers, so null is possible besides whatever values the
	 * writers store; this class gives them no range.
	 */
	@Column(type=ColumnType.INT,length=11)
	private Integer isedit;
	@Column(type=ColumnType.INT,length=11)
	private Integer isaudit;
	@Column(type=ColumnType.INT,length=11)
	private Integer isColManage;

	public Integer getIid() {
		return iid;
	}

	public void setIid(Integer iid) {
		this.iid = iid;
	}

	public Integer getRoleId() {
		return roleId;
	}

	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}

	public Integer getColId() {
		return colId;
	}

	public void setColId(Integer colId) {
		this.colId = colId;
	}

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public Integer getIsedit() {
		return isedit;
	}

	public void setIsedit(Integer isedit) {
		this.isedit = isedit;
	}

	public Integer getIsaudit() {
		return isaudit;
	}

	public void setIsaudit(Integer isaudit) {
		this.isaudit = isaudit;
	}

	public Integer getIsColManage() {
		return isColManage;
	}

	public void setIsColManage(Integer isColManage) {
		this.isColManage = isColManage;
	}
}
