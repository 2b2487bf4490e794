/*
 * Manages sites from creation to removal: adding, editing, changing parameters and splash images,
 * deleting, exporting to a zip and importing from one, plus small lookups and change-flag bumps.
 * Adding or importing a site inserts the site row first, then per-site tables, default fields and
 * apps, parameters, splash settings, an admin user and a site-admin role holding every right
 * outside the "site" module, and finally sets the site URL and writes config.xml under
 * web/site{id}. findByIid keeps each Site, with its Parameter and SiteSplash attached, in the
 * "jmpsite" cache under the site id, and every writing method refreshes or evicts that entry.
 * Export writes fields into XML by reflection, and importSite reads them back by lowercase element
 * name, so the two must stay in step.
 */
package com.eldero.jmp.sys.service.sites;

import com.eldero.common.BaseInfo;
import com.eldero.common.reg.LicenceCheck;
import com.eldero.common.util.FileUtil;
import com.eldero.common.util.Md5Util;
import com.eldero.common.util.NumberUtil;
import com.eldero.common.util.StringUtil;
import com.eldero.common.util.ZipUtil;
import com.eldero.common.util.file.IFileUtil;
import com.eldero.common.util.file.LocalFileUtil;
import com.eldero.common.util.mvc.MultipartFileInfo;
import com.eldero.common.util.xml.XmlDocument;
import com.eldero.common.view.tree.Tree;
import com.eldero.common.view.tree.TreeNode;
import com.eldero.complat.constant.Settings;
import com.eldero.complat.dao.RoleDAO;
import com.eldero.complat.dao.UserDAO;
import com.eldero.complat.entity.Right;
import com.eldero.complat.entity.Role;
import com.eldero.complat.entity.User;
import com.eldero.complat.exception.OperationException;
import com.eldero.complat.listener.UserSessionInfo;
import com.eldero.complat.service.RightService;
import com.eldero.complat.service.RoleRelationService;
import com.eldero.complat.service.RoleRightService;
import com.eldero.complat.service.UserService;
import com.eldero.jmp.apps.service.manage.LightInitService;
import com.eldero.jmp.cms.service.cols.ColService;
import com.eldero.jmp.cms.service.infos.InfoCountService;
import com.eldero.jmp.cms.service.infos.InfoService;
import com.eldero.jmp.cms.service.matters.doc.DocColService;
import com.eldero.jmp.cms.service.matters.picture.PictureColService;
import com.eldero.jmp.cms.service.matters.video.VideoColService;
import com.eldero.jmp.constant.Configs;
import com.eldero.jmp.constant.LogConfig;
import com.eldero.jmp.pack.backstage.service.ApplicationService;
import com.eldero.jmp.pack.entity.App;
import com.eldero.jmp.pack.entity.Client;
import com.eldero.jmp.pack.service.AppService;
import com.eldero.jmp.pack.service.ClientService;
import com.eldero.jmp.sys.controller.parameter.ParameterFormBean;
import com.eldero.jmp.sys.controller.sites.SiteFormBean;
import com.eldero.jmp.sys.dao.sites.SiteDAO;
import com.eldero.jmp.sys.entity.parameter.Parameter;
import com.eldero.jmp.sys.entity.sites.Site;
import com.eldero.jmp.sys.entity.sites.SiteSplash;
import com.eldero.jmp.sys.service.field.FieldService;
import com.eldero.jmp.sys.service.log.InterfaceLogService;
import com.eldero.jmp.sys.service.log.LogService;
import com.eldero.jmp.sys.service.parameter.ParameterService;
import com.eldero.jmp.util.CacheUtil;
import com.eldero.jmp.util.HadoopUtil;
import com.eldero.jmp.util.QRCodeUtil;
import com.eldero.support.controller.CurrentUser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.web.multipart.MultipartFile;

public class SiteService {

    /**
     * Logger for the failures this class catches and logs instead of rethrowing (export, XML
     * generation, zip closing).
     */
    private final Log logger = LogFactory.getLog(this.getClass());

    @Autowired
    private SiteDAO siteDAO;
    @Autowired
    private ParameterService parameterService;
    @Autowired
    private SiteSplashService siteSplashService;
    @Autowired
    private UserService userService;
    @Autowired
    private UserDAO userDAO;
    @Autowired
    private RoleDAO roleDAO;
    @Autowired
    private RoleRelationService roleRelationService;
    @Autowired
    private LogService logService;
    @Autowired
    private ColService colService;
    @Autowired
    private RoleRightService roleRightService;
    @Autowired
    private RightService rightService;
    @Autowired
    private InfoService infoService;
    @Autowired
    private InfoCountService infoCountService;
    @Autowired
    private InterfaceLogService interfaceLogService;
    @Autowired
    private AppService appService;
    @Autowired
    private ClientService clientService;
    @Autowired
    private ApplicationService applicationService;
    @Autowired
    private FieldService fieldService;
    @Autowired
    private LightInitService lightInitService;
    @Autowired
    private PictureColService pictureColService;
    @Autowired
    private DocColService docColService;
    @Autowired
    private VideoColService videoColService;
    /**
     * Storage abstraction selected by the "FileUtil" qualifier; comparing getImplClazz() with
     * LocalFileUtil is how this class tells local disk storage from other backends.
     */
    @Autowired
    @Qualifier("FileUtil")
    private IFileUtil fileUtil;


