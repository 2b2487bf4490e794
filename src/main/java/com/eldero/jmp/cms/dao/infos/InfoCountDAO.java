/*
 * Deletes like and read count rows by information id and type, and creates or drops per-site count
 * tables that copy the base table's structure.
 */
package com.eldero.jmp.cms.dao.infos;

import com.eldero.common.basedao.BaseJdbcDAO;
import com.eldero.common.basedao.Query;
import com.eldero.jmp.cms.entity.infos.InfoCount;

import java.util.List;

/**
 * 信息点赞、阅读数量统计
 */
public class InfoCountDAO extends BaseJdbcDAO<Integer, InfoCount> {

	/**
	 * 删除信息的统计数据
	 * @param titleIds 信息ID列表
	 * @param type 信息类型（2为报料）
	 */
	public boolean deleteByTitleIds(List<Integer> titleIds, int type) {
		Query query = createQuery("DELETE FROM " + getTableName() + " WHERE titleid IN (:titleIds) AND type=:type");
		query.addParameter("titleIds", titleIds);
		query.addParameter("type", type);
		return delete(query);
	}

	/**
	 * 按统计表的结构建站点的统计表
	 * @param tableName 表名
	 */
	public boolean createTable(String tableName) {
		// The table name is spliced into the SQL text, so it must be a valid identifier. There is
		// no IF NOT EXISTS, so the statement fails if the table already exists.
		return execute(createQuery("CREATE TABLE " + tableName + " LIKE " + getTableName()));
	}

	/**
	 * 删除站点的统计表
	 * @param tableName 表名
	 */
	public boolean dropTable(String tableName) {
		return execute(createQuery("DROP TABLE " + tableName));
	}
}
