package com.eldero.jmp.pack.dao;

import com.eldero.common.basedao.BaseJdbcDAO;
import com.eldero.jmp.pack.entity.Client;

/**
 * 自动化应用平台：客户端
 */
public class ClientDAO extends BaseJdbcDAO<Integer, Client> {
}
