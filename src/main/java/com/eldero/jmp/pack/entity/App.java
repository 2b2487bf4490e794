/*
 * Maps one row of jmp_autoapp_application for AppDAO; AppService inserts it and hands back the new
 * iid, and updates it through the same DAO.
 */
package com.eldero.jmp.pack.entity;

import com.eldero.common.annotation.Column;
import com.eldero.common.annotation.ColumnType;
import com.eldero.common.annotation.Id;
import com.eldero.common.annotation.Table;

import java.io.Serializable;
import java.util.Date;

/**
 * 自动化应用平台：应用
 */
@Table(name="jmp_autoapp_application")
public class App implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The key AppService.addApp returns after insert.
	 */
	@Id
	@Column(type=ColumnType.INT,length=11)
	private Integer iid;
	/**
	 * siteId and userId are plain integer ids; nothing in this class checks that they refer to
	 * existing rows.
	 */
	@Column(type=ColumnType.INT,length=11)
	private Integer siteId;
	@Column(type=ColumnType.VARCHAR,length=100)
	private String name;
	@Column(type=ColumnType.INT,length=11)
	private Integer userId;
	/**
	 * A VARCHAR(100) name string, stored separately from the numeric userId.
	 */
	@Column(type=ColumnType.VARCHAR,length=100)
	private String creater;
	/**
	 * Not set by this class; callers supply it before insert.
	 */
	@Column(type=ColumnType.DATETIME)
	private Date createTime;
	/**
	 * logoPath and qrcodePath hold paths of up to 255 characters, stored as given without
	 * checking.
	 */
	@Column(type=ColumnType.VARCHAR,length=255)
	private String logoPath;
	@Column(type=ColumnType.VARCHAR,length=255)
	private String qrcodePath;

	public Integer getIid() {
		return iid;
	}

	public void setIid(Integer iid) {
		this.iid = iid;
	}

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getCreater() {
		return creater;
	}

	public void setCreater(String creater) {
		this.creater = creater;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getLogoPath() {
		return logoPath;
	}

	public void setLogoPath(String logoPath) {
		this.logoPath = logoPath;
	}

	public String getQrcodePath() {
		return qrcodePath;
	}

	public void setQrcodePath(String qrcodePath) {
		this.qrcodePath = qrcodePath;
	}
}
