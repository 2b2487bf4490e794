/*
 * Seeds a site's column fields by copying every template row stored under site id 0.
 */
package com.eldero.jmp.sys.service.field;

import com.eldero.jmp.cms.entity.cols.ColField;
import com.eldero.jmp.sys.dao.field.FieldDAO;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 栏目字段
 */
public class FieldService {
	@Autowired
	private FieldDAO fieldDAO;

	/**
	 * 为新站点复制默认栏目字段（站点id为0的记录）
	 */
	public boolean addFieldsBySiteId(Integer siteId) {
		for (ColField field : fieldDAO.findBySiteId(0)) {
			// Clearing iid keeps copies from carrying the template's id; always returns true, even
			// with no templates, and repeat calls insert the set again.
			field.setIid(null);
			field.setSiteId(siteId);
			fieldDAO.insert(field);
		}
		return true;
	}
}
