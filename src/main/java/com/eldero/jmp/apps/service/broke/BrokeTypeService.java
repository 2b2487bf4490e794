/*
 * Answers two questions about tip categories through BrokeTypeDAO: whether a category
 * auto-approves its tips, and which categories a site has.
 */
package com.eldero.jmp.apps.service.broke;

import com.eldero.common.util.NumberUtil;
import com.eldero.jmp.apps.dao.broke.BrokeTypeDAO;
import com.eldero.jmp.apps.entity.broke.BrokeType;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 报料分类
 */
public class BrokeTypeService {
	/**
	 * Field-injected DAO; both methods use it directly.
	 */
	@Autowired
	private BrokeTypeDAO brokeTypeDAO;

	/**
	 * 分类的审核标记：为1时，该分类的报料提交后即为审核通过
	 * @param classId 报料分类ID
	 * @return 分类不存在时返回false
	 */
	public boolean isAudit(Integer classId) {
		BrokeType brokeType = brokeTypeDAO.queryForEntityById(classId);
		// The null check short-circuits before getIsAudit is called on a missing row, and the flag
		// goes through NumberUtil.getInt instead of being unboxed directly.
		return brokeType != null && NumberUtil.getInt(brokeType.getIsAudit()) == 1;
	}

	/**
	 * 查询站点的报料分类
	 * @param siteId 站点ID
	 * @return 没有分类时为空列表
	 */
	public List<BrokeType> findBySiteId(Integer siteId) {
		return brokeTypeDAO.findBySiteId(siteId);
	}
}
