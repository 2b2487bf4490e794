/*
 * Keeps light-app records for sites through LightAppDAO, and consults ColDAO before deleting so
 * that apps still used by columns are kept. Creating and editing through a form bean follow one
 * pattern: a name count from findNumByName rejects duplicates with OperationException,
 * saveIconFile writes an uploaded PNG icon to disk, and the record is then inserted or updated.
 * Form-bean edits clear the jmpcol cache after a successful update. addInterface reports a
 * duplicate name as false instead of throwing, and most remaining methods pass their arguments
 * straight to the DAO.
 */
package com.eldero.jmp.apps.service.manage;

import com.eldero.common.BaseInfo;
import com.eldero.common.util.NumberUtil;
import com.eldero.common.util.StringUtil;
import com.eldero.common.util.mvc.ControllerUtil;
import com.eldero.common.util.mvc.MultipartFileInfo;
import com.eldero.complat.exception.OperationException;
import com.eldero.jmp.apps.controller.manage.LightAppFormBean;
import com.eldero.jmp.apps.dao.manage.LightAppDAO;
import com.eldero.jmp.apps.entity.manage.LightApp;
import com.eldero.jmp.cms.dao.cols.ColDAO;
import com.eldero.jmp.util.CacheUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.multipart.MultipartFile;

public class LightAppService {

  @Autowired
  private LightAppDAO lightAppDAO;

  /**
   * Only removeByIds uses this, to count columns that still reference the apps being deleted.
   */
  @Autowired
  private ColDAO colDAO;

  /**
   * 新增轻应用，并保存图标
   * 
   * @param lightApp
   * @param iconFile
   * @return boolean
   * @throws OperationException
   */
  public boolean add(LightAppFormBean lightApp, MultipartFile iconFile) throws OperationException {
    String iconNewName = "";
    String iconOldName = "";

    if (lightApp == null) {
      return false;
    }

    int num = lightAppDAO.findNumByName(NumberUtil.getInt(lightApp.getIid()), lightApp.getName(),
        NumberUtil.getInt(lightApp.getSiteId()), NumberUtil.getInt(lightApp.getLightType()));
    // Any positive count from the name query aborts the add before anything is inserted or written
    // to disk.
    if (num > 0) {
      throw new OperationException("轻应用名已存在,请重新设置！");
    }

    // The new app gets one below the site's lowest order id, so a lowest of -5 gives -6; a site id
    // of zero or below makes findMinOrderIdBySiteId return 0, giving -1.
    lightApp.setOrderId(this.findMinOrderIdBySiteId(lightApp.getSiteId()) - 1);
    int iid = (int) lightAppDAO.insert(lightApp);
    // 如果新增轻应用成功
    if (iid > 0) {
      // The original icon name is rebuilt from file name plus type, while saveIconFile stores the
      // file under a fresh UUID name in a folder keyed by the bean's iid.
      MultipartFileInfo info = MultipartFileInfo.getInstance(iconFile);
      iconOldName = info.getFileName() + "." + info.getFileType();
      iconNewName = this.saveIconFile(iconFile, lightApp.getIid());
      lightApp.setIconNewName(iconNewName);
      lightApp.setIconOldName(iconOldName);
    }
    // This resolves to the one-argument overload, a bare DAO update, so no second name check and
    // no jmpcol cache clear happen on this path.
    boolean success = this.modify(lightApp);
    return success;
  }


  /**
   * Insert used by LightInitService: a duplicate name returns false instead of throwing, and no
   * order id or icon is assigned here.
   */
  public boolean addInterface(LightApp lightApp) {
    if (lightApp == null) {
      return false;
    }
    int num = lightAppDAO.findNumByName(NumberUtil.getInt(lightApp.getIid()), lightApp.getName(),
        NumberUtil.getInt(lightApp.getSiteId()), NumberUtil.getInt(lightApp.getLightType()));
    if (num > 0) {
      return false;
    }
    int iid = (int) lightAppDAO.insert(lightApp);
    if (iid > 0) {
      return true;
    }
    return false;
  }

