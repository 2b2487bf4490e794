/*
 * Manages a site's content columns (Col rows): it creates, edits, enables, reorders, copies or
 * quotes, deletes, and exports or imports them as XML inside a zip. Most writes go through ColDAO
 * and then update related data: task relations, quote relations, channel links, role grants and
 * subscriptions. They also mark site or channel flags, evict the column from the "jmpcol" cache
 * and write an audit entry through LogService. findByIid is the cached read path, and writers
 * remove the key afterwards so the next read reloads it. Enabled columns with a task id and a
 * positive sync period get a scheduled SynchInfoTask keyed "synInfo_" plus the column id, which
 * edits, disables and deletes remove again.
 */
package com.eldero.jmp.cms.service.cols;

import com.eldero.common.BaseInfo;
import com.eldero.common.reg.LicenceCheck;
import com.eldero.common.task.BaseTask;
import com.eldero.common.task.TaskManager;
import com.eldero.common.task.TaskScheduleBuilder;
import com.eldero.common.util.DateUtil;
import com.eldero.common.util.FileUtil;
import com.eldero.common.util.NumberUtil;
import com.eldero.common.util.StringUtil;
import com.eldero.common.util.ZipUtil;
import com.eldero.common.util.file.IFileUtil;
import com.eldero.common.util.file.LocalFileUtil;
import com.eldero.common.util.mvc.ControllerUtil;
import com.eldero.common.util.mvc.MultipartFileInfo;
import com.eldero.common.view.tree.Tree;
import com.eldero.common.view.tree.TreeNode;
import com.eldero.complat.dao.RoleRelationDAO;
import com.eldero.complat.entity.RoleRelation;
import com.eldero.complat.exception.OperationException;
import com.eldero.complat.listener.UserSessionInfo;
import com.eldero.jmp.cms.controller.cols.ColFormBean;
import com.eldero.jmp.cms.dao.channels.ChannelColDAO;
import com.eldero.jmp.cms.dao.channels.ChannelDAO;
import com.eldero.jmp.cms.dao.cols.ColDAO;
import com.eldero.jmp.cms.dao.cols.ColQuoteRelationDAO;
import com.eldero.jmp.cms.dao.cols.ColRelationDAO;
import com.eldero.jmp.cms.entity.channels.ChannelCol;
import com.eldero.jmp.cms.entity.cols.Col;
import com.eldero.jmp.cms.entity.cols.ColQuoteRelation;
import com.eldero.jmp.cms.entity.cols.ColRelation;
import com.eldero.jmp.cms.service.infos.InfoService;
import com.eldero.jmp.cms.service.sign.SignRelService;
import com.eldero.jmp.constant.Configs;
import com.eldero.jmp.constant.LogConfig;
import com.eldero.jmp.sys.dao.role.RoleColDAO;
import com.eldero.jmp.sys.entity.role.RoleCol;
import com.eldero.jmp.sys.service.log.LogService;
import com.eldero.jmp.sys.service.sites.SiteService;
import com.eldero.jmp.task.SynchInfoTask;
import com.eldero.jmp.util.CacheUtil;
import com.eldero.jmp.util.HadoopUtil;
import com.eldero.jmp.util.XmlUtil;
import com.eldero.support.controller.CurrentUser;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.sf.ehcache.CacheException;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.Element;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.util.HtmlUtils;

public class ColService {
	private final Log logger = LogFactory.getLog(getClass());
	@Autowired
	private ColDAO colDAO;
	@Autowired
	private ColRelationDAO colreDAO;

	@Autowired
	private ColQuoteRelationDAO colQuoteRelDAO;
	@Autowired
	private ChannelColDAO channelColDAO;
	@Autowired
	private LogService logService;
	@Autowired
	private ChannelDAO channelDAO;
	@Autowired
	private RoleColDAO roleColDAO;
	@Autowired
	private SiteService siteService;
	@Autowired
	private SignRelService signRelService;
	@Autowired
	private InfoService infoService;
	@Autowired
	private ColQuoteRelationService colQuoteRelService;
	
	/**
	 * Accumulator that getAllfileName appends to. importCol replaces it with a new list before
	 * each walk, and importCol is synchronized, which serialises imports on this instance.
	 */
	private  ArrayList<File> fileArr = null;
	/**
	 * Storage abstraction selected by the "FileUtil" qualifier. removeByIds compares its
	 * getImplClazz() with LocalFileUtil to decide whether to delete attachments through this
	 * object or straight from the local disk.
	 */
	@Autowired
	@Qualifier("FileUtil")
	private IFileUtil fileUtil;
	
	/**
	 * Used only by add, to grant the roles of the creating user management rights on a new column.
	 */
	@Autowired
	private RoleRelationDAO roleRelationDAO;

	/**
	 * 根据父id查询子栏目
	 */
	public List<Col> findChildColByIid(Integer iid,Integer siteId) {
		// Plain delegation to the DAO, with no cache and no argument checks.
		return colDAO.findChildColByIid(iid,siteId);
	}

	/**
	 * 根据类型和类别查询栏目树
	 */
	public List<Col> findColTreeByType(Integer iid, Integer siteId) {
		
		
		return colDAO.findColTreeByType(iid,siteId);
	}
	
	/**
	 * 根据父id和所有的类型查询子栏目
	 */
	public List<Col> findChildColByIidAndType(Integer iid,Integer siteId,String typeIds) {
		// The type ids arrive as a comma-separated string; for example "1,3" becomes [1, 3]. An
		// empty or unparsable string yields an empty list, and the method then returns null rather
		// than an empty list, so callers must check for null.
		List<Integer> typeList= StringUtil.toIntegerList(typeIds, ",");
		if(CollectionUtils.isEmpty(typeList)){
			return null;
		}
		return colDAO.findChildColByIidAndType(iid, siteId, typeList);
	}


	/**
	 * 插入栏目
	 * 
	 * @return if success
	 * @throws OperationException
	 */
	public boolean add(ColFormBean col) throws OperationException {
		if (col == null) {
			return false;
		}
		// Upload type and size checks run before anything is written, so a bad file aborts with
		// OperationException before any row or file exists.
		checkFileType(col);
		// 验证名称是否重复
		int num = findNumOfSameName(0, col.getName(), col.getPid(), col.getSiteId());
		if (num > 0) {
			throw new OperationException("栏目名称已存在,请重新设置！");
		}
		// Level is 1 for a top-level column and parent level + 1 otherwise. For example, a parent
		// at level 2 gives 3. If pid points at a column that cannot be found, the level stays 1.
		int collevel = 1;

		if (NumberUtil.getInt(col.getPid()) > 0) {
			Col parcol = findByIid(col.getPid());
			if (parcol != null && parcol.getIid() > 0) {
				collevel = parcol.getCollevel() + 1;
			}
		}
		col.setCollevel(collevel);
		
		// The new column has no iid yet, so excuteDefaultPic writes uploaded or default icons into
		// the temp<userId> folder of the site.
		col =excuteDefaultPic(col);
		
		
		col.setEnable(1);
		col.setCreateTime(new Date());
		// The value from getStrMaxKey for jmp_col.orderid is used for both the display order and
		// the subscription order of the new column.
		String orderId=colDAO.getStrMaxKey("jmp_col", "orderid");
		col.setOrderId(NumberUtil.getInt(orderId));
		col.setBookorderId(NumberUtil.getInt(orderId));
		// hdType is kept only for type 3 columns and colListType only for type 1; every other type
		// resets them to 0.
		if (col.getType()!=3) {
			col.setHdType(0);
		}
		if (col.getType()!=1) {
			col.setColListType(0);
		}
		// The DAO returns the generated key, which is cast to Integer and treated as a failure
		// when not positive.
		int iid = (Integer) colDAO.insert(col);
		siteService.modifyColFlag(col.getSiteId());
		boolean isSuccess = false;
		if (iid > 0) {
			// 移动临时图片到col文件夹
			col.setIid(iid);
			// The per-user temp folder is renamed to the new id, so icons uploaded before the
			// insert end up in the column's own folder. Example: site 5, user 7, iid 42 turns
			// .../web/site5/col/temp7 into .../web/site5/col/42.
			String oldPath = BaseInfo.getRealPath() + "/web/site" + col.getSiteId()
					+ "/col/temp" + col.getUserId();
			String newPath = oldPath.replace("temp" + col.getUserId(), String.valueOf(iid));
			File oldFile = new File(oldPath);
			if (oldFile.exists()) {
				isSuccess = oldFile.renameTo(new File(newPath));
			}
			// Overwrites the rename result: success now depends on modifyPath rewriting the stored
			// icon paths to the new folder.
			isSuccess = modifyPath(col);
			// 自动采集任务，插入铺助表数据
			if (isSuccess && NumberUtil.getInt(col.getTaskId()) != 0) {
				ColRelation colRe = new ColRelation();
				colRe.setColId(iid);
				colRe.setColName(col.getName());
				colRe.setTaskId(col.getTaskId());
				colRe.setTaskName(col.getTaskName());
				Integer reIid =(Integer)colreDAO.insert(colRe);
				if (reIid > 0) {
					isSuccess = true;
				}
			}
			// 控制权限
			CurrentUser currentUser = UserSessionInfo.getCurrentUser();
			Set<String> colRightids = currentUser.getColids();
			if(CollectionUtils.isNotEmpty(colRightids)){
				List<RoleRelation> roleRelationList = roleRelationDAO.findByUserId(currentUser.getIid());
				if(CollectionUtils.isNotEmpty(roleRelationList)){
					for(RoleRelation roleRelation:roleRelationList){
						RoleCol roleCole = new RoleCol();
						roleCole.setRoleId(roleRelation.getRoleId());
						roleCole.setColId(iid);
						roleCole.setSiteId(currentUser.getSiteId());
						roleCole.setIsedit(0);
						roleCole.setIsaudit(0);
						roleCole.setIsColManage(1);
						roleColDAO.insert(roleCole);
						colRightids.add("manage-"+iid);
						colRightids.add(StringUtil.getString(iid));
					}
				}
			}
		}
		// enable was set to 1 above, so this branch is taken. The column is reloaded with its task
		// data, and startTask schedules it only if task id and sync period are both positive.
		if(NumberUtil.getInt(col.getEnable()) == 1){
			Col colTask = colDAO.findTaskColByIid(col.getIid());
			startTask(colTask);
		}
		logService.add(LogConfig.modcol, LogConfig.opradd, col.getName());
		// The result reflects the path update or the relation insert; permission grants and task
		// scheduling do not affect it.
		return isSuccess;
	}


