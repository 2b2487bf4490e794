/*
 * Maps a row of jmp_ditch holding a site's settings for a remote interface: its url, login name,
 * pwd and syntype; DitchDAO lists these rows per site in iid order.
 */
package com.eldero.jmp.sys.entity.ditch;

import com.eldero.common.annotation.Column;
import com.eldero.common.annotation.ColumnType;
import com.eldero.common.annotation.Id;
import com.eldero.common.annotation.Table;

import java.io.Serializable;

/**
 * 渠道：采集任务树的来源接口（web service）
 */
@Table(name="jmp_ditch")
public class Ditch implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@Column(type=ColumnType.INT,length=11)
	private Integer iid;
	@Column(type=ColumnType.INT,length=11)
	private Integer siteId;
	/**
	 * 接口登录名
	 */
	@Column(type=ColumnType.VARCHAR,length=100)
	private String name;
	/**
	 * url holds the remote interface address, up to 255 characters, stored as given.
	 */
	@Column(type=ColumnType.VARCHAR,length=255)
	private String url;
	/**
	 * pwd is a VARCHAR(100) column value; the class does no encoding of its own.
	 */
	@Column(type=ColumnType.VARCHAR,length=100)
	private String pwd;
	/**
	 * 接口类型：0 jget，其他 jcms
	 */
	@Column(type=ColumnType.INT,length=11)
	private Integer syntype;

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

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public Integer getSyntype() {
		return syntype;
	}

	/**
	 * Only 0 selects the first interface type; any other number, e.g. 1 or 2, selects the second.
	 */
	public void setSyntype(Integer syntype) {
		this.syntype = syntype;
	}
}
