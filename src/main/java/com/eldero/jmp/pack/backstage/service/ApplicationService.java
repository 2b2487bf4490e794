/*
 * Copies the template applications, the jmp_application rows with siteid 0, to a new site in a
 * single INSERT ... SELECT run through a NamedParameterJdbcTemplate built when Spring injects the
 * DataSource.
 */
package com.eldero.jmp.pack.backstage.service;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

/**
 * 应用管理
 */
public class ApplicationService {
	private NamedParameterJdbcTemplate jdbcTemplate;

	@Autowired
	public void setDataSource(DataSource dataSource) {
		jdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
	}

	/**
	 * 为新站点复制默认应用（站点id为0的记录）
	 */
	public boolean addDefaultAppsBySiteId(Integer siteId) {
		jdbcTemplate.update("INSERT INTO jmp_application (siteid, name, url, orderid)"
				+ " SELECT :siteId, name, url, orderid FROM jmp_application WHERE siteid=0 ORDER BY iid",
				new MapSqlParameterSource("siteId", siteId));
		// Always true; if there are no template rows nothing is inserted and success is still
		// reported.
		return true;
	}
}