    /**
     * 添加站点信息
     *
     * @param siteBean 站点FormBean，包括站点和用户信息
     */
    public boolean add(SiteFormBean siteBean) throws OperationException, ParseException {

        // A null bean returns false without touching the database; every later failure is raised
        // as OperationException instead.
        if (siteBean == null) {
            return false;
        }//end-if

        Site site = siteBean.getSite();
        User user = siteBean.getUser();
        boolean isSuccess = true;
        String sitePath = "";
        int sitenum = 0;

        // Login names must be unique; any match found by findIidByLoginName for this user's id and
        // login name aborts before anything is written.
        if (user != null) {
            int usernum = userDAO.findIidByLoginName(user.getIid(), user.getLoginName());

            if (usernum > 0) {
                throw new OperationException("登录名已存在,请重新设置！");
            }//end-if
        }//end-if

        // Passing 0 as the id means the name is checked against all sites; modify passes the
        // site's own id here.
        sitenum = siteDAO.findNumByName(0, site.getName());

        if (sitenum > 0) {
            throw new OperationException("站点名已存在，请重新设置！");
        }//end-if

        //公共部分
        site.setAppFrom(0);
        site.setCreateTime(new Date());
        site.setUuid(StringUtil.getUUIDString());

        //插入站点，站点名不能重复
        Integer siteId = (Integer) siteDAO.insert(site);
        // Per-site tables are created by name from the new id, so they exist before any data is
        // written for the site.
        infoService.addTable(infoService.getTableName(siteId));
        infoCountService.addTable(infoCountService.getTableName(siteId));
        interfaceLogService.addTable(interfaceLogService.getTableName(siteId));
        fieldService.addFieldsBySiteId(siteId);
        pictureColService.addFieldsBySiteId(siteId);
        docColService.addFieldsBySiteId(siteId);
        videoColService.addFieldsBySiteId(siteId);
        applicationService.addDefaultAppsBySiteId(siteId);
        // A missing registration state defaults to 0; this and the next line only change the
        // in-memory object, which later goes into the cache.
        if (site.getRegState() == null) {
            site.setRegState(0);
        }//end-if
        site.setIsSupportReg(site.getIsSupportReg());
        lightInitService.lightInit(siteId);

        //参数初始化插入
        Parameter parameter = new Parameter();
        parameter.setSiteId(siteId);

        //默认参数插入
        parameterService.add(parameter);

        //启动页初始化设置
        SiteSplash siteSplash = new SiteSplash();
        siteSplash.setSiteId(siteId);
        siteSplash.setAndroidVersion(0);
        siteSplash.setIphoneVersion(0);
        siteSplash.setIpadVersion(0);
        siteSplashService.add(siteSplash);

        //插入默认账号
        user.setSiteId(siteId);
        user.setOpenId(StringUtil.getUUIDString());
        int userId = userService.add(user);

        //角色表中插入角色
        Role role = new Role();
        role.setName("站点管理员");
        role.setPinYin("WZGLY");
        role.setSpec("管理自己站点的用户");
        role.setSiteId(siteId);
        role.setType(1);
        Integer roleId = (Integer) roleDAO.insert(role);

        //帐户与角色关联
        roleRelationService.addUser(roleId, userId, siteId);

        //对角色赋站点组管理员下的所有权限
        List<Right> rightList = rightService.findAllRights();
        List<Integer> list = new ArrayList<Integer>();
        //系统中存在多个组，去掉site表的组下面权限
        for (Right right : rightList) {
            if (!StringUtil.equals("site", right.getModuleId())) {
                list.add(right.getIid());
            }//end-if
        }//end-for
        roleRightService.modifyRoleRight(roleId, list, siteId);

        // The URL is the configured JMP base plus "web/site{id}", with exactly one slash between
        // them: base "B/" or "B" and id 7 both give "B/web/site7".
        String url = "web/site" + siteId;
        if (Configs.getConfigs().getJmpUrl().endsWith("/")) {
            url = Configs.getConfigs().getJmpUrl() + url;
        } else {
            url = Configs.getConfigs().getJmpUrl() + "/" + url;
        }
        site.setIid(siteId);
        site.setUrl(url); //设置JMP访问地址
        site.setUserId(userId);
        // Only URL and userId are written back, because both depend on ids generated above; a
        // false result aborts with an empty message.
        isSuccess = siteDAO.updateUrlAndUserId(site);
        if (!isSuccess) {
            throw new OperationException("");
        }//end-if
        //每创建完一个新站点 都多生成一个config.xml文件到文件夹下面,
        //文件名不能重名所以必须用站点的id号做名字
        sitePath = BaseInfo.getRealPath() + "/web/site" + siteId;
        String filePath = sitePath + "/config.xml";
        File file = new File(sitePath);
        if (!file.exists()) {
            isSuccess = file.mkdirs();
        }
        file = new File(filePath);
        XmlDocument xml = new XmlDocument();
        xml.createRoot("root");
        xml.addNode("root", "siteid", siteId + "");
        xml.saveAs(file);
        // The same config.xml is also sent to the Hadoop store under its relative path.
        HadoopUtil.fileUpload(file, "web/site" + siteId + "/config.xml");

        // App and client records are created only when the configured creation type is 1.
        if (Configs.getConfigs().getCreateAppType() == 1 && siteId > 0) {
            initSiteData(siteId, site.getName(), userId);
        }

        // Only with local storage is the module template directory copied into the new site
        // folder; other backends skip it.
        if (fileUtil.getImplClazz() == LocalFileUtil.class) {
            String relative = "/web/site" + siteId + "/";
            File oldFile = new File(BaseInfo.getRealPath() + "/resources/jmp/module/");
            File newFile = new File(BaseInfo.getRealPath() + relative);
            FileUtil.copyDirectory(oldFile, newFile);
        }

        //新建成功时，将site信息存入缓存
        site.setParameter(parameter);
        site.setSiteSplash(siteSplash);
        CacheUtil.setValue("jmpsite", siteId + "", site);
        //记日志
        logService.add(LogConfig.modsite, LogConfig.opradd, site.getName());
        return isSuccess;
    }

    /**
     * 更新站点信息
     *
     * @param siteBean 站点
     */
    public boolean modify(SiteFormBean siteBean) throws OperationException {

        // Same null contract as add: false for a null bean, exceptions for everything else.
        if (siteBean == null) {
            return false;
        }//end-if

        Site site = siteBean.getSite();
        User user = siteBean.getUser();

        boolean isSuccess = true;
        // The site's own id goes into the duplicate-name check, so keeping an unchanged name is
        // not reported as a clash.
        int num = siteDAO.findNumByName(site.getIid(), site.getName());

        if (num > 0) {
            throw new OperationException("站点名已存在，请重新设置！");
        }//end-if

        isSuccess = siteDAO.update(site);
        if (!isSuccess) {
            throw new OperationException("站点表更新失败！");
        }//end-if

        // The user row is updated after the site row; a failure here throws, and the site update
        // has already run by then.
        isSuccess = userService.modify(user);
        if (!isSuccess) {
            throw new OperationException("用户表更新失败！");
        }//end-if

        // Reloads the site from the database, then copies Parameter and SiteSplash from the old
        // cached object, because the site row alone does not carry them.
        site = siteDAO.findByIid(site.getIid());
        Site siteCache = (Site) CacheUtil.getValue("jmpsite", site.getIid() + "");
        if (siteCache != null) {
            site.setParameter(siteCache.getParameter());
            site.setSiteSplash(siteCache.getSiteSplash());
        }
        CacheUtil.setValue("jmpsite", site.getIid() + "", site);
        //记日志
        logService.add(LogConfig.modsite, LogConfig.oprmodify, site.getName());
        return isSuccess;
    }

