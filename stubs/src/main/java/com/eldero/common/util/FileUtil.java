/*
 * Stand-in for the maker's framework utility (com.eldero.common.util.FileUtil): file and folder
 * copies, deletes and text files (UTF-8) on java.nio.
 */
package com.eldero.common.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileUtil {

	/**
	 * Copies a folder's contents into dest, creating it; false when src is no folder.
	 */
	public static boolean copyDirectory(File src, File dest) {
		if (!src.isDirectory()) {
			return false;
		}
		dest.mkdirs();
		File[] children = src.listFiles();
		boolean ok = children != null;
		for (int i = 0; ok && i < children.length; i++) {
			File target = new File(dest, children[i].getName());
			ok = children[i].isDirectory() ? copyDirectory(children[i], target) : copyFile(children[i], target);
		}
		return ok;
	}

	public static boolean copyFile(File src, File dest) {
		if (!src.isFile()) {
			return false;
		}
		try {
			dest.getAbsoluteFile().getParentFile().mkdirs();
			Files.copy(src.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static boolean copyFile(String srcPath, String destPath) {
		return copyFile(new File(srcPath), new File(destPath));
	}

	/**
	 * Whether the folder exists, after creating it when asked to.
	 */
	public static boolean isDirExsit(File dir, boolean create) {
		if (!dir.isDirectory() && create) {
			dir.mkdirs();
		}
		return dir.isDirectory();
	}

	public static boolean writeStringToFile(File file, String text) {
		try {
			file.getAbsoluteFile().getParentFile().mkdirs();
			Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static String readFileToString(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	public static boolean deleteFile(File file) {
		return file.delete();
	}

	public static boolean deleteDirectory(File dir) {
		File[] children = dir.listFiles();
		if (children != null) {
			for (File child : children) {
				if (child.isDirectory()) {
					deleteDirectory(child);
				} else {
					child.delete();
				}
			}
		}
		return dir.delete();
	}
}
