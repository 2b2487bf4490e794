/*
 * Stand-in for the maker's framework enum (com.eldero.common.util.mvc.ResultState): the outcome
 * of an operation, success or failure, with its message text.
 */
package com.eldero.common.util.mvc;

public enum ResultState {
	ADD_SUCCESS(true, "添加成功"), ADD_FAIL(false, "添加失败"),
	MODIFY_SUCCESS(true, "修改成功"), MODIFY_FAIL(false, "修改失败"),
	REMOVE_SUCCESS(true, "删除成功"), REMOVE_FAIL(false, "删除失败");

	private final boolean success;
	private final String message;

	ResultState(boolean success, String message) {
		this.success = success;
		this.message = message;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}
}
