/*
 * Maps one tip category in jmp_broketype: its name, owning site and the audit flag that
 * BrokeTypeService reads. BrokeTypeDAO lists a site's categories by siteid ordered by iid.
 */
package com.eldero.jmp.apps.entity.broke;

import com.eldero.common.annotation.Column;
import com.eldero.common.annotation.ColumnType;
import com.eldero.common.annotation.Id;
import com.eldero.common.annotation.Table;

import java.io.Serializable;

/**
 * 报料分类：isAudit为1时，该分类的报料提交后即为审核通过
 */
@Table(name="jmp_broketype")
public class BrokeType implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@Column(type=ColumnType.INT,length=11)
	private Integer iid;
	@Column(type=ColumnType.VARCHAR,length=100)
	private String name;
	/**
	 * update=false keeps a category tied to the site it was created in.
	 */
	@Column(type=ColumnType.INT,length=11,update=false)
	private Integer siteId;
	/**
	 * Only the value 1 makes BrokeTypeService.isAudit return true; any other value gives false.
	 */
	@Column(type=ColumnType.INT,length=11)
	private Integer isAudit;

	public Integer getIid() {
		return iid;
	}

	public void setIid(Integer iid) {
		this.iid = iid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public Integer getIsAudit() {
		return isAudit;
	}

	public void setIsAudit(Integer isAudit) {
		this.isAudit = isAudit;
	}
}
