/*
 * Maps a row of jmp_collect, one user's favourite of an application or information item on a site;
 * CollectDAO filters these rows by userId, type, collectId and siteId and sorts them by
 * createTime.
 */
package com.eldero.jmp.sys.entity.collect;

import com.eldero.common.annotation.Column;
import com.eldero.common.annotation.ColumnType;
import com.eldero.common.annotation.Id;
import com.eldero.common.annotation.Table;

import java.io.Serializable;
import java.util.Date;

/**
 * 收藏
 */
@Table(name="jmp_collect")
public class Collect implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@Column(type=ColumnType.INT,length=11)
	private Integer iid;
	/**
	 * userId is a string column, so CollectDAO binds it as text, not as a number.
	 */
	@Column(type=ColumnType.VARCHAR,length=100)
	private String userId;
	/**
	 * userName and infoName are free text kept next to the ids; this class does not check them
	 * against anything.
	 */
	@Column(type=ColumnType.VARCHAR,length=100)
	private String userName;
	/**
	 * 收藏类型：1 应用，其他为信息
	 */
	@Column(type=ColumnType.INT,length=11)
	private Integer type;
	/**
	 * 所收藏的应用或信息的ID
	 */
	@Column(type=ColumnType.INT,length=11)
	private Integer collectId;
	@Column(type=ColumnType.VARCHAR,length=255)
	private String infoName;
	@Column(type=ColumnType.INT,length=11)
	private Integer siteId;
	/**
	 * Not set by the class; CollectDAO lists favourites newest first by this column, so a null
	 * value affects where the row appears.
	 */
	@Column(type=ColumnType.DATETIME)
	private Date createTime;

	public Integer getIid() {
		return iid;
	}

	public void setIid(Integer iid) {
		this.iid = iid;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getCollectId() {
		return collectId;
	}

	public void setCollectId(Integer collectId) {
		this.collectId = collectId;
	}

	public String getInfoName() {
		return infoName;
	}

	public void setInfoName(String infoName) {
		this.infoName = infoName;
	}

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
