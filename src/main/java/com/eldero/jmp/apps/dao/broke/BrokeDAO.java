/*
 * Reads and changes rows of jmp_broke through the base DAO's named-parameter Query and UpdateSql
 * helpers. The three feed queries build on one shared SELECT that adds the category name and the
 * poster's name and head image. They sort by iid descending, always ask for page 1, and page by
 * passing the smallest iid already shown as maxid. The other methods update the audit state, open
 * flag or a file path column, delete unaudited rows, and count or look up rows by site or id.
 */
package com.eldero.jmp.apps.dao.broke;

import com.eldero.common.basedao.BaseJdbcDAO;
import com.eldero.common.basedao.LikeType;
import com.eldero.common.basedao.Query;
import com.eldero.common.basedao.UpdateSql;
import com.eldero.common.util.NumberUtil;
import com.eldero.common.util.StringUtil;
import com.eldero.jmp.apps.entity.broke.Broke;

import java.util.List;
import java.util.Map;

public class BrokeDAO extends BaseJdbcDAO<Integer, Broke> {

    /**
     * The subqueries use :siteid to match the outside user within the same site, so every caller
     * must bind siteid. The text ends without a WHERE, so callers append their own clause starting
     * with WHERE.
     */
    private String getSql() {
        String sql = " SELECT a.iid, a.siteid, a.classid, a.isaudit, a.title, a.content, a.createtime, a.picpath, "
                + "a.picpath1, a.picpath2, a.picpath3, a.audiopath, a.videopath, a.reply, a.replytime, a.loginid, a.uuid, "
                + "a.isopen, a.clienttype, a.contact,  (SELECT b.name FROM jmp_broketype b WHERE b.iid = a.classid) classify, "
                + "(SELECT ou.name FROM complat_outsideuser ou WHERE ou.loginname = a.loginid AND  ou.siteid=:siteid) name, "
                + "(SELECT ou.headurl FROM complat_outsideuser ou WHERE ou.loginname = a.loginid AND  ou.siteid=:siteid) headurl from jmp_broke a";
        return sql;
    }

    public Broke findBrokeInfo(Integer id) {
        return this.queryForEntityById(id);
    }

    public List<Map<String,Object>> findBrokeByTitle(String title) {
        String sql="SELECT iid,title,content,createtime,picpath,picpath1,picpath2,picpath3 FROM jmp_broke " +" WHERE title LIKE :title";
        Query query = createQuery(sql);
        query.addParameter("title", title, LikeType.LR);
        return this.queryForList(query);
    }

    public List<Broke> findInfoList(Integer siteid, Integer pageSize, Integer maxid) {
        Query query = createQuery("");
        StringBuffer sql = new StringBuffer(300);
        sql.append(getSql());
        sql.append(" WHERE a.siteid=:siteid ");
        sql.append(" AND a.isaudit=1 AND a.isopen=1");
        // The id bound is added only for a positive maxid. With maxid 120, the page holds rows
        // with iid 119 and below; with no positive maxid, it holds the newest rows.
        if (NumberUtil.getInt(maxid) > 0) {
            sql.append(" AND a.iid < :iid");
        }
        // A page size that is not positive falls back to 15 rows.
        if (NumberUtil.getInt(pageSize) <= 0) {
            pageSize = 15;
        }
        sql.append(" ORDER BY a.iid DESC");
        // The page number stays 1 because the iid bound, not an offset, sets where the page
        // starts.
        query.setPageNo(1);
        query.setPageSize(pageSize);
        query.addParameter("iid", maxid);
        query.addParameter("siteid", siteid);
        query.setSql(sql.toString());
        return this.queryForEntities(query);
    }

    public List<Broke> findMyList(Integer siteid, Integer pagesize, Integer maxid, String loginid) {
        StringBuffer sql = new StringBuffer(300);
        Query query = createQuery("");
        sql.append(getSql());
        // Unlike the public feed, this list does not filter on isaudit or isopen, so a user sees
        // their own pending and closed entries too.
        sql.append(" WHERE a.siteid=:siteid AND loginid=:loginid");
        if (NumberUtil.getInt(maxid) > 0) {
            sql.append(" AND a.iid < :iid");
        }
        sql.append(" ORDER BY a.iid DESC");
        if (NumberUtil.getInt(pagesize) <= 0) {
            pagesize = 15;
        }
        query.setPageNo(1);
        query.setPageSize(pagesize);
        query.addParameter("siteid", siteid);
        query.addParameter("loginid", loginid);
        query.addParameter("iid", maxid);
        query.setSql(sql.toString());
        return this.queryForEntities(query);
    }

    public boolean updateBrokeInfo(String column, String filepath, Integer id) {
        UpdateSql sql = new UpdateSql("jmp_broke");
        // The column argument names the jmp_broke column that receives filepath, so one method
        // serves each picture, audio or video path column.
        sql.addString(column, filepath);
        sql.setWhere("iid=:id");
        sql.addWhereParamInt("id", id);
        return this.update(sql);
    }
    
