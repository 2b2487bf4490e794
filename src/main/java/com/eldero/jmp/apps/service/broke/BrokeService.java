/*
 * Handles submitted reports (Broke records): add cleans the text, derives a missing title,
 * downloads attachment URLs from allowed hosts into a per-site, per-class, per-month directory,
 * inserts the record with a type-2 InfoCount row and writes a log entry. Deletion removes type-2
 * comments and count rows along with the records, while listing, auditing and toggling mostly pass
 * through to BrokeDAO. Excel export writes selected records under fixed column headers, and import
 * reads those same headers back, sending each row through add and collecting per-row HTML
 * messages. The only shared state is the injected DAOs and services, and the log service is given
 * the site id before add logs.
 */
package com.eldero.jmp.apps.service.broke;

import com.eldero.common.BaseInfo;
import com.eldero.common.util.DateUtil;
import com.eldero.common.util.ExcelUtil;
import com.eldero.common.util.NumberUtil;
import com.eldero.common.util.SpringUtil;
import com.eldero.common.util.StringUtil;
import com.eldero.common.util.file.IFileUtil;
import com.eldero.complat.constant.Settings;
import com.eldero.complat.exception.OperationException;
import com.eldero.jmp.apps.controller.broke.interfaces.BrokeFormBean;
import com.eldero.jmp.apps.dao.broke.BrokeDAO;
import com.eldero.jmp.apps.entity.broke.Broke;
import com.eldero.jmp.cms.dao.comment.CommentDAO;
import com.eldero.jmp.cms.dao.infos.InfoCountDAO;
import com.eldero.jmp.cms.entity.infos.InfoCount;
import com.eldero.jmp.cms.service.infos.InfoCountService;
import com.eldero.jmp.constant.Configs;
import com.eldero.jmp.constant.LogConfig;
import com.eldero.jmp.sys.service.log.LogService;
import com.eldero.jmp.util.ImageUtil;
import com.eldero.jmp.util.StrUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.util.CollectionUtils;

public class BrokeService {
	private final Log logger = LogFactory.getLog(getClass());
	@Autowired
	private BrokeDAO brokeDAO;
	@Autowired
	private CommentDAO commentDAO;
	@Autowired
	private BrokeTypeService brokeTypeService;
	@Autowired
	private LogService logService;
	@Autowired
	private InfoCountDAO infoCountDAO;
	@Autowired
	private InfoCountService infoCountService;

	@Autowired
	@Qualifier("FileUtil")
	private IFileUtil fileUtil;

	/**
	 * 添加反馈信息
	 *
	 * @param broke
	 * @throws OperationException
	 */
	public boolean add(BrokeFormBean broke) throws OperationException {
		// 判断是否需要审核
		if (brokeTypeService.isAudit(broke.getClassId())) {
			// The audit flag comes from the report's class: 1 when brokeTypeService says that
			// class needs auditing, otherwise 0.
			broke.setIsAudit(1);
		} else {
			broke.setIsAudit(0);
		}
		StrUtil strUtil = new StrUtil();
		String content = broke.getContent();
		// Emoji are filtered before the title is derived, so a title cut from the content is free
		// of them too.
		content = strUtil.filterEmoji(content);
		String title = broke.getTitle();
		// A title is built only when none was given and content exists; for example, 150
		// characters of content give the first 100 plus "..." (103 characters), while 80
		// characters are used whole.
		if (StringUtil.isNotEmpty(content) && StringUtil.isEmpty(title)) {
			if (content.length() > 100)
				title = content.substring(0, 100) + "...";
			else {
				title = content;
			}
		}
		broke.setTitle(title);
		broke.setContent(content);
		broke.setCreateTime(new Date());

		// Attachments are fetched only when the request carries a non-empty IP or a client type;
		// otherwise the file fields are ignored and no path fields are set.
		if ((broke.getIp() != null && !broke.getIp().equals("")) || broke.getClientType() != null) {
			processMultipartFile(broke);
		}
		// When no uuid is supplied, the login id is stored in its place.
		if(StringUtil.isEmpty(broke.getUuid())) {
			broke.setUuid(broke.getLoginId());
		}
		// The insert result is treated as the new record id, and it runs after
		// processMultipartFile so the stored row includes the attachment paths.
		Integer iid = (Integer) brokeDAO.insert(broke);
		// 增加报料置顶的表数据
		if (iid > 0) {
			// Type 2 marks the counter row as belonging to a report; removeByIds and removeMyBroke
			// use the same type when cleaning up.
			InfoCount infoCount = new InfoCount();
			infoCount.setTitleId(iid);
			infoCount.setType(2);
			infoCountDAO.insert(infoCount);
		}
		// The site id is set on the log service before logging so the entry is attributed to this
		// report's site.
		logService.setSiteid(broke.getSiteId());

		// 记录日志
		logService.add(LogConfig.modbroke, LogConfig.opradd, broke.getTitle());

		// Success depends only on the inserted id; the outcome of the InfoCount insert is not
		// checked.
		if (iid > 0)
			return true;
		return false;
	}

