/*
 * Serves the site-parameter pages: one action renders the edit form for a site, another takes the
 * submitted form plus up to eight uploaded images and passes them to SiteService.modify, and a
 * third returns a file by path. The submit action always updates the session user's site. It
 * answers with a script that calls a callback on the parent window, so the form is expected to
 * post into a child frame.
 */
package com.eldero.jmp.sys.controller.parameter;

import com.eldero.common.annotation.Permission;
import com.eldero.common.permission.Allowed;
import com.eldero.common.util.StringUtil;
import com.eldero.common.util.file.IFileUtil;
import com.eldero.common.util.file.LocalFileUtil;
import com.eldero.common.util.mvc.FileResource;
import com.eldero.common.util.mvc.Script;
import com.eldero.complat.exception.OperationException;
import com.eldero.complat.listener.UserSessionInfo;
import com.eldero.jmp.constant.Configs;
import com.eldero.jmp.sys.entity.sites.Site;
import com.eldero.jmp.sys.entity.sites.SiteSplash;
import com.eldero.jmp.sys.service.sites.SiteService;
import com.eldero.jmp.util.CutStringUtil;
import com.eldero.support.controller.CurrentUser;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.servlet.ModelAndView;

@Controller
@Permission(module = "parameter",allowedGroup=Allowed.YES)
@RequestMapping("manager/site")
public class OprParameterController {

	@Autowired
	SiteService siteService;
	@Autowired
	@Qualifier("FileUtil")
	private IFileUtil fileUtil;
	/**
	 * 展示修改站点信息页面
	 */
	@RequestMapping("modifyParameter_show")
	public ModelAndView showModifyParameter(int iid){
		ModelAndView modelAndView = new ModelAndView("jmp/sys/parameter/parameter_opr");
		Site site = siteService.findByIid(iid);
		modelAndView.addObject("url", "modifyParameter_submit.do");
		modelAndView.addObject("site", site);
		// Image URLs default to the configured base URL. When the injected file utility is not the
		// local implementation, its root URL is used instead, with one trailing slash removed so
		// the page can append paths that start with a slash.
		String jmpUrl = Configs.getConfigs().getJmpUrl();
		if(fileUtil.getImplClazz()!=LocalFileUtil.class){
			jmpUrl = fileUtil.getURL("");
			if(jmpUrl.endsWith("/"))
				jmpUrl = jmpUrl.substring(0, jmpUrl.length()-1);
		}
		modelAndView.addObject("jmpurl", jmpUrl);
		return  modelAndView;
		
	}
	/**
	 * 提交修改
	 */
	@RequestMapping("modifyParameter_submit")
	@ResponseBody
	public String submitModifyParameter(ParameterFormBean site,MultipartFile file_logo,MultipartFile file_iphone1,MultipartFile file_iphone2,MultipartFile file_iphone3,MultipartFile file_iphone4,MultipartFile file_android1,MultipartFile file_ipad1){
		CurrentUser currentUser = UserSessionInfo.getCurrentUser();
		String jopUrl = site.getSiteSplash().getJopUrl();
		SiteSplash siteSplash = site.getSiteSplash();
		// A slash is appended only to a non-empty value, so "abc" becomes "abc/", while null or
		// empty is stored unchanged.
		if(jopUrl != null && !"".equals(jopUrl)){
			String lastChar = jopUrl.substring(jopUrl.length()-1, jopUrl.length());
			if(!"/".equals(lastChar)){
				jopUrl += "/"; 
			}
		}
		siteSplash.setJopUrl(jopUrl);//确保jopUrl以/结尾
		// The id comes from the session and overrides whatever iid the form carried.
		int siteid = currentUser.getSiteId();
		site.setIid(siteid);
		site.setSiteSplash(siteSplash);
		boolean isSuccess = false;
		String message = "";
		// Both exception branches only keep the message. The failure text is the fixed prefix
		// followed by that message, or by nothing if modify simply returned false.
		try{
			isSuccess = siteService.modify(site, file_logo, file_iphone1, file_iphone2, file_iphone3, file_iphone4, file_android1, file_ipad1);
		}catch(OperationException e){
			message = e.getMessage();
		}catch(Exception e){
			message = e.getMessage();
		}
		Script script = Script.getInstanceWithJsLib();
		if(isSuccess){
			script.addScript("parent.success", new Object[]{"更新成功！"});
		}else{
			script.addScript("parent.fail", new Object[]{"更新失败！"+message});
		}
		return script.getScript();
	}
	@RequestMapping("downloadfile")
	@ResponseBody
	public FileResource downloadFile(String filePath){
		// A null or empty path gives a null body without any lookup.
		if(StringUtil.isEmpty(filePath)){
			return null;
		}
		return CutStringUtil.getdownloadFile(filePath);
		
	}
}
