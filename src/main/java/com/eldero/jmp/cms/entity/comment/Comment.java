/*
 * Maps a comment row holding its key, the commented item's id and the item's type. CommentDAO
 * deletes comments that match a list of infoIds and one type.
 */
package com.eldero.jmp.cms.entity.comment;

import com.eldero.common.annotation.Column;
import com.eldero.common.annotation.ColumnType;
import com.eldero.common.annotation.Id;
import com.eldero.common.annotation.Table;

import java.io.Serializable;

/**
 * 评论：infoId为所评论信息的ID，type为信息类型（2为报料）
 */
@Table(name="jmp_comment")
public class Comment implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@Column(type=ColumnType.INT,length=11)
	private Integer iid;
	@Column(type=ColumnType.INT,length=11)
	private Integer infoId;
	/**
	 * Stored as a nullable Integer. Only rows whose type equals the value passed to
	 * deleteByInfoIds are removed.
	 */
	@Column(type=ColumnType.INT,length=11)
	private Integer type;

	public Integer getIid() {
		return iid;
	}

	public void setIid(Integer iid) {
		this.iid = iid;
	}

	public Integer getInfoId() {
		return infoId;
	}

	public void setInfoId(Integer infoId) {
		this.infoId = infoId;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}
}
