/*
 * Inserts Client rows through ClientDAO, reporting success when insert returns a key.
 */
package com.eldero.jmp.pack.service;

import com.eldero.jmp.pack.dao.ClientDAO;
import com.eldero.jmp.pack.entity.Client;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 自动化应用平台：客户端
 */
public class ClientService {
	@Autowired
	private ClientDAO clientDAO;

	/**
	 * 添加客户端；每次添加新的一条，同一对象可改后再次添加
	 */
	public boolean addClient(Client client) {
		// Clears any key the object holds, so the insert never reuses an earlier row's iid.
		client.setIid(null);
		return clientDAO.insert(client) != null;
	}
}
