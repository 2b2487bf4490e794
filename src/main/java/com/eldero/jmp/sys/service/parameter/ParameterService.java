/*
 * Adds, finds and updates a site's single parameter row through ParameterDAO, keyed by siteId.
 */
package com.eldero.jmp.sys.service.parameter;

import com.eldero.jmp.sys.dao.parameter.ParameterDAO;
import com.eldero.jmp.sys.entity.parameter.Parameter;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 站点参数，每站点一条
 */
public class ParameterService {
	@Autowired
	private ParameterDAO parameterDAO;

	public boolean add(Parameter parameter) {
		return parameterDAO.insert(parameter) != null;
	}

	/**
	 * 按站点id修改站点参数
	 */
	public boolean modify(Parameter parameter) {
		// The row for siteId must already exist, since the lookup result is used without a check;
		// the caller's iid is replaced so the update targets that row.
		parameter.setIid(parameterDAO.findBySiteId(parameter.getSiteId()).getIid());
		return parameterDAO.update(parameter);
	}

	public Parameter findBySiteId(Integer siteId) {
		return parameterDAO.findBySiteId(siteId);
	}
}
