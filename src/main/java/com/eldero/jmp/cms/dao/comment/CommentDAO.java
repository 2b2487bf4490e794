/*
 * Removes comments in bulk for a set of information items of one type.
 */
package com.eldero.jmp.cms.dao.comment;

import com.eldero.common.basedao.BaseJdbcDAO;
import com.eldero.common.basedao.Query;
import com.eldero.jmp.cms.entity.comment.Comment;

import java.util.List;

/**
 * 评论
 */
public class CommentDAO extends BaseJdbcDAO<Integer, Comment> {

	/**
	 * 删除信息的评论，信息没有评论时也返回true
	 * @param infoIds 信息ID列表
	 * @param type 信息类型（2为报料）
	 */
	public boolean deleteByInfoIds(List<Integer> infoIds, int type) {
		// The table name comes from getTableName rather than a literal, and the type filter keeps
		// items of other kinds that share an id from losing their comments.
		Query query = createQuery("DELETE FROM " + getTableName() + " WHERE infoid IN (:infoIds) AND type=:type");
		query.addParameter("infoIds", infoIds);
		query.addParameter("type", type);
		return delete(query);
	}
}
