/*
 * Maps one row of jmp_col, a content column, holding its tree position, display settings, source
 * settings and audit options. Fields that carry @Column map to table columns. taskId, taskName and
 * colRelationIid have no annotation and hold values from a separate ColRelation row. The class is
 * Cloneable, and clone returns a shallow copy, so a copy shares its Date objects with the
 * original.
 */
package com.eldero.jmp.cms.entity.cols;

import com.eldero.common.annotation.Column;
import com.eldero.common.annotation.ColumnType;
import com.eldero.common.annotation.Id;
import com.eldero.common.annotation.Table;

import java.io.Serializable;
import java.util.Date;

/**
 * @ClassName Col.java
 * @Description 栏目
 */
@Table(name="jmp_col")
public class Col implements Serializable, Cloneable {
	/**
	 * This is an explicit serial version, so Java treats older serialized forms as compatible
	 * until this value is changed.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Primary key, which ColQuoteRelation.sourceId and afterId, ColRelation.colId and
	 * ChannelCol.colId refer to.
	 */
	@Id
	@Column(type=ColumnType.INT,length=11)
	private Integer iid;
	/**
	 * Parent column id. pname holds the parent's name as a separate stored value, and nothing here
	 * keeps it in step with the parent.
	 */
	@Column(type=ColumnType.INT,length=11)
	private Integer pid;
	@Column(type=ColumnType.VARCHAR,length=100)
	private String pname;
	@Column(type=ColumnType.VARCHAR,length=100)
	private String name;
	/**
	 * Marked update=false, as are createTime and userId. siteId also picks the per-site info table
	 * that InfoService writes to.
	 */
	@Column(type=ColumnType.INT,length=11,update=false)
	private Integer siteId;
	/**
	 * 栏目类型：1类目（含子栏目），2普通栏目，3互动栏目（见hdType），4专题栏目，5BBS栏目
	 */
	@Column(type=ColumnType.INT,length=11)
	private Integer type;
	/**
	 * Refines type 3, as the type comment points here.
	 */
	@Column(type=ColumnType.INT,length=11)
	private Integer hdType;
	@Column(type=ColumnType.INT,length=11)
	private Integer colListType;
	@Column(type=ColumnType.INT,length=11)
	private Integer enable;
	@Column(type=ColumnType.DATETIME,update=false)
	private Date createTime;
	@Column(type=ColumnType.INT,length=11)
	private Integer orderId;
	@Column(type=ColumnType.INT,length=11)
	private Integer bookorderId;
	@Column(type=ColumnType.INT,length=11)
	private Integer collevel;
	@Column(type=ColumnType.INT,length=11,update=false)
	private Integer userId;
	@Column(type=ColumnType.VARCHAR,length=255)
	private String iconPath;
	/**
	 * Starts as an empty string rather than null, so a new Col has a non-null app icon path until
	 * it is set.
	 */
	@Column(type=ColumnType.VARCHAR,length=255)
	private String appIconPath = "";
	@Column(type=ColumnType.VARCHAR,length=100)
	private String imgUuid;
	/**
	 * 复制（C）或引用（Q）而来的栏目
	 */
	@Column(type=ColumnType.VARCHAR,length=10)
	private String colType;
	@Column(type=ColumnType.INT,length=11)
	private Integer commonType;
	@Column(type=ColumnType.INT,length=11)
	private Integer bannerId;
	/**
	 * sourcename, sourceurl, sourcepwd and sourcetype are stored as plain column values, and
	 * nothing in this class checks or derives them.
	 */
	@Column(type=ColumnType.VARCHAR,length=100)
	private String sourcename;
	@Column(type=ColumnType.VARCHAR,length=255)
	private String sourceurl;
	@Column(type=ColumnType.VARCHAR,length=100)
	private String sourcepwd;
	@Column(type=ColumnType.INT,length=11)
	private Integer sourcetype;
	/**
	 * infoListType and infoContentType are the values that InfoService.updateColInfoType copies
	 * onto every info row of this column.
	 */
	@Column(type=ColumnType.INT,length=11)
	private Integer infoListType;
	@Column(type=ColumnType.INT,length=11)
	private Integer infoContentType;
	@Column(type=ColumnType.INT,length=11)
	private Integer synPeriod;
	@Column(type=ColumnType.DATETIME)
	private Date startTime;
	@Column(type=ColumnType.INT,length=11)
	private Integer firstPicShow;
	@Column(type=ColumnType.INT,length=11)
	private Integer auditType;
	@Column(type=ColumnType.INT,length=11)
	private Integer limitTime;
	@Column(type=ColumnType.VARCHAR,length=255)
	private String infoTitle;
	@Column(type=ColumnType.VARCHAR,length=255)
	private String spec;
	@Column(type=ColumnType.INT,length=11)
	private Integer blogType;
	@Column(type=ColumnType.VARCHAR,length=100)
	private String nickName;
	@Column(type=ColumnType.INT,length=11)
	private Integer flag;
	@Column(type=ColumnType.INT,length=11)
	private Integer issearch;
	/**
	 * Has no update=false flag, unlike createTime.
	 */
	@Column(type=ColumnType.DATETIME)
	private Date lastUpdateTime;
	@Column(type=ColumnType.INT,length=11)
	private Integer infonum;
	@Column(type=ColumnType.VARCHAR,length=100)
	private String keyValue;
	/**
	 * 栏目调用的轻应用
	 */
	@Column(type=ColumnType.INT,length=11)
	private Integer lightAppId;
	/**
	 * 1：离线栏目
	 */
	@Column(type=ColumnType.INT,length=11)
	private Integer isOffline;
	/**
	 * 自动采集任务，存于jmp_colrelation
	 */
	private Integer taskId;
	/**
	 * taskName mirrors ColRelation.taskName and, like taskId, is not a jmp_col column.
	 */
	private String taskName;
	/**
	 * Holds the iid of the ColRelation row tied to this column.
	 */
	private Integer colRelationIid;

