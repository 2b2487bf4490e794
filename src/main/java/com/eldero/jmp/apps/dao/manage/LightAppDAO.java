/*
 * Runs the jmp_lightapp queries: site-scoped listings ordered by orderid then iid, duplicate and
 * existence counts, and single-column updates for ordering, enable state and QR code address.
 * Finders build named-parameter SQL on top of BaseJdbcDAO's entity select. The name, group and
 * type existence checks share one private COUNT helper that takes a WHERE fragment with a :value
 * placeholder. Several lookups and writes by name, group or keyvalue are not limited to a site, so
 * they reach matching rows in every site.
 */
package com.eldero.jmp.apps.dao.manage;

import com.eldero.common.basedao.BaseJdbcDAO;
import com.eldero.common.basedao.Query;
import com.eldero.common.basedao.UpdateSql;
import com.eldero.common.util.StringUtil;
import com.eldero.jmp.apps.entity.manage.LightApp;

import java.util.List;

/**
 * @ClassName LightAppDAO.java
 * @Description 轻应用
 */
public class LightAppDAO extends BaseJdbcDAO<Integer, LightApp> {

	/**
	 * 同站点、同类型下与其他轻应用（iid不同）重名的个数；未设类型按0算
	 */
	public int findNumByName(int iid, String name, int siteId, int lightType) {
		// IFNULL makes a row with a null lighttype match lightType 0. iid<> leaves out the record
		// being edited, so renaming iid 7 to its own name counts 0. Passing an iid that no row has
		// counts every same-named row.
		String sql = "SELECT COUNT(1) FROM jmp_lightapp WHERE name=:name AND siteid=:siteid"
				+ " AND IFNULL(lighttype,0)=:lighttype AND iid<>:iid";
		Query query = createQuery(sql);
		query.addParameter("name", name);
		query.addParameter("siteid", siteId);
		query.addParameter("lighttype", lightType);
		query.addParameter("iid", iid);
		return queryForInteger(query);
	}

	public LightApp findByIid(int iid) {
		return queryForEntityById(iid);
	}

	/**
	 * 站点下的轻应用，按orderid升序；isOpen大于0时只取该状态的
	 */
	public List<LightApp> findBySiteId(int siteId, int isOpen) {
		String sql = getEntitySql() + " WHERE siteid=:siteid";
		// Zero or a negative isOpen adds no clause, so all apps of the site are returned;
		// findAllLightApp relies on this by passing 0.
		if (isOpen > 0) {
			sql += " AND isopen=:isopen";
		}
		Query query = createQuery(sql + " ORDER BY orderid, iid");
		query.addParameter("siteid", siteId);
		// The isopen parameter is bound on both paths, and it goes unused when the clause was not
		// appended.
		query.addParameter("isopen", isOpen);
		return queryForEntities(query);
	}

	/**
	 * 站点下最小的orderid，没有轻应用时为0
	 */
	public int findMinOrderIdBySiteId(Integer siteId) {
		// MIN over no rows is NULL, and IFNULL turns that into the 0 callers receive.
		Query query = createQuery("SELECT IFNULL(MIN(orderid),0) FROM jmp_lightapp WHERE siteid=:siteid");
		query.addParameter("siteid", siteId);
		return queryForInteger(query);
	}

	/**
	 * orderId is update=false on the entity, so this targeted UpdateSql is the path that changes
	 * it after insert.
	 */
	public boolean updateOrderIdById(Integer id, Integer orderId) {
		UpdateSql updateSql = new UpdateSql("jmp_lightapp");
		updateSql.addInt("orderid", orderId);
		updateSql.setWhere("iid=:iid");
		updateSql.addWhereParamInt("iid", id);
		return update(updateSql);
	}

	/**
	 * 修改可用状态（isopen）
	 */
	public boolean updateEnable(List<Integer> ids, int enable) {
		UpdateSql updateSql = new UpdateSql("jmp_lightapp");
		updateSql.addInt("isopen", enable);
		// One statement sets the same isopen value on every listed iid.
		updateSql.setWhere("iid IN (:ids)");
		updateSql.addWhereParamList("ids", ids);
		return update(updateSql);
	}

	public LightApp findByName(String name, Integer siteId) {
		Query query = createQuery(getEntitySql() + " WHERE name=:name AND siteid=:siteid");
		query.addParameter("name", name);
		query.addParameter("siteid", siteId);
		return queryForEntity(query);
	}

	public LightApp findById(Integer id, Integer siteId) {
		Query query = createQuery(getEntitySql() + " WHERE iid=:iid AND siteid=:siteid");
		query.addParameter("iid", id);
		query.addParameter("siteid", siteId);
		return queryForEntity(query);
	}

