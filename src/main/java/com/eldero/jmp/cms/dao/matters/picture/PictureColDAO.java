/*
 * Lists a site's picture categories and copies the default categories stored under site 0 to a
 * given site.
 */
package com.eldero.jmp.cms.dao.matters.picture;

import com.eldero.common.basedao.BaseJdbcDAO;
import com.eldero.common.basedao.Query;
import com.eldero.jmp.cms.entity.matters.picture.PictureCol;

import java.util.List;

/**
 * @ClassName PictureColDAO.java
 * @Description 素材图片分类
 */
public class PictureColDAO extends BaseJdbcDAO<Integer, PictureCol> {

	public List<PictureCol> findBySiteId(Integer siteId) {
		Query query = createQuery(getEntitySql() + " WHERE siteid=:siteid ORDER BY iid");
		query.addParameter("siteid", siteId);
		return queryForEntities(query);
	}

	/**
	 * 把站点0下的默认图片分类复制给站点
	 */
	public boolean addFieldsBySiteId(Integer siteId) {
		// INSERT ... SELECT copies each site 0 name in iid order, with siteid set to the bound
		// value. Repeated calls for one site insert duplicate names.
		Query query = createQuery("INSERT INTO jmp_picturecol (name, siteid) SELECT name, :siteid FROM jmp_picturecol"
				+ " WHERE siteid=0 ORDER BY iid");
		query.addParameter("siteid", siteId);
		return execute(query);
	}
}
