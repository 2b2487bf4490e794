/*
 * Stand-in for the maker's framework enum (com.eldero.common.basedao.LikeType):
 * LR binds a LIKE value as "%value%".
 */
package com.eldero.common.basedao;

public enum LikeType {
	LR;

	public String apply(Object value) {
		return "%" + (value == null ? "" : value) + "%";
	}
}
