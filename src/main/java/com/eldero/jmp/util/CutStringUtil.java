/*
 * Resolves a path under the web root set in BaseInfo into a FileResource for download.
 */
package com.eldero.jmp.util;

import com.eldero.common.BaseInfo;
import com.eldero.common.util.mvc.FileResource;

import java.io.File;
import java.io.IOException;

/**
 * 字符串与路径处理
 */
public class CutStringUtil {

	/**
	 * 下载应用目录下的文件
	 * @param filePath 相对应用目录的路径
	 * @return 文件不存在或不在应用目录下时返回null
	 */
	public static FileResource getdownloadFile(String filePath) {
		try {
			File root = new File(BaseInfo.getRealPath()).getCanonicalFile();
			File file = new File(root, filePath).getCanonicalFile();
			// Both paths are canonical, so ".." is resolved first; the separator suffix stops a
			// sibling like /app2 from matching root /app, and directories are rejected.
			if (!file.isFile() || !file.getPath().startsWith(root.getPath() + File.separator)) {
				return null;
			}
			return new FileResource(file);
		} catch (IOException e) {
			return null;
		}
	}
}
