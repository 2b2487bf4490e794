/*
 * Serves the management screens for people lists under manager/peoplelist, with each endpoint
 * gated by a Permission function name. The two show methods render the same peoplelist_opr view
 * with a PeopleList and a submit url, so one form posts to either add_submit.do or
 * modify_submit.do. The submit and remove methods call PeoplelistService and put a ResultState for
 * its boolean result into a JsonResult. When the service throws OperationException, they put the
 * exception message there instead.
 */
package com.eldero.jmp.newspush.peoplelist.controller;

import com.eldero.common.annotation.Permission;
import com.eldero.common.util.mvc.JsonResult;
import com.eldero.common.util.mvc.ResultState;
import com.eldero.complat.exception.OperationException;
import com.eldero.complat.listener.UserSessionInfo;
import com.eldero.jmp.newspush.peoplelist.entity.PeopleList;
import com.eldero.jmp.newspush.peoplelist.service.PeoplelistService;
import com.eldero.support.controller.CurrentUser;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

@Controller
@Permission(module = "role")
@RequestMapping("manager/peoplelist")
public class OprPeoplelistController {
    @Autowired
	private PeoplelistService peoplelistService;

	@Permission(function = "add_show")
	@RequestMapping("add_show")
	public ModelAndView showAdd(){
		// Shared with showModify; only the url object tells the form which submit endpoint to post
		// to.
		ModelAndView modelAndView = new ModelAndView("jmp/newspush/peoplelist/peoplelist_opr");

		CurrentUser currentUser = UserSessionInfo.getCurrentUser();
		PeopleList peoplelist = new PeopleList();
		// The blank record carries only the session user's site id; nothing is saved until
		// add_submit.
		peoplelist.setSiteId(currentUser.getSiteId());
		modelAndView.addObject("peoplelist", peoplelist);
		modelAndView.addObject("url", "add_submit.do");

		return modelAndView;
	}

	@Permission(function = "modify_show")
	@RequestMapping("modify_show")
	public ModelAndView showModify(int iid){
		ModelAndView modelAndView = new ModelAndView("jmp/newspush/peoplelist/peoplelist_opr");

		// Passed to the view as returned, so the form opens with the stored values.
		PeopleList peoplelist = peoplelistService.findByIid(iid);

		modelAndView.addObject("url", "modify_submit.do");
		modelAndView.addObject("peoplelist", peoplelist);

		return modelAndView;
	}

	@Permission(function = "add_submit")
	@RequestMapping("add_submit")
	@ResponseBody
	public JsonResult submitAdd(PeopleList peoplelist){
		boolean isSuccess = false;
		JsonResult jsonResult = JsonResult.getInstance();

		CurrentUser currentUser = UserSessionInfo.getCurrentUser();
		int siteId = currentUser.getSiteId();

		try {
			// Overwrites any siteId bound from the request with the session user's site.
			peoplelist.setSiteId(siteId);
			isSuccess = peoplelistService.add(peoplelist);

			if(isSuccess == true){
				jsonResult.set(ResultState.ADD_SUCCESS);
			}else{
				jsonResult.set(ResultState.ADD_FAIL);
			}
		} catch (OperationException e) {
			// Only the message is set on this path; no ResultState is applied.
			jsonResult.setMessage(e.getMessage());
		}

		return jsonResult;
	}

	@Permission(function = "modify_submit")
	@RequestMapping("modify_submit")
	@ResponseBody
	public JsonResult submitModify(PeopleList peoplelist){
		boolean isSuccess = false;
		JsonResult jsonResult = JsonResult.getInstance();

		CurrentUser currentUser = UserSessionInfo.getCurrentUser();
		int siteId = currentUser.getSiteId();

		try {
			// As in submitAdd, the record is saved under the caller's site whatever the request
			// sent.
			peoplelist.setSiteId(siteId);
			isSuccess = peoplelistService.modify(peoplelist);

			if(isSuccess == true){
				jsonResult.set(ResultState.MODIFY_SUCCESS);
			}else{
				jsonResult.set(ResultState.MODIFY_FAIL);
			}
		} catch (OperationException e) {
			jsonResult.setMessage(e.getMessage());
		}

		return jsonResult;
	}

	@Permission(function = "remove")
	@RequestMapping("remove")
	@ResponseBody
	public JsonResult remove(String ids){
		boolean isSuccess = false;
		JsonResult jsonResult = JsonResult.getInstance();

		try {
			// ids goes to the service as the raw request string; unlike the submit methods, no
			// site id is applied here.
			isSuccess = peoplelistService.removeByIds(ids);

			if(isSuccess == true){
				jsonResult.set(ResultState.REMOVE_SUCCESS);
			}else{
				jsonResult.set(ResultState.REMOVE_FAIL);
			}
		} catch (OperationException e) {
			jsonResult.setMessage(e.getMessage());
		}

		return jsonResult;
	}

}
