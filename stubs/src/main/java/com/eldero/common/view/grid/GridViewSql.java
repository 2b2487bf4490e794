/*
 * Stand-in for the maker's framework grid (com.eldero.common.view.grid.GridViewSql): the query of a
 * grid (fields, table, condition with named parameters, order), run by GridViewService.find.
 */
package com.eldero.common.view.grid;

import com.eldero.common.basedao.LikeType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GridViewSql {
	private final GridView gridView;
	private final List<String> selectFields = new ArrayList<String>();
	private final List<String> orderBys = new ArrayList<String>();
	private final Map<String, Object> params = new HashMap<String, Object>();
	private String table;
	private String where;

	private GridViewSql(GridView gridView) {
		this.gridView = gridView;
	}

	public static GridViewSql getInstance(GridView gridView) {
		return new GridViewSql(gridView);
	}

	public GridView getGridView() {
		return gridView;
	}

	public GridViewSql addSelectField(String field) {
		selectFields.add(field);
		return this;
	}

	public GridViewSql setTable(String table) {
		this.table = table;
		return this;
	}

	/**
	 * The condition, without the WHERE keyword.
	 */
	public GridViewSql setWhere(String where) {
		this.where = where;
		return this;
	}

	public GridViewSql addParam(String name, Object value, LikeType likeType) {
		params.put(name, likeType.apply(value));
		return this;
	}

	public GridViewSql addOrderBy(String field, String direction) {
		orderBys.add(field + " " + direction);
		return this;
	}

	public Map<String, Object> getParams() {
		return params;
	}

	private String getFromSql() {
		return " FROM " + table + (where == null ? "" : " WHERE " + where);
	}

	public String getCountSql() {
		return "SELECT COUNT(*)" + getFromSql();
	}

	public String getSelectSql() {
		StringBuilder sql = new StringBuilder("SELECT ").append(String.join(",", selectFields)).append(getFromSql());
		if (!orderBys.isEmpty()) {
			sql.append(" ORDER BY ").append(String.join(",", orderBys));
		}
		return sql.toString();
	}
}
