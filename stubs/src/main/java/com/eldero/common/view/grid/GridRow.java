/*
 * Stand-in for the maker's framework grid (com.eldero.common.view.grid.GridRow): one row of a grid,
 * its cells by head field.
 */
package com.eldero.common.view.grid;

import java.util.LinkedHashMap;
import java.util.Map;

public class GridRow {
	private final Map<String, Object> cells = new LinkedHashMap<String, Object>();

	public void addCell(String name, Object value) {
		cells.put(name, value);
	}

	public Map<String, Object> getCells() {
		return cells;
	}
}
