/*
 * Stand-in for the maker's framework grid (com.eldero.common.view.grid.GridView): a list page. Bound
 * from the request (searchText, pageNo from 1, pageSize), it carries the heads, the rows of the
 * current page and the total, and is itself the ModelAndView the handler returns.
 */
package com.eldero.common.view.grid;

import java.util.ArrayList;
import java.util.List;

import org.springframework.web.servlet.ModelAndView;

public class GridView extends ModelAndView {
	private GridViewDelegate delegate;
	private String searchText;
	private int pageNo = 1;
	private int pageSize = 20;
	private String searchPlaceholder;
	private boolean showAdvSearch;
	private final List<Head> heads = new ArrayList<Head>();
	private final List<GridRow> rows = new ArrayList<GridRow>();
	private int total;

	public GridViewDelegate getDelegate() {
		return delegate;
	}

	public void setDelegate(GridViewDelegate delegate) {
		this.delegate = delegate;
	}

	public String getSearchText() {
		return searchText;
	}

	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = Math.max(pageNo, 1);
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize > 0 ? pageSize : this.pageSize;
	}

	public String getSearchPlaceholder() {
		return searchPlaceholder;
	}

	public void setSearchPlaceholder(String searchPlaceholder) {
		this.searchPlaceholder = searchPlaceholder;
	}

	public boolean isShowAdvSearch() {
		return showAdvSearch;
	}

	public void setShowAdvSearch(boolean showAdvSearch) {
		this.showAdvSearch = showAdvSearch;
	}

	public void addHead(Head head) {
		heads.add(head);
	}

	public List<Head> getHeads() {
		return heads;
	}

	public void addRow(GridRow row) {
		rows.add(row);
	}

	public List<GridRow> getRows() {
		return rows;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getPageCount() {
		return Math.max((total + pageSize - 1) / pageSize, 1);
	}
}