	/**
	 * 迁移插入栏目
	 * 
	 * @return if success
	 */
	public int addCol(Col col) {
		// Used by imports: instead of throwing, it returns 0 on null input or a full licence, and
		// renames duplicates.
		if (col == null) {
			return 0;
		}
		// checkLicenceCol returns true when the site is already at or above the licensed column
		// count, in which case nothing is inserted and 0 signals failure.
		boolean checkLicence = checkLicenceCol(col.getSiteId());
		if (checkLicence) {
			return 0;
		}

		// 验证名称是否重复
		int num = findNumOfSameName(0, col.getName(), col.getPid(),
				col.getSiteId());
		if (num > 0) {
			// A duplicate name gets a suffix built from a UUID string, so an imported column never
			// collides with an existing sibling.
			col.setName(col.getName() + "【重" + StringUtil.getUUIDString() + "】");
		}
		col.setEnable(1);
		col.setCreateTime(new Date());

		String orderId=colDAO.getStrMaxKey("jmp_col", "orderid");
		col.setOrderId(NumberUtil.getInt(orderId));
		col.setBookorderId(NumberUtil.getInt(orderId));
		// 插入栏目，得到iid
		int iid = (Integer) colDAO.insert(col);
		if (iid > 0) {
			// 移动临时图片到col文件夹
			col.setIid(iid);
			// The modifyPath result is not used; the generated iid alone is returned to the
			// caller.
			modifyPath(col);
		}
		logService.add(LogConfig.modcol, LogConfig.opradd, col.getName());

		return iid;
	}
	/**
	 * 插入栏目修改栏目图片和背景图片路径
	 * @param file
	 * @param fileName
	 * @return
	 */
	private String findFilePath(MultipartFile file,String fileName) {
		// 上传临时图片
		CurrentUser currentUser = UserSessionInfo.getCurrentUser();
		// Writes the upload into the session user's temp folder as fileName plus the detected
		// extension, for example icon.png. It returns the absolute disk path, which modifyPath
		// later turns into a web-relative path.
		Integer siteId = currentUser.getSiteId();
		Integer userId = currentUser.getIid();
		String path = BaseInfo.getRealPath() + "/web/site"+ siteId + "/col/temp"+userId+"/";// diskpath
		MultipartFileInfo fileInfo = MultipartFileInfo.getInstance(file);
		String newFileName=fileName + "." + fileInfo.getFileType();
		File desFile = new File(path + newFileName);
		
		ControllerUtil.writeMultipartFileToFile(desFile, file);
		return desFile.getAbsolutePath();

	}

	/**
	 * 修改栏目icon与appicon路径
	 */
	public boolean modifyPath(Col col) {
		// Rejects a column with no positive iid, because the target folder is named after that id.
		if (col == null || col.getIid() <= 0) {
			return false;
		}
		int colid = col.getIid();
		// Web-relative folder of the column; for example, site 5 and column 42 give
		// /web/site5/col/42/.
		String newPath = "/web/site" + col.getSiteId() + "/col/" + colid + "/";
		
		String imgformat = "";
		String appimgformat = "";
		// The extension is taken after the last dot of the current path, so ".../temp7/icon.jpg"
		// yields "jpg" and the stored path becomes /web/site5/col/42/icon.jpg. Paths are rewritten
		// only when an icon path is set.
		if (!StringUtil.isEmpty(col.getIconPath())) {
			imgformat = col.getIconPath().substring(
					col.getIconPath().lastIndexOf(".") + 1);
			if (!StringUtil.isEmpty(col.getAppIconPath())) {
				appimgformat = col.getAppIconPath().substring(
						col.getAppIconPath().lastIndexOf(".") + 1);
			}
			String iconPath = newPath + "icon." + imgformat;
			String appIconPath = newPath + "appicon." + appimgformat;
			// Files already present under the new folder are also pushed through
			// HadoopUtil.fileUpload to the same relative path.
			if (new File(BaseInfo.getRealPath() + iconPath).exists()) {
				File file=new File(BaseInfo.getRealPath() + iconPath);
				HadoopUtil.fileUpload(file, iconPath);
			}
			if (new File(BaseInfo.getRealPath() + appIconPath).exists()) {
				File file=new File(BaseInfo.getRealPath() + appIconPath);
				HadoopUtil.fileUpload(file, appIconPath);
				
			}
			// The app icon path is replaced only when one was set, so an empty app icon path is
			// never turned into "appicon." with no extension.
			col.setIconPath(iconPath);
			if (!StringUtil.isEmpty(col.getAppIconPath())) {
				col.setAppIconPath(appIconPath);
			}
		}

		// The cached copy is evicted only when the database update reports success.
		boolean bl=colDAO.updatePath(col);
		if(bl){
			CacheUtil.removeKey("jmpcol", String.valueOf(colid));
		}
		return bl;
	}

	/**
	 * 查找相同名称数量
	 */
	public int findNumOfSameName(Integer id, String name, Integer pId,
			Integer siteId) {
		// An empty name never counts as a duplicate. Callers pass 0 as the id when adding and the
		// column's own id when modifying.
		if (StringUtil.isEmpty(name)) {
			return 0;
		}
		int num = colDAO.findNumOfSameName(id, name, pId, siteId);
		return num;
	}

	/**
	 * 查找该栏目的子栏目
	 */
	public int findSubCol(int colid) {
		// Non-positive ids return 0 without querying.
		if (NumberUtil.getInt(colid) <= 0) {
			return 0;
		}
		int num = colDAO.findSubCol(colid);
		return num;
	}

	/**
	 * 修改栏目
	 * 
	 * @return if success
	 * @throws OperationException
	 */
	public boolean modify(ColFormBean col) throws OperationException {
		// A form without a positive iid cannot be updated and returns false instead of throwing.
		if (col == null || NumberUtil.getInt(col.getIid()) == 0) {
			return false;
		}

		checkFileType(col);

		// Level is recomputed the same way as in add, so moving a column under another parent
		// updates its level.
		int collevel = 1;
		if (NumberUtil.getInt(col.getPid()) > 0) {
			Col parcol = findByIid(col.getPid());
			if (parcol != null && parcol.getIid() > 0) {
				collevel = parcol.getCollevel() + 1;
			}
		}
		col.setCollevel(collevel);

		// With an iid present, excuteDefaultPic writes into the column's own folder and copies a
		// random default icon only when the icon path is empty.
		col =excuteDefaultPic(col);
		Integer iid=col.getIid();
		boolean isSuccess = false;

		// 验证名称是否重复
		int num = findNumOfSameName(col.getIid(), col.getName(), col.getPid(),
				col.getSiteId());
		if (num > 0) {
			throw new OperationException("栏目名称已存在,请重新设置！");
		}
		// A banner id is kept only for commonType 2.
		if (NumberUtil.getInt(col.getCommonType()) != 2) {
			col.setBannerId(null);
		}
		// Without a collection task, the source name, URL, password and type are cleared so no
		// stale source settings remain.
		if(col.getTaskId() == null || "".equals(col.getTaskId())){
			col.setSourcename("");
			col.setSourceurl("");
			col.setSourcepwd("");
			col.setSourcetype(null);
		}
		isSuccess = colDAO.update(col);
		

		// 同步修改被引用与复制栏目(仅修改栏目基本信息、)
		
		List<ColQuoteRelation> colQuoteRelList = colQuoteRelService.findByColId(NumberUtil.getInt(col.getIid()),NumberUtil.getInt(col.getSiteId()));
		if(CollectionUtils.isNotEmpty(colQuoteRelList)){
			for(ColQuoteRelation colQuotoRel:colQuoteRelList){
				Col quoteCol = colDAO.findByIid(NumberUtil.getInt(colQuotoRel.getAfterId()));
				if(quoteCol==null){
					continue;
				}
				int quoteIid = quoteCol.getIid();
				int quotePid = quoteCol.getPid();
				int quoteOrderId = quoteCol.getOrderId();
				int quoteBookOrderId = quoteCol.getBookorderId();
				String quotePName = quoteCol.getPname();
				// 栏目类型
				String quoteColType  = quoteCol.getColType();
				String oldPath = BaseInfo.getRealPath() + col.getIconPath();
				String filename = "";
				String newPath = quoteCol.getIconPath();
				File oldFile = new File(oldPath);
				if(oldFile.exists()){					
					filename = quoteCol.getIconPath().substring(quoteCol.getIconPath().lastIndexOf("/")+1);
					// Example: target 88 on site 5 with icon ".../icon.png" receives a copy at
					// /web/site5/col/88/icon.png.
					newPath="/web/site" + quoteCol.getSiteId() + "/col/" + quoteIid + "/" + filename;
					String filePath=BaseInfo.getRealPath() + newPath;
					FileUtil.copyFile(oldPath, filePath);
				}
				// Cloning the form copies every edited field in one step; the lines after restore
				// the fields that must stay the target's own.
				quoteCol = (Col) col.clone();
				quoteCol.setIid(quoteIid);
				quoteCol.setPid(quotePid);
				quoteCol.setOrderId(quoteOrderId);
				quoteCol.setBookorderId(quoteBookOrderId);
				quoteCol.setPname(quotePName);
				quoteCol.setColType(quoteColType);
				quoteCol.setIconPath(newPath);
				colDAO.update(quoteCol);
			}
		}


		// 修改栏目所属子栏目的flag
		siteService.modifyChanFlag(col.getSiteId());
		siteService.modifyColFlag(col.getSiteId());

		colDAO.updateFlag(StringUtil.toIntegerList(StringUtil.getString(col
				.getIid())));

		if (isSuccess) {
			// Icon paths are rewritten only after a successful update, and that result then
			// becomes the outcome.
			isSuccess = modifyPath(col);
			// A task id keeps the relation in step: the existing row is updated when the form
			// carries its id, otherwise a new one is inserted. With no task, the column's relation
			// rows are deleted.
			if (NumberUtil.getInt(col.getTaskId()) > 0) {
				ColRelation colRe = new ColRelation();
				colRe.setColId(col.getIid());
				colRe.setColName(col.getName());
				colRe.setTaskId(col.getTaskId());
				colRe.setTaskName(col.getTaskName());
				if (NumberUtil.getInt(col.getColRelationIid()) > 0) {
					colRe.setIid(col.getColRelationIid());
					isSuccess=colreDAO.update(colRe);
				} else {
					colreDAO.insert(colRe);
				}
			} else {
				colreDAO.deleteByColIds(StringUtil.toIntegerList(StringUtil
						.getString(col.getIid())));
			}
		}
		// 修改所有该栏目的信息类型 跟 内容类型
		if ((NumberUtil.getInt(col.getIid()) > 0)
				&& (NumberUtil.getInt(col.getSiteId()) > 0)) {
			// Existing infos of this column are switched to the new list and content types.
			infoService.updateColInfoType(col.getInfoListType(), col.getInfoContentType(), col.getIid(),
					col.getSiteId());
		}

		// This runs after all the writes above, so those writes have already been issued when the
		// failure is reported.
		if (!isSuccess) {
			throw new OperationException("更新操作失败！");
		}

		logService.add(LogConfig.modcol, LogConfig.oprmodify, col.getName());

		// 处理自动采集任务
		if (NumberUtil.getInt(col.getEnable()) == 1) {
			TaskManager.removeTask("synInfo_" + col.getIid());
			Col colTask = colDAO.findTaskColByIid(col.getIid());
			startTask(colTask);
		}else {
			TaskManager.removeTask("synInfo_" + col.getIid());
		}
		// 修改关联频道的flag
		List<ChannelCol>channelColList = channelColDAO.findByColid(col.getSiteId(), col.getIid());
		if (CollectionUtils.isNotEmpty(channelColList)) {
			for (ChannelCol channelCol : channelColList) {
				channelDAO.updateFlag(channelCol.getChannelId());
			}
		}
		// The iid captured before the quote loop is used for eviction.
		if(iid>0){
			CacheUtil.removeKey("jmpcol", String.valueOf(iid));
		}
		return isSuccess;
	}

	
	/**
	 * Counterpart for an existing column: it writes into /web/site<site>/col/<iid>/, deleting an
	 * old file of the same name first. It returns the web-relative path, for example
	 * /web/site5/col/42/icon.png, not a disk path.
	 */
	private String findFilePath(MultipartFile file,String fileName,Col col) {
		// 上传临时图片
				String path = BaseInfo.getRealPath() + "/web/site"
						+ col.getSiteId() + "/col/" + col.getIid() + "/";// diskpath
				String absPath="/web/site" + col.getSiteId() + "/col/" + col.getIid() + "/";
				MultipartFileInfo fileInfo = MultipartFileInfo.getInstance(file);
				String newiconFileName = fileName + "." + fileInfo.getFileType();
				File desFile = new File(path + newiconFileName);
				if(desFile.exists()){
					FileUtil.deleteFile(desFile);
				}
				ControllerUtil.writeMultipartFileToFile(desFile, file);
				return absPath + newiconFileName;
			}
	/**
	 * 根据iid查找栏目
	 */
	public Col findByIid(int iid) {
		// Cache-aside read: an iid of 0 returns null, a hit is returned as is, and a miss loads
		// from the DAO, fills relation id, task id and task name from the ColRelation row, and
		// stores the result under the "jmpcol" key.
		if (NumberUtil.getInt(iid) == 0) {
			return null;
		}
		Col col = (Col)CacheUtil.getValue("jmpcol", String.valueOf(iid));
		if(col==null){
			col = colDAO.findByIid(iid);
			ColRelation colreEn = colreDAO.findByColid(iid);
			if(colreEn!=null){
				col.setColRelationIid(NumberUtil.getInt(colreEn.getIid()));
				col.setTaskId(NumberUtil.getInt(colreEn.getTaskId()));
				col.setTaskName(colreEn.getTaskName());
			}
			CacheUtil.setValue("jmpcol", String.valueOf(iid), col);
		}
		
		return col;
	}

