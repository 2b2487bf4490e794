/*
 * Reads and writes jmp_col rows through BaseJdbcDAO, with queries that also touch jmp_colrelation,
 * jmp_channel_column and the per-site jmp_info tables. Most finders build a Query with empty SQL,
 * bind their named parameters, then pass a WHERE fragment to findByWhere, findTaskColByWhere or
 * count, which set the full statement; fragment placeholders must match the names bound
 * beforehand. Lists share an ordering by orderid then iid, and task variants add each column's
 * collection task through a left join. Updates use UpdateSql for single columns and raw UPDATE
 * statements for flag bumps and keyvalue renames.
 */
package com.eldero.jmp.cms.dao.cols;

import com.eldero.common.basedao.BaseJdbcDAO;
import com.eldero.common.basedao.LikeType;
import com.eldero.common.basedao.Query;
import com.eldero.common.basedao.UpdateSql;
import com.eldero.common.util.NumberUtil;
import com.eldero.common.util.StringUtil;
import com.eldero.jmp.cms.entity.cols.Col;

import java.util.List;

/**
 * 栏目
 */
public class ColDAO extends BaseJdbcDAO<Integer, Col> {

	/**
	 * Shared tail so plain listings sort by orderid and break ties by iid.
	 */
	private static final String ORDER = " ORDER BY orderid, iid";

	/**
	 * 栏目及其自动采集任务（jmp_colrelation）
	 */
	private static final String TASK_SQL = "SELECT c.*, r.taskid, r.taskname, r.iid colrelationiid FROM jmp_col c"
			+ " LEFT JOIN jmp_colrelation r ON r.colid=c.iid";

	/**
	 * Replaces whatever SQL the query was created with, so callers create it with an empty string
	 * and bind parameters first.
	 */
	private List<Col> findByWhere(String where, Query query) {
		query.setSql(getEntitySql() + " WHERE " + where + ORDER);
		return queryForEntities(query);
	}

	/**
	 * 栏目及其自动采集任务，where中的列名带前缀c.
	 */
	private List<Col> findTaskColByWhere(String where, Query query) {
		// The ordering is qualified with c. because both joined tables have an iid column.
		query.setSql(TASK_SQL + " WHERE " + where + " ORDER BY c.orderid, c.iid");
		return queryForEntities(query);
	}

	/**
	 * Same pattern as findByWhere, but returns a COUNT over jmp_col.
	 */
	private int count(String where, Query query) {
		query.setSql("SELECT COUNT(1) FROM jmp_col WHERE " + where);
		return queryForInteger(query);
	}

	public Col findByIid(Integer iid) {
		return queryForEntityById(iid);
	}

	public Col findTaskColByIid(Integer iid) {
		Query query = createQuery(TASK_SQL + " WHERE c.iid=:iid");
		query.addParameter("iid", iid);
		return queryForEntity(query);
	}

	public boolean updatePath(Col col) {
		UpdateSql updateSql = new UpdateSql(getTableName());
		updateSql.addString("iconpath", col.getIconPath());
		updateSql.addString("appiconpath", col.getAppIconPath());
		updateSql.setWhere("iid=:iid");
		updateSql.addWhereParamInt("iid", col.getIid());
		return update(updateSql);
	}

	/**
	 * 同一父栏目下同名的其他栏目数
	 */
	public int findNumOfSameName(Integer iid, String name, Integer pid, Integer siteId) {
		// iid and pid go through NumberUtil.getInt so the SQL compares numbers. With a bound NULL,
		// iid<>NULL and pid=NULL would match no row at all.
		Query query = createQuery("");
		query.addParameter("iid", NumberUtil.getInt(iid));
		query.addParameter("name", name);
		query.addParameter("pid", NumberUtil.getInt(pid));
		query.addParameter("siteid", siteId);
		return count("iid<>:iid AND name=:name AND pid=:pid AND siteid=:siteid", query);
	}

	/**
	 * Counts direct children of pid in any site.
	 */
	public int findSubCol(int pid) {
		Query query = createQuery("");
		query.addParameter("pid", pid);
		return count("pid=:pid", query);
	}

	public int findCountSubCol(List<Integer> pids) {
		Query query = createQuery("");
		query.addParameter("pids", pids);
		return count("pid IN (:pids)", query);
	}