    /**
     * 修改站点参数及启动页图片
     *
     * @param parameterBean 参数配置
     */
    public boolean modify(ParameterFormBean parameterBean, MultipartFile fileLogo, MultipartFile fileIphone1, MultipartFile fileIphone2, MultipartFile fileIphone3, MultipartFile fileIphone4, MultipartFile fileAndroid1, MultipartFile fileIpad1) throws OperationException {

        // Saves parameters, splash settings, name and colour from one form, and stores up to seven
        // uploaded images under web/site{id}/site/.
        if (parameterBean == null) {
            return false;
        }//end-if

        int siteid = parameterBean.getIid();
        // The form bean is itself a Site, so its nested Parameter and SiteSplash come straight
        // from the form.
        Site site = parameterBean;
        Parameter parameter = site.getParameter();
        SiteSplash siteSplash = site.getSiteSplash();

        // Row 0 holds target file names and row 1 the labels used in error messages; both are
        // indexed by an upload's position in files, so only the first seven entries of each row
        // are reached.
        String[][] fileNames = {
                {"site_logo.png", "site_iphone1.jpg", "site_iphone2.jpg", "site_iphone3.jpg", "site_iphone4.jpg", "site_android1.jpg",
                        "site_ipad1.jpg", "site_ipad2.jpg", "site_ipad3.jpg"},
                {"站点图标", "iphone首页", "iphone中页", "iphone尾页",
                        "iphone4首页",
                        "android首页",
                        "ipad首页", "ipad中页", "ipad尾页"}};

        // The order here must match fileNames: logo, four iPhone images, Android, iPad.
        List<MultipartFile> files = new ArrayList<MultipartFile>();
        files.add(fileLogo);
        files.add(fileIphone1);
        files.add(fileIphone2);
        files.add(fileIphone3);
        files.add(fileIphone4);
        files.add(fileAndroid1);
        files.add(fileIpad1);

        // Builds the storage-relative folder with a single slash after the base path and creates
        // it if missing.
        String path = fileUtil.getAbsolutePath("");
        if (!path.endsWith("/")) {
            path += "/";
        }
        path += "web/site" + siteid + "/site/";
        if (!fileUtil.exists(path)) {
            fileUtil.createDir(path);
        }
        if (CollectionUtils.isNotEmpty(files)) {
            int len = files.size();
            for (int i = 0; i < len; i++) {
                // Null or empty uploads are skipped, so the existing image for that slot stays in
                // place.
                if (files.get(i) != null && !files.get(i).isEmpty()) {
                    MultipartFileInfo info = MultipartFileInfo.getInstance(files.get(i));
                    long size = info.getSize();
                    if (size != 0) {
                        // The limit is configured in megabytes; with a setting of 2 the limit is 2
                        // × 1024 × 1024 = 2097152 bytes, and a larger file throws.
                        if (Configs.getConfigs().getPicFileSize() * 1024L * 1024L < size) {
                            throw new OperationException(fileNames[1][i] + "图片大于" + Configs.getConfigs().getPicFileSize() + "M，请重新上传！");
                        }
                        // The type passes if the lowercased file type appears anywhere within the
                        // configured type string.
                        if (Configs.getConfigs().getPicFileType().indexOf(info.getFileType().toLowerCase()) == -1) {
                            throw new OperationException(fileNames[1][i] + "图片类型不正确，请重新上传！");
                        }
                        // Overwrites the fixed file name for that slot, e.g. the third upload
                        // always becomes site_iphone2.jpg.
                        fileUtil.writeMultipartFileToFile(path + fileNames[0][i], files.get(i));
                    }
                }
            }
        }

        // Runs after the images are written, so a duplicate name throws once the files on disk
        // have already been replaced.
        int num = siteDAO.findNumByName(site.getIid(), site.getName());
        if (num > 0) {
            throw new OperationException("站点名已存在,请重新设置！");
        }

        parameter.setSiteId(siteid);
        siteSplash.setSiteId(siteid);
        // Reads the stored splash row and raises each platform version by one (3 becomes 4). The
        // new 32-hex-character imguuid also changes on every save.
        SiteSplash s = siteSplashService.findBySiteId(siteid);
        siteSplash.setIphoneVersion(NumberUtil.getInt(s.getIphoneVersion()) + 1);
        siteSplash.setIpadVersion(NumberUtil.getInt(s.getIpadVersion()) + 1);
        siteSplash.setAndroidVersion(NumberUtil.getInt(s.getAndroidVersion()) + 1);
        siteSplash.setImguuid(UUID.randomUUID().toString().replace("-", ""));

        parameterService.modify(parameter);
        siteSplashService.modify(siteSplash);
        siteDAO.updateNameAndColor(site);

        // Reloads the site with fresh Parameter and SiteSplash from the database and caches it, so
        // readers see the values just written.
        site = siteDAO.findByIid(siteid);
        site.setParameter(parameterService.findBySiteId(site.getIid()));
        site.setSiteSplash(siteSplashService.findBySiteId(site.getIid()));

        CacheUtil.setValue("jmpsite", site.getIid() + "", site);
        logService.add(LogConfig.modsite, LogConfig.oprmodify, site.getName());
        return true;
    }

    /**
     * 删除站点
     *
     * @param id 站点id
     */
    public boolean remove(int id) throws OperationException {

        boolean isSuccess = true;

        // Id 0 is treated as "no site" and returns false.
        if (id == 0) {
            return false;
        }

        Site site = findByIid(id);
        String name = site.getName();

        //先判断该站点下是否有栏目：若存在，不可删除
        int num = colService.findColNumBySiteId(id);
        if (num > 0) {
            throw new OperationException("该站点下有栏目，不可删除！");
        }//end-if

        //删除所有该站点id为web_id的站点相关信息
        isSuccess = siteDAO.deleteAll(id);
        if (!isSuccess) {
            throw new OperationException("删除站点相关记录失败！");
        }//end-if

        //删除站点文件夹
        String filePath = "web/site" + id + "/";
        // Removes the site folder through the storage abstraction, so it works for whichever
        // backend is configured.
        fileUtil.deleteDirectory(fileUtil.getAbsolutePath(filePath));

        //删除了站点，将站点缓存一并移除
        CacheUtil.removeKey("jmpsite", id + "");

        // Entries in the "jmpinfo" cache whose keys start with the site id are dropped too, but
        // only if that cache holds anything.
        if (!CacheUtil.getAllElement("jmpinfo").isEmpty()) {
            CacheUtil.removeKeyStartsWith("jmpinfo", id + "");
        }
        logService.add(LogConfig.modsite, LogConfig.oprremove, name);

        // The per-site tables created in add and importSite are dropped last, after the log entry
        // has been written.
        infoService.deleteTable(infoService.getTableName(id));
        infoCountService.deleteTable(infoCountService.getTableName(id));
        interfaceLogService.deleteTable(interfaceLogService.getTableName(id));

        return isSuccess;
    }

    /**
     * 根据id获取站点，优先读取缓存
     *
     * @param iid 站点id
     */
    public Site findByIid(Integer iid) {
        // The cache is read first; on a miss the site is loaded and cached, and a site missing
        // from the database returns null without caching anything.
        Site site = (Site) CacheUtil.getValue("jmpsite", StringUtil.getString(iid));
        if (site == null) {
            site = siteDAO.findByIid(iid);
            if (site == null) {
                return null;
            }
            Parameter parameter = parameterService.findBySiteId(iid);
            SiteSplash siteSplash = siteSplashService.findBySiteId(iid);
            // A missing parameter or splash row is replaced by an empty object, so callers can
            // read site.getParameter() without a null check.
            if (parameter == null) {
                parameter = new Parameter();
            }
            if (siteSplash == null) {
                siteSplash = new SiteSplash();
            }
            site.setParameter(parameter);
            site.setSiteSplash(siteSplash);
            CacheUtil.setValue("jmpsite", iid + "", site);
        }
        return site;
    }

