/*
 * Stand-in for the maker's framework enum (com.eldero.common.permission.Allowed).
 */
package com.eldero.common.permission;

public enum Allowed {
	YES, NO
}