	/**
	 * 栏目在站点信息表中的信息数，isDelete为1时统计回收站中的
	 */
	private int findCountInfo(List<Integer> colIds, Integer siteId, int isDelete) {
		// The table name is built per site: siteId 3 reads jmp_info3. Concatenating a null Integer
		// would produce jmp_infonull, and the getInt call keeps the suffix numeric.
		Query query = createQuery("SELECT COUNT(1) FROM jmp_info" + NumberUtil.getInt(siteId)
				+ " WHERE colid IN (:colids) AND isdelete=:isdelete");
		query.addParameter("colids", colIds);
		query.addParameter("isdelete", isDelete);
		return queryForInteger(query);
	}

	public int findCountSubInfo(List<Integer> colIds, Integer siteId) {
		// isdelete 0 counts live items under these columns.
		return findCountInfo(colIds, siteId, 0);
	}

	public int findCountRecycleInfo(List<Integer> colIds, Integer siteId) {
		// isdelete 1 counts items in the recycle bin.
		return findCountInfo(colIds, siteId, 1);
	}

	/**
	 * 栏目的flag加1
	 */
	public boolean updateFlag(List<Integer> ids) {
		// IFNULL makes a null flag become 1 on its first bump instead of staying null.
		Query query = createQuery("UPDATE jmp_col SET flag=IFNULL(flag,0)+1 WHERE iid IN (:ids)");
		query.addParameter("ids", ids);
		return execute(query);
	}

	public List<Col> findChildColByIid(Integer iid, Integer siteId) {
		Query query = createQuery("");
		query.addParameter("pid", iid);
		query.addParameter("siteid", siteId);
		// Direct children of one column, limited to the site.
		return findByWhere("pid=:pid AND siteid=:siteid", query);
	}

	/**
	 * 站点下除该栏目外的类目
	 */
	public List<Col> findColTreeByType(Integer iid, Integer siteId) {
		Query query = createQuery("");
		// getInt keeps iid<> meaningful when iid is null; the type is fixed to 1.
		query.addParameter("iid", NumberUtil.getInt(iid));
		query.addParameter("siteid", siteId);
		return findByWhere("type=1 AND iid<>:iid AND siteid=:siteid", query);
	}

	/**
	 * Children whose type is any of the listed values; the single-type overload below binds one
	 * value instead.
	 */
	public List<Col> findChildColByIidAndType(Integer iid, Integer siteId, List<Integer> types) {
		Query query = createQuery("");
		query.addParameter("pid", iid);
		query.addParameter("siteid", siteId);
		query.addParameter("types", types);
		return findByWhere("pid=:pid AND siteid=:siteid AND type IN (:types)", query);
	}

	public List<Col> findChildColByIidAndType(Integer iid, Integer siteId, int type) {
		Query query = createQuery("");
		query.addParameter("pid", iid);
		query.addParameter("siteid", siteId);
		query.addParameter("type", type);
		return findByWhere("pid=:pid AND siteid=:siteid AND type=:type", query);
	}

	/**
	 * Children of iid that are also in the ids list.
	 */
	public List<Col> findChildColByIidAndList(int iid, int siteId, List<Integer> ids) {
		Query query = createQuery("");
		query.addParameter("pid", iid);
		query.addParameter("siteid", siteId);
		query.addParameter("ids", ids);
		return findByWhere("pid=:pid AND siteid=:siteid AND iid IN (:ids)", query);
	}

	public List<Col> findAllCol() {
		// No WHERE clause, so this returns columns of every site.
		return queryForEntities(createQuery(getEntitySql() + ORDER));
	}

	/**
	 * 自动采集栏目数
	 */
	public int findEnableCount(int enable) {
		// The inner join counts only columns that have a relation row, and a column with several
		// relations is counted once per relation.
		Query query = createQuery("SELECT COUNT(1) FROM jmp_col c JOIN jmp_colrelation r ON r.colid=c.iid"
				+ " WHERE c.enable=:enable");
		query.addParameter("enable", enable);
		return queryForInteger(query);
	}

	/**
	 * 自动采集栏目（含任务），分页
	 */
	public List<Col> findColByEnable(int pageSize, int pageNo, int enable) {
		// r.iid IS NOT NULL drops columns without a task, so the rows paged here are the ones
		// findEnableCount counts. Ordering by c.iid keeps pages stable.
		Query query = createQuery(TASK_SQL + " WHERE c.enable=:enable AND r.iid IS NOT NULL ORDER BY c.iid");
		query.addParameter("enable", enable);
		query.setPageSize(pageSize);
		query.setPageNo(pageNo);
		return queryForEntities(query);
	}

