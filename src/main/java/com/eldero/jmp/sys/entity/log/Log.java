/*
 * Maps a row of jmp_log recording one operation: the login name, the site, the module and
 * operation as LogConfig codes, free-text content and the time.
 */
package com.eldero.jmp.sys.entity.log;

import com.eldero.common.annotation.Column;
import com.eldero.common.annotation.ColumnType;
import com.eldero.common.annotation.Id;
import com.eldero.common.annotation.Table;

import java.io.Serializable;
import java.util.Date;

/**
 * 操作日志
 */
@Table(name="jmp_log")
public class Log implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@Column(type=ColumnType.INT,length=11)
	private Integer iid;
	@Column(type=ColumnType.INT,length=11)
	private Integer siteId;
	@Column(type=ColumnType.VARCHAR,length=100)
	private String loginName;
	/**
	 * modId takes a LogConfig module code such as modsite (1) and oprId an operation code such as
	 * oprremove (3); nothing here rejects other numbers.
	 */
	@Column(type=ColumnType.INT,length=11)
	private Integer modId;
	@Column(type=ColumnType.INT,length=11)
	private Integer oprId;
	/**
	 * content is a TEXT column, so unlike the VARCHAR fields it has no declared length here.
	 */
	@Column(type=ColumnType.TEXT)
	private String content;
	/**
	 * createTime is not filled in by the class; the caller sets it.
	 */
	@Column(type=ColumnType.DATETIME)
	private Date createTime;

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

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public Integer getModId() {
		return modId;
	}

	public void setModId(Integer modId) {
		this.modId = modId;
	}

	public Integer getOprId() {
		return oprId;
	}

	public void setOprId(Integer oprId) {
		this.oprId = oprId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
