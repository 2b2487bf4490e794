/*
 * Maps one row of jmp_colrelation, which ties a column to an automatic collection task by ids and
 * names. ColRelationDAO finds these rows by colId and deletes them by lists of colIds. Col carries
 * the task id, the task name and this row's iid as unmapped fields.
 */
package com.eldero.jmp.cms.entity.cols;

import com.eldero.common.annotation.Column;
import com.eldero.common.annotation.ColumnType;
import com.eldero.common.annotation.Id;
import com.eldero.common.annotation.Table;

import java.io.Serializable;

/**
 * @ClassName ColRelation.java
 * @Description 栏目自动采集任务关联
 */
@Table(name="jmp_colrelation")
public class ColRelation implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@Column(type=ColumnType.INT,length=11)
	private Integer iid;
	@Column(type=ColumnType.INT,length=11)
	private Integer colId;
	/**
	 * colName and taskName are names stored beside the ids, so they keep whatever value was
	 * written and change only when this row is rewritten.
	 */
	@Column(type=ColumnType.VARCHAR,length=100)
	private String colName;
	@Column(type=ColumnType.INT,length=11)
	private Integer taskId;
	@Column(type=ColumnType.VARCHAR,length=255)
	private String taskName;

	public Integer getIid() {
		return iid;
	}

	public void setIid(Integer iid) {
		this.iid = iid;
	}

	public Integer getColId() {
		return colId;
	}

	public void setColId(Integer colId) {
		this.colId = colId;
	}

	public String getColName() {
		return colName;
	}

	public void setColName(String colName) {
		this.colName = colName;
	}

	public Integer getTaskId() {
		return taskId;
	}

	public void setTaskId(Integer taskId) {
		this.taskId = taskId;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}
}