    /**
     * <b>Description:</b><br> 修改爆料状态
     * @param ids  爆料编号
     * @param state 审核状态
     */
    public boolean updateBrokeInfo(String ids, Integer state) {
        UpdateSql updateSql = new UpdateSql("jmp_broke");
        updateSql.addInt("isaudit", state);
        updateSql.setWhere("iid IN (:ids)");
        // A comma-separated string such as "3,7,9" becomes the list [3, 7, 9], which is bound into
        // the IN clause so that all three rows get the same isaudit value.
        List<Integer> intIds =StringUtil.toIntegerList(ids, ",");
        updateSql.addWhereParamList("ids", intIds);
        return this.update(updateSql);
    }

    public boolean deleteMyBroke(String deviceCode, String loginName, Integer id) {
        // Only rows still at isaudit=0 can be deleted. The owner check uses the device code when
        // one is given and otherwise the login name. If both are empty, only the id and isaudit
        // limit the delete.
        String sql = "DELETE FROM jmp_broke WHERE iid=:id AND isaudit=0";
        if (StringUtil.isNotEmpty(deviceCode)) {
            sql += " AND devicecode=:devicecode";
        } else if (StringUtil.isNotEmpty(loginName)) {
            sql += " AND loginname=:loginName";
        }
        Query query = createQuery(sql);
        query.addParameter("id", id);
        query.addParameter("devicecode", deviceCode);
        query.addParameter("loginName", loginName);
        return this.delete(query);
    }

    public boolean updateIsOpen(Integer iid) {
        UpdateSql updateSql = new UpdateSql("jmp_broke");
        // Setting isopen to 0 drops the row from findInfoList and findPicInfoList, which both
        // require isopen=1.
        updateSql.addInt("isopen", 0);
        updateSql.setWhere("iid =:iid");
        updateSql.addWhereParamInt("iid", iid);
        return this.update(updateSql);
    }
    /**
     * <b>Description:</b><br> 根据指定爆料ID查询爆料
     * @param idsLsit
     */
    public List<Broke> findByIds(List<Integer> idsLsit) {
        StringBuilder sql = new StringBuilder();
        // Only these six columns are read, so the other fields of each returned Broke stay unset.
        sql.append("SELECT iid, siteid, title, content, classid, loginid FROM jmp_broke")
                .append(" WHERE iid IN (:idsLsit) ");
        Query query = createQuery(sql.toString());
        query.addParameter("idsLsit", idsLsit);
        List<Broke> brokeList = this.queryForEntities(query);
        return brokeList;
    }
       /**
     * <b>Description:</b><br> 根据机构ID查询爆料信息
     * @param siteid 机构ID
     */
    public List<Broke> findInfoBySiteid(int pageSize, int pageNo,int siteid) {
        // No audit, open or order filter is applied here, so the rows come back in whatever order
        // the database returns for the requested page.
        String sql=" SELECT iid, siteid, title  FROM jmp_broke WHERE  siteid = :siteid";
        Query query =createQuery(sql);
        query.addParameter("siteid",siteid);
        query.setPageNo(pageNo);
        query.setPageSize(pageSize);
        List<Broke> brokeList=super.queryForEntities(query);
        return brokeList;

    }
    /**
     * <b>Description:</b><br> 查询爆料列表
     * @param siteid 站点id
     * @param pageSize 页行数
     */
    public List<Broke> findPicInfoList(Integer siteid, Integer pageSize) {
        Query query = createQuery("");
        StringBuffer sql = new StringBuffer(300);
        sql.append(getSql());
        sql.append(" WHERE a.siteid=:siteid ");
        // The picpath test keeps only entries with a first picture. The default page of 400 is
        // larger than the text feed's because it returns picture entries only.
        sql.append(" AND a.isaudit=1 AND a.isopen=1 AND picpath!=''");
        if (NumberUtil.getInt(pageSize) <= 0) {
            pageSize = 400;
        }
        sql.append(" ORDER BY a.iid DESC");
        query.setPageNo(1);
        query.setPageSize(pageSize);
        query.addParameter("siteid", siteid);
        query.setSql(sql.toString());
        return this.queryForEntities(query);
    }
    /**
     * <b>Description:</b><br>根据机构ID查询对应爆料信息条数
     * @param siteid 站点
     */
    public int findCountBySiteID(int siteid) {
        int count=0;
        String sql="SELECT COUNT(1) FROM jmp_broke WHERE siteid = :siteid";
        Query query=createQuery(sql);
        query.addParameter("siteid",siteid);
        // The count covers every row of the site, whatever its audit or open state.
        count=queryForInteger(query);
        return count;
    }
}
