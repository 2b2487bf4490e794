/*
 * Stand-in for the maker's framework class (com.eldero.common.util.mvc.JsonResult): the JSON
 * answer of an operation, {"success":..,"message":..}. It reads as a failure until a successful
 * state is set.
 */
package com.eldero.common.util.mvc;

public class JsonResult {
	private boolean success;
	private String message;

	public static JsonResult getInstance() {
		return new JsonResult();
	}

	public void set(ResultState state) {
		this.success = state.isSuccess();
		this.message = state.getMessage();
	}

	public boolean isSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
