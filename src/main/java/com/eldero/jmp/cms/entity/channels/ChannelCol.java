/*
 * Maps one row of jmp_channel_column, which ties a channel id to a column id within a site, with
 * iid as the key and plain accessors for each field.
 */
package com.eldero.jmp.cms.entity.channels;

import com.eldero.common.annotation.Column;
import com.eldero.common.annotation.ColumnType;
import com.eldero.common.annotation.Id;
import com.eldero.common.annotation.Table;

import java.io.Serializable;

/**
 * @ClassName ChannelCol.java
 * @Description 频道栏目关联
 */
@Table(name="jmp_channel_column")
public class ChannelCol implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@Column(type=ColumnType.INT,length=11)
	private Integer iid;
	/**
	 * Together channelId and colId form the link, and nothing here stops the same pair from being
	 * stored twice.
	 */
	@Column(type=ColumnType.INT,length=11)
	private Integer channelId;
	@Column(type=ColumnType.INT,length=11)
	private Integer colId;
	@Column(type=ColumnType.INT,length=11)
	private Integer siteId;

	public Integer getIid() {
		return iid;
	}

	public void setIid(Integer iid) {
		this.iid = iid;
	}

	public Integer getChannelId() {
		return channelId;
	}

	public void setChannelId(Integer channelId) {
		this.channelId = channelId;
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
}