	/**
	 * 查询客户端同步栏目
	 */
	public Col findSynByIid(Integer iid) {
		// Reads straight from the DAO, bypassing the cache, and copies only task id and name, not
		// the relation id.
		if (iid <= 0) {
			return null;
		}
		Col col = colDAO.findByIid(iid);
		ColRelation colreEn = colreDAO.findByColid(iid);
		if (colreEn != null) {
			col.setTaskId(colreEn.getTaskId());
			col.setTaskName(colreEn.getTaskName());
		}
		return col;
	}

	/**
	 * 查询系统所有栏目
	 */
	public List<Col> findAllCol() {
		List<Col> colList = colDAO.findAllCol();
		return colList;
	}

	/**
	 * 查询自动采集栏目
	 */
	public List<Col> findColByEnable(int enable) {
		// Fetches in pages of 1000 numbered from 1; times = count/1000 + 1. For example, count
		// 2500 gives pages 1 to 3, and count 2000 also requests a third page.
		List<Col> list = new ArrayList<Col>();
		int count = colDAO.findEnableCount(enable);
		int times = count/1000 + 1;
		int pageSize =1000;
		for(int i=1;i<times+1;i++){
			list.addAll(colDAO.findColByEnable(pageSize, i,enable));
		}
		return list;
	}

	/**
	 * 根据栏目名称查找栏目
	 */
	public List<Col> findByName(String name) {
		if (name == null || name.length() == 0) {
			return null;
		}
		List<Col> colList = colDAO.findByName(name);
		return colList;
	}
	
	/**
	 * 根据栏目名称查找栏目
	 */
	public List<Col> findSimilarByName(String name) {
		if (name == null || name.length() == 0) {
			return null;
		}
		List<Col> colList = colDAO.findSimilarByName(name);
		return colList;
	}

	/**
	 * 删除栏目池中的栏目
	 */
	public boolean removeByIds(String ids, Integer siteId)
			throws OperationException {
		// The ids arrive as a comma-separated string; an empty list or a missing site id returns
		// false before any check.
		List<Integer> idList = StringUtil.toIntegerList(ids, ",");
		if (CollectionUtils.isEmpty(idList) || NumberUtil.getInt(siteId) == 0) {
			return false;
		}
		// Names are read before deletion so the audit entry can list them.
		List<Col> colList = colDAO.findByIds(idList);
		// 检测所选栏目是否存在子栏目
		boolean hasSubCol = checkSubCol(ids);
		if (hasSubCol) {
			throw new OperationException("所选栏目存在子栏目,请先删除子栏目!");
		}
		// 检测所选栏目是否存在信息
		boolean hasSubInfo = checkSubInfo(ids, siteId);
		if (hasSubInfo) {
			throw new OperationException("所选栏目存在信息,请先删除信息!");
		}

		// 检测所选栏目回收站是否存在信息
		boolean hasRecycleInfo = checkRecycleInfo(ids, siteId);
		if (hasRecycleInfo) {
			throw new OperationException("所选栏目回收站存在信息,请先删除信息!");
		}
		
		//检测所选栏目的引用栏目是否存在信息
		List<ColQuoteRelation> colQuoteRelList = colQuoteRelDAO.findByColIds(idList,NumberUtil.getInt(siteId));
		if(CollectionUtils.isNotEmpty(colQuoteRelList)){
			for(ColQuoteRelation colQuoteRel:colQuoteRelList){
				hasSubInfo = checkSubInfo(StringUtil.getString(colQuoteRel.getAfterId()), siteId);
				if (hasSubInfo) {
					throw new OperationException("所选栏目的引用栏目存在信息,请先删除该信息!");
				}
				hasRecycleInfo = checkRecycleInfo(StringUtil.getString(colQuoteRel.getAfterId()), siteId);
				if (hasRecycleInfo) {
					throw new OperationException("所选栏目的引用栏目的回收站存在信息,请先删除该信息!");
				}
				// Quote targets pass the same checks and are added to idList, so every later step
				// also deletes them along with the selected columns.
				idList.add(NumberUtil.getInt(colQuoteRel.getAfterId()));
			}
		}
		boolean isSuccess = false;
		// 删除所选栏目
		isSuccess = colDAO.deleteByIds(idList);

		//删除所选栏目的引用关联数据以及引用栏目
		if(isSuccess && CollectionUtils.isNotEmpty(colQuoteRelList)){
			for(ColQuoteRelation colQuoteRel:colQuoteRelList){	
				colQuoteRelDAO.deleteByAfterId(NumberUtil.getInt(colQuoteRel.getAfterId()),NumberUtil.getInt(colQuoteRel.getSiteId()));
			}
		}
		
		if (!isSuccess) {
			throw new OperationException("删除栏目失败！");
		}

		// 删除所选栏目的订阅
		isSuccess = signRelService.removeByInfoIds(idList);

		if (!isSuccess) {
			throw new OperationException("删除订阅栏目失败！");
		}

		// 修改所选栏目所属子栏目的flag
		siteService.modifyColFlag(siteId);
		siteService.modifyChanFlag(siteId);

		// 删除所选栏目的自动采集任务
		isSuccess = colreDAO.deleteByColIds(idList);

		if (!isSuccess) {
			throw new OperationException("删除栏目任务失败！");
		}
		// 修改频道信息
		List<ChannelCol> channelCols = channelColDAO.findByColids(siteId, idList);
		Map<Integer, Integer> channelIds =new HashMap<Integer, Integer>();
		if(!CollectionUtils.isEmpty(channelCols)){
			ChannelCol channelEn = null;
			int channelId = 0;
			for (int i = 0; i < channelCols.size(); i++) {
				channelEn = channelCols.get(i);
				if (channelEn == null || NumberUtil.getInt(channelEn.getChannelId()) == 0 ) {
					continue;
				}
				channelId = NumberUtil.getInt(channelEn.getChannelId());
				if (!channelIds.containsKey(channelId)) {
					channelIds.put(channelId,channelId);
					channelDAO.updateFlag(channelId);
				}
				
			}
		}
		// 删除频道数据以及频道栏目关联数据
		isSuccess = channelDAO.deleteByColIds(idList,siteId);

		if (!isSuccess) {
			throw new OperationException("删除频道失败！");
		}

		isSuccess = channelColDAO.deleteByColIds(idList);
		if (!isSuccess) {
			throw new OperationException("删除频道栏目关联失败！");
		}
		
		// 删除角色信息与栏目关联表
		isSuccess=roleColDAO.deleteByColIds(idList);
		if(!isSuccess){
			throw new OperationException("删除角色栏目关联失败！");
		}
		// Attachments are deleted per column. A non-local fileUtil removes the relative folder
		// through its own API, while local storage deletes the real-path folder if it is a
		// directory. The cache key and the "synInfo_" task are also removed.
		String filePath = "";
		int len = idList.size();
		for (int i = 0; i < len; i++) {
			Integer colIid = idList.get(i);
			if(fileUtil.getImplClazz()!=LocalFileUtil.class){
			//删除非本地存储上的附件
			filePath = "web/site" + siteId + "/col/" + colIid + "/";
			fileUtil.deleteDirectory(fileUtil.getAbsolutePath(filePath));
			}else{
				//删除硬盘上的附件
				filePath=BaseInfo.getRealPath() + "/web/site" + siteId + "/col/" + colIid;
				File file=new File(filePath);
				if(file.isDirectory()){
					FileUtil.deleteDirectory(file);
				}
			}
			
			CacheUtil.removeKey("jmpcol", String.valueOf(colIid));
			TaskManager.removeTask("synInfo_" + colIid);
		}
		
		// Names are joined with a leading comma, which is then dropped: ",A,B" becomes "A,B". When
		// the buffer exceeds 100 characters, its first 100 characters are used instead, leading
		// comma included.
		StringBuffer names = new StringBuffer(100);
		for (Col col : colList) {
			names.append(",").append(col.getName());
		}
		String strnames = "";
		if(names != null && names.length()>0){
			strnames = names.substring(1);
		}
		if(names != null && names.length()>100){
			strnames = names.substring(0, 100);
		}
		logService.add(LogConfig.modcol, LogConfig.oprremove, strnames);
		// Every failed step above throws, so reaching here means isSuccess is true.
		return isSuccess;
	}

