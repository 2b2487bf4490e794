/*
 * Maps a row of jmp_autoapp_client describing one client of an application for ClientService,
 * which always inserts it as a new row, even when the same object is reused.
 */
package com.eldero.jmp.pack.entity;

import com.eldero.common.annotation.Column;
import com.eldero.common.annotation.ColumnType;
import com.eldero.common.annotation.Id;
import com.eldero.common.annotation.Table;

import java.io.Serializable;
import java.util.Date;

/**
 * 自动化应用平台：应用的客户端（2 iphone，3 android，4 ipad）
 */
@Table(name="jmp_autoapp_client")
public class Client implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@Column(type=ColumnType.INT,length=11)
	private Integer iid;
	@Column(type=ColumnType.INT,length=11)
	private Integer siteId;
	/**
	 * appId and appName are stored independently; nothing here keeps them consistent.
	 */
	@Column(type=ColumnType.INT,length=11)
	private Integer appId;
	@Column(type=ColumnType.VARCHAR,length=100)
	private String appName;
	/**
	 * version is free text of up to 50 characters; no format is enforced.
	 */
	@Column(type=ColumnType.VARCHAR,length=50)
	private String version;
	/**
	 * Holds one of the platform codes listed on the class comment, e.g. 3 for android; no check
	 * limits it to those values.
	 */
	@Column(type=ColumnType.INT,length=11)
	private Integer clientType;
	@Column(type=ColumnType.INT,length=11)
	private Integer status;
	/**
	 * createTime is not filled here; the caller sets it.
	 */
	@Column(type=ColumnType.DATETIME)
	private Date createTime;
	/**
	 * One download address per platform; a row may carry all three whatever its clientType, since
	 * nothing ties the URL fields to it.
	 */
	@Column(type=ColumnType.VARCHAR,length=255)
	private String iphoneUrl;
	@Column(type=ColumnType.VARCHAR,length=255)
	private String androidUrl;
	@Column(type=ColumnType.VARCHAR,length=255)
	private String ipadUrl;
	/**
	 * plist is a VARCHAR(255) string stored next to the iphone address; its content is not
	 * checked.
	 */
	@Column(type=ColumnType.VARCHAR,length=255)
	private String plist;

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

	public Integer getAppId() {
		return appId;
	}

	public void setAppId(Integer appId) {
		this.appId = appId;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public Integer getClientType() {
		return clientType;
	}

	public void setClientType(Integer clientType) {
		this.clientType = clientType;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getIphoneUrl() {
		return iphoneUrl;
	}

	public void setIphoneUrl(String iphoneUrl) {
		this.iphoneUrl = iphoneUrl;
	}

	public String getAndroidUrl() {
		return androidUrl;
	}

	public void setAndroidUrl(String androidUrl) {
		this.androidUrl = androidUrl;
	}

	public String getIpadUrl() {
		return ipadUrl;
	}

	public void setIpadUrl(String ipadUrl) {
		this.ipadUrl = ipadUrl;
	}

	public String getPlist() {
		return plist;
	}

	public void setPlist(String plist) {
		this.plist = plist;
	}
}
