/*
 * Stand-in for the maker's framework grid (com.eldero.common.view.grid.Head): one column head of a
 * grid; field names the row cell shown under it.
 */
package com.eldero.common.view.grid;

public class Head {
	private boolean checkbox;
	private String field;
	private String title;
	private String align;
	private int width;

	public static Head getInstance() {
		return new Head();
	}

	public boolean isCheckbox() {
		return checkbox;
	}

	public Head setCheckbox(boolean checkbox) {
		this.checkbox = checkbox;
		return this;
	}

	public String getField() {
		return field;
	}

	public Head setField(String field) {
		this.field = field;
		return this;
	}

	public String getTitle() {
		return title;
	}

	public Head setTitle(String title) {
		this.title = title;
		return this;
	}

	public String getAlign() {
		return align;
	}

	public Head setAlign(String align) {
		this.align = align;
		return this;
	}

	public int getWidth() {
		return width;
	}

	public Head setWidth(int width) {
		this.width = width;
		return this;
	}
}