	public Integer getIid() {
		return iid;
	}

	public void setIid(Integer iid) {
		this.iid = iid;
	}

	public Integer getPid() {
		return pid;
	}

	public void setPid(Integer pid) {
		this.pid = pid;
	}

	public String getPname() {
		return pname;
	}

	public void setPname(String pname) {
		this.pname = pname;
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

	/**
	 * Values 1 to 5 follow the field comment, and a type 1 column holds child columns whose pid
	 * points back to this iid.
	 */
	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getHdType() {
		return hdType;
	}

	public void setHdType(Integer hdType) {
		this.hdType = hdType;
	}

	public Integer getColListType() {
		return colListType;
	}

	public void setColListType(Integer colListType) {
		this.colListType = colListType;
	}

	public Integer getEnable() {
		return enable;
	}

	public void setEnable(Integer enable) {
		this.enable = enable;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Integer getOrderId() {
		return orderId;
	}

	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}

	public Integer getBookorderId() {
		return bookorderId;
	}

	public void setBookorderId(Integer bookorderId) {
		this.bookorderId = bookorderId;
	}

	public Integer getCollevel() {
		return collevel;
	}

	public void setCollevel(Integer collevel) {
		this.collevel = collevel;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getIconPath() {
		return iconPath;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	public String getAppIconPath() {
		return appIconPath;
	}

	public void setAppIconPath(String appIconPath) {
		this.appIconPath = appIconPath;
	}

	public String getImgUuid() {
		return imgUuid;
	}

	public void setImgUuid(String imgUuid) {
		this.imgUuid = imgUuid;
	}

	public String getColType() {
		return colType;
	}

	public void setColType(String colType) {
		this.colType = colType;
	}

	public Integer getCommonType() {
		return commonType;
	}

	public void setCommonType(Integer commonType) {
		this.commonType = commonType;
	}

	public Integer getBannerId() {
		return bannerId;
	}

	public void setBannerId(Integer bannerId) {
		this.bannerId = bannerId;
	}

	public String getSourcename() {
		return sourcename;
	}

	public void setSourcename(String sourcename) {
		this.sourcename = sourcename;
	}

	public String getSourceurl() {
		return sourceurl;
	}

	public void setSourceurl(String sourceurl) {
		this.sourceurl = sourceurl;
	}

	public String getSourcepwd() {
		return sourcepwd;
	}

	public void setSourcepwd(String sourcepwd) {
		this.sourcepwd = sourcepwd;
	}

	public Integer getSourcetype() {
		return sourcetype;
	}

	public void setSourcetype(Integer sourcetype) {
		this.sourcetype = sourcetype;
	}

	public Integer getInfoListType() {
		return infoListType;
	}

	public void setInfoListType(Integer infoListType) {
		this.infoListType = infoListType;
	}

	public Integer getInfoContentType() {
		return infoContentType;
	}

	public void setInfoContentType(Integer infoContentType) {
		this.infoContentType = infoContentType;
	}

	public Integer getSynPeriod() {
		return synPeriod;
	}

	public void setSynPeriod(Integer synPeriod) {
		this.synPeriod = synPeriod;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Integer getFirstPicShow() {
		return firstPicShow;
	}

	public void setFirstPicShow(Integer firstPicShow) {
		this.firstPicShow = firstPicShow;
	}

	public Integer getAuditType() {
		return auditType;
	}

	public void setAuditType(Integer auditType) {
		this.auditType = auditType;
	}

	public Integer getLimitTime() {
		return limitTime;
	}

	public void setLimitTime(Integer limitTime) {
		this.limitTime = limitTime;
	}

	public String getInfoTitle() {
		return infoTitle;
	}

	public void setInfoTitle(String infoTitle) {
		this.infoTitle = infoTitle;
	}

	public String getSpec() {
		return spec;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public Integer getBlogType() {
		return blogType;
	}

	public void setBlogType(Integer blogType) {
		this.blogType = blogType;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public Integer getFlag() {
		return flag;
	}

	public void setFlag(Integer flag) {
		this.flag = flag;
	}

	public Integer getIssearch() {
		return issearch;
	}

	public void setIssearch(Integer issearch) {
		this.issearch = issearch;
	}

	public Date getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(Date lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public Integer getInfonum() {
		return infonum;
	}

	public void setInfonum(Integer infonum) {
		this.infonum = infonum;
	}

	public String getKeyValue() {
		return keyValue;
	}

	public void setKeyValue(String keyValue) {
		this.keyValue = keyValue;
	}

	public Integer getLightAppId() {
		return lightAppId;
	}

	public void setLightAppId(Integer lightAppId) {
		this.lightAppId = lightAppId;
	}

	public Integer getIsOffline() {
		return isOffline;
	}

	public void setIsOffline(Integer isOffline) {
		this.isOffline = isOffline;
	}

	public Integer getTaskId() {
		return taskId;
	}

	/**
	 * Setting taskId changes only this object, because the link itself lives in jmp_colrelation
	 * and ColRelationDAO.deleteByColIds removes it.
	 */
	public void setTaskId(Integer taskId) {
		this.taskId = taskId;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public Integer getColRelationIid() {
		return colRelationIid;
	}

	public void setColRelationIid(Integer colRelationIid) {
		this.colRelationIid = colRelationIid;
	}

	/**
	 * Overrides clone to drop the checked exception. Object.clone copies each field, so Strings
	 * and Integers are shared as immutable values, but createTime, startTime and lastUpdateTime
	 * point at the same mutable Date objects as the original.
	 */
	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			// This is unreachable because Col implements Cloneable, and wrapping the exception
			// keeps the signature free of a throws clause.
			throw new IllegalStateException(e);
		}
	}
}
