/*
 * Builds the broke-type navigation tree for the site of the logged-in user. Both endpoints load
 * that site's BrokeType list and add one node per type under parent id "broke", linking to the
 * broke list page and opening in the broketypepage target. showPluginsMenu also adds the "broke"
 * root node and hands the parsed tree to a view, while searchMenuBrokeType returns the parsed tree
 * directly as the response body.
 */
package com.eldero.jmp.apps.controller.broke.menu;

import com.eldero.common.view.tree.Tree;
import com.eldero.common.view.tree.TreeNode;
import com.eldero.complat.listener.UserSessionInfo;
import com.eldero.jmp.apps.entity.broke.BrokeType;
import com.eldero.jmp.apps.service.broke.BrokeTypeService;
import com.eldero.jmp.util.EncodeUtil;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping("manager/menu")
public class BrokeTypeMenuController {
	
	@Autowired
	private BrokeTypeService brokeTypeService;

	@RequestMapping("brokemenu_show")
	public ModelAndView showPluginsMenu(HttpServletRequest request ) {

		ModelAndView modelAndView = new ModelAndView("/jmp/apps/broke/broketype_menu");
		Tree tree = Tree.getInstance();
		// 获得报料类型
		List<BrokeType> brokeTypeList = brokeTypeService.findBySiteId(UserSessionInfo.getCurrentUser().getSiteId());
		// Root node with null parent; each type node below uses its id "broke" as parent.
		tree.addNode(TreeNode.getInstance("broke", null, "报料管理","/manager/broketype/list.do").setTarget("broketypepage"));
		
		for (BrokeType brokeType : brokeTypeList) {
			// Node id is the type's iid as text. The name is URL-encoded as UTF-8 so spaces or
			// non-ASCII survive the query string; iid 7 gives "...&typeId=7".
			tree.addNode(TreeNode.getInstance(brokeType.getIid()+"", "broke",brokeType.getName(), "/manager/broke/list.do?typeName=" +new EncodeUtil().encodeStr(brokeType.getName(), "UTF-8")+"&typeId="+brokeType.getIid()).setTarget("broketypepage"));
		}
		modelAndView.addObject("tree", tree.parse());
		return modelAndView;
	}
	
	@RequestMapping("menubroketype_search")
	@ResponseBody
	public String searchMenuBrokeType() {

		Tree tree = Tree.getInstance();
		// 获得报料类型
		List<BrokeType> brokeTypeList = brokeTypeService.findBySiteId(UserSessionInfo.getCurrentUser().getSiteId());
		// Same type nodes as the menu page, but no "broke" root node is added here.
		for (BrokeType brokeType : brokeTypeList) {
			tree.addNode(TreeNode.getInstance(brokeType.getIid()+"", "broke",brokeType.getName(), "/manager/broke/list.do?typeName="+new EncodeUtil().encodeStr(brokeType.getName(), "UTF-8")+"&typeId="+brokeType.getIid()).setTarget("broketypepage"));
		}
		
		return tree.parse();
	}
}
