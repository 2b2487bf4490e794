/*
 * Stand-in for the maker's framework class (com.eldero.common.basedao.UpdateSql):
 * builds "UPDATE table SET col=:set_col, ... WHERE <where>" with named parameters.
 */
package com.eldero.common.basedao;

import java.util.List;

public class UpdateSql {
	private final String table;
	private final StringBuilder sets = new StringBuilder();
	private String where;
	private final Query query = new Query("");

	public UpdateSql(String table) {
		this.table = table;
	}

	public void addString(String column, String value) {
		addSet(column, value);
	}

	public void addInt(String column, Integer value) {
		addSet(column, value);
	}

	private void addSet(String column, Object value) {
		if (sets.length() > 0) {
			sets.append(", ");
		}
		sets.append(column).append("=:set_").append(column);
		query.addParameter("set_" + column, value);
	}

	public void setWhere(String where) {
		this.where = where;
	}

	public void addWhereParamInt(String name, Integer value) {
		query.addParameter(name, value);
	}

	public void addWhereParamList(String name, List<Integer> values) {
		query.addParameter(name, values);
	}

	/**
	 * The statement and its parameters as a Query.
	 */
	public Query toQuery() {
		String sql = "UPDATE " + table + " SET " + sets;
		if (where != null && where.trim().length() > 0) {
			sql += " WHERE " + where;
		}
		query.setSql(sql);
		return query;
	}
}
