/*
 * Builds the material column tree for the current user's site, covering picture, audio/video and
 * attachment columns. The node ids "matter", "picture", "video" and "doc" link the levels, because
 * every child names its parent by one of these ids. showMatterMenu renders the whole tree into a
 * view. searchMenuCol returns the column nodes of a single kind as the response body. Both methods
 * build column nodes the same way, from each column's iid and name, with a list link carrying
 * both.
 */
package com.eldero.jmp.cms.controller.matters;

import com.eldero.common.view.tree.Tree;
import com.eldero.common.view.tree.TreeNode;
import com.eldero.complat.listener.UserSessionInfo;
import com.eldero.jmp.cms.entity.matters.doc.DocCol;
import com.eldero.jmp.cms.entity.matters.picture.PictureCol;
import com.eldero.jmp.cms.entity.matters.video.VideoCol;
import com.eldero.jmp.cms.service.matters.doc.DocColService;
import com.eldero.jmp.cms.service.matters.picture.PictureColService;
import com.eldero.jmp.cms.service.matters.video.VideoColService;
import com.eldero.jmp.util.EncodeUtil;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

/**
 *@ClassName MatterMenuController.java
 *@Description 素材栏目树
 */
@Controller
@RequestMapping("manager/menu")
public class MatterMenuController {
	
	@Autowired
	private PictureColService pictureColService;
	@Autowired
	private VideoColService videoColService;
	@Autowired
	private DocColService docColService;
	
	@RequestMapping("mattermenu_show")
	public ModelAndView showMatterMenu(HttpServletRequest request) {
		ModelAndView modelAndView = new ModelAndView("/jmp/cms/matters/col_menu");
		
		Tree tree = Tree.getInstance("colId", "colName");
		// The root has a null parent and is set open. The three category nodes below hang under
		// its id "matter".
		TreeNode node = TreeNode.getInstance("matter", null, "素材管理", "").setOpen(true);
		tree.addNode(node);
		tree.addNode(TreeNode.getInstance("picture", "matter",
				"图片", "/manager/matter/list.do"));
		tree.addNode(TreeNode.getInstance("video", "matter",
				"音视频", "/manager/matter/videocol/list.do"));
		tree.addNode(TreeNode.getInstance("doc", "matter",
				"附件", "/manager/matter/doccol/list.do"));
		
		TreeNode pictureNode = null;
		TreeNode videoNode=null;
		TreeNode docNode=null;
		// The site id comes from the session user, and each of the three column kinds is queried
		// separately with it.
		List<PictureCol> pictureList = pictureColService.findBySiteId(UserSessionInfo.getCurrentUser().getSiteId());
		for(PictureCol pictureCol:pictureList){
			// For example, column iid 7 becomes node id "7" under "picture", linking to
			// picture/list.do with classId=7. The column name goes into the query string after
			// EncodeUtil encodes it with the UTF-8 charset.
			pictureNode = TreeNode.getInstance(pictureCol.getIid() + "",
					"picture",pictureCol.getName(),
					"/manager/matter/picture/list.do?name="+new EncodeUtil().encodeStr(pictureCol.getName(),"UTF-8")+"&classId=" + pictureCol.getIid());
			tree.addNode(pictureNode);
		}
		List<VideoCol> videoList = videoColService.findBySiteId(UserSessionInfo.getCurrentUser().getSiteId());
		for(VideoCol videoCol:videoList){
			videoNode = TreeNode.getInstance(videoCol.getIid() + "",
					"video",videoCol.getName(),
					"/manager/matter/video/list.do?name="+new EncodeUtil().encodeStr(videoCol.getName(),"UTF-8")+"&classId=" + videoCol.getIid());
			tree.addNode(videoNode);
		}
		List<DocCol> docList = docColService.findBySiteId(UserSessionInfo.getCurrentUser().getSiteId());
		for(DocCol docCol:docList){
			docNode = TreeNode.getInstance(docCol.getIid() + "",
					"doc",docCol.getName(),
					"/manager/matter/doc/list.do?name="+new EncodeUtil().encodeStr(docCol.getName(),"UTF-8")+"&classId=" + docCol.getIid());
			tree.addNode(docNode);
		}
		// The parsed tree is exposed to the col_menu view under the model key "tree".
		modelAndView.addObject("tree", tree.parse());
		return modelAndView;
	}
	
	@RequestMapping("menucol_search")
	@ResponseBody
	public String searchMenuCol(String colId){//图片：picture，音视频：video，附件：doc
		// Unlike showMatterMenu, no root or category nodes are added here, so only the column
		// nodes of the chosen kind are returned.
		Tree tree = Tree.getInstance();
		if(colId.equals("picture")){
			List<PictureCol> pictureList = pictureColService.findBySiteId(UserSessionInfo.getCurrentUser().getSiteId());
			for(PictureCol pictureCol:pictureList){
				tree.addNode(TreeNode.getInstance(pictureCol.getIid() + "",
						"picture", pictureCol.getName(),
						"/manager/matter/picture/list.do?name="+new EncodeUtil().encodeStr(pictureCol.getName(),"UTF-8")+"&classId=" + pictureCol.getIid()));
			}
		}else if(colId.equals("video")){
			List<VideoCol> videoList = videoColService.findBySiteId(UserSessionInfo.getCurrentUser().getSiteId());
			for(VideoCol videoCol:videoList){
				tree.addNode(TreeNode.getInstance(videoCol.getIid() + "",
						"video", videoCol.getName(),
						"/manager/matter/video/list.do?name="+new EncodeUtil().encodeStr(videoCol.getName(),"UTF-8")+"&classId=" + videoCol.getIid()));
			}
		}else if(colId.equals("doc")){
			List<DocCol> docList = docColService.findBySiteId(UserSessionInfo.getCurrentUser().getSiteId());
			for(DocCol docCol:docList){
				tree.addNode(TreeNode.getInstance(docCol.getIid() + "",
						"doc", docCol.getName(),
						"/manager/matter/doc/list.do?name="+new EncodeUtil().encodeStr(docCol.getName(),"UTF-8")+"&classId=" + docCol.getIid()));
			}
		}
		// Because of @ResponseBody, the parsed string is written directly to the response rather
		// than resolved as a view.
		return tree.parse();
    }
}
