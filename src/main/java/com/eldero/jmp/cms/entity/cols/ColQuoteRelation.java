/*
 * Maps one row of jmp_colquoterelation, which records that column afterId quotes column sourceId
 * within siteId. ColQuoteRelationDAO reads these rows by sourceId to find the quoting columns, and
 * it deletes them by afterId.
 */
package com.eldero.jmp.cms.entity.cols;

import com.eldero.common.annotation.Column;
import com.eldero.common.annotation.ColumnType;
import com.eldero.common.annotation.Id;
import com.eldero.common.annotation.Table;

import java.io.Serializable;

/**
 * @ClassName ColQuoteRelation.java
 * @Description 栏目引用关联（源栏目sourceId，引用栏目afterId）
 */
@Table(name="jmp_colquoterelation")
public class ColQuoteRelation implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@Column(type=ColumnType.INT,length=11)
	private Integer iid;
	@Column(type=ColumnType.INT,length=11)
	private Integer sourceId;
	/**
	 * Several rows can share one sourceId, which is why findByColIds returns a list.
	 */
	@Column(type=ColumnType.INT,length=11)
	private Integer afterId;
	@Column(type=ColumnType.INT,length=11)
	private Integer siteId;

	public Integer getIid() {
		return iid;
	}

	public void setIid(Integer iid) {
		this.iid = iid;
	}

	public Integer getSourceId() {
		return sourceId;
	}

	public void setSourceId(Integer sourceId) {
		this.sourceId = sourceId;
	}

	public Integer getAfterId() {
		return afterId;
	}

	public void setAfterId(Integer afterId) {
		this.afterId = afterId;
	}

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}
}
