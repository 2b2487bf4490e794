/*
 * Lists a site's attachment categories and seeds a site with copies of the default categories held
 * under site 0.
 */
package com.eldero.jmp.cms.dao.matters.doc;

import com.eldero.common.basedao.BaseJdbcDAO;
import com.eldero.common.basedao.Query;
import com.eldero.jmp.cms.entity.matters.doc.DocCol;

import java.util.List;

/**
 * @ClassName DocColDAO.java
 * @Description 素材附件分类
 */
public class DocColDAO extends BaseJdbcDAO<Integer, DocCol> {

	public List<DocCol> findBySiteId(Integer siteId) {
		Query query = createQuery(getEntitySql() + " WHERE siteid=:siteid ORDER BY iid");
		query.addParameter("siteid", siteId);
		return queryForEntities(query);
	}

	/**
	 * 把站点0下的默认附件分类复制给站点
	 */
	public boolean addFieldsBySiteId(Integer siteId) {
		// Only name is copied, siteid is replaced by the bound siteId, and iid is not copied.
		// Nothing checks for existing rows, so each call adds another full set.
		Query query = createQuery("INSERT INTO jmp_doccol (name, siteid) SELECT name, :siteid FROM jmp_doccol"
				+ " WHERE siteid=0 ORDER BY iid");
		query.addParameter("siteid", siteId);
		return execute(query);
	}
}
