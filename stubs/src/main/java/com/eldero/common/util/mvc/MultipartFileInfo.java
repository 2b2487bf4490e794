/*
 * Stand-in for the maker's framework class (com.eldero.common.util.mvc.MultipartFileInfo): the
 * name, extension and size of an uploaded file.
 */
package com.eldero.common.util.mvc;

import org.springframework.web.multipart.MultipartFile;

public class MultipartFileInfo {
	private String fileName = "";
	private String fileType = "";
	private long size;

	public static MultipartFileInfo getInstance(MultipartFile file) {
		MultipartFileInfo info = new MultipartFileInfo();
		if (file != null) {
			String name = file.getOriginalFilename() == null ? "" : file.getOriginalFilename();
			int dot = name.lastIndexOf('.');
			info.fileName = dot < 0 ? name : name.substring(0, dot);
			info.fileType = dot < 0 ? "" : name.substring(dot + 1);
			info.size = file.getSize();
		}
		return info;
	}

	/**
	 * The original name without its extension.
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * The extension without the dot, as uploaded.
	 */
	public String getFileType() {
		return fileType;
	}

	public long getSize() {
		return size;
	}
}
