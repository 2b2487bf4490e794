/*
 * Creates, updates, looks up and deletes people lists through PeoplelistDAO; deletion also clears
 * the lists' links through PeoplelistRelationDAO, and does that before removing the lists.
 */
package com.eldero.jmp.newspush.peoplelist.service;

import com.eldero.common.util.StringUtil;
import com.eldero.complat.exception.OperationException;
import com.eldero.jmp.newspush.peoplelist.dao.PeoplelistDAO;
import com.eldero.jmp.newspush.peoplelist.dao.PeoplelistRelationDAO;
import com.eldero.jmp.newspush.peoplelist.entity.PeopleList;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class PeoplelistService {
	@Autowired
	private PeoplelistDAO peoplelistDAO;
	@Autowired
	private PeoplelistRelationDAO peoplelistRelationDAO;

	/**
	 * 根据ID查找人员列表
	 * @param iid
	 * @return 人员列表，不存在时为null
	 */
	public PeopleList findByIid(Integer iid) {
		return peoplelistDAO.queryForEntityById(iid);
	}

	/**
	 * 添加人员列表
	 * @param peoplelist
	 * @return 成功或失败
	 */
	public boolean add(PeopleList peoplelist) throws OperationException {
		Integer iid = (Integer) peoplelistDAO.insert(peoplelist);
		// The key returned by insert is cast to Integer and unboxed, so a key of 0 or below counts
		// as failure.
		return iid > 0;
	}

	/**
	 * 修改人员列表
	 * @param peoplelist
	 * @return 成功或失败
	 */
	public boolean modify(PeopleList peoplelist) throws OperationException {
		return peoplelistDAO.update(peoplelist);
	}

	/**
	 * 删除人员列表及其用户、用户组关联
	 * @param ids 人员列表ID，多个以逗号分隔
	 * @return 成功或失败，没有ID时为失败
	 */
	public boolean removeByIds(String ids) throws OperationException {
		// Splits the comma-separated ids, e.g. "3,7" into [3, 7]; when nothing usable is left, the
		// method returns false before touching either table.
		List<Integer> idList = StringUtil.toIntegerList(ids, ",");
		if (idList.isEmpty()) {
			return false;
		}
		peoplelistRelationDAO.deleteByroleId(idList);
		return peoplelistDAO.deleteByIds(idList);
	}
}
