/*
 * Integer codes for the module and operation fields of a Log entry; the two groups reuse the same
 * numbers, so 1 means modsite in one field and opradd in the other.
 */
package com.eldero.jmp.constant;

/**
 * 日志模块与操作类型
 */
public class LogConfig {
	// 模块
	public final static int modsite = 1;
	public final static int modcol = 2;
	public final static int modbroke = 3;

	// 操作
	public final static int opradd = 1;
	public final static int oprmodify = 2;
	public final static int oprremove = 3;
	public final static int oprexport = 4;
	public final static int oprimport = 5;
	public final static int oprclose = 6;
	public final static int opropen = 7;
}
