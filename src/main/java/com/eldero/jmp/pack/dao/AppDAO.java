package com.eldero.jmp.pack.dao;

import com.eldero.common.basedao.BaseJdbcDAO;
import com.eldero.jmp.pack.entity.App;

/**
 * 自动化应用平台：应用
 */
public class AppDAO extends BaseJdbcDAO<Integer, App> {
}
