/*
 * Thin service over VideoColDAO for a site's audio and video categories; listing by site id and
 * seeding a new site's defaults both delegate directly and return the DAO's result as is.
 */
package com.eldero.jmp.cms.service.matters.video;

import com.eldero.jmp.cms.dao.matters.video.VideoColDAO;
import com.eldero.jmp.cms.entity.matters.video.VideoCol;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * @ClassName VideoColService.java
 * @Description 素材音视频分类
 */
public class VideoColService {

	@Autowired
	private VideoColDAO videoColDAO;

	/**
	 * 站点下的音视频分类
	 */
	public List<VideoCol> findBySiteId(Integer siteId) {
		return videoColDAO.findBySiteId(siteId);
	}

	/**
	 * 新建站点时，给站点复制一份默认音视频分类
	 */
	public boolean addFieldsBySiteId(Integer siteId) {
		return videoColDAO.addFieldsBySiteId(siteId);
	}
}
