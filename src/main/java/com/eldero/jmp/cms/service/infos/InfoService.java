/*
 * Manages per-site information tables. It names them from a site id, creates them with the base
 * table's structure, drops them, and rewrites the list and content type of a column's items. All
 * SQL runs through a NamedParameterJdbcTemplate that is built when the DataSource is injected, so
 * that injection must happen before any other method is called.
 */
package com.eldero.jmp.cms.service.infos;

import com.eldero.jmp.constant.Tables;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

/**
 * 信息：每个站点一张信息表（jmp_info+站点id），结构同jmp_info
 */
public class InfoService {
	private NamedParameterJdbcTemplate jdbcTemplate;

	@Autowired
	public void setDataSource(DataSource dataSource) {
		// Each injection builds a new template, and the field stays null until the first one.
		jdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
	}

	public String getTableName(Integer siteId) {
		return Tables.INFO + siteId;
	}

	public boolean addTable(String tableName) {
		// IF NOT EXISTS makes a repeat call do nothing. Failures surface as Spring exceptions, so
		// the true result carries no information.
		jdbcTemplate.getJdbcOperations().execute("CREATE TABLE IF NOT EXISTS " + tableName + " LIKE " + Tables.INFO);
		return true;
	}

	public boolean deleteTable(String tableName) {
		jdbcTemplate.getJdbcOperations().execute("DROP TABLE IF EXISTS " + tableName);
		return true;
	}

	/**
	 * 栏目的列表、正文类型改变时，同步该栏目下信息的类型
	 */
	public boolean updateColInfoType(Integer infoListType, Integer infoContentType, Integer colId, Integer siteId) {
		MapSqlParameterSource source = new MapSqlParameterSource("infoListType", infoListType);
		source.addValue("infoContentType", infoContentType);
		source.addValue("colId", colId);
		// The table name comes from getTableName(siteId), so site 7 gives Tables.INFO followed by
		// 7. Every row with this column id gets both values, including nulls if nulls are passed.
		jdbcTemplate.update("UPDATE " + getTableName(siteId)
				+ " SET infolisttype=:infoListType, infocontenttype=:infoContentType WHERE colid=:colId", source);
		return true;
	}
}
