/*
 * Stand-in for the maker's platform class (com.eldero.support.controller.CurrentUser): the user
 * signed in on this session, with the column rights of the user's roles.
 */
package com.eldero.support.controller;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class CurrentUser implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer iid;
	private String loginName;
	private Integer siteId;
	private final Set<String> colids = new HashSet<String>();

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

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	/**
	 * "manage-&lt;colid&gt;" and "&lt;colid&gt;" for each column the user's roles hold.
	 */
	public Set<String> getColids() {
		return colids;
	}
}
