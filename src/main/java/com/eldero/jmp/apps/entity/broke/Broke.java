/*
 * Maps one reported tip in jmp_broke: its site and class, title and body, up to four picture paths
 * plus audio and video paths, the reply and reply time, audit and open flags, and the submitter's
 * identifiers and contact. Annotated fields are the stored columns. Three unannotated fields are
 * filled on read. BrokeFormBean extends this type with the raw submission strings.
 */
package com.eldero.jmp.apps.entity.broke;

import com.eldero.common.annotation.Column;
import com.eldero.common.annotation.ColumnType;
import com.eldero.common.annotation.Id;
import com.eldero.common.annotation.Table;

import java.io.Serializable;
import java.util.Date;

/**
 * 报料信息：classify（分类名）、name与headUrl（提交人的姓名与头像）由查询的子查询读出，不写入
 */
@Table(name="jmp_broke")
public class Broke implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Primary key. It is also the id that queryForEntityById looks up.
	 */
	@Id
	@Column(type=ColumnType.INT,length=11)
	private Integer iid;
	/**
	 * update=false keeps the owning site fixed once the row is written.
	 */
	@Column(type=ColumnType.INT,length=11,update=false)
	private Integer siteId;
	/**
	 * Refers to a BrokeType row; BrokeTypeService.isAudit takes this id to read that class's audit
	 * flag.
	 */
	@Column(type=ColumnType.INT,length=11)
	private Integer classId;
	/**
	 * Per-report audit state, separate from the class-level isAudit on BrokeType that decides it
	 * at submission.
	 */
	@Column(type=ColumnType.INT,length=11)
	private Integer isAudit;
	@Column(type=ColumnType.VARCHAR,length=255)
	private String title;
	@Column(type=ColumnType.TEXT)
	private String content;
	@Column(type=ColumnType.DATETIME)
	private Date createTime;
	/**
	 * Four picture slots numbered picPath, picPath1, picPath2 and picPath3, each a 255-character
	 * string.
	 */
	@Column(type=ColumnType.VARCHAR,length=255)
	private String picPath;
	@Column(type=ColumnType.VARCHAR,length=255)
	private String picPath1;
	@Column(type=ColumnType.VARCHAR,length=255)
	private String picPath2;
	@Column(type=ColumnType.VARCHAR,length=255)
	private String picPath3;
	@Column(type=ColumnType.VARCHAR,length=255)
	private String audioPath;
	@Column(type=ColumnType.VARCHAR,length=255)
	private String videoPath;
	/**
	 * The reply body is TEXT like the content, and replyTime records when it was written.
	 */
	@Column(type=ColumnType.TEXT)
	private String reply;
	@Column(type=ColumnType.DATETIME)
	private Date replyTime;
	/**
	 * loginId, uuid, deviceCode and loginName are independent 100-character identifier columns;
	 * nothing here requires any of them to be set.
	 */
	@Column(type=ColumnType.VARCHAR,length=100)
	private String loginId;
	@Column(type=ColumnType.VARCHAR,length=100)
	private String uuid;
	/**
	 * Integer wrappers, so an unset flag stays null instead of 0 until assigned.
	 */
	@Column(type=ColumnType.INT,length=11)
	private Integer isOpen;
	@Column(type=ColumnType.INT,length=11)
	private Integer clientType;
	@Column(type=ColumnType.VARCHAR,length=255)
	private String contact;
	@Column(type=ColumnType.VARCHAR,length=100)
	private String deviceCode;
	@Column(type=ColumnType.VARCHAR,length=100)
	private String loginName;
	private String classify;
	private String name;
	private String headUrl;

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

	public Integer getClassId() {
		return classId;
	}

	public void setClassId(Integer classId) {
		this.classId = classId;
	}

	public Integer getIsAudit() {
		return isAudit;
	}

	public void setIsAudit(Integer isAudit) {
		this.isAudit = isAudit;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getPicPath() {
		return picPath;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public String getPicPath1() {
		return picPath1;
	}

	public void setPicPath1(String picPath1) {
		this.picPath1 = picPath1;
	}

	public String getPicPath2() {
		return picPath2;
	}

	public void setPicPath2(String picPath2) {
		this.picPath2 = picPath2;
	}

	public String getPicPath3() {
		return picPath3;
	}

	public void setPicPath3(String picPath3) {
		this.picPath3 = picPath3;
	}

	public String getAudioPath() {
		return audioPath;
	}

	public void setAudioPath(String audioPath) {
		this.audioPath = audioPath;
	}

	public String getVideoPath() {
		return videoPath;
	}

	public void setVideoPath(String videoPath) {
		this.videoPath = videoPath;
	}

	public String getReply() {
		return reply;
	}

	public void setReply(String reply) {
		this.reply = reply;
	}

	public Date getReplyTime() {
		return replyTime;
	}

	public void setReplyTime(Date replyTime) {
		this.replyTime = replyTime;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public Integer getIsOpen() {
		return isOpen;
	}

	public void setIsOpen(Integer isOpen) {
		this.isOpen = isOpen;
	}

	public Integer getClientType() {
		return clientType;
	}

	public void setClientType(Integer clientType) {
		this.clientType = clientType;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getDeviceCode() {
		return deviceCode;
	}

	public void setDeviceCode(String deviceCode) {
		this.deviceCode = deviceCode;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getClassify() {
		return classify;
	}

	public void setClassify(String classify) {
		this.classify = classify;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}
}
