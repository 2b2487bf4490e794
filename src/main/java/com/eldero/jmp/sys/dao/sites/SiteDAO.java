/*
 * Reads and updates jmp_site rows and deletes whole sites. Targeted updates build an UpdateSql
 * that writes only the named columns of the row whose iid matches, and the update*Flag methods
 * each add one to a counter column through the private increase helper. deleteAll clears each
 * SITE_TABLES table of the site's rows in array order, then removes the site row itself.
 */
package com.eldero.jmp.sys.dao.sites;

import com.eldero.common.basedao.BaseJdbcDAO;
import com.eldero.common.basedao.Query;
import com.eldero.common.basedao.UpdateSql;
import com.eldero.common.util.StringUtil;
import com.eldero.jmp.constant.Tables;
import com.eldero.jmp.sys.entity.sites.Site;

import java.util.List;

/**
 * 站点
 */
public class SiteDAO extends BaseJdbcDAO<Integer, Site> {

	/**
	 * 按站点id保存的站点相关表（站点表本身最后删除）
	 */
	private static final String[] SITE_TABLES = { Tables.SITE_DETAIL, Tables.SITE_SPLASH, Tables.COLFIELD,
			Tables.PICTURECOL, Tables.DOCCOL, Tables.VIDEOCOL, Tables.APPLICATIONS, Tables.LIGHTAPP,
			Tables.APPLICATION, Tables.CLIENT, Tables.ROLECOL, "complat_roleright", "complat_rolerelation",
			"complat_role", "complat_user" };

	/**
	 * 除excludeIid外同名站点的数目
	 */
	public int findNumByName(Integer excludeIid, String name) {
		// Pass the site's own iid when renaming so it is not counted against itself; an iid that
		// matches no row, as for a new site, counts every site with that name.
		Query query = createQuery("SELECT COUNT(*) FROM jmp_site WHERE name=:name AND iid<>:iid");
		query.addParameter("name", name);
		query.addParameter("iid", excludeIid);
		return queryForInteger(query);
	}

	/**
	 * Writes url and userid only; other columns of the row keep their values.
	 */
	public boolean updateUrlAndUserId(Site site) {
		UpdateSql sql = new UpdateSql(getTableName());
		sql.addString("url", site.getUrl());
		sql.addInt("userid", site.getUserId());
		sql.setWhere("iid=:iid");
		sql.addWhereParamInt("iid", site.getIid());
		return update(sql);
	}

	public boolean updateNameAndColor(Site site) {
		UpdateSql sql = new UpdateSql(getTableName());
		sql.addString("name", site.getName());
		sql.addString("color", site.getColor());
		sql.setWhere("iid=:iid");
		sql.addWhereParamInt("iid", site.getIid());
		return update(sql);
	}

	public Site findByIid(Integer iid) {
		return queryForEntityById(iid);
	}

	/**
	 * @param iids 逗号分隔的站点id
	 */
	public List<Site> findByIids(String iids) {
		// The documented form "2,5" becomes a list for the IN clause, returning sites 2 and 5 in
		// iid order.
		Query query = createQuery(getEntitySql() + " WHERE iid IN (:iids) ORDER BY iid");
		query.addParameter("iids", StringUtil.toIntegerList(iids));
		return queryForEntities(query);
	}

	/**
	 * 删除站点及其账号、角色、参数、默认数据等按站点保存的记录
	 */
	public boolean deleteAll(int siteId) {
		for (String table : SITE_TABLES) {
			// Table names cannot be bound as SQL parameters, so they are concatenated from the
			// fixed array while siteId stays bound.
			Query query = createQuery("DELETE FROM " + table + " WHERE siteid=:siteId");
			query.addParameter("siteId", siteId);
			// Each result is ignored, so a table with no rows for the site does not stop the loop.
			delete(query);
		}
		// The method's result reflects only the deletion of the site row itself.
		return deleteById(siteId);
	}

	public int findSiteCount() {
		return queryForInteger(createQuery("SELECT COUNT(*) FROM jmp_site"));
	}

	public List<Site> findAll() {
		return queryForEntities(createQuery(getEntitySql() + " ORDER BY iid"));
	}

	/**
	 * 开启全文检索的站点
	 */
	public List<Site> findJsearchSite() {
		return queryForEntities(createQuery(getEntitySql() + " WHERE issearch=1 ORDER BY iid"));
	}

	/**
	 * 离线站点
	 */
	public List<Site> findOfflineSite() {
		return queryForEntities(createQuery(getEntitySql() + " WHERE isoffline=1 ORDER BY iid"));
	}

	public boolean updateSubscribeOther(Integer isSubscribeOther, Integer iid) {
		UpdateSql sql = new UpdateSql(getTableName());
		sql.addInt("issubscribeother", isSubscribeOther);
		sql.setWhere("iid=:iid");
		sql.addWhereParamInt("iid", iid);
		return update(sql);
	}

	/**
	 * 全文检索状态
	 */
	public boolean updateSearchState(int state, int siteId) {
		// Writes state to issearch; findJsearchSite returns the sites where that value is 1.
		UpdateSql sql = new UpdateSql(getTableName());
		sql.addInt("issearch", state);
		sql.setWhere("iid=:iid");
		sql.addWhereParamInt("iid", siteId);
		return update(sql);
	}

	public Integer findAppFrom(Integer iid) {
		Query query = createQuery("SELECT appfrom FROM jmp_site WHERE iid=:iid");
		query.addParameter("iid", iid);
		return queryForInteger(query);
	}

	public Integer findPushFlagById(Integer iid) {
		Query query = createQuery("SELECT pushflag FROM jmp_site WHERE iid=:iid");
		query.addParameter("iid", iid);
		return queryForInteger(query);
	}

	/**
	 * The flag methods never set a value; each adds one to its own column through increase, e.g.
	 * pushflag 7 becomes 8.
	 */
	public boolean updatePushFlag(Integer iid) {
		return increase("pushflag", iid);
	}

	public boolean updateChanFlag(Integer iid) {
		return increase("chanflag", iid);
	}

	public boolean updateColFlag(Integer iid) {
		return increase("colflag", iid);
	}

	public boolean updateSubscribeColSignFlag(Integer iid) {
		return increase("bookcoldimensionflag", iid);
	}

	public boolean updateSubscribeColFlag(Integer iid) {
		return increase("bookcolflag", iid);
	}

	public boolean updateCardSignFlag(Integer iid) {
		return increase("carddimensionflag", iid);
	}

	/**
	 * 标记加1，客户端据此判断是否需要更新
	 */
	private boolean increase(String column, Integer iid) {
		// The column is concatenated because SQL cannot bind identifiers, and only the fixed names
		// above reach it; adding inside the UPDATE lets concurrent calls each count.
		Query query = createQuery("UPDATE jmp_site SET " + column + "=" + column + "+1 WHERE iid=:iid");
		query.addParameter("iid", iid);
		return execute(query);
	}
}
