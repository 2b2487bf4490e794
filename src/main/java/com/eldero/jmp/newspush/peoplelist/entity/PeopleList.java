/*
 * Annotated row of jmp_peoplelist that PeoplelistDAO reads and writes; iid is the @Id key that
 * PeoplelistService looks lists up and deletes them by, and siteId holds the owning site's id.
 */
package com.eldero.jmp.newspush.peoplelist.entity;

import com.eldero.common.annotation.Column;
import com.eldero.common.annotation.ColumnType;
import com.eldero.common.annotation.Id;
import com.eldero.common.annotation.Table;

import java.io.Serializable;

/**
 * 人员列表
 */
@Table(name="jmp_peoplelist")
public class PeopleList implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@Column(type=ColumnType.INT,length=11)
	private Integer iid;
	/**
	 * The column is declared VARCHAR(255), so longer names will not fit the table.
	 */
	@Column(type=ColumnType.VARCHAR,length=255)
	private String name;
	@Column(type=ColumnType.INT,length=11)
	private Integer siteId;

	public Integer getIid() {
		return iid;
	}

	public void setIid(Integer iid) {
		this.iid = iid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}
}