	/**
	 * 检测所选栏目是否存在子栏目
	 */
	public boolean checkSubCol(String ids) {
		// An empty id list reports no subcolumns without querying; the same rule holds in
		// checkSubInfo and checkRecycleInfo.
		List<Integer> idsList = StringUtil.toIntegerList(ids, ",");
		if (CollectionUtils.isEmpty(idsList)) {
			return false;
		}
		int num = colDAO.findCountSubCol(idsList);
		if (num > 0) {
			return true;
		}
		return false;
	}

	/**
	 * 检测所选栏目是否存在信息
	 */
	public boolean checkSubInfo(String ids, Integer siteId) {
		List<Integer> idsList = StringUtil.toIntegerList(ids, ",");
		if (CollectionUtils.isEmpty(idsList)) {
			return false;
		}
		int num = colDAO.findCountSubInfo(idsList, siteId);
		if (num > 0) {
			return true;
		}
		return false;
	}

	/**
	 * 检测所选栏目回收站是否存在信息
	 */
	public boolean checkRecycleInfo(String ids, Integer siteId) {
		List<Integer> idsList = StringUtil.toIntegerList(ids, ",");
		if (CollectionUtils.isEmpty(idsList)) {
			return false;
		}
		int num = colDAO.findCountRecycleInfo(idsList, siteId);
		if (num > 0) {
			return true;
		}
		return false;
	}

	/**
	 * 根据id修改启用停用
	 * 
	 * @param ids
	 * @param enable
	 *            0停用 1启用
	 * @return if success
	 * @throws OperationException
	 */
	public boolean modifyEnable(String ids, int enable)
			throws OperationException {
		List<Integer> idList = StringUtil.toIntegerList(ids, ",");
		if (CollectionUtils.isEmpty(idList)) {
			return false;
		}

		boolean isSuccess = false;
		List<Col> tasklist = null;
		Col col = null;

		int funcId = 0;

		// Only columns currently in the opposite state are changed. For example, enabling 1,2,3
		// when 2 is already enabled acts on 1 and 3 only.
		int preenable = 0;
		if (enable == 0) {
			preenable = 1;
		} else {
			preenable = 0;
		}

		tasklist = colDAO.findColByEnable(preenable, idList);
		// When nothing needs changing, the call counts as success.
		if (CollectionUtils.isEmpty(tasklist)) {
			return true;
		}
		// The affected ids are joined and re-parsed, so idList now holds only the columns whose
		// state really changes.
		String colids = "";
		StringBuffer colidsStr = new StringBuffer(100);
		for (int i = 0; i < tasklist.size(); i++) {
			col = tasklist.get(i);
			colidsStr.append("," + col.getIid());
		}
		if(colidsStr != null && colidsStr.length()>0){
			colids = colidsStr.toString().substring(1);
		}
		idList = StringUtil.toIntegerList(colids, ",");

		if (CollectionUtils.isEmpty(idList)) {
			return true;
		}

		// Disabling also removes the column's channel links; enabling does not restore them.
		if (enable == 0) {
			funcId = LogConfig.oprclose;
			// 修改所选栏目为停用状态
			isSuccess = colDAO.updateEnable(idList, enable);
			if (!isSuccess) {
				throw new OperationException("停用栏目失败！");
			}
			// 停用后删除频道栏目关联信息
			isSuccess = channelColDAO.deleteByColIds(idList);
			if (!isSuccess) {
				throw new OperationException("删除频道失败！");
			}
		} else {
			funcId = LogConfig.opropen;
			// 修改所选栏目为启用状态
			isSuccess = colDAO.updateEnable(idList, enable);
			if (!isSuccess) {
				throw new OperationException("启用栏目失败！");
			}
		}
		// The site flag is marked once, using the first column's site. Each column is then evicted
		// and logged, and its task is either removed or restarted from a fresh task-column read.
		for (int i = 0; i < idList.size(); i++) {
			col = findByIid(idList.get(i));
			if (i == 0) {
				siteService.modifyColFlag(col.getSiteId());
			}
			col.setEnable(enable);
			CacheUtil.removeKey("jmpcol", String.valueOf(col.getIid()));
			logService.add(LogConfig.modcol, funcId, col.getName());
			if (enable == 0) {
				TaskManager.removeTask("synInfo_" + col.getIid());
			} else {
				col = colDAO.findTaskColByIid(col.getIid());
				startTask(col);
			}
		}

		return isSuccess;
	}

	/**
	 * 修改flag值
	 * 
	 * @return if success
	 * @throws OperationException
	 */
	public boolean modifyFlag(String ids) throws OperationException {
		// Each column's site gets its push flag marked and the column's cache entry is evicted
		// before the flag update runs.
		List<Integer> idList = StringUtil.toIntegerList(ids, ",");
		if (CollectionUtils.isEmpty(idList)) {
			return false;
		}

		// 修改所属站点的flag
		List<Col> colList = findByIds(ids);
		if (colList == null || colList.size() == 0) {
			return false;
		}
		for (Col col : colList) {
			siteService.modifyPushFlag(col.getSiteId());
			CacheUtil.removeKey("jmpcol", String.valueOf(col.getIid()));
		}

		boolean isSuccess = colDAO.updateFlag(idList);
		if (!isSuccess) {
			throw new OperationException("修改flag值失败！");
		}
		return isSuccess;
	}

	/**
	 * 修改栏目信息数量
	 */
	public boolean modifyInfonum(String ids, Integer infonum)
			throws OperationException {
		List<Integer> idList = StringUtil.toIntegerList(ids, ",");
		if (CollectionUtils.isEmpty(idList)) {
			return false;
		}

		// No cache eviction happens here; only the database count changes.
		boolean isSuccess = colDAO.updateInfonum(idList, infonum);
		if (!isSuccess) {
			throw new OperationException("修改infonum值失败！");
		}
		return isSuccess;
	}
	
	
	
	/**
	 * 修改开始时间
	 */
	public boolean modifyStarttime(int colid,
			String startTime)
			throws OperationException {

		// The database is updated first. The cached column is then patched with the parsed time
		// (format yyyy-MM-dd HH:mm:ss) and stored again, rather than evicted.
		boolean isSuccess = colDAO.updateTime(colid,startTime);
		if (!isSuccess) {
			throw new OperationException("修改开始时间startTime失败！");
		}
		Col col = findByIid(colid);
		if (col != null) {
			col.setStartTime(DateUtil.stringtoDate(startTime,"yyyy-MM-dd HH:mm:ss"));
			CacheUtil.setValue("jmpcol", String.valueOf(col.getIid()), col);
		}
		return isSuccess;
	}

	/**
	 * 生成所有栏目的xml
	 */
	public boolean writeAllColXml(Integer siteId) {
		if (NumberUtil.getInt(siteId) == 0) {
			return false;
		}
		// Only top-level columns (pid 0) are listed here; deeper levels come from findColXml.
		List<Col> colList = findByPidAndSiteId(0, siteId);
		if (colList == null || colList.size() == 0) {
			return false;
		}

		StringBuffer sbColumn = new StringBuffer(512);

		sbColumn.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");

		sbColumn.append("<cols>\n");

		Col col = null;
		int len = colList.size();
		for (int i = 0; i < len; i++) {
			sbColumn.append("<col");

			col = colList.get(i);

			// Every field declared directly on Col becomes an attribute. Example: infoListType
			// calls getInfoListType and is written as infolisttype. siteId, taskId, taskName,
			// createTime and orderId are left out.
			Field[] declaredFields = col.getClass().getDeclaredFields();
			for (Field colField : declaredFields) {
				String fieldname = colField.getName();
				// 过滤
				if ("serialVersionUID".equals(fieldname)
						|| "siteId".equals(fieldname)
						|| "taskId".equals(fieldname)
						|| "taskName".equals(fieldname)
						|| "createTime".equals(fieldname)
						|| "orderId".equals(fieldname)) {
					continue;
				}
				fieldname = fieldname.substring(0, 1).toUpperCase() + fieldname.substring(1);
				Method get = null;
				try {
					get = col.getClass().getMethod("get" + fieldname);
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				}

				sbColumn.append(' ');
				sbColumn.append(fieldname.toLowerCase());
				sbColumn.append("=\"");
				String value = "";
				try {
					// Reflection failures are printed and leave the value empty, so one bad field
					// does not stop the export.
					if (get != null && get.invoke(col) != null) {
						value = StringUtil.getString(get.invoke(col));
					}
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				} catch (NullPointerException e) {
					e.printStackTrace();
				}

				// A value that stringifies to the text "null" is written as empty, and every value
				// is HTML-escaped so quotes and ampersands stay valid inside the attribute.
				if (value.equals("null")) {
					value = "";
				}
				sbColumn.append(HtmlUtils.htmlEscape(value, "UTF-8"));
				sbColumn.append("\"");
			}
			sbColumn.append(">");
			// Children are nested via findColXml, which keeps taskId and taskName, so nested
			// columns carry their task link.
			boolean isHave = checkSubCol(String.valueOf(col.getIid()));
			if (isHave) {
				sbColumn.append("\n");
				sbColumn.append(findColXml(siteId, col.getIid(), null));
			}
			sbColumn.append("</col>\n");
		}

		sbColumn.append("</cols>");

		// The file is written to the site folder as cols.xml, replacing any earlier one.
		String basePath = BaseInfo.getRealPath() + "/web/site" + siteId;

		String fileName = "/cols.xml";

		String filePath = basePath + fileName;

		File file = new File(filePath);
		boolean isSuccess = FileUtil.writeStringToFile(file,
				sbColumn.toString());
		return isSuccess;
	}

	/**
	 * 根据id查找栏目
	 */
	public List<Col> findByIds(String ids) {
		// An empty id string returns null rather than an empty list.
		if (StringUtil.isEmpty(ids)) {
			return null;
		}
		List<Integer> idsList = StringUtil.toIntegerList(ids, ",");
		List<Col> colList = colDAO.findByIds(idsList);
		return colList;
	}

