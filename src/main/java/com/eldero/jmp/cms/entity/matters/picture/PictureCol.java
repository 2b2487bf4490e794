/*
 * Maps a picture category row holding a key, a name and a site. Site 0 holds the default set, and
 * PictureColDAO copies those names into new rows for another site.
 */
package com.eldero.jmp.cms.entity.matters.picture;

import com.eldero.common.annotation.Column;
import com.eldero.common.annotation.ColumnType;
import com.eldero.common.annotation.Id;
import com.eldero.common.annotation.Table;

import java.io.Serializable;

/**
 * @ClassName PictureCol.java
 * @Description 素材图片分类
 */
@Table(name="jmp_picturecol")
public class PictureCol implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@Column(type=ColumnType.INT,length=11)
	private Integer iid;
	/**
	 * Limited to 255 characters by the column length, and copied names keep the site 0 value
	 * unchanged.
	 */
	@Column(type=ColumnType.VARCHAR,length=255)
	private String name;
	@Column(type=ColumnType.INT,length=11,update=false)
	private Integer siteId;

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
}
