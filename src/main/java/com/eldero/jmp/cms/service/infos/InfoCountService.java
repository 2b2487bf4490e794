/*
 * Names, creates and drops per-site count tables and deletes count rows, passing all SQL work to
 * InfoCountDAO.
 */
package com.eldero.jmp.cms.service.infos;

import com.eldero.jmp.cms.dao.infos.InfoCountDAO;
import com.eldero.jmp.constant.Tables;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 信息点赞、阅读数量统计
 */
public class InfoCountService {
	@Autowired
	private InfoCountDAO infoCountDAO;

	/**
	 * 站点的统计表名
	 * @param siteId 站点ID
	 */
	public String getTableName(Integer siteId) {
		// Appends the id to Tables.INFO_COUNT, so site 7 gives that prefix followed by 7, and a
		// null siteId yields the text null.
		return Tables.INFO_COUNT + siteId;
	}

	/**
	 * 建站点的统计表
	 * @param tableName 表名
	 */
	public boolean addTable(String tableName) {
		return infoCountDAO.createTable(tableName);
	}

	/**
	 * 删除站点的统计表
	 * @param tableName 表名
	 */
	public boolean deleteTable(String tableName) {
		return infoCountDAO.dropTable(tableName);
	}

	/**
	 * 删除信息的统计数据。报料的统计数据写入时不带站点，按信息ID与类型删除
	 * @param titleIds 信息ID列表
	 * @param type 信息类型（2为报料）
	 * @param siteId 站点ID
	 */
	public boolean removeByIds(List<Integer> titleIds, int type, Integer siteId) {
		// Only titleIds and type reach the DAO, so siteId does not narrow the delete.
		return infoCountDAO.deleteByTitleIds(titleIds, type);
	}
}
