/*
 * Stand-in for the maker's framework service (com.eldero.common.service.GridViewService): runs a
 * grid's query for the grid's page and hands each row to the grid's delegate.
 */
package com.eldero.common.service;

import com.eldero.common.view.grid.GridRow;
import com.eldero.common.view.grid.GridView;
import com.eldero.common.view.grid.GridViewSql;

import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

public class GridViewService {
	private NamedParameterJdbcTemplate jdbcTemplate;

	@Autowired
	public void setDataSource(DataSource dataSource) {
		this.jdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
	}

	/**
	 * Counts the rows, reads the grid's page of them (LIMIT) and adds one row per record, made by
	 * the grid's delegate, to the grid together with the total.
	 */
	public void find(GridViewSql gridViewSql) {
		GridView gridView = gridViewSql.getGridView();
		Map<String, Object> params = gridViewSql.getParams();
		Integer total = jdbcTemplate.queryForObject(gridViewSql.getCountSql(), params, Integer.class);
		gridView.setTotal(total);
		int offset = (gridView.getPageNo() - 1) * gridView.getPageSize();
		List<Map<String, Object>> records = jdbcTemplate.queryForList(
				gridViewSql.getSelectSql() + " LIMIT " + offset + "," + gridView.getPageSize(), params);
		for (int i = 0; i < records.size(); i++) {
			GridRow row = new GridRow();
			gridView.getDelegate().createRow(row, records.get(i), i);
			gridView.addRow(row);
		}
	}
}
