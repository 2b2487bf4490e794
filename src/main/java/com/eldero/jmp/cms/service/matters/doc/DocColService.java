/*
 * Thin service over DocColDAO for a site's attachment categories: it lists them by site id and has
 * the DAO seed a new site with the default set, adding no checks of its own.
 */
package com.eldero.jmp.cms.service.matters.doc;

import com.eldero.jmp.cms.dao.matters.doc.DocColDAO;
import com.eldero.jmp.cms.entity.matters.doc.DocCol;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * @ClassName DocColService.java
 * @Description 素材附件分类
 */
public class DocColService {

	@Autowired
	private DocColDAO docColDAO;

	/**
	 * 站点下的附件分类
	 */
	public List<DocCol> findBySiteId(Integer siteId) {
		return docColDAO.findBySiteId(siteId);
	}

	/**
	 * 新建站点时，给站点复制一份默认附件分类
	 */
	public boolean addFieldsBySiteId(Integer siteId) {
		return docColDAO.addFieldsBySiteId(siteId);
	}
}