    /**
     * Unlike findByIid, this skips the cache: each site in the list is given its Parameter and
     * SiteSplash, with empty objects where rows are missing, and a null or empty list is returned
     * unchanged.
     */
    public List<Site> findByIids(String iids) {
        List<Site> list = siteDAO.findByIids(iids);
        if (list != null && list.size() > 0) {
            for (Site site : list) {
                Parameter parameter = parameterService.findBySiteId(site.getIid());
                SiteSplash siteSplash = siteSplashService.findBySiteId(site.getIid());
                if (parameter == null) {
                    parameter = new Parameter();
                }
                if (siteSplash == null) {
                    siteSplash = new SiteSplash();
                }
                site.setParameter(parameter);
                site.setSiteSplash(siteSplash);
            }
            return list;
        }
        return list;
    }

    /**
     * 导出站点
     *
     * @param siteId 站点id
     */
    public String eexport(Integer siteId) {
        // Produces a zip holding siteinfomation.xml, the site's cols.xml, and its col and site
        // folders. It returns the zip's path, or "" when any step throws.
        Site site = findByIid(siteId);
        Parameter parameter = site.getParameter();
        SiteSplash siteSplash = site.getSiteSplash();
        User user = userService.findByIid(site.getUserId());
        String exportPath = "";
        XmlDocument siteXml = new XmlDocument("UTF-8");
        try {
            siteXml.createRoot("root");

            // Site, parameter and splash fields all go under root/site and user fields under
            // root/user, matching the paths the readXml methods use on import.
            generateXml(site, siteXml, "root/site");
            generateXml(parameter, siteXml, "root/site");
            generateXml(siteSplash, siteXml, "root/site");
            generateXml(user, siteXml, "root/user");

            //整个站点所有信息的存放路径
            String sitePath = BaseInfo.getRealPath() + "/web/site" + NumberUtil.getInt(siteId) + "/";
            //-----------------------------------整个站点所有信息的文件名（写在Web目录之外，打包后删除）
            String siteXmlfileName = "siteinfomation.xml";
            // The XML is written to a fresh temporary directory, so exports running at the same
            // time cannot overwrite each other's file; that directory is deleted once the zip is
            // built.
            String filePath = Files.createTempDirectory("site").toString() + File.separator + siteXmlfileName;
            File siteXmlFile = new File(filePath);
            siteXml.saveAs(siteXmlFile);

            // Regenerates cols.xml in the site folder right before it is zipped, so the export
            // holds the current columns.
            colService.writeAllColXml(siteId);
            File colXmlFile = new File(sitePath + "cols.xml");
            File colFiles = new File(sitePath + "col");
            File siteFiles = new File(sitePath + "site");
            File[] files = {siteXmlFile, siteFiles, colXmlFile, colFiles};

            // A UUID file name in the configured temp folder keeps each export's zip unique.
            String exportName = StringUtil.getUUIDString() + ".zip"; //导出文件名称
            exportPath = Settings.getSettings().getFileTmp() + exportName;

            ZipUtil.zip(files, new File(exportPath));
            FileUtil.deleteDirectory(siteXmlFile.getParentFile());

            logService.add(LogConfig.modsite, LogConfig.oprexport, site.getName());

        } catch (Exception e) {
            logger.error("export error", e);
            exportPath = "";
        }
        return exportPath;

    }

    /**
     * 导入站点
     *
     * @param file 站点信息file对象
     */
    public String importSite(File file) throws OperationException, ParseException {
        // Builds a new site from an exported zip and returns validateSite's message, which is
        // always "" because that method either throws or returns it unchanged.
        String result = "";
        if (file == null) {
            throw new OperationException("找不到导入文件！");
        }//end-if
        //判断站点数目是否小于licence定义的站点数目
        int maxNum = LicenceCheck.getLicence(BaseInfo.getRealPath(), "jmportal.licence", BaseInfo.getAppName()).getWebCount();
        int realNum = siteDAO.findSiteCount();
        if (realNum >= maxNum) {
            throw new OperationException("站点数目已达到最大，请联系系统管理员！");
        }//end-if

        //将zip解压到/tempfile/web_{guid}目录下
        String temFilePath = StringUtil.getUUIDString();
        // Each import unpacks into its own folder, /tempfile/web_{uuid}, under the real path.
        String outPath = BaseInfo.getRealPath() + "/tempfile/web_" + temFilePath;
        // Every entry path is checked before unzipping, so nothing is extracted if any entry would
        // land outside outPath.
        checkZipEntries(file, new File(outPath));
        ZipUtil.unzip(file, new File(outPath));

        File outFile = new File(outPath);
        //读取解压文件夹下siteinfomation.xml文件获取每个表的属性并插入相应的表中
        String sitePath = outPath + "/siteinfomation.xml";

        Site site = new Site();
        Parameter parameter = new Parameter();
        SiteSplash siteSplash = new SiteSplash();
        User user = new User();

        XmlDocument xml = new XmlDocument();
        xml.read(new File(sitePath));
        //读取站点信息
        readSiteXml(site, xml);
        // Runs before the insert, so a blank name or colour, a missing search URL or a duplicate
        // name stops the import before any rows exist.
        result = validateSite(site);
        // Imported sites always get safe control set to 1, whatever the source site had.
        site.setIsSafeControl(1);
        // From here on, the steps mirror add: insert the site, create per-site tables, fields and
        // apps, then the parameter and splash rows.
        Integer siteId = (Integer) siteDAO.insert(site);
        infoService.addTable(infoService.getTableName(siteId));
        infoCountService.addTable(infoCountService.getTableName(siteId));
        pictureColService.addFieldsBySiteId(siteId);
        docColService.addFieldsBySiteId(siteId);
        videoColService.addFieldsBySiteId(siteId);
        interfaceLogService.addTable(interfaceLogService.getTableName(siteId));
        fieldService.addFieldsBySiteId(siteId);
        applicationService.addDefaultAppsBySiteId(siteId);
        if (site.getRegState() == null) {
            site.setRegState(0);
        }//end-if
        site.setIsSupportReg(site.getIsSupportReg());
        lightInitService.lightInit(siteId);

        //插入站点默认属性
        //读取参数信息
        readParameterXml(parameter, xml, siteId);
        parameterService.add(parameter);

        readSiteSplashXml(siteSplash, xml, siteId);
        siteSplashService.add(siteSplash);

        //读取账户信息
        readUserXml(user, xml, siteId);
        // The admin user is validated only after the site, tables and parameter rows exist, so a
        // failure here leaves those rows behind.
        validateUser(user);
        Integer userId = userService.add(user);

        //角色表中插入角色
        Role role = new Role();
        role.setName("站点管理员");
        role.setPinYin("WZGLY");
        role.setSiteId(siteId);
        role.setType(1);
        Integer roleId = (Integer) roleDAO.insert(role);

        //帐户与角色关联
        roleRelationService.addUser(roleId, userId, siteId);

        //对角色赋站点组管理员下的所有权限
        List<Right> rightList = rightService.findAllRights();
        List<Integer> list = new ArrayList<Integer>();
        //系统中存在多个组，去掉site表的组下面权限
        for (Right right : rightList) {
            if (!StringUtil.equals("site", right.getModuleId())) {
                list.add(right.getIid());
            }//end-if
        }//end-for
        roleRightService.modifyRoleRight(roleId, list, siteId);


        // Overwrites the url read from the XML with one built from the new id, using the same
        // slash handling as add.
        String url = "web/site" + siteId;
        if (Configs.getConfigs().getJmpUrl().endsWith("/")) {
            url = Configs.getConfigs().getJmpUrl() + url;
        } else {
            url = Configs.getConfigs().getJmpUrl() + "/" + url;
        }
        site.setIid(siteId);
        site.setUrl(url); //设置JMP访问地址
        site.setUserId(userId);
        boolean isSuccess = siteDAO.updateUrlAndUserId(site);
        if (!isSuccess) {
            throw new OperationException("");
        }

        //每创建完一个新站点 都多生成一个config.xml文件到文件夹下面,
        //文件名不能重名所以必须用站点的id号做名字
        String filePath = outPath + "/config.xml";
        File configFile = new File(filePath);
        XmlDocument configxml = new XmlDocument();
        configxml.createRoot("root");
        configxml.addNode("root", "siteid", siteId + "");
        configxml.saveAs(configFile);

        //迁移站点文件到新的地址
        String realSitePath = BaseInfo.getRealPath() + "/web/site" + siteId;
        File realFile = new File(realSitePath);
        // Copies the whole unpacked tree, including cols.xml, col and site, into web/site{newId}.
        isSuccess = FileUtil.copyDirectory(outFile, realFile);
        if (!isSuccess) {
            throw new OperationException("站点拷贝文件失败。");
        }//end-if
        // Unlike add, import always creates the app and client records, whatever the creation type
        // setting.
        initSiteData(siteId, site.getName(), userId);
        //读取栏目配置文件，调用栏目导入
        String colPath = realSitePath + "/cols.xml";
        // Columns are imported from the copied cols.xml into the new site; it has to run after the
        // copy, because it reads from the site folder.
        colService.importCols(colPath, siteId, 0, StringUtil.getUUIDString());

        //新建成功时，将site信息存入缓存
        site.setParameter(parameter);
        site.setSiteSplash(siteSplash);
        CacheUtil.setValue("jmpsite", siteId + "", site);
        //记日志
        logService.add(LogConfig.modsite, LogConfig.oprimport, site.getName());
        return result;
    }