  /**
   * 根据iid获取轻应用
   * 
   * @param iid
   * @return LightApp
   */
  public LightApp findByIid(int iid) {
    // Non-positive ids return null without a DAO call.
    if (iid <= 0) {
      return null;
    }
    return lightAppDAO.findByIid(iid);
  }

  /**
   * 获取站点下的轻应用
   * 
   * @param siteId
   * @param isOpen
   * @return List<LightApp>
   */
  public List<LightApp> findBySiteId(Integer siteId, Integer isOpen) {
    // The empty list is replaced by the DAO result, so the caller receives exactly what
    // findBySiteId returns.
    List<LightApp> applist = new ArrayList<LightApp>();
    applist = lightAppDAO.findBySiteId(NumberUtil.getInt(siteId), NumberUtil.getInt(isOpen));
    return applist;
  }

  /**
   * 根据轻应用id删除轻应用
   * 
   * @param ids
   * @return boolean
   * @throws OperationException
   */
  public boolean removeByIds(String ids) throws OperationException {
    // ids is a comma-separated string such as "3,7"; an empty parse result returns false.
    List<Integer> idList = StringUtil.toIntegerList(ids, ",");
    if (CollectionUtils.isEmpty(idList)) {
      return false;
    }
    // Deletion is refused as a whole if any column references any of the ids, so this method never
    // deletes only part of the set.
    int colNum = colDAO.findCountByAppid(idList);
    if (colNum > 0) {
      throw new OperationException("存在被栏目调用的轻应用,请先修改相关栏目!");
    }
    return lightAppDAO.deleteByIds(idList);
  }

