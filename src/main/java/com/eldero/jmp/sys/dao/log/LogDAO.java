package com.eldero.jmp.sys.dao.log;

import com.eldero.common.basedao.BaseJdbcDAO;
import com.eldero.jmp.sys.entity.log.Log;

/**
 * 操作日志
 */
public class LogDAO extends BaseJdbcDAO<Integer, Log> {
}
