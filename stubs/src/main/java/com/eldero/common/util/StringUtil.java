/*
 * Stand-in for the maker's framework utility (com.eldero.common.util.StringUtil).
 */
package com.eldero.common.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class StringUtil {

	/**
	 * True for null or blank text.
	 */
	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}

	public static boolean equals(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	/**
	 * The value as text: "" for null, "yyyy-MM-dd HH:mm:ss" for a date.
	 */
	public static String getString(Object o) {
		if (o == null) {
			return "";
		}
		if (o instanceof Date) {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((Date) o);
		}
		return o.toString();
	}

	public static String getUUIDString() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	/**
	 * The integers in a separated list; parts that are not integers are skipped.
	 */
	public static List<Integer> toIntegerList(String s, String sep) {
		List<Integer> list = new ArrayList<Integer>();
		if (isEmpty(s)) {
			return list;
		}
		for (String part : s.split(sep)) {
			try {
				list.add(Integer.valueOf(part.trim()));
			} catch (NumberFormatException e) {
				// not an id
			}
		}
		return list;
	}

	public static List<Integer> toIntegerList(String s) {
		return toIntegerList(s, ",");
	}
}