  /**
   * 根据轻应用id更新轻应用
   * 
   * @param lightApp
   * @param iconFile
   * @return boolean
   * @throws OperationException
   */
  public boolean modify(LightAppFormBean lightApp, MultipartFile iconFile)
      throws OperationException {
    String iconOldName = "";
    String iconNewName = "";

    if (lightApp == null) {
      return false;
    }
    int num = lightAppDAO.findNumByName(NumberUtil.getInt(lightApp.getIid()), lightApp.getName(),
        NumberUtil.getInt(lightApp.getSiteId()), NumberUtil.getInt(lightApp.getLightType()));
    if (num > 0) {
      throw new OperationException("轻应用名已存在,请重新设置！");
    }
    // With a new icon, a new UUID-named file is written; without one, the icon names are copied
    // from the stored record so the update keeps them, and a missing record returns false.
    if (iconFile != null) {
      MultipartFileInfo info = MultipartFileInfo.getInstance(iconFile);
      iconOldName = info.getFileName() + "." + info.getFileType();
      iconNewName = this.saveIconFile(iconFile, lightApp.getIid());
      lightApp.setIconNewName(iconNewName);
      lightApp.setIconOldName(iconOldName);

    } else {
      LightApp app = this.findByIid(NumberUtil.getInt(lightApp.getIid()));
      if (app == null) {
        return false;
      }
      lightApp.setIconNewName(app.getIconNewName());
      lightApp.setIconOldName(app.getIconOldName());
    }

    boolean isSuccess = lightAppDAO.update(lightApp);
    if (isSuccess) {
      try {
        // Cache failures are only printed; the returned result still reflects the database update.
        CacheUtil.removeAll("jmpcol");
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return isSuccess;
  }

  /**
   * Plain update with no name check or cache clearing, used by add after the icon names are set.
   */
  public boolean modify(LightApp lightApp) {
    return lightAppDAO.update(lightApp);
  }

  /**
   * 修改轻应用，不修改图标
   * 
   * @param lightApp
   * @return
   * @throws OperationException
   */
  public boolean modifyCol(LightAppFormBean lightApp) throws OperationException {
    if (lightApp == null) {
      return false;
    }

    int num = lightAppDAO.findNumByName(NumberUtil.getInt(lightApp.getIid()), lightApp.getName(),
        NumberUtil.getInt(lightApp.getSiteId()), NumberUtil.getInt(lightApp.getLightType()));
    if (num > 0) {
      throw new OperationException("轻应用名已存在,请重新设置！");
    }

    // Icon names are neither loaded nor set here, so update receives whatever the bean already
    // carries.
    boolean isSuccess = lightAppDAO.update(lightApp);
    if (isSuccess) {
      try {
        CacheUtil.removeAll("jmpcol");
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return isSuccess;
  }

  /**
   * 根据站点id查询轻应用最小orderid
   * 
   * @param siteId
   * @return
   */
  public int findMinOrderIdBySiteId(Integer siteId) {
    // Site ids that NumberUtil.getInt maps to zero or below return 0 without a query.
    if (NumberUtil.getInt(siteId) <= 0) {
      return 0;
    }
    int minOrderid = lightAppDAO.findMinOrderIdBySiteId(siteId);
    return minOrderid;
  }

  /**
   * 根据id修改轻应用orderid
   * 
   * @param ids
   * @param orderids
   * @return
   * @throws OperationException
   */
  public boolean modifyOrderIdById(String ids, String orderids) throws OperationException {
    // ids and orderids are paired by position; fewer orderids than ids is refused.
    if (ids == null || ids.length() == 0 || orderids == null || orderids.length() == 0) {
      return false;
    }
    List<Integer> idsList = StringUtil.toIntegerList(ids, ",");
    List<Integer> ordersList = StringUtil.toIntegerList(orderids, ",");

    // The returned flag is false once a pair fails; the later pairs are not updated.
    int len = idsList.size();
    // For ids "3,5" with orderids "1", len is 2 but only one order exists, so nothing is written
    // and false is returned; orderids beyond len are ignored.
    boolean isSuccess = len > 0 && ordersList.size() >= len;
    // 循环修改轻应用orderid
    for (int i = 0; isSuccess && i < len; i++) {
      // Pairs already written before a failing pair are not undone by this method.
      isSuccess = lightAppDAO.updateOrderIdById(idsList.get(i), ordersList.get(i));
    }
    return isSuccess;
  }

  /**
   * 修改轻应用可用状态
   * 
   * @param ids
   * @param enable
   * @return
   * @throws OperationException
   */
  public boolean modifyEnable(String ids, int enable) throws OperationException {
    List<Integer> idList = StringUtil.toIntegerList(ids, ",");
    if (CollectionUtils.isEmpty(idList)) {
      return false;
    }
    // The same enable value is applied to every parsed id in a single DAO call.
    boolean issuccess = lightAppDAO.updateEnable(idList, enable);
    return issuccess;
  }

  /**
   * 根据轻应用名称查询
   * 
   * @param lightAppName
   * @param siteid
   * @return
   */
  public LightApp findByName(String lightAppName, Integer siteid) {
    if (lightAppName == null) {
      return null;
    }
    // siteid is passed on unchecked and may be null.
    return lightAppDAO.findByName(lightAppName, siteid);
  }

  /**
   * 根据轻应用ID查询,通过id和站点id两个字段
   * 
   * @param id
   * @param siteid
   * @return
   */
  public LightApp findById(Integer id, Integer siteid) {
    // Only a value that NumberUtil.getInt turns into 0 is rejected; negative ids still reach the
    // DAO.
    if (NumberUtil.getInt(id) == 0) {
      return null;
    }
    return lightAppDAO.findById(id, siteid);

  }

  /**
   * 根据站点id和pid获取轻应用
   * 
   * @param siteId
   * @param pid
   * @return List<LightApp>
   */
  public List<LightApp> findByPid(Integer siteId, String pid) {
    List<LightApp> applist = new ArrayList<LightApp>();
    // pid is passed to the DAO unchecked.
    applist = lightAppDAO.findByPid(NumberUtil.getInt(siteId), pid);
    return applist;
  }

  /**
   * 查询所有通用应用接口使用
   * 
   * @param siteId
   * @return
   */
  public List<LightApp> findAllLightApp(int siteId) {
    return lightAppDAO.findAllLightApp(siteId);
  }

  /**
   * 根据应用类型查询应用
   * @param lightType
   * @return
   */
  public boolean findAppByLightType(int lightType) {
    return lightAppDAO.findAppByLightType(lightType);
  }

  /**
   * 根据应用分类查询应用
   * @param groupName
   * @return
   */
  public boolean findAppByGroupName(String groupName) {
    return lightAppDAO.findAppByGroupName(groupName);
  }

  /**
   * 根据应用名称查询应用
   * @param name
   * @return
   */
  public boolean findAppByName(String name) {
    return lightAppDAO.findAppByName(name);
  }

  /**
   * 根据应用keyValue查询应用
   * @param keyValue
   * @param siteId
   * @return
   */
  public boolean findAppByKeyValue(String keyValue, int siteId) {
    return lightAppDAO.findAppByKeyValue(keyValue, siteId);
  }

  /**
   * 根据应用名称更新业务类型
   * @param name
   * @param appIssueUrl
   * @param lightType
   * @param lightTypeName
   * @param groupName
   * @param keyValue
   * @return
   */
  public boolean update(String name, String appIssueUrl, Integer lightType, String lightTypeName,String groupName,String keyValue) {
    boolean isSuccess = lightAppDAO.updateApp(name, appIssueUrl, lightType, lightTypeName,groupName,keyValue);
    return isSuccess;
  }

  /**
   * 新增轻应用
   * @param lightAppFormBean
   * @return
   */
  public boolean addApp(LightAppFormBean lightAppFormBean) {
    // Inserts without a name check or order id; the long from insert is cast to int and only a
    // positive value counts as success.
    int iid = (int) lightAppDAO.insert(lightAppFormBean);
    if (iid > 0) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * 根据轻应用名称获取轻应用id
   * @param name
   * @return
   */
  public int getIidByName(String name) {
    return lightAppDAO.getIidByName(name);
  }

  public boolean deleteBykeyValue(String keyValue) {
    return lightAppDAO.deleteBykeyValue(keyValue);
  }

  /**
   * 根据站点id查询通用轻应用
   * @param siteId
   * @return
   */
  public List<LightApp> findDefaultAppBySiteId(int siteId) {
    return lightAppDAO.findDefaultAppBySiteId(siteId);
  }

  /**
   * 根据多个轻应用Id查询轻应用
   * @param lightAppIds
   * @return
   */
  public List<LightApp> findByAppIds(String lightAppIds) {
    // A null string returns null rather than an empty list; any other string goes to the DAO as
    // is.
    if (lightAppIds == null) {
      return null;
    }
    return lightAppDAO.findByAppIds(lightAppIds);
  }

  public List<LightApp> findByIdList(List<Integer> ids) {
    // A null or empty list returns null rather than an empty list.
    if (CollectionUtils.isEmpty(ids)) {
      return null;
    }
    return lightAppDAO.findByIdList(ids);
  }

  /**
   * 保存图标
   * 
   * @param iconfile
   * @param iid
   * @return
   */
  public String saveIconFile(MultipartFile iconfile, Integer iid) {
    MultipartFileInfo info = MultipartFileInfo.getInstance(iconfile);
    String type = info.getFileType();
    // The type is lower-cased only for this check, so "PNG" passes; OperationException propagates
    // out of add and modify, and in add the record has already been inserted by then.
    if (!StringUtil.equals(type.toLowerCase(), "png")) {
      throw new OperationException("只允许上传png格式的图片");
    }

    // The extension keeps the upload's original case: logo.PNG for iid 12 is written to
    // BaseInfo.getRealPath() plus /lightapp/icon/12/<uuid>.PNG, and only the new name is returned.
    String iconNewName = StringUtil.getUUIDString() + "." + info.getFileType();
    String iconPath = "/lightapp/icon/" + iid + "/" + iconNewName;
    File newFile = new File(BaseInfo.getRealPath() + iconPath);
    System.out.println(BaseInfo.getRealPath() + iconPath);
    ControllerUtil.writeMultipartFileToFile(newFile, iconfile);
    return iconNewName;
  }

  public boolean updataAppQrCodeAddress(String qrCodeAddress,Integer iid) {
    return lightAppDAO.updataAppQrCodeAddress(qrCodeAddress,iid);

  }
}
