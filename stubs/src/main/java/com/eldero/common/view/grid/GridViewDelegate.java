/*
 * Stand-in for the maker's framework grid (com.eldero.common.view.grid.GridViewDelegate): turns one
 * fetched row into the cells of a grid row.
 */
package com.eldero.common.view.grid;

import java.util.Map;

public interface GridViewDelegate {

	void createRow(GridRow gridRow, Map<String, Object> rowData, Integer index);
}
