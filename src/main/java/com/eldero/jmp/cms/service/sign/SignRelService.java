/*
 * Deletes the jmp_dimensionrel rows whose infoid is in a given list, through a
 * NamedParameterJdbcTemplate that exists only after Spring has called setDataSource.
 */
package com.eldero.jmp.cms.service.sign;

import java.util.List;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

/**
 * 订阅标识（维度）关联：jmp_dimensionrel
 */
public class SignRelService {
	private NamedParameterJdbcTemplate jdbcTemplate;

	@Autowired
	public void setDataSource(DataSource dataSource) {
		jdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
	}

	/**
	 * 删除这些栏目（信息）的订阅标识关联
	 */
	public boolean removeByInfoIds(List<Integer> ids) {
		jdbcTemplate.update("DELETE FROM jmp_dimensionrel WHERE infoid IN (:ids)", new MapSqlParameterSource("ids", ids));
		// Always true: the affected row count is not checked, so deleting nothing still reports
		// success.
		return true;
	}
}
