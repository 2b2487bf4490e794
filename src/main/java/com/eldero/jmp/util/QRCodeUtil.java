/*
 * Renders text as a 300 by 300 PNG QR code with ZXing, optionally pasting a logo in the middle,
 * and reports the outcome as 0 or 1 instead of throwing.
 */
package com.eldero.jmp.util;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 二维码生成
 */
public class QRCodeUtil {
	private static final Log logger = LogFactory.getLog(QRCodeUtil.class);
	private static final int SIZE = 300;

	/**
	 * 生成PNG二维码
	 * @param content 二维码内容
	 * @param outPath 图片保存路径
	 * @param logoPath 二维码中间的图标，为空时不加
	 * @return 0 成功，1 失败
	 */
	public static int createQRCode(String content, String outPath, String logoPath) {
		try {
			Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
			hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
			// A one-module quiet zone, narrower than ZXing's default, leaves more of the 300
			// pixels to the code itself.
			hints.put(EncodeHintType.MARGIN, 1);
			BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
			BufferedImage image = MatrixToImageWriter.toBufferedImage(matrix);
			if (logoPath != null && !"".equals(logoPath)) {
				Graphics2D g = image.createGraphics();
				// The logo fills the middle fifth: with SIZE 300 it is scaled to 60 by 60 and
				// drawn at (120, 120), whatever its own size.
				g.drawImage(ImageIO.read(new File(logoPath)), SIZE * 2 / 5, SIZE * 2 / 5, SIZE / 5, SIZE / 5, null);
				g.dispose();
			}
			File file = new File(outPath);
			// getAbsoluteFile gives even a bare file name a parent; mkdirs creates missing folders
			// and does nothing when they exist.
			file.getAbsoluteFile().getParentFile().mkdirs();
			ImageIO.write(image, "png", file);
			return 0;
		} catch (Exception e) {
			logger.error("create qrcode error", e);
			return 1;
		}
	}
}
