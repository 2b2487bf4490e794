/*
 * Copies a local file into the configured file store unless that store is the local-disk
 * implementation.
 */
package com.eldero.jmp.util;

import com.eldero.common.util.FileUtil;
import com.eldero.common.util.SpringUtil;
import com.eldero.common.util.file.IFileUtil;
import com.eldero.common.util.file.LocalFileUtil;

import java.io.File;

/**
 * 文件同步到文件存储
 */
public class HadoopUtil {

	/**
	 * 文件存储不是本地磁盘时，把本地文件同步到存储的relativePath下；
	 * 本地磁盘存储（LocalFileUtil）时文件已在原处，不同步，返回false
	 */
	public static boolean fileUpload(File file, String relativePath) {
		IFileUtil fileUtil = SpringUtil.getBean(IFileUtil.class);
		// Exact class match: only LocalFileUtil itself skips the copy, not a subclass; otherwise
		// copyFile's result is returned.
		if (fileUtil.getImplClazz() == LocalFileUtil.class) {
			return false;
		}
		return FileUtil.copyFile(file, new File(fileUtil.getAbsolutePath(relativePath)));
	}
}