	/**
	 * 模糊查询报料信息
	 *
	 * @param title 标题关键字
	 * @return
	 */
	public List<Map<String, Object>> findBrokeByTitle(String title) {
		return brokeDAO.findBrokeByTitle(title);
	}

	/**
	 * 保存文件
	 *
	 * @param brokeInfo
	 * @throws OperationException
	 */
	private void processMultipartFile(BrokeFormBean brokeInfo) throws OperationException {
		String path = "";
		String fileName = "";
		// The order of this array decides which path setter the switch below calls: indices 0–3
		// are pictures, 4 is audio and 5 is video.
		String[] fileArray ={brokeInfo.getPicfile(), brokeInfo.getPicfile1(), brokeInfo.getPicfile2(),
				brokeInfo.getPicfile3(), brokeInfo.getAudiofile(), brokeInfo.getVideofile()};
		for(int i=0; i<fileArray.length; i++) {
			if(null != fileArray[i] && fileArray[i] != "" && fileArray[i].length()>0) {
				String fileLastName = fileArray[i].substring(Math.max(fileArray[i].lastIndexOf("."), 0), fileArray[i].length());// 获取后缀名
				if (!fileLastName.startsWith(".") || !checkFileType(fileLastName.substring(1))) {
					throw new OperationException("文件类型错误！");
				}
				// The stored name is a timestamp followed by a UUID, so each attachment gets a
				// fresh name whatever the source was called.
				String fileFirstname = DateUtil.getCurrDate("yyyyMMddHHmmss")+StringUtil.getUUIDString();// 获取文件名
				// A host outside the allow-list throws here and aborts the whole add before the
				// insert; a null or empty download only skips this slot and leaves its path unset.
				byte[] btImg = getImageFromNetByUrl(fileArray[i]);
				if (null != btImg && btImg.length > 0) {
					fileName = fileFirstname+fileLastName;
					writeImageToDisk(btImg, brokeInfo, fileName);
				} else {
					System.out.println("没有从该连接获得内容");
					continue;
				}
				// This builds the same site/class/month directory that writeImageToDisk wrote
				// into, so filefullpath names the file just saved.
				String filepath = getStaticFilePath(brokeInfo);
				if (StringUtil.isEmpty(filepath)) {
					throw new OperationException("文件路径错误！");
				}
				String filefullpath = filepath + fileFirstname + fileLastName;
				// Only the four picture slots are passed to zoomBrokeImg; audio and video files
				// are stored unchanged.
				if(i==0 || i==1 || i==2 || i==3) {
					ImageUtil.zoomBrokeImg(filefullpath, fileFirstname);
				}

				// The stored path is made relative by removing the real path with backslashes
				// turned into slashes, so "C:\app" becomes "C:/app" and "C:/app/web/site1/…/x.jpg"
				// is stored as "/web/site1/…/x.jpg".
				path = filefullpath.replace(BaseInfo.getRealPath().replaceAll("\\\\", "/"), "");

				switch(i) {
				case 0:
					// 代表picPath
					brokeInfo.setPicPath(path);
					break;
				case 1:
					// 代表picPath1
					brokeInfo.setPicPath1(path);
					break;
				case 2:
					// 代表picPath2
					brokeInfo.setPicPath2(path);
					break;
				case 3:
					// 代表picPath3
					brokeInfo.setPicPath3(path);
					break;
				case 4:
					// 代表audioPath
					brokeInfo.setAudioPath(path);
					break;
				case 5:
					// 代表videoPath
					brokeInfo.setVideoPath(path);
					break;
				default:
				}
			}
		}
	}


