/*
 * Maps one row of table jmp_colfield through the custom @Table, @Id and @Column annotations. Each
 * row holds a site's column field: its name, integer key and type codes, and a one-digit showList
 * value. The class is a plain bean with a getter and setter per mapped field.
 */
package com.eldero.jmp.cms.entity.cols;

import com.eldero.common.annotation.Column;
import com.eldero.common.annotation.ColumnType;
import com.eldero.common.annotation.Id;
import com.eldero.common.annotation.Table;

import java.io.Serializable;

/**
 * @ClassName ColField.java
 * @Description 栏目字段
 */
@Table(name="jmp_colfield")
public class ColField implements Serializable{
	/**
	 * Holding this value fixed keeps serialized instances readable as long as it stays unchanged.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * iid is the primary key.
	 */
	@Id
	@Column(type=ColumnType.INT,length=11)
	private Integer iid;
	@Column(type=ColumnType.VARCHAR,length=255)
	private String fieldName;
	/**
	 * siteId alone is marked update=false.
	 */
	@Column(type=ColumnType.INT,update=false,length=11)
	private Integer siteId;
	
	@Column(type=ColumnType.INT,length=11)
	private Integer fieldKey;
	
	@Column(type=ColumnType.INT,length=11)
	private Integer fieldType;
	
	/**
	 * showList is mapped with length 1, unlike the other integer columns, which use 11.
	 */
	@Column(type=ColumnType.INT,length=1)
	private Integer showList;

	public Integer getIid() {
		return iid;
	}

	public void setIid(Integer iid) {
		this.iid = iid;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public Integer getFieldType() {
		return fieldType;
	}

	public void setFieldType(Integer fieldType) {
		this.fieldType = fieldType;
	}

	public Integer getShowList() {
		return showList;
	}

	public void setShowList(Integer showList) {
		this.showList = showList;
	}

	public Integer getFieldKey() {
		return fieldKey;
	}

	public void setFieldKey(Integer fieldKey) {
		this.fieldKey = fieldKey;
	}
}
