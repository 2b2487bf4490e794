/*
 * Thin service over PictureColDAO for a site's picture categories; both methods pass the site id
 * straight to the DAO and return its result unchanged, with no validation here.
 */
package com.eldero.jmp.cms.service.matters.picture;

import com.eldero.jmp.cms.dao.matters.picture.PictureColDAO;
import com.eldero.jmp.cms.entity.matters.picture.PictureCol;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * @ClassName PictureColService.java
 * @Description 素材图片分类
 */
public class PictureColService {

	@Autowired
	private PictureColDAO pictureColDAO;

	/**
	 * 站点下的图片分类
	 */
	public List<PictureCol> findBySiteId(Integer siteId) {
		return pictureColDAO.findBySiteId(siteId);
	}

	/**
	 * 新建站点时，给站点复制一份默认图片分类
	 */
	public boolean addFieldsBySiteId(Integer siteId) {
		return pictureColDAO.addFieldsBySiteId(siteId);
	}
}
