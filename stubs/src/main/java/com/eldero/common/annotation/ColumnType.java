/*
 * Stand-in for the maker's framework enum (com.eldero.common.annotation.ColumnType).
 */
package com.eldero.common.annotation;

public enum ColumnType {
	INT, VARCHAR, DATETIME, TEXT
}
