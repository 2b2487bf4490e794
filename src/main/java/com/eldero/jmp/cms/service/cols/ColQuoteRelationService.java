/*
 * Looks up the relations of columns that quote a given column in a site, passing one column id to
 * the DAO's list-based query.
 */
package com.eldero.jmp.cms.service.cols;

import com.eldero.common.util.StringUtil;
import com.eldero.jmp.cms.dao.cols.ColQuoteRelationDAO;
import com.eldero.jmp.cms.entity.cols.ColQuoteRelation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 栏目引用关联
 */
public class ColQuoteRelationService {
	@Autowired
	private ColQuoteRelationDAO colQuoteRelDAO;

	/**
	 * 引用了该栏目的关联
	 */
	public List<ColQuoteRelation> findByColId(int colId, int siteId) {
		// The single id is turned into a string and given to StringUtil.toIntegerList, which
		// builds the list that the IN clause binds.
		return colQuoteRelDAO.findByColIds(StringUtil.toIntegerList(String.valueOf(colId)), siteId);
	}
}