	/**
	 * 根据站点id查找栏目
	 */
	public List<Col> findBySiteIds(String siteIds) {
		if (StringUtil.isEmpty(siteIds)) {
			return null;
		}
		List<Integer> siteidList = StringUtil.toIntegerList(siteIds, ",");
		
		List<Col> list = new ArrayList<Col>();
		// Pages of 1000 rows numbered from 1, computed the same way as in findColByEnable.
		int count = colDAO.findColNumBySiteId(siteidList);
		int times = count/1000 + 1;
		int pageSize = 1000;
		for(int i=1;i<times+1;i++){
			list.addAll(colDAO.findBySiteIds(pageSize, i,siteidList));
		}
		return list;
	}

	/**
	 * 根据站点id查找栏目
	 */
	public List<Col> findBySiteIdAndType(Integer siteId, Integer type) {
		List<Col> colList = colDAO.findBySiteIdAndType(siteId, type);
		return colList;
	}

	/**
	 * 根据站点id查找栏目
	 */
	public List<Col> findBySiteIdAndType(Integer siteId) {
		// Pages of 1000 rows over all columns of the site, computed as count/1000 + 1 pages.
		List<Col> list = new ArrayList<Col>();
		int count = colDAO.findColNumBySiteId(siteId);
		int times = count/1000 + 1;
		int pageSize = 1000;
		for(int i=1;i<times+1;i++){
			list.addAll(colDAO.findBySiteIdAndType(pageSize, i,siteId));
		}
		return list;
	}

	/**
	 * 根据id修改排序
	 * 
	 * @return if success
	 * @throws OperationException
	 */
	public boolean modifyOrderIdById(String ids, String orderids)
			throws OperationException {
		if (ids == null || ids.length() == 0 || orderids == null
				|| orderids.length() == 0) {
			return false;
		}
		// Ids and order values pair up by index: "4,9" with "1,2" gives column 4 order 1 and
		// column 9 order 2. The order list must be at least as long as the id list.
		List<Integer> idsList = StringUtil.toIntegerList(ids, ",");
		List<Integer> ordersList = StringUtil.toIntegerList(orderids, ",");

		boolean isSuccess = false;
		for (int i = 0, len = idsList.size(); i < len; i++) {
			// isSuccess holds only the last update's result, and the site flag is taken from the
			// first id's column.
			isSuccess = colDAO.updateOrderIdById(ordersList.get(i),
					idsList.get(i));
			int siteId = 0;
			if (i == 0) {
				siteId = findByIid(idsList.get(i)).getSiteId();
				siteService.modifyColFlag(siteId);
			}
		}
		if (isSuccess) {
			try {
				// The whole "jmpcol" cache is cleared because many cached orders change at once. A
				// cache error is logged and does not change the result.
				CacheUtil.removeAll("jmpcol");
			} catch (CacheException e) {
				logger.error("清除缓存出错：",e);
			} catch (IOException e) {
				logger.error("清除缓存出错：",e);
			}
		}
		return isSuccess;
	}

	/**
	 * 根据id修改所有的订阅排序，用于订阅排序
	 * 
	 * @return if success
	 * @throws OperationException
	 */
	public boolean modifySubscribeOrderIdById(String ids, String orderids)
			throws OperationException {
		if (ids == null || ids.length() == 0 || orderids == null
				|| orderids.length() == 0) {
			return false;
		}
		List<Integer> idsList = StringUtil.toIntegerList(ids, ",");
		List<Integer> ordersList = StringUtil.toIntegerList(orderids, ",");

		boolean isSuccess = false;
		for (int i = 0, len = idsList.size(); i < len; i++) {
			// Same index pairing as modifyOrderIdById, but for the subscription order, with no
			// site flag change.
			isSuccess = colDAO.updateSubscribeOrderIdById(ordersList.get(i),
					idsList.get(i));
		}
		if (isSuccess) {
			try {
				CacheUtil.removeAll("jmpcol");
			} catch (CacheException e) {
				logger.error("清除缓存出错：",e);
			} catch (IOException e) {
				logger.error("清除缓存出错：",e);
			}
		}
		return isSuccess;
	}

	
	public  ArrayList<File> getAllfileName(String outPath) {
		// Recursive walk that appends every regular file under outPath to fileArr. Subdirectory
		// results are ignored because they land in the same list. fileArr must be set before the
		// call, as importCol does.
		File file = new File(outPath);
		if (file.exists()) {//非空判断
			File[] files = file.listFiles();
			if (files == null || files.length < 0) {//非空判断
				return null;
			}
			File childFile = null;
			for (int i = 0; i < files.length; i++) {
				childFile = files[i];
				if (childFile.isDirectory()) {
					getAllfileName(childFile.getPath());
				} else {
					fileArr.add(childFile);
				}
			}
		}
		return fileArr;
	}

	
	public Col findIsParentByIid(Integer iid,Integer type ) {
		return colDAO.findIsParentByIid(iid,type);
	}
	
	public Col findIsParentByIid(Integer iid,String  types ) {
		return colDAO.findIsParentByIid(iid,types);
	}
	
	public List<Col> findByEnable(int enable,int start,int end) {
		return colDAO.findByEnable(enable, start, end);
	}
	
	 
	public List<Col> findAllByEnable(int enable) {
		// Offset paging: each call asks for rows start to end in steps of 1000 and stops once a
		// page comes back short. For example, 2000 rows take three calls, the last returning none.
		int num=0;
		int start=0;
		int end=0;
		int pageSize=1000;
		int size=0;
		List<Col> allcol=new ArrayList<Col>();
		List<Col> collist=null;
		do{
			start=num*pageSize;
			end=pageSize*(num+1);
			collist=colDAO.findByEnable(enable, start, end);
			num += 1;
			allcol.addAll(collist);
			size=collist.size();
		}while(size==pageSize);	
		return allcol;
	}

	
	public int findMinId(int siteid) {
		// A non-positive site id returns 0 without querying.
		if (siteid <= 0) {
			return 0;
		}
		return colDAO.findMinId(siteid);
	}

	/**
	 * 导出栏目xml
	 * @param ids
	 * @param siteId
	 * @param pId
	 * @return
	 */
	public String exportCol(String ids, Integer siteId, Integer pId) {
		// With ids and pId 0, the selected columns are exported; otherwise the children of pId are
		// exported.
		String colXml = findColXml(siteId, pId, ids);
		String retMessage = "";
		if (colXml == null || colXml.trim().length() == 0) {
			return retMessage;
		}

		String zipFileName = StringUtil.getUUIDString();
		StringBuffer sbContent = new StringBuffer(1024);

		sbContent.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");

		sbContent.append("<cols>\n");

		sbContent.append(colXml);

		sbContent.append("</cols>");

		// Each export gets its own UUID-named temp folder holding cols.xml plus col/<id> copies of
		// the column folders.
		String basePath = BaseInfo.getRealPath() + "/tempfile/" + zipFileName;

		String xmlPath = BaseInfo.getRealPath() + "/tempfile/" + zipFileName + "/cols.xml";

		File file = new File(xmlPath);
		boolean isSuccess = FileUtil.writeStringToFile(file,
				sbContent.toString());
		if (isSuccess) {
			String desPath = "";
			String srcPath = "";
			// 导出所选栏目
			if (StringUtil.isNotEmpty(ids)) {
				List<Integer> idsList = StringUtil.toIntegerList(ids, ",");
				for (int i = 0; i < idsList.size(); i++) {
					desPath = basePath + "/col/" + idsList.get(i);
					srcPath = BaseInfo.getRealPath() + "/web/site" + siteId + "/col/" + idsList.get(i);
					File srcFile = new File(srcPath);
					if (srcFile.exists()) {
						File desFile = new File(desPath);
						FileUtil.copyDirectory(srcFile, desFile);
					}
				}
			} else {
				desPath = basePath + "/col";
				srcPath = BaseInfo.getRealPath() + "/web/site" + siteId + "/col";
				File srcFile = new File(srcPath);
				if (srcFile.exists()) {
					File desFile = new File(desPath);
					FileUtil.copyDirectory(srcFile, desFile);
				}
			}
		}

		// The zip gets a second, separate UUID name. Its absolute path is returned for the caller
		// to serve.
		String zipPath = BaseInfo.getRealPath() + "/tempfile/" + StringUtil.getUUIDString() + ".zip";
		if (!StringUtil.isEmpty(basePath)) {
			File srcFile = new File(basePath);
			File desFile = new File(zipPath);
			ZipUtil.zip(srcFile, desFile);
			retMessage = zipPath;

		} else {
			List<Col> list=findByIds(ids);
			StringBuffer name = new StringBuffer();
			//拼接所有导出的栏目
			for (Col col : list) {
				name.append(col.getName()).append(",");
			}
			logService.add(LogConfig.modcol, LogConfig.oprexport, name.substring(1).toString());
			retMessage = "";
		}
		
		return retMessage;
	}
	
	private String findColXml(Integer siteId, Integer pId, String ids) {
		// A negative parent id yields an empty fragment.
		if (NumberUtil.getInt(pId) < 0) {
			return "";
		}

		List<Col> colList = null;
		if (StringUtil.isNotEmpty(ids) && NumberUtil.getInt(pId) == 0) {
			colList = findByIds(ids);
		} else {
			colList = findByPidAndSiteId(pId, siteId);
		}
		
		if (colList == null || colList.size() == 0) {
			return "";
		}

		StringBuffer sbColumn = new StringBuffer(1024);

		Col col = null;
		int len = colList.size();
		for (int i = 0; i < len; i++) {
			sbColumn.append("<col");

			col = colList.get(i);

			Field[] declaredFields = col.getClass().getDeclaredFields();
			// The same reflection export as writeAllColXml, except that taskId and taskName are
			// kept.
			for (Field colField : declaredFields) {
				String fieldname = colField.getName();

				if ("serialVersionUID".equals(fieldname)
						|| "siteId".equals(fieldname)
						|| "createTime".equals(fieldname)
						|| "orderId".equals(fieldname)) {
					continue;
				}
				fieldname = fieldname.substring(0, 1).toUpperCase() + fieldname.substring(1);
				Method get = null;
				try {
					get = col.getClass().getMethod("get" + fieldname);
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				}

				sbColumn.append(' ');
				sbColumn.append(fieldname.toLowerCase());
				sbColumn.append("=\"");
				String value = "";
				if (get != null) {
					try {
						value = StringUtil.getString(get.invoke(col));
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					}
				}

				if (value.equals("null")) {
					value = "";
				}
				sbColumn.append(HtmlUtils.htmlEscape(value, "UTF-8"));
				sbColumn.append("\"");
			}
			sbColumn.append(">");
			/* 查找子节点 */
			boolean isHave = checkSubCol(String.valueOf(col.getIid()));
			if (isHave) {
				sbColumn.append("\n");
				sbColumn.append(findColXml(siteId, col.getIid(), null));
			}
			sbColumn.append("</col>\n");
		}
		return sbColumn.toString();
	}

