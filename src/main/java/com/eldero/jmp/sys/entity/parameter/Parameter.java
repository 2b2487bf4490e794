/*
 * Maps one row of jmp_sitedetail, the parameters of a single site, to a serializable bean with
 * plain getters and setters and column annotations on each field. ParameterService finds it by
 * siteId and, before an update, replaces iid with the id of the row already stored for that site,
 * so callers work with siteId rather than iid. Site holds one instance in its parameter field next
 * to its SiteSplash. Every field is a wrapper or String type, so any of them can be null when
 * unset.
 */
package com.eldero.jmp.sys.entity.parameter;

import com.eldero.common.annotation.Column;
import com.eldero.common.annotation.ColumnType;
import com.eldero.common.annotation.Id;
import com.eldero.common.annotation.Table;

import java.io.Serializable;

/**
 * 站点参数
 */
@Table(name="jmp_sitedetail")
public class Parameter implements Serializable {
	/**
	 * Fixed serial version; Java serialization rejects a stream whose stored value differs from
	 * this one.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Primary key column; ParameterService.modify overwrites whatever the caller set here with the
	 * id of the row found by siteId.
	 */
	@Id
	@Column(type=ColumnType.INT,length=11)
	private Integer iid;
	/**
	 * Owning site, the only column here marked update=false, and the value ParameterService uses
	 * to find the row it updates.
	 */
	@Column(type=ColumnType.INT,length=11,update=false)
	private Integer siteId;
	@Column(type=ColumnType.VARCHAR,length=255)
	private String sitePic;
	@Column(type=ColumnType.VARCHAR,length=255)
	private String spec;
	@Column(type=ColumnType.VARCHAR,length=255)
	private String domain;
	/**
	 * Download links per platform, one VARCHAR(255) column each, in the same Android, iPhone, iPad
	 * order as the push pairs below.
	 */
	@Column(type=ColumnType.VARCHAR,length=255)
	private String androidUrl;
	@Column(type=ColumnType.VARCHAR,length=255)
	private String iphoneUrl;
	@Column(type=ColumnType.VARCHAR,length=255)
	private String ipadUrl;
	/**
	 * An INT column rather than a boolean, so null, zero and any other integer can be stored;
	 * nothing in this class limits the range.
	 */
	@Column(type=ColumnType.INT,length=11)
	private Integer isPush;
	/**
	 * Push credentials come as key and secret pairs for Android, iPhone and iPad, each a
	 * VARCHAR(100) column set independently of isPush.
	 */
	@Column(type=ColumnType.VARCHAR,length=100)
	private String androidPushAppKey;
	@Column(type=ColumnType.VARCHAR,length=100)
	private String androidPushAppSecret;
	@Column(type=ColumnType.VARCHAR,length=100)
	private String iphonePushAppKey;
	@Column(type=ColumnType.VARCHAR,length=100)
	private String iphonePushAppSecret;
	@Column(type=ColumnType.VARCHAR,length=100)
	private String ipadPushAppKey;
	@Column(type=ColumnType.VARCHAR,length=100)
	private String ipadPushAppSecret;
	@Column(type=ColumnType.INT,length=11)
	private Integer pushSaveNum;
	@Column(type=ColumnType.VARCHAR,length=255)
	private String appsIcon;
	@Column(type=ColumnType.VARCHAR,length=255)
	private String appDesc;
	@Column(type=ColumnType.INT,length=11)
	private Integer appType;

	public Integer getIid() {
		return iid;
	}

	public void setIid(Integer iid) {
		this.iid = iid;
	}

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public String getSitePic() {
		return sitePic;
	}

	public void setSitePic(String sitePic) {
		this.sitePic = sitePic;
	}

	public String getSpec() {
		return spec;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getAndroidUrl() {
		return androidUrl;
	}

	public void setAndroidUrl(String androidUrl) {
		this.androidUrl = androidUrl;
	}

	public String getIphoneUrl() {
		return iphoneUrl;
	}

	public void setIphoneUrl(String iphoneUrl) {
		this.iphoneUrl = iphoneUrl;
	}

	public String getIpadUrl() {
		return ipadUrl;
	}

	public void setIpadUrl(String ipadUrl) {
		this.ipadUrl = ipadUrl;
	}

	public Integer getIsPush() {
		return isPush;
	}

	public void setIsPush(Integer isPush) {
		this.isPush = isPush;
	}

	public String getAndroidPushAppKey() {
		return androidPushAppKey;
	}

	public void setAndroidPushAppKey(String androidPushAppKey) {
		this.androidPushAppKey = androidPushAppKey;
	}

	public String getAndroidPushAppSecret() {
		return androidPushAppSecret;
	}

	public void setAndroidPushAppSecret(String androidPushAppSecret) {
		this.androidPushAppSecret = androidPushAppSecret;
	}

	public String getIphonePushAppKey() {
		return iphonePushAppKey;
	}

	public void setIphonePushAppKey(String iphonePushAppKey) {
		this.iphonePushAppKey = iphonePushAppKey;
	}

	public String getIphonePushAppSecret() {
		return iphonePushAppSecret;
	}

	public void setIphonePushAppSecret(String iphonePushAppSecret) {
		this.iphonePushAppSecret = iphonePushAppSecret;
	}

	public String getIpadPushAppKey() {
		return ipadPushAppKey;
	}

	public void setIpadPushAppKey(String ipadPushAppKey) {
		this.ipadPushAppKey = ipadPushAppKey;
	}

	public String getIpadPushAppSecret() {
		return ipadPushAppSecret;
	}

	public void setIpadPushAppSecret(String ipadPushAppSecret) {
		this.ipadPushAppSecret = ipadPushAppSecret;
	}

	public Integer getPushSaveNum() {
		return pushSaveNum;
	}

	public void setPushSaveNum(Integer pushSaveNum) {
		this.pushSaveNum = pushSaveNum;
	}

	public String getAppsIcon() {
		return appsIcon;
	}

	public void setAppsIcon(String appsIcon) {
		this.appsIcon = appsIcon;
	}

	public String getAppDesc() {
		return appDesc;
	}

	public void setAppDesc(String appDesc) {
		this.appDesc = appDesc;
	}

	public Integer getAppType() {
		return appType;
	}

	public void setAppType(Integer appType) {
		this.appType = appType;
	}
}
