/*
 * Extends the column entity with four Spring MultipartFile uploads bound from a multipart form:
 * icon, app icon, first picture and background. The class only holds the uploads; storing them and
 * writing resulting paths is left to callers.
 */
package com.eldero.jmp.cms.controller.cols;

import com.eldero.jmp.cms.entity.cols.Col;

import org.springframework.web.multipart.MultipartFile;

/**
 * @ClassName ColFormBean.java
 * @Description 栏目表单：栏目及上传的图标、APP图标、首图、背景图
 */
public class ColFormBean extends Col {
	private static final long serialVersionUID = 1L;
	/**
	 * Each upload is a separate field, so any of the four can be absent while the others are set.
	 */
	private MultipartFile iconFile;
	private MultipartFile appIconFile;
	private MultipartFile firstPicFile;
	private MultipartFile backFile;

	public MultipartFile getIconFile() {
		return iconFile;
	}

	public void setIconFile(MultipartFile iconFile) {
		this.iconFile = iconFile;
	}

	public MultipartFile getAppIconFile() {
		return appIconFile;
	}

	public void setAppIconFile(MultipartFile appIconFile) {
		this.appIconFile = appIconFile;
	}

	public MultipartFile getFirstPicFile() {
		return firstPicFile;
	}

	public void setFirstPicFile(MultipartFile firstPicFile) {
		this.firstPicFile = firstPicFile;
	}

	public MultipartFile getBackFile() {
		return backFile;
	}

	public void setBackFile(MultipartFile backFile) {
		this.backFile = backFile;
	}
}