	/**
	 * 根据pid及站点id查找栏目
	 */
	public List<Col> findByPidAndSiteId(Integer pId, Integer siteId) {
		// Direct children only; findAllByPidAndSiteId walks the whole subtree.
		List<Col> colList = colDAO.findByPidAndSiteId(pId, siteId);
		return colList;
	}

	/**
	 * 根据pid及站点id查找栏目，递归获取全部栏目
	 */
	public List<Col> findAllByPidAndSiteId(Integer pId, Integer siteId,List<Col> ret) {
		// Fills ret level by level before descending: children [A, B], where A has [A1], give A,
		// B, A1. ret is both the accumulator and the return value.
		List<Col> colList = colDAO.findByPidAndSiteId(pId, siteId);
		if(colList!=null && colList.size()>0){
			ret.addAll(colList);
			for(Col col:colList){
				findAllByPidAndSiteId(col.getIid(), siteId, ret);
			}	
			return ret;
		}else{
			return ret;
		}
	}
	
	
	/**
	 * 根据pid及站点id查找下一级栏目
	 */
	public List<Col> findNextLevelCatesByPidAndSiteId(Integer pId, Integer siteId,List<Col> ret) {
		// Adds only the direct children; ret is returned unchanged when there are none.
		List<Col> colList = colDAO.findByPidAndSiteId(pId, siteId);
		if(colList!=null && colList.size()>0){
			ret.addAll(colList);
		}	
		return ret;
	}
	

	
	/**
	 * 查询离线配置站点的栏目
	 * 
	 * @return
	 */
	public List<Col> findByofflineCol(Integer siteId) {
		// Plain delegation; findAllOfflineBySiteId below rejects non-positive ids first.
		return colDAO.findAllOfflineBySiteId(siteId);
	}
	/**
	 * 导入栏目
	 * @param file
	 * @param siteId
	 * @param pId
	 * @return
	 * @throws OperationException
	 */
	public synchronized String importCol(File file,Integer siteId,Integer pId) throws OperationException {

		// A missing file or site id throws; any later failure is logged and returned as a failure
		// message instead.
		if (file == null) {
			throw new OperationException("找不到导入文件！");
		}

		if (NumberUtil.getInt(siteId) == 0) {
			throw new OperationException("网站ID为空！");
		}

		try {
			String retMessage = "";
			String unzipName = StringUtil.getUUIDString();

			// The zip is unpacked into a UUID-named folder under tempfile.
			String outPath = BaseInfo.getRealPath() + "/tempfile/" + unzipName;
			// 解压文件
			ZipUtil.unzip(file, new File(outPath));
			
			File outFile = new File(outPath);
			if (outFile.exists()) {
				// fileArr is reset before the walk. Any file whose name contains "cols" is parsed,
				// and the message kept is the last parsed file's, wrapped in a scrollable HTML
				// block when not empty.
				fileArr = new ArrayList<File>();
				ArrayList<File> fileList = getAllfileName(outPath);
				for (int i = 0; fileList != null && i < fileList.size(); i++) {
					File subFile = fileList.get(i);
					String fileName = subFile.getName();
					String filePath = subFile.getAbsolutePath();
					if (fileName.indexOf("cols") >= 0) {
						retMessage=importCols(filePath, siteId, pId,unzipName);
						if(!retMessage.equals("")){
							retMessage="<div style='height:150px;overflow:auto'>导入完毕，存在以下问题：<br/>" + retMessage + "</div>";
						}
					}
				}
			}
			logService.add(LogConfig.modcol, LogConfig.oprimport, "栏目");
			return retMessage;
		} catch (Exception e) {
			logger.error("import users error", e);
			return "导入失败";
		} finally {
			// The uploaded zip is deleted whether the import succeeded or not.
			try {
				if (file.exists()) {
					file.delete();
				}
			} catch (Exception e) {
				logger.error("delete file error", e);
			}
		}
	}

	public String importCols(String filePath, Integer siteId, Integer pId,String unZipName) throws OperationException {
		// The session user, if any, becomes the owner of every imported column.
		CurrentUser user=UserSessionInfo.getCurrentUser();
		if (null == filePath || filePath.equals("")) {
			return null;
		}
		File file = new File(filePath);
		if (!file.exists()) {
			return null;
		}

		try {
			String strXml = FileUtil.readFileToString(file);
			XmlUtil xml = new XmlUtil(strXml);

			// Direct children of the cols root are iterated, and elements not named col are
			// skipped.
			List<Element> nodeList = xml.getNodeFromName("/cols");
			String message="";
			if (null != nodeList && nodeList.size() > 0) {
				Col col = null;
				Iterator<Element> it = nodeList.iterator();
				while (it.hasNext()) {
					col=new Col();
					Element colElement = it.next();
					if (!colElement.getName().equals("col")) {
						continue;
					}
					// 设置初始化值
					col.setIid(NumberUtil.getInt(colElement.attributeValue("iid")));
					col.setSiteId(siteId);
					col.setName(colElement.attributeValue("name"));
					col.setType(NumberUtil.getInt(colElement.attributeValue("type")));
					col.setFirstPicShow(NumberUtil.getInt(colElement.attributeValue("firstpicshow")));
					// A positive pId places imported top-level columns under that parent;
					// otherwise pid keeps the Col default.
					if (pId > 0) {
						col.setPid(pId);
					}
					col.setPname(colElement.attributeValue("pname"));
					col.setAuditType(NumberUtil.getInt(colElement.attributeValue("audittype")));
					col.setLimitTime(NumberUtil.getInt(colElement.attributeValue("limittime")));
					col.setInfoListType(NumberUtil.getInt(colElement.attributeValue("infolisttype")));
					col.setInfoTitle(colElement.attributeValue("infotitle"));
					col.setIconPath(colElement.attributeValue("iconpath"));
					col.setTaskId(NumberUtil.getInt(colElement.attributeValue("taskid")));
					col.setTaskName(colElement.attributeValue("taskname"));
					col.setSpec(colElement.attributeValue("spec"));
					col.setBlogType(NumberUtil.getInt(colElement.attributeValue("blogtype")));
					col.setCollevel(NumberUtil.getInt(colElement.attributeValue("collevel")));
					col.setCommonType(NumberUtil.getInt(colElement.attributeValue("commontype")));
					col.setNickName(colElement.attributeValue("nickname"));
					col.setFlag(NumberUtil.getInt(colElement.attributeValue("flag")));
					// A column with a task but no starttime attribute gets a fixed default start
					// time; otherwise the attribute is parsed with the same pattern.
					if (NumberUtil.getInt(colElement.attributeValue("taskid")) > 0 && StringUtil.isEmpty(colElement.attributeValue("starttime"))) {
						col.setStartTime(DateUtil.stringtoDate("2014-01-01 00:00:00'", "yyyy-MM-dd HH:mm:ss"));
					}else {
						col.setStartTime(DateUtil.stringtoDate(StringUtil.getString(colElement.attributeValue("starttime")), "yyyy-MM-dd HH:mm:ss"));
					}
					col.setSynPeriod(NumberUtil.getInt(colElement.attributeValue("synperiod")));
					col.setInfoContentType(NumberUtil.getInt(colElement.attributeValue("infocontenttype")));
					col.setIssearch(NumberUtil.getInt(colElement.attributeValue("issearch")));
					if(user != null){
						col.setUserId(user.getIid());
					}
                    col.setImgUuid(colElement.attributeValue("imguuid"));
					// 插入栏目
					int iid = addCol(col);
					if (iid > 0) {
						// 自动采集任务
						if (NumberUtil.getInt(col.getTaskId()) != 0) {
							ColRelation colRe = new ColRelation();
							colRe.setColId(iid);
							colRe.setColName(col.getName());
							colRe.setTaskId(col.getTaskId());
							colRe.setTaskName(col.getTaskName());
							colreDAO.insert(colRe);
						}
						// Nested col elements are imported under the new iid before files are
						// copied.
						addCol(colElement,siteId,iid,unZipName);
						// Files come from col/<old iid> beside cols.xml. For example,
						// .../tempfile/u/cols.xml with old iid 17 reads .../tempfile/u/col/17 and
						// copies it to web/site<site>/col/<new iid>.
						String srcPath = filePath.replace("cols.xml", "col/" + NumberUtil.getInt(colElement.attributeValue("iid")));
						File srcFile = new File(srcPath);
						String desPath = BaseInfo.getRealPath() + "/web/site" + siteId + "/col/" + iid;
						File desFile = new File(desPath);
						boolean isCopy = false;
						if (srcFile.isDirectory()) {
							isCopy = FileUtil.copyDirectory(srcFile, desFile);
							if (!isCopy) {
								message += "拷贝栏目【"+ col.getName()+"】相关文件失败";
							}
						}
					} else {
						message += "栏目【" + col.getName() + "】新增失败";
					}
				}
			}
			return message;
		} catch (Exception e) {
			logger.error("importCol error", e);
			// Any parsing or insert error returns null.
			return null;
		}
	}
	

