/*
 * Stand-in for the maker's platform entity (com.eldero.complat.entity.Role): a role of a site.
 */
package com.eldero.complat.entity;

import com.eldero.common.annotation.Column;
import com.eldero.common.annotation.ColumnType;
import com.eldero.common.annotation.Id;
import com.eldero.common.annotation.Table;

import java.io.Serializable;

@Table(name="complat_role")
public class Role implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@Column(type=ColumnType.INT,length=11)
	private Integer iid;
	@Column(type=ColumnType.VARCHAR,length=100)
	private String name;
	@Column(type=ColumnType.VARCHAR,length=100)
	private String pinYin;
	@Column(type=ColumnType.VARCHAR,length=255)
	private String spec;
	@Column(type=ColumnType.INT,length=11,update=false)
	private Integer siteId;
	@Column(type=ColumnType.INT,length=11)
	private Integer type;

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

	public String getPinYin() {
		return pinYin;
	}

	public void setPinYin(String pinYin) {
		this.pinYin = pinYin;
	}

	public String getSpec() {
		return spec;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}
}
