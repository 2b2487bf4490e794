/*
 * Works on jmp_channel without BaseJdbcDAO, using a NamedParameterJdbcTemplate built when the
 * DataSource is injected through the setter. That injection must happen before any method runs,
 * since both methods use the template. Channels are addressed by iid or by the column id they were
 * generated from.
 */
package com.eldero.jmp.cms.dao.channels;

import java.util.List;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

/**
 * 频道（jmp_channel，由栏目colid生成的频道）
 */
public class ChannelDAO {
	private NamedParameterJdbcTemplate jdbcTemplate;

	@Autowired
	public void setDataSource(DataSource dataSource) {
		// A new template is built each time the setter runs, replacing any earlier one.
		jdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
	}

	/**
	 * 频道的flag加1
	 */
	public boolean updateFlag(Integer channelId) {
		// IFNULL lets a null flag become 1 on its first bump. The method returns true whatever the
		// affected-row count.
		jdbcTemplate.update("UPDATE jmp_channel SET flag=IFNULL(flag,0)+1 WHERE iid=:iid",
				new MapSqlParameterSource("iid", channelId));
		return true;
	}

	public boolean deleteByColIds(List<Integer> colIds, Integer siteId) {
		// NamedParameterJdbcTemplate expands the colids collection into the IN list; unlike
		// ChannelColDAO.deleteByColIds this delete is also limited to the site.
		MapSqlParameterSource source = new MapSqlParameterSource("colids", colIds);
		source.addValue("siteid", siteId);
		jdbcTemplate.update("DELETE FROM jmp_channel WHERE colid IN (:colids) AND siteid=:siteid", source);
		return true;
	}
}