	public List<LightApp> findByPid(int siteId, String pid) {
		Query query = createQuery(getEntitySql() + " WHERE siteid=:siteid AND pid=:pid ORDER BY orderid, iid");
		query.addParameter("siteid", siteId);
		query.addParameter("pid", pid);
		return queryForEntities(query);
	}

	public List<LightApp> findAllLightApp(int siteId) {
		return findBySiteId(siteId, 0);
	}

	/**
	 * 站点下的默认轻应用（isdefault=1）
	 */
	public List<LightApp> findDefaultAppBySiteId(int siteId) {
		Query query = createQuery(getEntitySql() + " WHERE siteid=:siteid AND isdefault=1 ORDER BY orderid, iid");
		query.addParameter("siteid", siteId);
		return queryForEntities(query);
	}

	/**
	 * @param ids 逗号分隔的轻应用id
	 */
	public List<LightApp> findByAppIds(String ids) {
		// The comma-separated string is parsed into an Integer list, and the result keeps the same
		// orderid, iid ordering as findByIdList.
		return findByIdList(StringUtil.toIntegerList(ids, ","));
	}

	public List<LightApp> findByIdList(List<Integer> ids) {
		Query query = createQuery(getEntitySql() + " WHERE iid IN (:ids) ORDER BY orderid, iid");
		query.addParameter("ids", ids);
		return queryForEntities(query);
	}

	/**
	 * Unlike findAppByKeyValue, these three checks are not scoped to a site, so a match in any
	 * site returns true.
	 */
	public boolean findAppByLightType(int lightType) {
		return exists("lighttype=:value", lightType);
	}

	public boolean findAppByGroupName(String groupName) {
		return exists("groupname=:value", groupName);
	}

	public boolean findAppByName(String name) {
		return exists("name=:value", name);
	}

	public boolean findAppByKeyValue(String keyValue, int siteId) {
		Query query = createQuery("SELECT COUNT(1) FROM jmp_lightapp WHERE keyvalue=:keyvalue AND siteid=:siteid");
		query.addParameter("keyvalue", keyValue);
		query.addParameter("siteid", siteId);
		return queryForInteger(query) > 0;
	}

	/**
	 * The where fragment is concatenated into the SQL text and must bind its value as :value. The
	 * callers here pass only constant fragments.
	 */
	private boolean exists(String where, Object value) {
		Query query = createQuery("SELECT COUNT(1) FROM jmp_lightapp WHERE " + where);
		query.addParameter("value", value);
		return queryForInteger(query) > 0;
	}

	/**
	 * 按名称修改业务类型
	 */
	public boolean updateApp(String name, String appIssueUrl, Integer lightType, String lightTypeName,
			String groupName, String keyValue) {
		// Matches by name alone, so every row with that name in any site gets the new type, group
		// and keyvalue in one statement.
		String sql = "UPDATE jmp_lightapp SET appissueurl=:appissueurl, lighttype=:lighttype,"
				+ " lighttypename=:lighttypename, groupname=:groupname, keyvalue=:keyvalue WHERE name=:name";
		Query query = createQuery(sql);
		query.addParameter("appissueurl", appIssueUrl);
		query.addParameter("lighttype", lightType);
		query.addParameter("lighttypename", lightTypeName);
		query.addParameter("groupname", groupName);
		query.addParameter("keyvalue", keyValue);
		query.addParameter("name", name);
		return execute(query);
	}

	/**
	 * 名称对应的轻应用id，没有时为0
	 */
	public int getIidByName(String name) {
		// Ordering by iid puts the smallest iid first when several rows share the name.
		Query query = createQuery("SELECT iid FROM jmp_lightapp WHERE name=:name ORDER BY iid");
		query.addParameter("name", name);
		return queryForInteger(query);
	}

	public boolean deleteBykeyValue(String keyValue) {
		// Deletes every row with this keyvalue regardless of site.
		Query query = createQuery("DELETE FROM jmp_lightapp WHERE keyvalue=:keyvalue");
		query.addParameter("keyvalue", keyValue);
		return delete(query);
	}

	public boolean updataAppQrCodeAddress(String qrCodeAddress, Integer iid) {
		// Writes only qrcodeaddress for one iid. The entity marks that column update=false, so
		// general entity updates leave it alone.
		UpdateSql updateSql = new UpdateSql("jmp_lightapp");
		updateSql.addString("qrcodeaddress", qrCodeAddress);
		updateSql.setWhere("iid=:iid");
		updateSql.addWhereParamInt("iid", iid);
		return update(updateSql);
	}
}