	/**
	 * Filters the given ids by enable state, without task data.
	 */
	public List<Col> findColByEnable(int enable, List<Integer> ids) {
		Query query = createQuery("");
		query.addParameter("enable", enable);
		query.addParameter("ids", ids);
		return findByWhere("enable=:enable AND iid IN (:ids)", query);
	}

	/**
	 * 第start条起、第end条前的栏目
	 */
	public List<Col> findByEnable(int enable, int start, int end) {
		// pageSize is end minus start and pageNo is start / size + 1 with integer division. start
		// 20, end 30 gives size 10 and page 3. start 5, end 15 gives page 1, the same as start 0.
		// end equal to start throws ArithmeticException.
		Query query = createQuery(getEntitySql() + " WHERE enable=:enable ORDER BY iid");
		query.addParameter("enable", enable);
		query.setPageSize(end - start);
		query.setPageNo(start / (end - start) + 1);
		return queryForEntities(query);
	}

	/**
	 * Exact name match across all sites.
	 */
	public List<Col> findByName(String name) {
		Query query = createQuery("");
		query.addParameter("name", name);
		return findByWhere("name=:name", query);
	}

	public List<Col> findSimilarByName(String name) {
		Query query = createQuery("");
		// The match pattern comes from LikeType.LR on the bound parameter, not from the fragment
		// text.
		query.addParameter("name", name, LikeType.LR);
		return findByWhere("name LIKE :name", query);
	}

	public List<Col> findByIds(List<Integer> ids) {
		Query query = createQuery("");
		query.addParameter("ids", ids);
		// Goes through TASK_SQL, so these columns carry their task fields, unlike the plain
		// finders.
		return findTaskColByWhere("c.iid IN (:ids)", query);
	}

	public boolean updateEnable(List<Integer> ids, int enable) {
		UpdateSql updateSql = new UpdateSql(getTableName());
		updateSql.addInt("enable", enable);
		updateSql.setWhere("iid IN (:ids)");
		updateSql.addWhereParamList("ids", ids);
		return update(updateSql);
	}

	public boolean updateEnable(Col col, Integer enable) {
		// Turns the single iid into a one-element list so the list version does the write; enable
		// goes through getInt first.
		return updateEnable(StringUtil.toIntegerList(StringUtil.getString(col.getIid())), NumberUtil.getInt(enable));
	}

	/**
	 * Sets the same infonum on every listed column.
	 */
	public boolean updateInfonum(List<Integer> ids, Integer infonum) {
		UpdateSql updateSql = new UpdateSql(getTableName());
		updateSql.addInt("infonum", infonum);
		updateSql.setWhere("iid IN (:ids)");
		updateSql.addWhereParamList("ids", ids);
		return update(updateSql);
	}

	/**
	 * starttime is written as the given string, unparsed.
	 */
	public boolean updateTime(int colId, String startTime) {
		UpdateSql updateSql = new UpdateSql(getTableName());
		updateSql.addString("starttime", startTime);
		updateSql.setWhere("iid=:iid");
		updateSql.addWhereParamInt("iid", colId);
		return update(updateSql);
	}

	/**
	 * Counts columns across all listed sites; findBySiteIds pages the same set.
	 */
	public int findColNumBySiteId(List<Integer> siteIds) {
		Query query = createQuery("");
		query.addParameter("siteids", siteIds);
		return count("siteid IN (:siteids)", query);
	}

	public List<Col> findBySiteIds(int pageSize, int pageNo, List<Integer> siteIds) {
		// Same site set as findColNumBySiteId(List), paged with the shared ordering.
		Query query = createQuery(getEntitySql() + " WHERE siteid IN (:siteids)" + ORDER);
		query.addParameter("siteids", siteIds);
		query.setPageSize(pageSize);
		query.setPageNo(pageNo);
		return queryForEntities(query);
	}

	public List<Col> findBySiteIdAndType(Integer siteId, Integer type) {
		Query query = createQuery("");
		query.addParameter("siteid", siteId);
		query.addParameter("type", type);
		return findByWhere("siteid=:siteid AND type=:type", query);
	}

