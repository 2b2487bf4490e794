/*
 * Stand-in for the maker's framework utility (com.eldero.common.util.DateUtil).
 */
package com.eldero.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	public static String getCurrDate(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	/**
	 * The date the text starts with, or null when it holds none.
	 */
	public static Date stringtoDate(String s, String pattern) {
		if (StringUtil.isEmpty(s)) {
			return null;
		}
		try {
			return new SimpleDateFormat(pattern).parse(s);
		} catch (ParseException e) {
			return null;
		}
	}
}
