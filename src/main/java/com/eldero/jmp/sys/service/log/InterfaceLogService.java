/*
 * Creates and drops one interface log table per site through a JdbcTemplate built on the injected
 * DataSource; addTable and deleteTable take the name getTableName forms.
 */
package com.eldero.jmp.sys.service.log;

import com.eldero.jmp.constant.Tables;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 接口使用统计：每个站点一张表（jmp_interface_log+站点id），结构同jmp_interface_log
 */
public class InterfaceLogService {
	private JdbcTemplate jdbcTemplate;

	@Autowired
	public void setDataSource(DataSource dataSource) {
		jdbcTemplate = new JdbcTemplate(dataSource);
	}

	public String getTableName(Integer siteId) {
		// Plain concatenation: site 7 gives INTERFACE_LOG followed by "7", and a null id appends
		// "null".
		return Tables.INTERFACE_LOG + siteId;
	}

	public boolean addTable(String tableName) {
		// LIKE copies the template table's structure, not its rows; IF NOT EXISTS turns a repeat
		// call into a no-op, and true is returned whenever no exception is thrown.
		jdbcTemplate.execute("CREATE TABLE IF NOT EXISTS " + tableName + " LIKE " + Tables.INTERFACE_LOG);
		return true;
	}

	public boolean deleteTable(String tableName) {
		jdbcTemplate.execute("DROP TABLE IF EXISTS " + tableName);
		return true;
	}
}
