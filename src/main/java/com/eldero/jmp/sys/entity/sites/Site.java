/*
 * Maps one row of jmp_site and also carries two non-column objects, the site's Parameter and
 * SiteSplash, so a single Site can hand out everything about a site at once. Fields backed by
 * columns carry annotations; the two attached objects have none and can be set from
 * ParameterService.findBySiteId and SiteSplashService.findBySiteId. Identity and origin columns
 * and every flag column from pushFlag on are marked update=false, while the display, search,
 * safety, offline and push settings are not. Every field is a wrapper or String type, so any may
 * be null.
 */
package com.eldero.jmp.sys.entity.sites;

import com.eldero.common.annotation.Column;
import com.eldero.common.annotation.ColumnType;
import com.eldero.common.annotation.Id;
import com.eldero.common.annotation.Table;
import com.eldero.jmp.sys.entity.parameter.Parameter;

import java.io.Serializable;
import java.util.Date;

/**
 * 站点
 */
@Table(name="jmp_site")
public class Site implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@Column(type=ColumnType.INT,length=11)
	private Integer iid;
	/**
	 * name (VARCHAR 100) and color (VARCHAR 50) carry no update=false flag, unlike the origin
	 * columns that follow.
	 */
	@Column(type=ColumnType.VARCHAR,length=100)
	private String name;
	@Column(type=ColumnType.VARCHAR,length=50)
	private String color;
	/**
	 * url, userId, appFrom, createTime and uuid are all marked update=false, setting them apart
	 * from name and color above.
	 */
	@Column(type=ColumnType.VARCHAR,length=255,update=false)
	private String url;
	@Column(type=ColumnType.INT,length=11,update=false)
	private Integer userId;
	@Column(type=ColumnType.INT,length=11,update=false)
	private Integer appFrom;
	/**
	 * A DATETIME column held as a mutable java.util.Date; the getter returns the very instance
	 * stored here, so changing it changes this Site.
	 */
	@Column(type=ColumnType.DATETIME,update=false)
	private Date createTime;
	@Column(type=ColumnType.VARCHAR,length=100,update=false)
	private String uuid;
	/**
	 * Registration, search, safety and offline settings are INT columns; this class puts no range
	 * on them and null means unset.
	 */
	@Column(type=ColumnType.INT,length=11)
	private Integer regState;
	@Column(type=ColumnType.INT,length=11)
	private Integer isSupportReg;
	@Column(type=ColumnType.INT,length=11)
	private Integer isSearch;
	/**
	 * VARCHAR(255), set independently of isSearch; nothing here ties the two together.
	 */
	@Column(type=ColumnType.VARCHAR,length=255)
	private String searchUrl;
	@Column(type=ColumnType.INT,length=11)
	private Integer isSafeControl;
	@Column(type=ColumnType.INT,length=11)
	private Integer isOffline;
	/**
	 * Push level and the task fields stay updatable; taskId and taskName are plain strings of up
	 * to 100 and 255 characters.
	 */
	@Column(type=ColumnType.INT,length=11)
	private Integer pushLevel;
	@Column(type=ColumnType.VARCHAR,length=100)
	private String taskId;
	@Column(type=ColumnType.VARCHAR,length=255)
	private String taskName;
	/**
	 * From here through isSubscribeOther every column is marked update=false, the same flag as url
	 * and createTime.
	 */
	@Column(type=ColumnType.INT,length=11,update=false)
	private Integer pushFlag;
	@Column(type=ColumnType.INT,length=11,update=false)
	private Integer chanFlag;
	@Column(type=ColumnType.INT,length=11,update=false)
	private Integer colFlag;
	@Column(type=ColumnType.INT,length=11,update=false)
	private Integer bookColFlag;
	@Column(type=ColumnType.INT,length=11,update=false)
	private Integer bookColDimensionFlag;
	@Column(type=ColumnType.INT,length=11,update=false)
	private Integer cardDimensionFlag;
	@Column(type=ColumnType.INT,length=11,update=false)
	private Integer isSubscribeOther;
	/**
	 * 站点参数与启动页，非表字段
	 */
	private Parameter parameter;
	private SiteSplash siteSplash;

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

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getAppFrom() {
		return appFrom;
	}

	public void setAppFrom(Integer appFrom) {
		this.appFrom = appFrom;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public Integer getRegState() {
		return regState;
	}

	public void setRegState(Integer regState) {
		this.regState = regState;
	}

	public Integer getIsSupportReg() {
		return isSupportReg;
	}

	public void setIsSupportReg(Integer isSupportReg) {
		this.isSupportReg = isSupportReg;
	}

	public Integer getIsSearch() {
		return isSearch;
	}

	public void setIsSearch(Integer isSearch) {
		this.isSearch = isSearch;
	}

	public String getSearchUrl() {
		return searchUrl;
	}

	public void setSearchUrl(String searchUrl) {
		this.searchUrl = searchUrl;
	}

	public Integer getIsSafeControl() {
		return isSafeControl;
	}

	public void setIsSafeControl(Integer isSafeControl) {
		this.isSafeControl = isSafeControl;
	}

	public Integer getIsOffline() {
		return isOffline;
	}

	public void setIsOffline(Integer isOffline) {
		this.isOffline = isOffline;
	}

	public Integer getPushLevel() {
		return pushLevel;
	}

	public void setPushLevel(Integer pushLevel) {
		this.pushLevel = pushLevel;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public Integer getPushFlag() {
		return pushFlag;
	}

	public void setPushFlag(Integer pushFlag) {
		this.pushFlag = pushFlag;
	}

	public Integer getChanFlag() {
		return chanFlag;
	}

	public void setChanFlag(Integer chanFlag) {
		this.chanFlag = chanFlag;
	}

	public Integer getColFlag() {
		return colFlag;
	}

	public void setColFlag(Integer colFlag) {
		this.colFlag = colFlag;
	}

	public Integer getBookColFlag() {
		return bookColFlag;
	}

	public void setBookColFlag(Integer bookColFlag) {
		this.bookColFlag = bookColFlag;
	}

	public Integer getBookColDimensionFlag() {
		return bookColDimensionFlag;
	}

	public void setBookColDimensionFlag(Integer bookColDimensionFlag) {
		this.bookColDimensionFlag = bookColDimensionFlag;
	}

	public Integer getCardDimensionFlag() {
		return cardDimensionFlag;
	}

	public void setCardDimensionFlag(Integer cardDimensionFlag) {
		this.cardDimensionFlag = cardDimensionFlag;
	}

	public Integer getIsSubscribeOther() {
		return isSubscribeOther;
	}

	public void setIsSubscribeOther(Integer isSubscribeOther) {
		this.isSubscribeOther = isSubscribeOther;
	}

	public Parameter getParameter() {
		return parameter;
	}

	public void setParameter(Parameter parameter) {
		this.parameter = parameter;
	}

	public SiteSplash getSiteSplash() {
		return siteSplash;
	}

	public void setSiteSplash(SiteSplash siteSplash) {
		this.siteSplash = siteSplash;
	}
}
