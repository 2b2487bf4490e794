/*
 * Stand-in for the maker's platform settings (com.eldero.complat.constant.Settings).
 */
package com.eldero.complat.constant;

import com.eldero.common.BaseInfo;

public class Settings {
	private static final Settings SETTINGS = new Settings();

	public static Settings getSettings() {
		return SETTINGS;
	}

	/**
	 * The folder for temporary files, ending with a separator.
	 */
	public String getFileTmp() {
		return BaseInfo.getRealPath() + "/tempfile/";
	}
}
