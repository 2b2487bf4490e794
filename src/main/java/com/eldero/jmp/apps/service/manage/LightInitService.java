/*
 * Seeds a site with eight default light apps by building one LightApp at a time and passing each
 * to LightAppService.addInterface. Every app is marked default and open, stamped with the current
 * time, and given the site id; seven point to a page under the site domain, and one has a
 * different app type and no URL. Because addInterface reports duplicate names as false instead of
 * throwing, calling this again for a site adds only names its duplicate check does not find.
 */
package com.eldero.jmp.apps.service.manage;

import com.eldero.common.BaseInfo;
import com.eldero.jmp.apps.entity.manage.LightApp;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;

public class LightInitService {

  @Autowired
  LightAppService lightAppService;

  /**
   * 轻应用数据初始化,为站点添加默认轻应用
   * @param siteId
   * @return
   */
  public boolean lightInit(int siteId){
    LightApp lightAppEn = new LightApp();
    //报料
    lightAppEn = new LightApp();
    lightAppEn.setCreateTime(new Date());
    lightAppEn.setDefaultType(2);
    lightAppEn.setIsDefault(1);
    lightAppEn.setIsOpen(1);
    lightAppEn.setName("报料");
    // Each seeded app's order id is the negative of its defaultType, here 2 and -2, so the
    // defaultType values also fix the seeded order.
    lightAppEn.setOrderId(-2);
    lightAppEn.setSiteId(siteId);
    lightAppEn.setAppType(1);
    // URLs are built from BaseInfo.getDomain() plus a per-app folder under
    // /resources/lightapps/apps/ ending in index.html.
    lightAppEn.setUrl(BaseInfo.getDomain() + "/resources/lightapps/apps/rebellion/index.html");
    // The boolean from addInterface is ignored, so a rejected app is skipped silently and the
    // remaining apps are still added.
    lightAppService.addInterface(lightAppEn);


    //通讯录
    lightAppEn = new LightApp();
    lightAppEn.setCreateTime(new Date());
    lightAppEn.setDefaultType(5);
    lightAppEn.setIsDefault(1);
    lightAppEn.setIsOpen(1);
    lightAppEn.setName("通讯录");
    lightAppEn.setOrderId(-5);
    lightAppEn.setSiteId(siteId);
    lightAppEn.setAppType(1);
    lightAppEn.setUrl(BaseInfo.getDomain() + "/resources/lightapps/apps/mailbook/index.html");
    lightAppService.addInterface(lightAppEn);
    //个人所得税
    lightAppEn = new LightApp();
    lightAppEn.setCreateTime(new Date());
    lightAppEn.setDefaultType(1);
    lightAppEn.setIsDefault(1);
    lightAppEn.setIsOpen(1);
    lightAppEn.setName("个人所得税");
    lightAppEn.setOrderId(-1);
    lightAppEn.setSiteId(siteId);
    lightAppEn.setAppType(1);
    lightAppEn.setUrl(BaseInfo.getDomain() + "/resources/lightapps/apps/income_tax/index.html");
    lightAppService.addInterface(lightAppEn);
    //社保查询
    lightAppEn = new LightApp();
    lightAppEn.setCreateTime(new Date());
    lightAppEn.setDefaultType(7);
    lightAppEn.setIsDefault(1);
    lightAppEn.setIsOpen(1);
    lightAppEn.setName("社保查询");
    lightAppEn.setOrderId(-7);
    lightAppEn.setSiteId(siteId);
    lightAppEn.setAppType(1);
    lightAppEn.setUrl(BaseInfo.getDomain() + "/resources/lightapps/apps/social_security/index.html");
    lightAppService.addInterface(lightAppEn);
    //公积金查询
    lightAppEn = new LightApp();
    lightAppEn.setCreateTime(new Date());
    lightAppEn.setDefaultType(8);
    lightAppEn.setIsDefault(1);
    lightAppEn.setIsOpen(1);
    lightAppEn.setName("公积金查询");
    lightAppEn.setOrderId(-8);
    lightAppEn.setSiteId(siteId);
    lightAppEn.setAppType(1);
    lightAppEn.setUrl(BaseInfo.getDomain() + "/resources/lightapps/apps/accumulation_money/index.html");
    lightAppService.addInterface(lightAppEn);
    //期刊
    lightAppEn = new LightApp();
    lightAppEn.setCreateTime(new Date());
    lightAppEn.setDefaultType(6);
    lightAppEn.setIsDefault(1);
    lightAppEn.setIsOpen(1);
    lightAppEn.setName("期刊");
    lightAppEn.setOrderId(-6);
    // 期刊 is the only seeded app with appType 2, and it is the only one given no URL.
    lightAppEn.setAppType(2);
    lightAppEn.setSiteId(siteId);
    lightAppService.addInterface(lightAppEn);
    //空气质量
    lightAppEn = new LightApp();
    lightAppEn.setCreateTime(new Date());
    lightAppEn.setDefaultType(4);
    lightAppEn.setIsDefault(1);
    lightAppEn.setIsOpen(1);
    lightAppEn.setName("空气质量");
    lightAppEn.setOrderId(-4);
    lightAppEn.setSiteId(siteId);
    lightAppEn.setAppType(1);
    lightAppEn.setUrl(BaseInfo.getDomain() + "/resources/lightapps/apps/weather/index.html");
    lightAppService.addInterface(lightAppEn);
    //公交
    lightAppEn = new LightApp();
    lightAppEn.setCreateTime(new Date());
    lightAppEn.setDefaultType(3);
    lightAppEn.setIsDefault(1);
    lightAppEn.setIsOpen(1);
    lightAppEn.setName("公交");
    lightAppEn.setAppType(1);
    lightAppEn.setOrderId(-3);
    lightAppEn.setSiteId(siteId);
    lightAppEn.setUrl(BaseInfo.getDomain() + "/resources/lightapps/apps/bus/index.html");

    lightAppService.addInterface(lightAppEn);
    // true is returned regardless of how many of the eight inserts succeeded.
    return true;
  }
}
