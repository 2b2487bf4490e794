/*
 * Maps one row of jmp_sitesplash, one per site according to SiteSplashService, which finds it by
 * siteId and on modify replaces iid with the stored row's id. It holds a version number per
 * platform and three slots, first, middle and last, each with an image per platform plus a title
 * and a link. The fields are independent: nothing here checks that a slot is complete or that
 * versions only increase. Site keeps one instance in its siteSplash field.
 */
package com.eldero.jmp.sys.entity.sites;

import com.eldero.common.annotation.Column;
import com.eldero.common.annotation.ColumnType;
import com.eldero.common.annotation.Id;
import com.eldero.common.annotation.Table;

import java.io.Serializable;

/**
 * 站点启动页
 */
@Table(name="jmp_sitesplash")
public class SiteSplash implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Primary key; callers of SiteSplashService.modify need not set it, because the service
	 * overwrites it from the row found by siteId.
	 */
	@Id
	@Column(type=ColumnType.INT,length=11)
	private Integer iid;
	/**
	 * Owning site, marked update=false; SiteSplashService uses it to find the row to update, so it
	 * must be set before modify is called.
	 */
	@Column(type=ColumnType.INT,length=11,update=false)
	private Integer siteId;
	/**
	 * Per-platform version numbers, one nullable INT column each; this class never compares or
	 * increments them.
	 */
	@Column(type=ColumnType.INT,length=11)
	private Integer androidVersion;
	@Column(type=ColumnType.INT,length=11)
	private Integer iphoneVersion;
	@Column(type=ColumnType.INT,length=11)
	private Integer ipadVersion;
	/**
	 * imguuid is one VARCHAR(100) value for the whole record, not one per slot or per platform.
	 */
	@Column(type=ColumnType.VARCHAR,length=100)
	private String imguuid;
	/**
	 * jopUrl is a single VARCHAR(255) link for the record as a whole, apart from the three slot
	 * links firstUrl, middleUrl and lastUrl.
	 */
	@Column(type=ColumnType.VARCHAR,length=255)
	private String jopUrl;
	/**
	 * Slot images: for each of first, middle and last there is one VARCHAR(255) column per
	 * platform, grouped here by platform (Android, then iPad, then iPhone) rather than by slot.
	 */
	@Column(type=ColumnType.VARCHAR,length=255)
	private String firstAndroidPic;
	@Column(type=ColumnType.VARCHAR,length=255)
	private String middleAndroidPic;
	@Column(type=ColumnType.VARCHAR,length=255)
	private String lastAndroidPic;
	@Column(type=ColumnType.VARCHAR,length=255)
	private String firstIpadPic;
	@Column(type=ColumnType.VARCHAR,length=255)
	private String middleIpadPic;
	@Column(type=ColumnType.VARCHAR,length=255)
	private String lastIpadPic;
	@Column(type=ColumnType.VARCHAR,length=255)
	private String firstIphonePic;
	@Column(type=ColumnType.VARCHAR,length=255)
	private String middleIphonePic;
	@Column(type=ColumnType.VARCHAR,length=255)
	private String lastIphonePic;
	/**
	 * Slot titles, then slot links below, use the same first, middle, last prefixes as the images,
	 * so one complete slot spans five columns: three images, a title and a link.
	 */
	@Column(type=ColumnType.VARCHAR,length=255)
	private String firstTitle;
	@Column(type=ColumnType.VARCHAR,length=255)
	private String middleTitle;
	@Column(type=ColumnType.VARCHAR,length=255)
	private String lastTitle;
	@Column(type=ColumnType.VARCHAR,length=255)
	private String firstUrl;
	@Column(type=ColumnType.VARCHAR,length=255)
	private String middleUrl;
	@Column(type=ColumnType.VARCHAR,length=255)
	private String lastUrl;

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

	public Integer getAndroidVersion() {
		return androidVersion;
	}

	public void setAndroidVersion(Integer androidVersion) {
		this.androidVersion = androidVersion;
	}

	public Integer getIphoneVersion() {
		return iphoneVersion;
	}

	public void setIphoneVersion(Integer iphoneVersion) {
		this.iphoneVersion = iphoneVersion;
	}

	public Integer getIpadVersion() {
		return ipadVersion;
	}

	public void setIpadVersion(Integer ipadVersion) {
		this.ipadVersion = ipadVersion;
	}

	public String getImguuid() {
		return imguuid;
	}

	public void setImguuid(String imguuid) {
		this.imguuid = imguuid;
	}

	public String getJopUrl() {
		return jopUrl;
	}

	public void setJopUrl(String jopUrl) {
		this.jopUrl = jopUrl;
	}

	public String getFirstAndroidPic() {
		return firstAndroidPic;
	}

	public void setFirstAndroidPic(String firstAndroidPic) {
		this.firstAndroidPic = firstAndroidPic;
	}

	public String getMiddleAndroidPic() {
		return middleAndroidPic;
	}

	public void setMiddleAndroidPic(String middleAndroidPic) {
		this.middleAndroidPic = middleAndroidPic;
	}

	public String getLastAndroidPic() {
		return lastAndroidPic;
	}

	public void setLastAndroidPic(String lastAndroidPic) {
		this.lastAndroidPic = lastAndroidPic;
	}

	public String getFirstIpadPic() {
		return firstIpadPic;
	}

	public void setFirstIpadPic(String firstIpadPic) {
		this.firstIpadPic = firstIpadPic;
	}

	public String getMiddleIpadPic() {
		return middleIpadPic;
	}

	public void setMiddleIpadPic(String middleIpadPic) {
		this.middleIpadPic = middleIpadPic;
	}

	public String getLastIpadPic() {
		return lastIpadPic;
	}

	public void setLastIpadPic(String lastIpadPic) {
		this.lastIpadPic = lastIpadPic;
	}

	public String getFirstIphonePic() {
		return firstIphonePic;
	}

	public void setFirstIphonePic(String firstIphonePic) {
		this.firstIphonePic = firstIphonePic;
	}

	public String getMiddleIphonePic() {
		return middleIphonePic;
	}

	public void setMiddleIphonePic(String middleIphonePic) {
		this.middleIphonePic = middleIphonePic;
	}

	public String getLastIphonePic() {
		return lastIphonePic;
	}

	public void setLastIphonePic(String lastIphonePic) {
		this.lastIphonePic = lastIphonePic;
	}

	public String getFirstTitle() {
		return firstTitle;
	}

	public void setFirstTitle(String firstTitle) {
		this.firstTitle = firstTitle;
	}

	public String getMiddleTitle() {
		return middleTitle;
	}

	public void setMiddleTitle(String middleTitle) {
		this.middleTitle = middleTitle;
	}

	public String getLastTitle() {
		return lastTitle;
	}

	public void setLastTitle(String lastTitle) {
		this.lastTitle = lastTitle;
	}

	public String getFirstUrl() {
		return firstUrl;
	}

	public void setFirstUrl(String firstUrl) {
		this.firstUrl = firstUrl;
	}

	public String getMiddleUrl() {
		return middleUrl;
	}

	public void setMiddleUrl(String middleUrl) {
		this.middleUrl = middleUrl;
	}

	public String getLastUrl() {
		return lastUrl;
	}

	public void setLastUrl(String lastUrl) {
		this.lastUrl = lastUrl;
	}
}
