/*
 * Lists a site's audio and video categories and copies the site 0 defaults to a site.
 */
package com.eldero.jmp.cms.dao.matters.video;

import com.eldero.common.basedao.BaseJdbcDAO;
import com.eldero.common.basedao.Query;
import com.eldero.jmp.cms.entity.matters.video.VideoCol;

import java.util.List;

/**
 * @ClassName VideoColDAO.java
 * @Description 素材音视频分类
 */
public class VideoColDAO extends BaseJdbcDAO<Integer, VideoCol> {

	public List<VideoCol> findBySiteId(Integer siteId) {
		Query query = createQuery(getEntitySql() + " WHERE siteid=:siteid ORDER BY iid");
		query.addParameter("siteid", siteId);
		return queryForEntities(query);
	}

	/**
	 * 把站点0下的默认音视频分类复制给站点
	 */
	public boolean addFieldsBySiteId(Integer siteId) {
		// The rows are copied in one statement and ORDER BY iid keeps the defaults' order. Passing
		// 0 copies site 0's defaults onto site 0 itself.
		Query query = createQuery("INSERT INTO jmp_videocol (name, siteid) SELECT name, :siteid FROM jmp_videocol"
				+ " WHERE siteid=0 ORDER BY iid");
		query.addParameter("siteid", siteId);
		return execute(query);
	}
}
