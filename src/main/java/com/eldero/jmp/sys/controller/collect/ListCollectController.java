/*
 * Serves the collection-management grid page. list configures a GridView, adds the column heads,
 * and builds and runs a filtered SQL query over the jmp_collect table through GridViewService. The
 * controller registers itself as the GridViewDelegate, and its createRow turns each result map
 * into display cells, replacing the numeric type with a label. The username and infoname filter
 * values are also stored on the view so the page can show them again.
 */
package com.eldero.jmp.sys.controller.collect;

import com.eldero.common.basedao.LikeType;
import com.eldero.common.service.GridViewService;
import com.eldero.common.util.NumberUtil;
import com.eldero.common.util.StringUtil;
import com.eldero.common.view.grid.GridRow;
import com.eldero.common.view.grid.GridView;
import com.eldero.common.view.grid.GridViewDelegate;
import com.eldero.common.view.grid.GridViewSql;
import com.eldero.common.view.grid.Head;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("manager/collect")
public class ListCollectController implements GridViewDelegate{
	@Autowired
	GridViewService gridViewService;
	/**
	 * 收藏管理列表
	 * @param gridView
	 * @return GridView
	 */
	@RequestMapping("list")
	public GridView list(GridView gridView,String username,String infoname) {
		// This is set before createBody runs the query, so this controller's createRow is the row
		// builder the grid holds.
		gridView.setDelegate(this);
		gridView.setViewName("jmp/sys/collect/collect_list");
		createButton(gridView);
		createHead(gridView);
		createBody(gridView,username,infoname);
		gridView.setSearchPlaceholder("请输入用户名");
		gridView.setShowAdvSearch(true);
		gridView.addObject("username",username);
		gridView.addObject("infoname",infoname);
		return gridView;
	}


	private void createButton(GridView gridView) {
	}

	private void createHead(GridView gridView) {
		// A checkbox column bound to iid gives each row a selectable key.
		gridView.addHead(Head.getInstance().setCheckbox(true).setField("iid"));
		gridView.addHead(Head.getInstance().setField("username").setTitle("用户名").setAlign("left").setWidth(100));
		gridView.addHead(Head.getInstance().setField("type").setTitle("信息类型").setAlign("center").setWidth(200));
		gridView.addHead(Head.getInstance().setField("infoname").setTitle("信息名称").setAlign("center").setWidth(100));
		gridView.addHead(Head.getInstance().setField("createtime").setTitle("收藏时间").setAlign("center").setWidth(100));
	}

	private void createBody(GridView gridView,String username,String infoname) {
		GridViewSql gridViewSql = GridViewSql.getInstance(gridView);
		gridViewSql.addSelectField("iid").addSelectField("type")
		.addSelectField("username").addSelectField("createtime")
		.addSelectField("infoname")
		.setTable("jmp_collect");
		// Starting from 1=1 lets every optional filter be appended the same way with AND, and
		// leaves a valid clause when no filter is given.
		String where = "1=1";
		String searchText = gridView.getSearchText();
		if(StringUtil.isNotEmpty(searchText)) {//表格搜索
			where += " AND username LIKE :searchtext";
			gridViewSql.addParam("searchtext",searchText, LikeType.LR);
		}
		// Both the grid search text and the username filter constrain the username column, so when
		// both are set a row must match both.
		if(StringUtil.isNotEmpty(username)) {
			where += " AND username LIKE :username";
			gridViewSql.addParam("username",username, LikeType.LR);
		}
		if(StringUtil.isNotEmpty(infoname)) {
			where += " AND infoname LIKE :infoname";
			gridViewSql.addParam("infoname",infoname, LikeType.LR);
		}
		gridViewSql.setWhere(where);
		// Sorting by createtime descending puts the most recent collections first.
		gridViewSql.addOrderBy("createtime", "DESC");
		gridViewService.find(gridViewSql);
	}

	@Override
	public void createRow(GridRow gridRow, Map<String, Object> rowData, Integer index) {
		Integer iid = NumberUtil.getInt(rowData.get("iid"));
		String username = StringUtil.getString(rowData.get("username"));
		Integer type = NumberUtil.getInt(rowData.get("type"));
		String infoname = StringUtil.getString(rowData.get("infoname"));
		String createtime = StringUtil.getString(rowData.get("createtime"));
		String typeName = "";
		// Type 1 becomes the application label; any other value, for example 2, is shown with the
		// information label.
		if(type==1) {
			typeName = "应用";
		}else {
			typeName = "信息";
		}
		gridRow.addCell("iid",iid);
		gridRow.addCell("username",username);
		gridRow.addCell("type",typeName);
		gridRow.addCell("createtime", createtime);
		gridRow.addCell("infoname",infoname);
	}

}
