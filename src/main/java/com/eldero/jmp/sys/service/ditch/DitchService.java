/*
 * Spring-injected service that returns a site's channel records by passing the lookup straight to
 * DitchDAO.findBySiteId, unchanged.
 */
package com.eldero.jmp.sys.service.ditch;

import com.eldero.jmp.sys.dao.ditch.DitchDAO;
import com.eldero.jmp.sys.entity.ditch.Ditch;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 渠道
 */
public class DitchService {
	@Autowired
	private DitchDAO ditchDAO;

	/**
	 * 站点的渠道
	 */
	public List<Ditch> findBySiteId(Integer siteId) {
		return ditchDAO.findBySiteId(siteId);
	}
}