	/**
	 * This overload takes no type and filters by site only, paged.
	 */
	public List<Col> findBySiteIdAndType(int pageSize, int pageNo, Integer siteId) {
		Query query = createQuery(getEntitySql() + " WHERE siteid=:siteid" + ORDER);
		query.addParameter("siteid", siteId);
		query.setPageSize(pageSize);
		query.setPageNo(pageNo);
		return queryForEntities(query);
	}

	/**
	 * 站点的栏目数
	 */
	public int findColNumBySiteId(Integer siteId) {
		Query query = createQuery("");
		query.addParameter("siteid", siteId);
		return count("siteid=:siteid", query);
	}

	/**
	 * Counts one type within one site.
	 */
	public int findColNumBySiteId(int siteId, int type) {
		Query query = createQuery("");
		query.addParameter("siteid", siteId);
		query.addParameter("type", type);
		return count("siteid=:siteid AND type=:type", query);
	}

	/**
	 * 许可证校验用的站点栏目数
	 */
	public int findColCount(Integer siteId) {
		// Delegates to findColNumBySiteId(Integer), so both return the same count.
		return findColNumBySiteId(siteId);
	}

	public boolean updateOrderIdById(Integer orderId, Integer iid) {
		UpdateSql updateSql = new UpdateSql(getTableName());
		updateSql.addInt("orderid", orderId);
		updateSql.setWhere("iid=:iid");
		updateSql.addWhereParamInt("iid", iid);
		return update(updateSql);
	}

	/**
	 * bookorderid is the sort key findSubscribeColBySiteId orders by.
	 */
	public boolean updateSubscribeOrderIdById(Integer bookOrderId, Integer iid) {
		UpdateSql updateSql = new UpdateSql(getTableName());
		updateSql.addInt("bookorderid", bookOrderId);
		updateSql.setWhere("iid=:iid");
		updateSql.addWhereParamInt("iid", iid);
		return update(updateSql);
	}

	/**
	 * 该栏目的父栏目，父栏目类型须为type
	 */
	public Col findIsParentByIid(Integer iid, Integer type) {
		// Converts the single type to a string so the comma-list overload does the work.
		return findIsParentByIid(iid, StringUtil.getString(type));
	}

	/**
	 * 该栏目的父栏目，父栏目类型须在types（逗号分隔）中
	 */
	public Col findIsParentByIid(Integer iid, String types) {
		// The subquery reads the column's pid and the outer select fetches that parent only if its
		// type is listed. A column whose pid matches no row gives no result.
		Query query = createQuery(getEntitySql()
				+ " WHERE iid=(SELECT pid FROM jmp_col WHERE iid=:iid) AND type IN (:types)");
		query.addParameter("iid", iid);
		query.addParameter("types", StringUtil.toIntegerList(types));
		return queryForEntity(query);
	}

	public int findMinId(int siteId) {
		// MIN over no rows is NULL, and IFNULL returns 0 for a site without columns.
		Query query = createQuery("SELECT IFNULL(MIN(iid),0) FROM jmp_col WHERE siteid=:siteid");
		query.addParameter("siteid", siteId);
		return queryForInteger(query);
	}

	public List<Col> findByPidAndSiteId(Integer pid, Integer siteId) {
		Query query = createQuery("");
		// getInt makes a null pid compare as a number. The task join means results include task
		// fields.
		query.addParameter("pid", NumberUtil.getInt(pid));
		query.addParameter("siteid", siteId);
		return findTaskColByWhere("c.pid=:pid AND c.siteid=:siteid", query);
	}

	/**
	 * 父栏目下排在orderId之后的栏目
	 */
	public List<Col> findByPidAndSiteId(Integer pid, Integer siteId, Integer orderId) {
		Query query = createQuery("");
		query.addParameter("pid", NumberUtil.getInt(pid));
		query.addParameter("siteid", siteId);
		query.addParameter("orderid", NumberUtil.getInt(orderId));
		// Strictly greater: orderId 5 returns siblings with orderid 6, 7 and so on, not the column
		// at 5.
		return findByWhere("pid=:pid AND siteid=:siteid AND orderid>:orderid", query);
	}

	/**
	 * isoffline=1 selects the site's offline columns.
	 */
	public List<Col> findAllOfflineBySiteId(Integer siteId) {
		Query query = createQuery("");
		query.addParameter("siteid", siteId);
		return findByWhere("siteid=:siteid AND isoffline=1", query);
	}

