package com.eldero.jmp.newspush.peoplelist.dao;

import com.eldero.common.basedao.BaseJdbcDAO;
import com.eldero.jmp.newspush.peoplelist.entity.PeopleList;

/**
 * 人员列表（jmp_peoplelist）
 */
public class PeoplelistDAO extends BaseJdbcDAO<Integer, PeopleList> {

}