	/**
	 * 新增栏目
	 */
	public String addCol(Element ele,Integer siteId,Integer pId,String unZipName) throws OperationException {
		// One form bean is reused for every child element; each field is set again on every pass.
		ColFormBean col=new ColFormBean();
		CurrentUser user=UserSessionInfo.getCurrentUser();
		// Every child element of ele is treated as a column, without the name check done in
		// importCols.
		Iterator it = ele.elementIterator();
		while (it.hasNext()) {
			Element colElement = (Element) it.next();
			col.setIid(NumberUtil.getInt(colElement.attributeValue("iid")));
			col.setName(colElement.attributeValue("name"));
			col.setSiteId(siteId);
			col.setType(NumberUtil.getInt(colElement.attributeValue("type")));
			col.setFirstPicShow(NumberUtil.getInt(colElement.attributeValue("firstpicshow")));
			if (pId > 0) {
				col.setPid(pId);
			}
			col.setPname(colElement.attributeValue("pname"));
			col.setAuditType(NumberUtil.getInt(colElement.attributeValue("audittype")));
			col.setLimitTime(NumberUtil.getInt(colElement.attributeValue("limittime")));
			// The infolisttype attribute overwrites the value just read from infotype.
			col.setInfoListType(NumberUtil.getInt(colElement.attributeValue("infotype")));
			col.setInfoListType(NumberUtil.getInt(colElement.attributeValue("infolisttype")));
			col.setInfoTitle(colElement.attributeValue("infotitle"));
			col.setTaskId(NumberUtil.getInt(colElement.attributeValue("taskid")));
			col.setTaskName(colElement.attributeValue("taskname"));
			col.setBlogType(NumberUtil.getInt(colElement.attributeValue("blogtype")));
			col.setCollevel(NumberUtil.getInt(colElement.attributeValue("collevel")));
			col.setIconPath(colElement.attributeValue("iconpath"));
			col.setSpec(colElement.attributeValue("spec"));
			col.setBlogType(NumberUtil.getInt(colElement.attributeValue("blogtype")));
			col.setNickName(colElement.attributeValue("nickname"));
			col.setFlag(NumberUtil.getInt(colElement.attributeValue("flag")));
			col.setInfoContentType(NumberUtil.getInt(colElement.attributeValue("infocontenttype")));
			col.setCommonType(NumberUtil.getInt(colElement.attributeValue("commontype")));
			// Nested columns always get the fixed default start time.
			col.setStartTime(DateUtil.stringtoDate("2014-01-01 00:00:00'", "yyyy-MM-dd HH:mm:ss"));
			col.setSynPeriod(NumberUtil.getInt(colElement.attributeValue("synperiod")));
            col.setImgUuid(colElement.attributeValue("imguuid"));
			// issearch is set to 0 only when a session user exists.
			if(user!=null){
				col.setUserId(user.getIid());
				col.setIssearch(0);
			}		
			 col.setImgUuid(colElement.attributeValue("imguuid"));
			// 插入栏目
			int iid = addCol(col);
			if (iid <= 0) {
				return "";
			}else {
				// 自动采集任务
				if (NumberUtil.getInt(col.getTaskId()) != 0) {
					ColRelation colRe = new ColRelation();
					colRe.setColId(iid);
					colRe.setColName(col.getName());
					colRe.setTaskId(col.getTaskId());
					colRe.setTaskName(col.getTaskName());
					colreDAO.insert(colRe);
				}
				// Recursion handles grandchildren with the new iid as their parent.
				addCol(colElement,siteId,iid,unZipName);
				// The source folder is built from the unzip folder name and the old iid; the copy
				// result is not checked.
				String srcPath = BaseInfo.getRealPath() + "/tempfile/" + unZipName + "/col/" + NumberUtil.getInt(colElement.attributeValue("iid"));
				File srcFile = new File(srcPath);
				String desPath = BaseInfo.getRealPath() + "/web/site" + siteId + "/col/" + iid;
				File desFile = new File(desPath);
				FileUtil.copyDirectory(srcFile, desFile);
			
			
			}
		
		}
		return "";
		
	}




	/**
	 * 启动栏目同步的定时任务
	 */
	private void startTask(Col col) {
		// A task is scheduled only when iid, task id and sync period are all positive. The
		// schedule comes from TaskScheduleBuilder.getEveryMinuteSchedule(synperiod), and the id
		// "synInfo_<iid>" matches the removals elsewhere.
		if (col == null) {
			return;
		}
		int iid = NumberUtil.getInt(col.getIid());
		int taskid = NumberUtil.getInt(col.getTaskId());
		int synperiod = NumberUtil.getInt(col.getSynPeriod());

		if (iid > 0 && taskid > 0 && synperiod > 0) {
			SynchInfoTask synTask = new SynchInfoTask();
			
			synTask.addParam("col", col);
			synTask.setTaskSchedule(TaskScheduleBuilder.getEveryMinuteSchedule(synperiod));
			synTask.setTaskId("synInfo_" + iid);
			synTask.setTaskName(col.getName() + "信息同步");
			synTask.setCanPause(true);
			synTask.setCanRemove(true);
			TaskManager.addTask(new BaseTask[] { synTask });
		}
	}
	
	/**
	 * 判断栏目数量是否大于最大值
	 * @param siteId
	 * @return
	 */
	private boolean checkLicenceCol(Integer siteId) {
				// Returns true when the site has no room left. For example, a licence count of 100
				// with 100 existing columns gives true, and addCol then inserts nothing.
				boolean isSuccess = false;
				int maxNum = LicenceCheck.getLicence(BaseInfo.getRealPath(),
						"jmportal.licence", BaseInfo.getAppName())
						.getColCount();
				int realNum = colDAO.findColCount(siteId);
				if (realNum >= maxNum) {
					isSuccess = true;
				}
				return isSuccess;
			}

	/**
	 * 根据site查找对应栏目数 含删除与非删除的
	 */
	public int findColNumBySiteId(int siteId) {
		int num = colDAO.findColNumBySiteId(siteId);
		return num;
	}

	
	/**
	 * 根据id修改启用停用
	 * 
	 * @param col
	 * @param enable
	 *            0停用 1启用
	 * @return
	 */
	public boolean modifyEnable(Col col, Integer enable) {
		// The cache entry is evicted before the update; unlike the string version, no flag, task
		// or channel handling happens.
		CacheUtil.removeKey("jmpcol", String.valueOf(col.getIid()));
		return colDAO.updateEnable(col, enable);
	}

	
	/**
	 * 根据colId获取栏目类型
	 */
	public int getCateTypeById(int cateId) {
		// Reads straight from the DAO, bypassing the cache; a missing column gives type 0.
		Col cateEn = colDAO.findByIid(cateId);
		if (cateEn != null) {
			return cateEn.getType();
		}
		return 0;
	}

	/**
	 * 根据site查找对应栏目数 含删除与非删除的
	 */
	public int findColNumBySiteId(int siteId,Integer type) {
		// A null type is passed as 0 through NumberUtil.getInt.
		int num = colDAO.findColNumBySiteId(siteId,NumberUtil.getInt(type));
		return num;
	}
	
	
		
		/**
		 * 修改栏目与编辑栏目图片等
		 * @param col
		 * @return
		 * @throws OperationException 
		 */
		private ColFormBean excuteDefaultPic(ColFormBean col) throws OperationException{
			
			// Returns the same bean it was given, after filling icon paths and imgUuid; null
			// passes through.
			if(col==null){
				return col;
			}
		
			// An existing column uses its own folder; a new one uses temp<userId>, which add later
			// renames to the new id.
			String path = "";
			if (NumberUtil.getInt(col.getIid()) > 0) {
				path = BaseInfo.getRealPath() + "/web/site"+ col.getSiteId() + "/col/" + col.getIid() + "/";// diskpath
			} else {
				path = BaseInfo.getRealPath() + "/web/site" + col.getSiteId()
						+ "/col/temp" + col.getUserId() + "/";
			}
			
			String demopic = "";
			String distinctpic = "";
			
			// Math.random() is in [0, 1), so times 8 plus 1, truncated, picks an integer from 1 to
			// 8.
			int randompic = (int) (Math.random() * 8 + 1);//随机产生图片1到8
			//上传图标不为空，则按上传图标修改
			if(col.getIconFile()!=null&&!col.getIconFile().isEmpty()){
				
					String iconPath = "";
					if (NumberUtil.getInt(col.getIid()) > 0) {
						iconPath = findFilePath(col.getIconFile(), "icon", col);
					} else {
						iconPath = findFilePath(col.getIconFile(), "icon");
					}
					col.setImgUuid(UUID.randomUUID().toString().replace("-", ""));
					col.setIconPath(iconPath);
			}else{
								
				//添加时图标路径为空或者修改时图标为空时，随机进行图片替换
				 if (NumberUtil.getInt(col.getIid()) <= 0
						|| (NumberUtil.getInt(col.getIid()) > 0 && StringUtil
								.isEmpty(col.getIconPath()))) {
					// 默认图片
					demopic = BaseInfo.getRealPath()
							+ "/resources/jmp/col/images/icon/" + randompic + ".png";
					distinctpic = path + "icon.png";
					File demoFile = new File(demopic);
					File desFile = new File(distinctpic);
					boolean isCopy = FileUtil.copyFile(demoFile, desFile);
					if (isCopy) {
						col.setIconPath(distinctpic);
					}
				}
			}
			
			//APP图标不为空，则进行更新为新的APP图片
			if(col.getAppIconFile()!=null&&!col.getAppIconFile().isEmpty()){
				String appIconPath = "";
				if (NumberUtil.getInt(col.getIid()) > 0) {
					appIconPath = findFilePath(col.getAppIconFile(), "appicon", col);
				} else {
					appIconPath = findFilePath(col.getAppIconFile(), "appicon");
				}
				col.setImgUuid(UUID.randomUUID().toString().replace("-", ""));
				col.setAppIconPath(appIconPath);
			}
			
			return col;
		}
		
		/**
		 * 判断文件类型大小等
		 * @param col
		 */
		private void checkFileType(ColFormBean col) throws OperationException{
			if (col == null) {
				return;
			}
			// The type check searches for the lowercased extension as a substring of the
			// configured type list.
			if (col.getFirstPicFile() != null && !col.getFirstPicFile().isEmpty()) {
				MultipartFileInfo firstfile = MultipartFileInfo.getInstance(col
						.getFirstPicFile());
				if (Configs.getConfigs().getPicFileType().indexOf(firstfile
						.getFileType().toLowerCase()) == -1) {
					throw new OperationException("首图类型不正确，请重新上传！");
				}
				// The MB limit is multiplied with long literals, so 2 becomes 2097152 bytes
				// without int overflow.
				if(Configs.getConfigs().getPicFileSize()*1024L*1024L<firstfile
						.getSize())

				{
					throw new OperationException("首图大小不能超过"+Configs.getConfigs().getPicFileSize()+"M！");

				}
			}

			if (col.getBackFile() != null && !col.getBackFile().isEmpty()) {
				MultipartFileInfo backfile = MultipartFileInfo.getInstance(col
						.getBackFile());
				if (Configs.getConfigs().getPicFileType().indexOf(backfile
						.getFileType().toLowerCase()) == -1) {
					throw new OperationException("背景图类型不正确，请重新上传！");
				}
				if(Configs.getConfigs().getPicFileSize()*1024L*1024L<backfile
						.getSize())

				{
					throw new OperationException("背景图大小不能超过"+Configs.getConfigs().getPicFileSize()+"M！");

				}
			}

			if (col.getIconFile() != null && !col.getIconFile().isEmpty()) {
				MultipartFileInfo iconfile = MultipartFileInfo.getInstance(col
						.getIconFile());
				
				long size=iconfile.getSize();
				
				if (Configs.getConfigs().getPicFileType().indexOf(iconfile
						.getFileType().toLowerCase()) == -1) {
					throw new OperationException("订阅图标类型不正确，请重新上传！");
				}
				if(Configs.getConfigs().getPicFileSize()*1024L*1024L<size)

				{
					throw new OperationException("订阅图标大小不能超过"+Configs.getConfigs().getPicFileSize()+"M！");

				}
			}

			// The app icon gets a type check but no size limit.
			if (col.getAppIconFile() != null && !col.getAppIconFile().isEmpty()) {
				MultipartFileInfo appiconfile = MultipartFileInfo.getInstance(col
						.getAppIconFile());
				if (Configs.getConfigs().getPicFileType().indexOf(appiconfile
						.getFileType().toLowerCase()) == -1) {
					throw new OperationException("APP图标类型不正确，请重新上传！");
				}
			}
		}

