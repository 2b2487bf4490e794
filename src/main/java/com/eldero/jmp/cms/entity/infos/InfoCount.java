/*
 * Maps a count row in jmp_info_count. InfoCountDAO copies this table's structure into per-site
 * tables, so every site table has these same columns.
 */
package com.eldero.jmp.cms.entity.infos;

import com.eldero.common.annotation.Column;
import com.eldero.common.annotation.ColumnType;
import com.eldero.common.annotation.Id;
import com.eldero.common.annotation.Table;

import java.io.Serializable;

/**
 * 信息点赞、阅读数量统计：titleId为信息ID，type为信息类型（2为报料）
 */
@Table(name="jmp_info_count")
public class InfoCount implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@Column(type=ColumnType.INT,length=11)
	private Integer iid;
	@Column(type=ColumnType.INT,length=11)
	private Integer titleId;
	@Column(type=ColumnType.INT,length=11)
	private Integer type;
	/**
	 * Marked update=false. deleteByTitleIds filters on titleid and type only, so this value plays
	 * no part in that match.
	 */
	@Column(type=ColumnType.INT,length=11,update=false)
	private Integer siteId;

	public Integer getIid() {
		return iid;
	}

	public void setIid(Integer iid) {
		this.iid = iid;
	}

	public Integer getTitleId() {
		return titleId;
	}

	public void setTitleId(Integer titleId) {
		this.titleId = titleId;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}
}
