/*
 * Stand-in for the JDK's removed JPEG codec (com.sun.image.codec.jpeg.JPEGCodec): hands out
 * encoders that write through ImageIO's JPEG writer.
 */
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 * Only createJPEGEncoder(OutputStream) is here; the JDK class also makes decoders and default
 * encode parameters.
 */
public class JPEGCodec {

	public static JPEGImageEncoder createJPEGEncoder(final OutputStream out) {
		return new JPEGImageEncoder() {
			public void encode(BufferedImage image) throws IOException {
				if (!ImageIO.write(image, "jpg", out)) {
					throw new IOException("no JPEG writer for this image");
				}
			}
		};
	}
}
