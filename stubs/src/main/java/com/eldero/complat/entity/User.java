/*
 * Stand-in for the maker's platform entity (com.eldero.complat.entity.User): a user account.
 * The password is stored as its MD5 digest; uuid is the user's open id.
 */
package com.eldero.complat.entity;

import com.eldero.common.annotation.Column;
import com.eldero.common.annotation.ColumnType;
import com.eldero.common.annotation.Id;
import com.eldero.common.annotation.Table;

import java.io.Serializable;
import java.util.Date;

@Table(name="complat_user")
public class User implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@Column(type=ColumnType.INT,length=11)
	private Integer iid;
	@Column(type=ColumnType.VARCHAR,length=100)
	private String loginName;
	@Column(type=ColumnType.VARCHAR,length=100)
	private String pwd;
	@Column(type=ColumnType.VARCHAR,length=100)
	private String name;
	@Column(type=ColumnType.INT,length=11,update=false)
	private Integer siteId;
	@Column(type=ColumnType.VARCHAR,length=100)
	private String uuid;
	@Column(type=ColumnType.INT,length=11)
	private Integer groupId;
	@Column(type=ColumnType.INT,length=11)
	private Integer age;
	@Column(type=ColumnType.INT,length=11)
	private Integer sex;
	@Column(type=ColumnType.INT,length=11)
	private Integer enable;
	@Column(type=ColumnType.INT,length=11)
	private Integer usertype;
	@Column(type=ColumnType.VARCHAR,length=255)
	private String pwdquestion;
	@Column(type=ColumnType.VARCHAR,length=255)
	private String pwdanswer;
	@Column(type=ColumnType.DATETIME,update=false)
	private Date createtime;
	@Column(type=ColumnType.VARCHAR,length=100)
	private String ip;
	@Column(type=ColumnType.VARCHAR,length=100)
	private String pinYin;
	@Column(type=ColumnType.VARCHAR,length=100)
	private String mobile;
	@Column(type=ColumnType.VARCHAR,length=100)
	private String phone;
	@Column(type=ColumnType.VARCHAR,length=100)
	private String headship;
	@Column(type=ColumnType.VARCHAR,length=100)
	private String email;
	@Column(type=ColumnType.VARCHAR,length=255)
	private String contact;
	@Column(type=ColumnType.VARCHAR,length=255)
	private String address;
	@Column(type=ColumnType.INT,length=11)
	private Integer orderid;
	@Column(type=ColumnType.VARCHAR,length=100)
	private String nickname;
	@Column(type=ColumnType.VARCHAR,length=100)
	private String idcard;
	@Column(type=ColumnType.VARCHAR,length=100)
	private String verifycode;
	@Column(type=ColumnType.INT,length=11)
	private Integer isappuser;
	@Column(type=ColumnType.INT,length=11)
	private Integer appstatus;
	@Column(type=ColumnType.INT,length=11)
	private Integer isappcreate;
	@Column(type=ColumnType.INT,length=11)
	private Integer isappupload;
	@Column(type=ColumnType.VARCHAR,length=100)
	private String groupName;
	@Column(type=ColumnType.VARCHAR,length=100)
	private String codeId;
	@Column(type=ColumnType.VARCHAR,length=100)
	private String parGroupName;
	@Column(type=ColumnType.INT,length=1)
	private boolean isSysAdmin;
	@Column(type=ColumnType.INT,length=1)
	private boolean isGroupAdmin;

	public Integer getIid() {
		return iid;
	}

	public void setIid(Integer iid) {
		this.iid = iid;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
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

	public String getUuid() {
		return uuid;
	}

	public void setOpenId(String uuid) {
		this.uuid = uuid;
	}

	public Integer getGroupId() {
		return groupId;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	public Integer getAge() {
		return age;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	public Integer getSex() {
		return sex;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public Integer getEnable() {
		return enable;
	}

	public void setEnable(Integer enable) {
		this.enable = enable;
	}

	public Integer getUsertype() {
		return usertype;
	}

	public void setUsertype(Integer usertype) {
		this.usertype = usertype;
	}

	public String getPwdquestion() {
		return pwdquestion;
	}

	public void setPwdquestion(String pwdquestion) {
		this.pwdquestion = pwdquestion;
	}

	public String getPwdanswer() {
		return pwdanswer;
	}

	public void setPwdanswer(String pwdanswer) {
		this.pwdanswer = pwdanswer;
	}

	public Date getCreatetime() {
		return createtime;
	}

	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getPinYin() {
		return pinYin;
	}

	public void setPinYin(String pinYin) {
		this.pinYin = pinYin;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getHeadship() {
		return headship;
	}

	public void setHeadship(String headship) {
		this.headship = headship;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public Integer getOrderid() {
		return orderid;
	}

	public void setOrderid(Integer orderid) {
		this.orderid = orderid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getIdcard() {
		return idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public String getVerifycode() {
		return verifycode;
	}

	public void setVerifycode(String verifycode) {
		this.verifycode = verifycode;
	}

	public Integer getIsappuser() {
		return isappuser;
	}

	public void setIsappuser(Integer isappuser) {
		this.isappuser = isappuser;
	}

	public Integer getAppstatus() {
		return appstatus;
	}

	public void setAppstatus(Integer appstatus) {
		this.appstatus = appstatus;
	}

	public Integer getIsappcreate() {
		return isappcreate;
	}

	public void setIsappcreate(Integer isappcreate) {
		this.isappcreate = isappcreate;
	}

	public Integer getIsappupload() {
		return isappupload;
	}

	public void setIsappupload(Integer isappupload) {
		this.isappupload = isappupload;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getCodeId() {
		return codeId;
	}

	public void setCodeId(String codeId) {
		this.codeId = codeId;
	}

	public String getParGroupName() {
		return parGroupName;
	}

	public void setParGroupName(String parGroupName) {
		this.parGroupName = parGroupName;
	}

	public boolean getIsSysAdmin() {
		return isSysAdmin;
	}

	public void setIsSysAdmin(boolean isSysAdmin) {
		this.isSysAdmin = isSysAdmin;
	}

	public boolean getIsGroupAdmin() {
		return isGroupAdmin;
	}

	public void setIsGroupAdmin(boolean isGroupAdmin) {
		this.isGroupAdmin = isGroupAdmin;
	}
}
