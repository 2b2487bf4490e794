/*
 * Makes a thumbnail of a report image through Miniature at a fixed width, logging and swallowing
 * any failure.
 */
package com.eldero.jmp.util;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 图片处理
 */
public class ImageUtil {
	private static final Log logger = LogFactory.getLog(ImageUtil.class);

	/**
	 * 报料图片缩略图的宽度
	 */
	private static final int BROKE_IMG_WIDTH = 200;

	/**
	 * 生成报料图片的缩略图：同目录下的"s"+原文件名，出错时只记日志
	 * @param filePath 图片的完整路径
	 * @param fileName 图片的文件名（不含后缀）
	 */
	public static void zoomBrokeImg(String filePath, String fileName) {
		try {
			Miniature miniature = new Miniature();
			miniature.setNWidth(BROKE_IMG_WIDTH);
			// fileName only feeds the error message; where the thumbnail goes is decided inside
			// reduceImg4.
			miniature.reduceImg4(filePath);
		} catch (Exception e) {
			logger.error("生成报料图片" + fileName + "的缩略图出错", e);
		}
	}
}