	public List<Col> findColBySiteId(int siteId) {
		Query query = createQuery("");
		query.addParameter("siteid", siteId);
		return findByWhere("siteid=:siteid", query);
	}

	/**
	 * 频道下的栏目
	 */
	public List<Col> findColByChanId(int channelId) {
		Query query = createQuery("");
		query.addParameter("channelid", channelId);
		// Reads the same link table that ChannelColDAO manages, so a column linked to the channel
		// twice still appears once.
		return findByWhere("iid IN (SELECT colid FROM jmp_channel_column WHERE channelid=:channelid)", query);
	}

	/**
	 * 站点的普通栏目、专题栏目和BBS栏目，按订阅排序
	 */
	public List<Col> findSubscribeColBySiteId(int siteId) {
		// Ordering uses bookorderid, written by updateSubscribeOrderIdById, instead of orderid.
		Query query = createQuery(getEntitySql() + " WHERE siteid=:siteid AND type IN (2,4,5) ORDER BY bookorderid, iid");
		query.addParameter("siteid", siteId);
		return queryForEntities(query);
	}

	public List<Col> findByLightAppId(Integer lightAppId, Integer siteId) {
		Query query = createQuery("");
		query.addParameter("lightappid", lightAppId);
		query.addParameter("siteid", siteId);
		return findByWhere("lightappid=:lightappid AND siteid=:siteid", query);
	}

	/**
	 * 调用这些轻应用的栏目数
	 */
	public int findCountByAppid(List<Integer> lightAppIds) {
		Query query = createQuery("");
		// Counts across all sites; a nonzero result means some column still points at one of these
		// apps.
		query.addParameter("ids", lightAppIds);
		return count("lightappid IN (:ids)", query);
	}

	/**
	 * 轻应用改名时修改调用它的栏目名称
	 */
	public boolean modifyLightAppName(Integer lightAppId, String name) {
		// Renames every column that references the app, in every site.
		UpdateSql updateSql = new UpdateSql(getTableName());
		updateSql.addString("name", name);
		updateSql.setWhere("lightappid=:lightappid");
		updateSql.addWhereParamInt("lightappid", lightAppId);
		return update(updateSql);
	}

	public List<Col> findColByColIdAndType(int colId, Integer siteId, int type) {
		Query query = createQuery("");
		query.addParameter("iid", colId);
		query.addParameter("siteid", siteId);
		query.addParameter("type", type);
		return findByWhere("iid=:iid AND siteid=:siteid AND type=:type", query);
	}

	/**
	 * 是否有以该应用类型命名的栏目
	 */
	public boolean findCountByAppTypeName(String name) {
		Query query = createQuery("");
		query.addParameter("name", name);
		return count("name=:name", query) > 0;
	}

	public int findIidByAppTypeName(String name) {
		// Ordering by iid puts the smallest iid first when several columns share the name.
		Query query = createQuery("SELECT iid FROM jmp_col WHERE name=:name ORDER BY iid");
		query.addParameter("name", name);
		return queryForInteger(query);
	}

	/**
	 * Tests for a child of pid with this keyvalue, in any site.
	 */
	public boolean findCountByPidAndKeyValue(int pid, String keyValue) {
		Query query = createQuery("");
		query.addParameter("pid", pid);
		query.addParameter("keyvalue", keyValue);
		return count("pid=:pid AND keyvalue=:keyvalue", query) > 0;
	}

	public boolean updateCol(String name, String keyValue) {
		// Renames every column with this keyvalue, regardless of site or parent.
		Query query = createQuery("UPDATE jmp_col SET name=:name WHERE keyvalue=:keyvalue");
		query.addParameter("name", name);
		query.addParameter("keyvalue", keyValue);
		return execute(query);
	}

	public boolean deleteBykeyValue(String keyValue) {
		// Deletes every column with this keyvalue in any site, without touching channel links or
		// info rows.
		Query query = createQuery("DELETE FROM jmp_col WHERE keyvalue=:keyvalue");
		query.addParameter("keyvalue", keyValue);
		return delete(query);
	}

	public List<Col> findBySourceUrl(String sourceUrl, int siteId) {
		Query query = createQuery("");
		query.addParameter("sourceurl", sourceUrl);
		query.addParameter("siteid", siteId);
		// Exact sourceurl match within one site, using the shared ordering.
		return findByWhere("sourceurl=:sourceurl AND siteid=:siteid", query);
	}
}