    /**
     * Reads every entry name and resolves it against outDir; an entry such as "../x" resolves
     * above outDir and fails the prefix test, so the import is refused.
     */
    private void checkZipEntries(File zip, File outDir) throws OperationException {
        ZipFile zipFile = null;
        try {
            // Entry names are decoded as ISO-8859-1, which maps every byte to a character, so
            // listing never fails on name encoding.
            zipFile = new ZipFile(zip, StandardCharsets.ISO_8859_1);
            // The trailing separator makes the prefix test exact: a sibling folder such as
            // web_abcX does not match base web_abc/.
            String base = outDir.getCanonicalPath() + File.separator;
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String entryPath = new File(outDir, entries.nextElement().getName()).getCanonicalPath();
                if (!entryPath.startsWith(base)) {
                    throw new OperationException("导入文件包含非法路径！");
                }
            }
        } catch (IOException e) {
            // Any read error, for example a file that is not a zip, becomes an OperationException
            // for the caller.
            throw new OperationException("导入文件读取失败！");
        } finally {
            // Closing happens even after a rejected entry throws; a close error is only logged, so
            // it never hides the first exception.
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    logger.error("close zip error", e);
                }
            }
        }
    }

    /**
     * Empty-string checks on name and colour, a search URL only when search is enabled (isSearch
     * 1), then a site-wide name uniqueness check with id 0.
     */
    private String validateSite(Site site) throws OperationException {
        String message = "";
        if ("".equals(site.getName())) {
            throw new OperationException("站点名称不能为空");
        }
        if ("".equals(site.getColor())) {
            throw new OperationException("站点颜色不能为空");
        }
        if (site.getIsSearch() == 1) {
            if ("".equals(site.getSearchUrl())) {
                throw new OperationException("全文检索服务器地址不能为空");
            }
        }
        int num = siteDAO.findNumByName(0, site.getName());
        if (num > 0) {
            throw new OperationException("站点名已存在");
        }
        return message;
    }

    /**
     * The login name must be non-empty and unknown to userDAO, and the display name and password
     * must be non-empty; each failure throws with its own message.
     */
    private void validateUser(User user) throws OperationException {
        if ("".equals(user.getLoginName())) {
            throw new OperationException("站点管理员登录名不能为空");
        }
        User temUser = userDAO.findByLoginName(user.getLoginName());
        if (temUser != null && temUser.getIid() > 0) {
            throw new OperationException("站点管理员登录名已存在");
        }
        if ("".equals(user.getName())) {
            throw new OperationException("站点管理员呢称不能为空");
        }
        if ("".equals(user.getPwd())) {
            throw new OperationException("站点管理员密码不能为空");
        }
    }

    /**
     * 通过反射读取对象字段，生成xml节点
     */
    private void generateXml(Object object, XmlDocument xml, String xmlPath) {
        try {
            // Only fields declared on the runtime class are read, not inherited ones. Fields that
            // are nested objects or ids are skipped, so ids are generated afresh on import.
            Field[] field = object.getClass().getDeclaredFields();
            for (Field siteField : field) {
                String fieldname = siteField.getName();
                if ("serialVersionUID".equals(fieldname) || "parameter".equals(fieldname) || "siteSplash".equals(fieldname) || "iid".equals(fieldname) || "siteId".equals(fieldname)) {
                    continue;
                }
                // The getter name comes from the field name with its first letter capitalised:
                // loginName gives getLoginName. The element name is the lowercased field name,
                // "loginname", which is the name readUserXml looks up.
                fieldname = fieldname.substring(0, 1).toUpperCase() + fieldname.substring(1);
                Method get = object.getClass().getMethod("get" + fieldname);
                if ("Pwd".equals(fieldname)) {
                    // The password getter's value is MD5-hashed before export.
                    xml.addNodeCDATA(xmlPath, fieldname.toLowerCase(), Md5Util.md5encode(StringUtil.getString(get.invoke(object))));
                } else {
                    xml.addNodeCDATA(xmlPath, fieldname.toLowerCase(), StringUtil.getString(get.invoke(object)));
                }
            }
        } catch (Exception e) {
            logger.error("generateXml error", e);
        }
    }

    private void readParameterXml(Parameter parameter, XmlDocument xml, Integer siteId) {
        String xmlPath = "root/site";
        String sitePath = "site" + siteId;

        parameter.setSiteId(siteId);
        // Each element is looked up by its lowercase name under root/site; in sitepic, the literal
        // text "siteid" is replaced by "site{id}", so "/web/siteid/site/a.png" becomes
        // "/web/site7/site/a.png" for id 7.
        parameter.setSitePic(xml.getXmlNode(xmlPath + "/sitepic").getContent().replace("siteid", sitePath));
        parameter.setSpec(xml.getXmlNode(xmlPath + "/spec").getContent());
        parameter.setDomain(xml.getXmlNode(xmlPath + "/domain").getContent());
        parameter.setAndroidUrl(xml.getXmlNode(xmlPath + "/androidurl").getContent());
        parameter.setIphoneUrl(xml.getXmlNode(xmlPath + "/iphoneurl").getContent());
        parameter.setIpadUrl(xml.getXmlNode(xmlPath + "/ipadurl").getContent());
        // Numeric fields are read as text and converted with NumberUtil.getInt.
        parameter.setIsPush(NumberUtil.getInt(xml.getXmlNode(xmlPath + "/ispush").getContent()));
        parameter.setAndroidPushAppKey(xml.getXmlNode(xmlPath + "/androidpushappkey").getContent());
        parameter.setAndroidPushAppSecret(xml.getXmlNode(xmlPath + "/androidpushappsecret").getContent());
        parameter.setIphonePushAppKey(xml.getXmlNode(xmlPath + "/iphonepushappkey").getContent());
        parameter.setIphonePushAppSecret(xml.getXmlNode(xmlPath + "/iphonepushappsecret").getContent());
        parameter.setIpadPushAppKey(xml.getXmlNode(xmlPath + "/ipadpushappkey").getContent());
        parameter.setIpadPushAppSecret(xml.getXmlNode(xmlPath + "/ipadpushappsecret").getContent());
        parameter.setPushSaveNum(NumberUtil.getInt(xml.getXmlNode(xmlPath + "/pushsavenum").getContent()));
        parameter.setAppsIcon(xml.getXmlNode(xmlPath + "/appsicon").getContent());
        parameter.setAppDesc(xml.getXmlNode(xmlPath + "/appdesc").getContent());
        parameter.setAppType(NumberUtil.getInt(xml.getXmlNode(xmlPath + "/apptype").getContent()));
    }

    private void readSiteSplashXml(SiteSplash siteSplash, XmlDocument xml, Integer siteId) {
        String xmlPath = "root/site";
        String sitePath = "site" + siteId;

        siteSplash.setSiteId(siteId);
        // Every splash field, titles and URLs included, gets the same "siteid" to "site{id}"
        // replacement as sitepic.
        siteSplash.setFirstAndroidPic(xml.getXmlNode(xmlPath + "/firstandroidpic").getContent().replace("siteid", sitePath));
        siteSplash.setMiddleAndroidPic(xml.getXmlNode(xmlPath + "/middleandroidpic").getContent().replace("siteid", sitePath));
        siteSplash.setLastAndroidPic(xml.getXmlNode(xmlPath + "/lastandroidpic").getContent().replace("siteid", sitePath));
        siteSplash.setFirstIpadPic(xml.getXmlNode(xmlPath + "/firstipadpic").getContent().replace("siteid", sitePath));
        siteSplash.setMiddleIpadPic(xml.getXmlNode(xmlPath + "/middleipadpic").getContent().replace("siteid", sitePath));
        siteSplash.setLastIpadPic(xml.getXmlNode(xmlPath + "/lastipadpic").getContent().replace("siteid", sitePath));
        siteSplash.setFirstIphonePic(xml.getXmlNode(xmlPath + "/firstiphonepic").getContent().replace("siteid", sitePath));
        siteSplash.setMiddleIphonePic(xml.getXmlNode(xmlPath + "/middleiphonepic").getContent().replace("siteid", sitePath));
        siteSplash.setLastIphonePic(xml.getXmlNode(xmlPath + "/lastiphonepic").getContent().replace("siteid", sitePath));
        siteSplash.setFirstTitle(xml.getXmlNode(xmlPath + "/firsttitle").getContent().replace("siteid", sitePath));
        siteSplash.setMiddleTitle(xml.getXmlNode(xmlPath + "/middletitle").getContent().replace("siteid", sitePath));
        siteSplash.setLastTitle(xml.getXmlNode(xmlPath + "/lasttitle").getContent().replace("siteid", sitePath));
        siteSplash.setFirstUrl(xml.getXmlNode(xmlPath + "/firsturl").getContent().replace("siteid", sitePath));
        siteSplash.setMiddleUrl(xml.getXmlNode(xmlPath + "/middleurl").getContent().replace("siteid", sitePath));
        siteSplash.setLastUrl(xml.getXmlNode(xmlPath + "/lasturl").getContent().replace("siteid", sitePath));
    }

    /**
     * Creation time and uuid are always new on import and never taken from the XML; the url read
     * here is replaced later in importSite.
     */
    private void readSiteXml(Site site, XmlDocument xml) {
        String xmlPath = "root/site";
        site.setName(xml.getXmlNode(xmlPath + "/name").getContent());
        site.setColor(xml.getXmlNode(xmlPath + "/color").getContent());
        site.setPushLevel(NumberUtil.getInt(xml.getXmlNode(xmlPath + "/pushlevel").getContent()));
        site.setTaskId(xml.getXmlNode(xmlPath + "/taskid").getContent());
        site.setTaskName(xml.getXmlNode(xmlPath + "/taskname").getContent());
        site.setUrl(xml.getXmlNode(xmlPath + "/url").getContent());
        site.setIsSearch(NumberUtil.getInt(xml.getXmlNode(xmlPath + "/issearch").getContent()));
        site.setSearchUrl(xml.getXmlNode(xmlPath + "/searchurl").getContent());
        site.setCreateTime(new Date());
        site.setAppFrom(NumberUtil.getInt(xml.getXmlNode(xmlPath + "/appfrom").getContent()));
        site.setUuid(StringUtil.getUUIDString());

    }

    private void readUserXml(User user, XmlDocument xml, Integer siteId) {
        String xmlPath = "root/user";

        // The exported uuid element is used as the new user's openId.
        user.setOpenId(xml.getXmlNode(xmlPath + "/uuid").getContent());
        user.setLoginName(xml.getXmlNode(xmlPath + "/loginname").getContent());
        user.setPwd(xml.getXmlNode(xmlPath + "/pwd").getContent());
        user.setName(xml.getXmlNode(xmlPath + "/name").getContent());
        user.setGroupId(NumberUtil.getInt(xml.getXmlNode(xmlPath + "/groupid").getContent()));
        user.setAge(NumberUtil.getInt(xml.getXmlNode(xmlPath + "/age").getContent()));
        user.setSex(NumberUtil.getInt(xml.getXmlNode(xmlPath + "/sex").getContent()));
        user.setEnable(NumberUtil.getInt(xml.getXmlNode(xmlPath + "/enable").getContent()));
        user.setUsertype(NumberUtil.getInt(xml.getXmlNode(xmlPath + "/usertype").getContent()));
        user.setPwdquestion(xml.getXmlNode(xmlPath + "/pwdquestion").getContent());
        user.setPwdanswer(xml.getXmlNode(xmlPath + "/pwdanswer").getContent());
        user.setCreatetime(new Date());
        user.setIp(xml.getXmlNode(xmlPath + "/ip").getContent());
        user.setPinYin(xml.getXmlNode(xmlPath + "/pinyin").getContent());
        user.setMobile(xml.getXmlNode(xmlPath + "/mobile").getContent());
        user.setPhone(xml.getXmlNode(xmlPath + "/phone").getContent());
        user.setHeadship(xml.getXmlNode(xmlPath + "/headship").getContent());
        user.setEmail(xml.getXmlNode(xmlPath + "/email").getContent());
        user.setContact(xml.getXmlNode(xmlPath + "/contact").getContent());
        user.setAddress(xml.getXmlNode(xmlPath + "/address").getContent());
        user.setOrderid(NumberUtil.getInt(xml.getXmlNode(xmlPath + "/orderid").getContent()));
        user.setNickname(xml.getXmlNode(xmlPath + "/nickname").getContent());
        user.setIdcard(xml.getXmlNode(xmlPath + "/idcard").getContent());
        user.setVerifycode(xml.getXmlNode(xmlPath + "/verifycode").getContent());
        user.setSiteId(siteId);
        user.setIsappuser(NumberUtil.getInt(xml.getXmlNode(xmlPath + "/isappuser").getContent()));
        user.setAppstatus(NumberUtil.getInt(xml.getXmlNode(xmlPath + "/appstatus").getContent()));
        user.setIsappcreate(NumberUtil.getInt(xml.getXmlNode(xmlPath + "/isappcreate").getContent()));
        user.setIsappupload(NumberUtil.getInt(xml.getXmlNode(xmlPath + "/isappupload").getContent()));
        user.setGroupName(xml.getXmlNode(xmlPath + "/groupname").getContent());
        user.setCodeId(xml.getXmlNode(xmlPath + "/codeid").getContent());
        user.setParGroupName(xml.getXmlNode(xmlPath + "/pargroupname").getContent());
        // Admin flags are true only when the element text is exactly "true"; any other text,
        // including "TRUE", gives false.
        user.setIsSysAdmin("true".equals(xml.getXmlNode(xmlPath + "/issysadmin").getContent()));
        user.setIsGroupAdmin("true".equals(xml.getXmlNode(xmlPath + "/isgroupadmin").getContent()));
    }

    public List<Site> findAll() {
        return siteDAO.findAll();
    }

    public List<Site> findJsearchSite() {
        return siteDAO.findJsearchSite();
    }

    /**
     * Builds a tree of every other site under a root node; a site is pre-checked when its id is in
     * the comma-separated siteIds. Any exception returns "".
     */
    public String findSubscribeTree(Integer iid, String siteIds) {
        try {
            // Wrapping the list in commas turns "1,12" into ",1,12,", so the search for ",1,"
            // cannot match inside ",12,".
            siteIds = "," + siteIds + ",";
            Tree tree = Tree.getInstance();
            tree.addNode(TreeNode.getInstance("root", null, "<font color=red><b>订阅</b></font>", null, true));
            List<Site> siteList = findAll();
            for (Site site : siteList) {
                // The site with the given iid is left out of the tree, so a site is never offered
                // itself as a subscription.
                if (!iid.equals(site.getIid())) {
                    TreeNode treeNode = TreeNode.getInstance("S" + site.getIid(), "root", "<b>" + site.getName() + "</b>").setIsParent(true);
                    if (siteIds.indexOf("," + site.getIid() + ",") > -1) {
                        treeNode.setChecked(true);
                    }
                    tree.addNode(treeNode);
                }
            }
            return tree.parse();
        } catch (Exception e) {
            e.printStackTrace();
            return "";

        }
    }

    public void modifySubscribeOther(Integer isSubscribeOther, Integer iid) throws OperationException {
        siteDAO.updateSubscribeOther(isSubscribeOther, iid);

    }

    /**
     * 终端判定
     */
    public Integer findClientType(String header, Integer clientType) {
        // Checks run in a fixed order and a later match overrides an earlier one: a header
        // containing both "Windows" and "Android" gives 3, and "iPad" always wins with 4. An empty
        // header returns clientType unchanged.
        if (StringUtil.isNotEmpty(header)) {
            if (header.toLowerCase().indexOf("windows") != -1) {
                clientType = 1;
            }
            if (header.toLowerCase().indexOf("iphone") != -1) {
                clientType = 2;
            }
            if (header.toLowerCase().indexOf("android") != -1) {
                clientType = 3;
            }
            if (header.toLowerCase().indexOf("ipad") != -1) {
                clientType = 4;
            }
        }
        return clientType;
    }

    /**
     * Reads the site straight from the DAO, bypassing the cache, and returns "" when no site
     * exists for the id.
     */
    public String getJsearchUrl(Integer siteid) {
        Site siteEn = new Site();
        siteEn.setIid(siteid);
        siteEn = getOneSite(siteEn);
        if (siteEn == null) {
            return "";
        } else {
            return siteEn.getSearchUrl();
        }
    }

    public Site getOneSite(Site entity) {
        if (entity == null) {
            return null;
        }
        return siteDAO.findByIid(entity.getIid());
    }

    /**
     * An id of 0 returns null without a query.
     */
    public Site getOneSite(Integer id) {
        if (NumberUtil.getInt(id) != 0) {
            return siteDAO.findByIid(id);
        } else {
            return null;
        }
    }

    public boolean updateSearchState(int state, int siteId) {
        return siteDAO.updateSearchState(state, siteId);
    }

    public Integer findAppFrom(Integer iid) {
        return siteDAO.findAppFrom(iid);
    }

    public int findPushFlagById(Integer iid) {
        return NumberUtil.getInt(siteDAO.findPushFlagById(iid));
    }

    /**
     * The in-memory increment only touches an object cached under region iid and key "site"; the
     * "jmpsite" entry is evicted so the next findByIid reloads the flag the DAO updates.
     */
    public boolean modifyPushFlag(Integer iid) {
        Site site = (Site) CacheUtil.getValue(iid+"","site");
        if(site != null){
            site.setPushFlag(NumberUtil.getInt(site.getPushFlag())+1);
        }
        CacheUtil.removeKey("jmpsite", StringUtil.getString(iid));
        return siteDAO.updatePushFlag(iid);
    }

    public boolean modifyChanFlag(Integer iid) {
        Site site = (Site) CacheUtil.getValue(iid+"","site");
        if(site != null){
            site.setChanFlag(NumberUtil.getInt(site.getChanFlag())+1);
        }
        CacheUtil.removeKey("jmpsite", StringUtil.getString(iid));
        return siteDAO.updateChanFlag(iid);
    }

    /**
     * Also calls modifySubscribeColFlag, which bumps the subscribe column flag too and is the step
     * that evicts the "jmpsite" entry here.
     */
    public boolean modifyColFlag(Integer iid) {
        Site site = (Site) CacheUtil.getValue(iid+"","site");
        if(site != null){
            site.setColFlag(NumberUtil.getInt(site.getColFlag())+1);
        }
        modifySubscribeColFlag(iid);
        return siteDAO.updateColFlag(iid);
    }

    /**
     * Same pattern as modifyPushFlag: bump the cached value if present, evict "jmpsite", then
     * update the row.
     */
    public boolean modifySubscribeColSignFlag(Integer iid) {
        Site site = (Site) CacheUtil.getValue(iid+"","site");
        if(site != null){
            site.setBookColDimensionFlag(NumberUtil.getInt(site.getBookColDimensionFlag())+1);
        }
        CacheUtil.removeKey("jmpsite", StringUtil.getString(iid));
        return siteDAO.updateSubscribeColSignFlag(iid);
    }

    public boolean modifySubscribeColFlag(Integer iid) {
        Site site = (Site) CacheUtil.getValue(iid+"","site");
        if(site != null){
            site.setBookColFlag(NumberUtil.getInt(site.getBookColFlag())+1);
        }
        CacheUtil.removeKey("jmpsite", StringUtil.getString(iid));
        return siteDAO.updateSubscribeColFlag(iid);
    }

    public boolean modifyCardSignFlag(Integer iid) {
        Site site = (Site) CacheUtil.getValue(iid+"","site");
        if(site != null){
            site.setCardDimensionFlag(NumberUtil.getInt(site.getCardDimensionFlag())+1);
        }
        CacheUtil.removeKey("jmpsite", StringUtil.getString(iid));
        return siteDAO.updateCardSignFlag(iid);
    }

    public List<Site> findOfflineSite(){
        return siteDAO.findOfflineSite();
    }

    /**
     * Creates one App for the site, its QR code and three Client rows (types 2, 3 and 4). A
     * logged-in session user is required, because it supplies the creator's login name.
     */
    public void initSiteData(int siteId, String name, int userId) throws OperationException{
        CurrentUser currentUser = UserSessionInfo.getCurrentUser();
        Integer appId = 0;

        App app = new App();
        app.setSiteId(siteId);
        app.setName(name);
        app.setUserId(userId);
        app.setCreater(currentUser.getLoginName());
        app.setCreateTime(new Date());
        // The logo path contains the generated app id, so the app is inserted first and then
        // updated with the path.
        appId = appService.addApp(app);

        app.setLogoPath("/web/" + "site" + siteId + "/app/" + appId + "/images/logo.png");
        appService.updateApp(app);

        // Local storage uses the configured JMP URL; other backends use the storage URL without
        // its trailing slash, so the paths built below start with exactly one slash.
        String jmpUrl = Configs.getConfigs().getJmpUrl();
        if (fileUtil.getImplClazz() != LocalFileUtil.class) {
            jmpUrl = fileUtil.getURL("");
            if (jmpUrl.endsWith("/")) {
                jmpUrl = jmpUrl.substring(0, jmpUrl.length() - 1);
            }
        }
        //根据地址生成二维码
        if (StringUtil.isNotEmpty(jmpUrl)) {
            // The code encodes the app's index page: base B, site 7 and app 3 give
            // "B/web/site7/app/3/index.html". The image is written to the app folder, which is
            // created first if needed.
            String contentPath = jmpUrl + "/web/" + "site" + siteId + "/app/" + appId + "/index.html";
            String imgPath = "/web/" + "site" + siteId + "/app/" + appId + "/qcode.png";
            FileUtil.isDirExsit(new File(BaseInfo.getRealPath() + "/web/" + "site" + siteId + "/app/" + appId), true);
            int result = QRCodeUtil.createQRCode(contentPath, BaseInfo.getRealPath() + imgPath, null);
            HadoopUtil.fileUpload(new File(BaseInfo.getRealPath() + imgPath), imgPath);
            // The QR path is saved on the app only when createQRCode returns 0, but the upload
            // above is attempted either way.
            if (result == 0) {
                app.setIid(appId);
                app.setQrcodePath(imgPath);
                appService.updateApp(app);
            }
        }

        // One Client object is reused for all three rows: type 3 keeps the iPhone URL and plist
        // set for type 2, and type 4 replaces the plist with the iPad one.
        Client client = new Client();
        client.setAppName(name);
        client.setVersion("1.0");
        client.setClientType(2);
        client.setCreateTime(new Date());
        client.setAppId(appId);
        client.setStatus(1);
        client.setSiteId(siteId);
        client.setIphoneUrl("/web/" + "site" + siteId + "/app/" + appId + "/iphone.ipa");
        client.setPlist("/web/" + "site" + siteId + "/app/" + appId + "/iphone.plist");
        clientService.addClient(client);

        client.setAndroidUrl("/web/" + "site" + siteId + "/app/" + appId + "/android.apk");
        client.setClientType(3);
        clientService.addClient(client);

        client.setIpadUrl("/web/" + "site" + siteId + "/app/" + appId + "/ipad.ipa");
        client.setPlist("/web/" + "site" + siteId + "/app/" + appId + "/ipad.plist");
        client.setClientType(4);
        clientService.addClient(client);
    }

    /**
     * Replaces every occurrence of oldStr with newStr in the file, using the platform default
     * charset. It returns true only when the rewrite was written; an empty oldStr, or an
     * unreadable or empty file, returns false and leaves the file as it was.
     */
    public boolean rewriteJs(String filePath, String newStr, String oldStr){
        String fileStr = "";
        int ch;
        FileReader fr;
        FileWriter writer = null;
        boolean isSuccess = false;

        if(StringUtil.isEmpty(oldStr)){
            return false;
        }
        try {
            fr = new FileReader(filePath);
            ch = 0;
            // Reads one character at a time into a String, so the whole file is held in memory
            // before the replacement.
            while ((ch = fr.read()) != -1) {
                fileStr += (char) ch;
            }
            fr.close();
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if(StringUtil.isNotEmpty(fileStr)){
            fileStr = fileStr.replace(oldStr, newStr);
            try {
                writer = new FileWriter(filePath);
                writer.write(fileStr);
                writer.flush();
                writer.close();
                isSuccess = true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The writer may already be closed in the try block; closing again here covers the
                // case where write threw first.
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e) {
                        throw new RuntimeException("关闭失败！");
                    }
                }
            }
        }
        return isSuccess;
    }
}
