/*
 * Stand-in for the maker's framework class (com.eldero.common.basedao.Query):
 * SQL with named parameters (":name") and optional paging, run by BaseJdbcDAO.
 */
package com.eldero.common.basedao;

import java.util.HashMap;
import java.util.Map;

public class Query {
	private String sql;
	private final Map<String, Object> parameters = new HashMap<String, Object>();
	private int pageNo = 1;
	private int pageSize = 0;

	public Query(String sql) {
		this.sql = sql;
	}

	public void addParameter(String name, Object value) {
		parameters.put(name, value);
	}

	public void addParameter(String name, Object value, LikeType likeType) {
		parameters.put(name, likeType.apply(value));
	}

	public String getSql() {
		return sql;
	}

	public void setSql(String sql) {
		this.sql = sql;
	}

	public Map<String, Object> getParameters() {
		return parameters;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
