/*
 * Maps the jmp_lightapp table, one row per light app within a site, through the same @Table and
 * @Column annotations as the other entities. Fields marked update=false (siteId, qrCodeAddress,
 * orderId, createTime) are set on insert or changed only by the dedicated LightAppDAO updates. The
 * rest are ordinary read-write columns. LightAppFormBean subclasses it for form binding.
 */
package com.eldero.jmp.apps.entity.manage;

import com.eldero.common.annotation.Column;
import com.eldero.common.annotation.ColumnType;
import com.eldero.common.annotation.Id;
import com.eldero.common.annotation.Table;

import java.io.Serializable;
import java.util.Date;

/**
 * @ClassName LightApp.java
 * @Description 轻应用
 */
@Table(name="jmp_lightapp")
public class LightApp implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@Column(type=ColumnType.INT,length=11)
	private Integer iid;
	@Column(type=ColumnType.VARCHAR,length=255)
	private String name;
	/**
	 * Fixed after insert; most LightAppDAO listings filter on it.
	 */
	@Column(type=ColumnType.INT,length=11,update=false)
	private Integer siteId;
	/**
	 * A string key that LightAppDAO.findByPid matches within a site.
	 */
	@Column(type=ColumnType.VARCHAR,length=100)
	private String pid;
	/**
	 * Looked up per site by findAppByKeyValue but deleted across all sites by deleteBykeyValue,
	 * and rewritten by updateApp.
	 */
	@Column(type=ColumnType.VARCHAR,length=100)
	private String keyValue;
	@Column(type=ColumnType.VARCHAR,length=255)
	private String groupName;
	/**
	 * Nullable; findNumByName compares IFNULL(lighttype,0), so null and 0 count as the same type
	 * for duplicate names.
	 */
	@Column(type=ColumnType.INT,length=11)
	private Integer lightType;
	@Column(type=ColumnType.VARCHAR,length=255)
	private String lightTypeName;
	@Column(type=ColumnType.INT,length=11)
	private Integer appType;
	@Column(type=ColumnType.VARCHAR,length=500)
	private String url;
	/**
	 * Set together with type, group and keyvalue by LightAppDAO.updateApp, keyed on name.
	 */
	@Column(type=ColumnType.VARCHAR,length=500)
	private String appIssueUrl;
	/**
	 * 二维码地址，由updataAppQrCodeAddress单独写入
	 */
	@Column(type=ColumnType.VARCHAR,length=500,update=false)
	private String qrCodeAddress;
	@Column(type=ColumnType.VARCHAR,length=255)
	private String iconNewName;
	@Column(type=ColumnType.VARCHAR,length=255)
	private String iconOldName;
	/**
	 * 排序号，新增时写入，之后由updateOrderIdById修改
	 */
	@Column(type=ColumnType.INT,length=11,update=false)
	private Integer orderId;
	/**
	 * findBySiteId filters on this only when asked for a positive value, and updateEnable writes
	 * it for a list of ids.
	 */
	@Column(type=ColumnType.INT,length=11)
	private Integer isOpen;
	/**
	 * findDefaultAppBySiteId selects rows where this equals 1.
	 */
	@Column(type=ColumnType.INT,length=11)
	private Integer isDefault;
	@Column(type=ColumnType.INT,length=11)
	private Integer defaultType;
	/**
	 * Written once on insert and excluded from updates.
	 */
	@Column(type=ColumnType.DATETIME,update=false)
	private Date createTime;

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

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getKeyValue() {
		return keyValue;
	}

	public void setKeyValue(String keyValue) {
		this.keyValue = keyValue;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public Integer getLightType() {
		return lightType;
	}

	public void setLightType(Integer lightType) {
		this.lightType = lightType;
	}

	public String getLightTypeName() {
		return lightTypeName;
	}

	public void setLightTypeName(String lightTypeName) {
		this.lightTypeName = lightTypeName;
	}

	public Integer getAppType() {
		return appType;
	}

	public void setAppType(Integer appType) {
		this.appType = appType;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getAppIssueUrl() {
		return appIssueUrl;
	}

	public void setAppIssueUrl(String appIssueUrl) {
		this.appIssueUrl = appIssueUrl;
	}

	public String getQrCodeAddress() {
		return qrCodeAddress;
	}

	public void setQrCodeAddress(String qrCodeAddress) {
		this.qrCodeAddress = qrCodeAddress;
	}

	public String getIconNewName() {
		return iconNewName;
	}

	public void setIconNewName(String iconNewName) {
		this.iconNewName = iconNewName;
	}

	public String getIconOldName() {
		return iconOldName;
	}

	public void setIconOldName(String iconOldName) {
		this.iconOldName = iconOldName;
	}

	public Integer getOrderId() {
		return orderId;
	}

	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}

	public Integer getIsOpen() {
		return isOpen;
	}

	public void setIsOpen(Integer isOpen) {
		this.isOpen = isOpen;
	}

	public Integer getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(Integer isDefault) {
		this.isDefault = isDefault;
	}

	public Integer getDefaultType() {
		return defaultType;
	}

	public void setDefaultType(Integer defaultType) {
		this.defaultType = defaultType;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