		/**
		 * 获取站点下所有离线栏目
		 * 
		 * @return
		 */
		public List<Col> findAllOfflineBySiteId(Integer siteId) {
			// A null or non-positive site id returns null without querying.
			int id = NumberUtil.getInt(siteId);
			if (id <= 0) {
				return null;
			}
			return colDAO.findAllOfflineBySiteId(id);
		}

		/**
		 * 根据站点id,获取所有的栏目
		 * @param siteId
		 * @return
		 */
		public List<Col> findColBySiteId(int siteId) {
			// A non-positive site id returns null.
			if(siteId<=0){
				return null;
			}
			
			return colDAO.findColBySiteId(siteId);
		}

		
		/**
		 * 根据频道id,获取所有的栏目
		 * @param chanid
		 * @return
		 */
		public List<Col> findColByChanId(int chanid) {
			// Plain delegation with no id check.
			return colDAO.findColByChanId(chanid);
		}

		/**
		 * 根据站点id,获取所有的普通栏目，专题栏目和Bbs栏目
		 * @param siteId
		 * @return
		 */
		public List<Col> findSubscribeColBySiteId(int siteId) {
			// A non-positive site id returns null.
			if(siteId<=0){
				return null;
			}
			
			return colDAO.findSubscribeColBySiteId(siteId);
		}

		/**
		 * 设置栏目更新时间
		 * @param colId
		 */
		public void modifyUpdateTime(int colId) {
			
			// The row is read from the DAO, not the cache, stamped with the current time, fully
			// updated, and then evicted.
			Col col = colDAO.findByIid(colId);
			col.setLastUpdateTime(new Date());
			colDAO.update(col);
			CacheUtil.removeKey("jmpcol",String.valueOf(colId));
			
		}

		/**
		 * 根据栏目ID，组成信息表名
		 */
		public String getTableName(Integer iid) {
			// Appends the id to the prefix: 42 gives "jmp_info42", while null gives "jmp_infonull"
			// through Java string concatenation.
			String tableName= "jmp_info" + iid;
			return tableName;
		}
		
		/**
		 * 根据父栏目id、站点id及排序查询栏目
		 *
		 */
		public List<Col> findByPidAndSiteId(Integer cateid, Integer siteid, Integer orderid){
			// Overload that adds an order argument, passed straight to the DAO.
			List<Col> colList =colDAO.findByPidAndSiteId(cateid, siteid, orderid);
			return colList;
		}

		/**
		 * 查所有轻应用栏目
		 * @param iid
		 * @param siteid
		 * @return
		 */
		 public List<Col> findByLightAppId(Integer iid,Integer siteid){
		   List<Col> colList =colDAO.findByLightAppId(iid,siteid);
		   return colList;
	   }
		 
		/**
		 * 根据iid修改Col
		 * @param col
		 * @return
		 */
		public boolean modify(Col col){
			// Unlike modify(ColFormBean), this performs only the update, with no checks, flags,
			// task, relation or cache handling.
			boolean isSuccess = colDAO.update(col);
			return isSuccess;
		}
		
		
		/**
		 * 根据iid修改轻应用栏目名称
		 */
		public boolean modifyLightAppName(Integer iid,String name) {
			return colDAO.modifyLightAppName(iid,name);
		}
		
		/**
		 * 获取新增栏目时的栏目树
		 * @param siteId
		 * @return
		 */
		public String findAddColTree(Integer siteId,Integer colId){
			// Builds the parent picker: a non-checkable root "0", then every column except the one
			// being edited and type 3 columns. Each column hangs under its parent id.
			List<Col> colList = findBySiteIdAndType(siteId);
			Tree tree = Tree.getInstance();
			tree.addNode(TreeNode.getInstance("0", null, "选择栏目", false)
					.setNocheck(true));
			for(Col col:colList){
				if(NumberUtil.getInt(col.getIid()) != NumberUtil.getInt(colId) && col.getType()!=3){
					tree.addNode(TreeNode
							.getInstance(String.valueOf(col.getIid()),
									String.valueOf(NumberUtil.getInt(col.getPid())),
									col.getName()).setOpen(false));
				}
			}
			return tree.parse();	
		}

		/**
		 * 复制栏目
		 * @param ids
		 * @param colIds
		 * @param siteId
		 * @return
		 */
		public boolean copyCol(String ids, String colIds,Integer siteId, String flag) {
			List<Integer> idList = StringUtil.toIntegerList(ids, ",");
			if (CollectionUtils.isEmpty(idList)) {
				return false;
			}
			List<Integer> colIdList = StringUtil.toIntegerList(colIds, ",");
			if (CollectionUtils.isEmpty(colIdList)) {
				return false;
			}
			boolean success = false;
			List<Col> colList = colDAO.findByIds(idList);
			for(Col col:colList){
				// OperationException is thrown here without a throws clause, so it is an unchecked
				// exception. Sources that are quotes ("Q") or type 1 are refused before anything
				// is written.
				if("Q".equals(col.getColType())){
					throw new OperationException("所选栏目中包含已经被引用或被复制的栏目");
				}
				if(col.getType().equals(1)){
					throw new OperationException("栏目类型不支持类目");
				}
			}
			List<Col> targetList = colDAO.findByIds(colIdList);
			int iid = 0;
			// Name clashes are checked for every target and source pair before the first insert,
			// so a clash leaves nothing half-copied.
			for(Col targetCol:targetList){
				for(Col col:colList){
					//验证名称是否重复
					int num = findNumOfSameName(0, col.getName(), targetCol.getIid(), col.getSiteId());
					if (num > 0) {
						throw new OperationException("【" + targetCol.getName() + "】栏目下的【" + col.getName() + "】栏目名已存在,请重新设置！");
					}
				}
			}
			String filename = "";
			for(Col targetCol:targetList){	
				for(Col col:colList){
					//复制栏目
					Col newcol = (Col) col.clone();
					newcol.setIid(null);
					newcol.setPid(NumberUtil.getInt(targetCol.getIid()));
					newcol.setPname(StringUtil.getString(targetCol.getName()));
					String orderId=colDAO.getStrMaxKey("jmp_col", "orderid");
					newcol.setOrderId(NumberUtil.getInt(orderId));
					newcol.setBookorderId(NumberUtil.getInt(orderId));
					if("Q".equals(flag)){
						//引用栏目
						newcol.setColType("Q");
					}else if("C".equals(flag)){
						//复制栏目
						newcol.setColType("C");
					}
					iid = (Integer) colDAO.insert(newcol);
					success = iid>0;
					// The icon is copied into a folder named after the new iid under the source's
					// site, keeping the file name. For example, /web/site5/col/12/icon.png becomes
					// /web/site5/col/90/icon.png, and the row is then updated with that path.
					String oldPath = BaseInfo.getRealPath() + col.getIconPath();
					File oldFile = new File(oldPath);
					if(oldFile.exists()){					
						filename = col.getIconPath().substring(col.getIconPath().lastIndexOf("/")+1);
						String newPath="/web/site" + col.getSiteId() + "/col/" + iid + "/" + filename;
						String filePath=BaseInfo.getRealPath() + newPath;
						FileUtil.copyFile(oldPath, filePath);
						newcol.setIconPath(newPath);
						colDAO.update(newcol);
					}
					if (NumberUtil.getInt(col.getTaskId()) != 0) {
						ColRelation colRe = new ColRelation();
						colRe.setColId(iid);
						colRe.setColName(col.getName());
						colRe.setTaskId(col.getTaskId());
						colRe.setTaskName(col.getTaskName());
						Integer reIid =(Integer)colreDAO.insert(colRe);
						if (reIid > 0) {
							success = true;
						}
					}
					// The quote relation maps source to copy. modify uses it to push later edits,
					// and removeByIds uses it to delete quote targets.
					if("Q".equals(flag)){
						//增加引用栏目关联表
						ColQuoteRelation colQuoteRel = new ColQuoteRelation();
						colQuoteRel.setSourceId(NumberUtil.getInt(col.getIid()));
						colQuoteRel.setAfterId(iid);
						colQuoteRel.setSiteId(NumberUtil.getInt(col.getSiteId()));
						colQuoteRelDAO.insert(colQuoteRel);
					}
					// Copies of enabled sources are reloaded with task data and scheduled like new
					// columns.
					if(NumberUtil.getInt(col.getEnable()) == 1){
						Col colTask = colDAO.findTaskColByIid(iid);
						startTask(colTask);
					}
					logService.add(LogConfig.modcol, LogConfig.opradd, col.getName());	
				}		
			}
			// Reflects the last copy's insert or relation result.
			return success;
			
		}

		/**
		 * 按栏目id，站点id和栏目属性（订阅/信息栏目）查找子栏目
		 *
		 */
		public List<Col> findChildColByIidAndType(Integer colId, Integer siteId,
				int type) {
			// Integer-type overload; the String version parses a comma-separated list instead.
			return colDAO.findChildColByIidAndType(colId, siteId, type);
		}

		
		public List<Col> findColByColIdAndType(int colId, Integer siteId, int type) {
			return colDAO.findColByColIdAndType(colId, siteId, type);
				
		}

		public boolean findCountByAppTypeName(String name) {
			
			return colDAO.findCountByAppTypeName(name);
		}

		public int findIidByAppTypeName(String name) {
			
			return colDAO.findIidByAppTypeName(name);
		}

		public boolean findCountByPidAndKeyValue(int pid, String keyValue) {
		
			return colDAO.findCountByPidAndKeyValue(pid, keyValue);
		}

		public boolean updateCol(String name, String keyValue) {
			
			return colDAO.updateCol(name, keyValue);
		}

		
		public boolean deleteBykeyValue(String keyValue) {
		
			return colDAO.deleteBykeyValue(keyValue);
		}
		
		public boolean addColl(ColFormBean col) {
			// Bare insert with no checks, flags or cache work; true when the generated key is
			// positive.
			if((Integer)colDAO.insert(col)>0){
				return true;
			}else{
				return false;
			}
			
		}

		
		public List<Col> findBySourceUrl(String url,int siteId) {
		
			return colDAO.findBySourceUrl(url,siteId);
		
		}

		public List<Col> findChildColByIidAndList(int iid, int siteId, List<Integer> list) {
		
			return colDAO.findChildColByIidAndList(iid, siteId, list);
		
		}
		
		/**
		 * 更新栏目
		 *
		 * @param col
		 * @return
		 */
		public boolean modifyLightAppIds(Col col) {
			// A null column returns false; otherwise it performs a plain update.
			if(col == null){
				return false;
			}
			return colDAO.update(col);
		}
}