	/**
	 * 功能，将字节流保存为文件
	 * @param img 字节流
	 * @param broke
	 * @param fileName 文件名
	 */
	public static void writeImageToDisk(byte[] img, Broke broke, String fileName) {
		// The target is BaseInfo real path + /web/site{siteId}/broke/{classId}/{yyyyMM}/ +
		// fileName; any failure becomes an OperationException, which aborts the calling add.
		try {
			String filepath = "/web/site" + broke.getSiteId() + "/broke/" + broke.getClassId() + "/"
					+ DateUtil.getCurrDate("yyyyMM") + "/";
			filepath = BaseInfo.getRealPath() + filepath + fileName;
			File file = new File(filepath);
			// 目录不存在时先创建
			file.getParentFile().mkdirs();
			try (FileOutputStream fops = new FileOutputStream(file)) {
				fops.write(img);
				fops.flush();
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new OperationException("文件保存失败！");
		}
	}

	/**
	 * 功能：根据url获取二进制流，只从配置的主机（brokeFileHosts）获取，不跟随跳转
	 * @param strUrl 路径
	 * @return
	 */
	public byte[] getImageFromNetByUrl(String strUrl) {
		byte[] btImg = null;
		HttpURLConnection conn = null;
		try {
			URL url = new URL(strUrl);
			// The URL host, lowercased, must exactly match one comma-separated entry of
			// brokeFileHosts; entries are neither trimmed nor lowercased, so " a.com" or "A.com"
			// never match.
			if (!Arrays.asList(Configs.getConfigs().getBrokeFileHosts().split(",")).contains(url.getHost().toLowerCase())) {
				throw new OperationException("文件地址错误！");
			}
			conn = (HttpURLConnection) url.openConnection();
			// Redirects are not followed, so a response cannot move the download to a host outside
			// the allow-list.
			conn.setInstanceFollowRedirects(false);
			conn.setRequestMethod("GET");
			// This is a connect timeout of 50,000 ms; no read timeout is set.
			conn.setConnectTimeout(5 * 10000);
			InputStream inStream = conn.getInputStream();
			btImg = readInputStream(inStream);
		} catch (OperationException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return btImg;
	}

	/**
	 * 功能：将inputStream流转换成byte数组
	 * @param inStream
	 * @return
	 * @throws Exception
	 */
	public static byte[] readInputStream(InputStream inStream) throws Exception {
		// The whole stream is read into memory in 1024-byte chunks, and the stream is closed only
		// when reading finishes without an exception.
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		while ((len = inStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		inStream.close();
		return outStream.toByteArray();
	}

	/**
	 * 获取提交人的报料列表
	 *
	 * @param pagesize 页面大小
	 * @param maxid    当前最大maxId
	 * @return
	 */
	public List<Broke> findMyList(Integer siteid, Integer pagesize, Integer maxid, String lgname) {
		// When NumberUtil.getInt gives 0 or less for pagesize, a page size of 15 is used.
		if (NumberUtil.getInt(pagesize) <= 0) {
			pagesize = 15;
		}
		List<Broke> list = brokeDAO.findMyList(siteid, pagesize, maxid, lgname);

		return list;
	}

	/**
	 * 获取审核通过且为发布状态的报料列表
	 *
	 * @param pagesize 页面大小
	 * @param maxid    当前最大maxId
	 * @return
	 */
	public List<Broke> findInfoList(Integer siteid, Integer pagesize, Integer maxid) {
		if (NumberUtil.getInt(pagesize) <= 0) {
			pagesize = 15;
		}
		List<Broke> list = brokeDAO.findInfoList(siteid, pagesize, maxid);

		return list;
	}

	/**
	 * A non-positive siteId gives null rather than an empty list.
	 */
	public List<Broke> findInfoBySiteid(int siteId) {
		if (siteId <= 0) {
			return null;
		}
		List<Broke> brokeList = new ArrayList<Broke>();
		int count = brokeDAO.findCountBySiteID(siteId);
		// Pages of 1000 are fetched with 1-based page numbers; a count of 2500 gives times = 3
		// (pages 1–3), and an exact 2000 also gives 3, so the last request may return nothing.
		int times = count / 1000 + 1;
		int pageSize = 1000;
		for (int i = 1; i < times + 1; i++) {
			brokeList.addAll(brokeDAO.findInfoBySiteid(pageSize, i, siteId));
		}
		return brokeList;
	}

	/**
	 * 获取报料信息的静态文件路径 /web/site(siteid)/broke/(classid)/年月(yyyymm)/
	 *
	 * @param broke 报料model
	 * @return 报料文件路径
	 */
	private String getStaticFilePath(Broke broke) {
		String filepath = "/web/site" + broke.getSiteId() + "/broke/" + broke.getClassId() + "/"
				+ DateUtil.getCurrDate("yyyyMM");
		filepath = BaseInfo.getRealPath() + filepath;
		File file = new File(filepath);
		boolean flag = true;
		// 如果文件路径不存在，则创建
		if (!file.exists() || !file.isDirectory()) {
			flag = file.mkdirs();
		}
		if (!flag) {
			return "";
		}
		// The trailing separator and slash normalisation let the caller append a file name
		// directly and strip the real-path prefix with forward slashes.
		return (filepath + File.separator).replaceAll("\\\\", "/");
	}

	/**
	 * 功能：判断文件的格式后缀是否存在 a.根据获取的后缀名，判断该文件是否为图片，声频，视频中的一种 b.是：放行（返回true） 否：拒绝返回false
	 *
	 * @param filetype 文件后缀名
	 * @return
	 */
	public boolean checkFileType(String filetype) {
		if (StringUtil.isEmpty(filetype)) {
			return false;
		}
		// Only the input is lowercased, so entries in the configured type lists must already be
		// lowercase to match.
		filetype = filetype.toLowerCase();
		// 获取允许上传的文件类型
		String[] fileTypes = Configs.getConfigs().getPicFileType().split(",");
		for (String file : fileTypes) {
			if (file.equals(filetype)) {
				return true;
			}
		}
		// 获取允许上传的文件类型
		fileTypes = Configs.getConfigs().getAudioFileType().split(",");
		for (String file : fileTypes) {
			if (file.equals(filetype)) {
				return true;
			}
		}
		// 获取允许上传的文件类型
		fileTypes = Configs.getConfigs().getVideoFileType().split(",");
		for (String file : fileTypes) {
			if (file.equals(filetype)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 删除报料信息
	 * 
	 * @param ids
	 * @param siteId
	 * @return
	 * @throws OperationException
	 */
	public boolean removeByIds(String ids, Integer siteId) throws OperationException {
		List<Integer> intIds = StringUtil.toIntegerList(ids, ",");
		boolean bl = false;
		if (CollectionUtils.isEmpty(intIds)) {
			return false;
		} else {
			// Comments are deleted first, and records and count rows are removed only when that
			// reports success, in which case bl becomes the record deletion result.
			bl = commentDAO.deleteByInfoIds(intIds, 2); // 同时删除评论
			if (bl) {
				bl = brokeDAO.deleteByIds(intIds);
				// 删除访问量统计数据
				infoCountService.removeByIds(intIds, 2, siteId);
			}
			// 保存日志
			List<Broke> list = findByIds(ids);
			StringBuffer name = new StringBuffer();
			for (Broke broke : list) {
				name.append(broke.getTitle());
			}
			logService.add(LogConfig.modbroke, LogConfig.oprremove, name.toString());

		}
		return bl;
	}

	/**
	 * 用户删除自己的报料
	 * 
	 * @param deviceCode：设备号
	 * @param loginName：登录名称
	 * @param id：报料ID
	 * @param siteId
	 * @return
	 * @throws OperationException
	 */
	public boolean removeMyBroke(String deviceCode, String loginName, Integer id, Integer siteId)
			throws OperationException {
		// The single id is turned into a one-element list through its string form so the
		// list-based comment and count deletions can use it.
		List<Integer> infoIdList = StringUtil.toIntegerList(StringUtil.getString(id));
		if (CollectionUtils.isEmpty(infoIdList) || NumberUtil.getInt(infoIdList.size()) == 0) {
			return false;
		} else {
			// 先删除本人的报料，确已删除才删除其评论和访问量统计数据
			boolean bl = brokeDAO.deleteMyBroke(deviceCode, loginName, id) && findByIid(id) == null;
			if (bl) {
				bl = commentDAO.deleteByInfoIds(infoIdList, 2);
				// 删除访问量统计数据
				infoCountService.removeByIds(infoIdList, 2, siteId);
			}
			return bl;
		}
	}

	/**
	 * 功能：审核报料信息
	 *
	 * @param ids     报料信息的ID，用逗号分割
	 * @param isAudit 1为审核通过；-1为审核不通过
	 * @return
	 * @throws OperationException
	 */
	public boolean modifyBrokeInfo(String ids, int isAudit) throws OperationException {
		// The comma-separated ids are passed to the DAO as given, without parsing or checking.
		return brokeDAO.updateBrokeInfo(ids, isAudit);
	}

	/**
	 * 根据报料信息的iid进行报料信息状态更新，0为由禁用状态改为启用状态，1为由启用状态改为禁用状态
	 *
	 * @param iid 报料信息的唯一标识符
	 * @return
	 * @throws OperationException
	 */
	public boolean modifyIsOpen(Integer iid) throws OperationException {
		// Null or non-positive ids are rejected before the DAO is called.
		if (NumberUtil.getInt(iid) <= 0) {
			return false;
		} else {
			return brokeDAO.updateIsOpen(iid);
		}
	}

	/**
	 * 获取报料信息的详情
	 * 
	 * @param iid：报料信息的唯一标识符
	 * @return
	 */
	public Broke findByIid(Integer iid) {
		if (NumberUtil.getInt(iid) <= 0) {
			return null;
		} else {
			return brokeDAO.queryForEntityById(iid);
		}
	}

	public boolean modify(Broke broke) throws OperationException {
		if (broke == null) {
			return false;
		} else {
			return brokeDAO.update(broke);
		}
	}

	/**
	 * 导出报料Excel
	 * 
	 * @param ids
	 * @return
	 * @throws OperationException
	 */
	public String exportBroke(String ids, Integer siteId) throws OperationException {
		String filePath = "";
		List<List<String>> rows = new ArrayList<List<String>>();
		List<String> headList = new ArrayList<String>();
		List<String> valueList = null;
		List<Broke> brokeList = null;
		headList.add("报料ID");
		headList.add("报料名称");
		headList.add("提交人");
		headList.add("报料内容");
		headList.add("所属报料分类ID");
		headList.add("所属网站ID");
		// The header row comes first, and these header strings are the keys findBrokeListByRows
		// reads, so an exported file can be imported again.
		rows.add(headList);
		brokeList = findByIds(ids);
		// findByIds returns null when no id can be parsed, which is reported as nothing selected.
		if (StringUtil.isEmpty(ids) || brokeList == null) {
			throw new OperationException("未选择记录！");
		}
		for (Broke broke : brokeList) {
			valueList = new ArrayList<String>();
			valueList.add(StringUtil.getString(broke.getIid()));
			valueList.add(broke.getTitle());
			valueList.add(StringUtil.getString(broke.getLoginId()));
			valueList.add(broke.getContent());
			valueList.add(StringUtil.getString(broke.getClassId()));
			valueList.add(StringUtil.getString(broke.getSiteId()));
			rows.add(valueList);
		}
		// A random file name in the configured temp directory keeps exports from overwriting each
		// other; the full path is returned to the caller.
		String fileName = StringUtil.getUUIDString() + ".xls";
		filePath = Settings.getSettings().getFileTmp() + fileName;
		ExcelUtil.writeExcel(filePath, rows);
		return filePath;
	}

	/***
	 * 根据ID列表查询报料信息
	 * 
	 * @param ids
	 * @return
	 */
	public List<Broke> findByIds(String ids) {
		List<Integer> idsLsit = StringUtil.toIntegerList(ids, ",");
		if (CollectionUtils.isEmpty(idsLsit)) {
			// An empty id list gives null rather than an empty list, so callers must check for
			// null.
			return null;
		} else {
			List<Broke> brokeList = brokeDAO.findByIds(idsLsit);
			return brokeList;
		}
	}

	/**
	 * 导入报料
	 * 
	 * @param file
	 * @return
	 * @throws OperationException
	 */
	public String importBroke(File file) throws OperationException {
		if (file == null) {
			throw new OperationException("无法找到上传的文件！");
		} else {
			// Each row is a map keyed by header text; an empty result is reported as a file-type
			// error.
			List<Map<String, String>> rows = ExcelUtil.readExcel(file);
			if (CollectionUtils.isEmpty(rows)) {
				throw new OperationException(SpringUtil.getMessage("import.filetype.error"));
			} else {
				List<Broke> brokeList = findBrokeListByRows(rows);
				String retMessage = "";
				try {
					retMessage = importBroke(brokeList);
					if (!retMessage.equals("")) {
						// A non-empty problem list is wrapped in a scrollable div for display; an
						// empty string means every row was imported.
						retMessage = "<div style='height:150px;overflow:auto'>" + "导入完毕，存在以下问题：<br/>" + retMessage + "</div>";
					}
				} catch (Exception e) {
					// Any exception reports the whole import as failed, although rows already
					// added stay stored.
					retMessage = "导入失败";
					logger.error("import group error", e);
				} finally {
					// The uploaded file is deleted whether the import succeeded or not.
					try {
						if (file.exists()) {
							file.delete();
						}
					} catch (Exception e) {
						logger.error("delete file error", e);
					}
				}
				return retMessage;
			}
		}
	}

	/**
	 * 根据行数据返回要导入的列表
	 * 
	 * @param rows
	 * @return
	 */
	private List<Broke> findBrokeListByRows(List<Map<String, String>> rows) {
		List<Broke> brokeList = new ArrayList<Broke>();
		Map<String, String> cell = null;
		Broke broke = null;
		for (Iterator<Map<String, String>> iterator = rows.iterator(); iterator.hasNext();) {
			cell = iterator.next();
			broke = new Broke();
			// Missing cells become 0 or empty strings through the NumberUtil and StringUtil
			// conversions, so only an empty title is rejected later.
			broke.setIid(NumberUtil.getInt(cell.get("报料ID")));
			broke.setTitle(StringUtil.getString(cell.get("报料名称")));
			broke.setLoginId(StringUtil.getString(cell.get("提交人")));
			broke.setContent(StringUtil.getString(cell.get("报料内容")));
			broke.setClassId(NumberUtil.getInt(cell.get("所属报料分类ID")));
			broke.setSiteId(NumberUtil.getInt(cell.get("所属网站ID")));
			brokeList.add(broke);
		}
		return brokeList;
	}

	/**
	 * 导入报料
	 * 
	 * @param brokeList
	 * @return
	 * @throws OperationException
	 */
	private String importBroke(List<Broke> brokeList) throws OperationException {
		if (brokeList == null) {
			return "";
		}
		Broke broke = null;
		BrokeFormBean validBroke = null;
		StringBuilder result = new StringBuilder();
		Integer iid = 0;
		Integer classId = 0;
		Integer siteId = 0;
		String title = "";
		String loginId = "";
		String content = "";
		String message = "";
		boolean isSccuess = false;
		for (int i = 0; i < brokeList.size(); i++) {
			broke = brokeList.get(i);
			// Rows with no title are reported and skipped, and the rows after them are still
			// processed.
			if (broke == null || StringUtil.isEmpty(broke.getTitle())) {
				message = "该行报料标题为空";
				getReturnMessage(result, i, message);
				continue;
			} else {
				message = "";
				validBroke = new BrokeFormBean();
				iid = NumberUtil.getInt(broke.getIid());
				title = broke.getTitle();
				classId = broke.getClassId();
				siteId = broke.getSiteId();
				loginId = broke.getLoginId();
				content = broke.getContent();
				if (message != null && message.length() > 0) {
					getReturnMessage(result, i, message);
				} else {
					validBroke.setIid(iid);
					validBroke.setTitle(title);
					validBroke.setLoginId(loginId);
					validBroke.setClassId(classId);
					validBroke.setContent(content);
					validBroke.setSiteId(siteId);
					// Each row goes through add, so the audit flag, title handling, InfoCount row
					// and add's own log entry all apply, and then a separate import log entry is
					// written.
					isSccuess = add(validBroke);
					logService.add(LogConfig.modbroke, LogConfig.oprimport, title);
					// Only a false result is reported per row; an exception from add stops the
					// loop and reaches importBroke(File).
					if (!isSccuess) {
						message = "导入报料'" + title + "'出现异常";
						getReturnMessage(result, i, message);
					}
				}
			}
		}
		return result.toString();
	}

	/**
	 * 功能：根据当前行的行数及异常信息，返回字符串信息。
	 * 
	 * @param result
	 * @param i
	 * @param message
	 */
	private void getReturnMessage(StringBuilder result, int i, String message) {
		result.append("<li>");
		// The reported row number is i + 2, so the first entry in the list (i = 0) is shown as 2.
		result.append("[" + SpringUtil.getMessage("import.error", new Object[] { i + 2 }) + "]" + message);
		result.append("</li>");
	}

	/**
	 * 获取含有图片的报料信息列表
	 * 
	 * @param siteid
	 * @param pagesize
	 * @return
	 */
	public List<Broke> findPicList(Integer siteid, Integer pagesize) {
		// Unlike findMyList and findInfoList, pagesize is passed to the DAO without a default.
		List<Broke> list = brokeDAO.findPicInfoList(siteid, pagesize);
		return list;
	}



}
