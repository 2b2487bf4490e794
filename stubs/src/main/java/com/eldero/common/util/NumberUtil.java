/*
 * Stand-in for the maker's framework utility (com.eldero.common.util.NumberUtil).
 */
package com.eldero.common.util;

import java.math.BigDecimal;

public class NumberUtil {

	/**
	 * The value as an int; 0 for null or text that is not a number.
	 */
	public static int getInt(Object o) {
		return getInt(o, 0);
	}

	public static int getInt(Object o, int defaultValue) {
		if (o instanceof Number) {
			return ((Number) o).intValue();
		}
		if (o == null) {
			return defaultValue;
		}
		try {
			return new BigDecimal(o.toString().trim()).intValue();
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}
}
