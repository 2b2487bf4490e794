/*
 * Stand-in for the maker's platform service (com.eldero.complat.service.RightService).
 */
package com.eldero.complat.service;

import com.eldero.complat.dao.RightDAO;
import com.eldero.complat.entity.Right;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class RightService {
	@Autowired
	private RightDAO rightDAO;

	public List<Right> findAllRights() {
		return rightDAO.findAll();
	}
}
