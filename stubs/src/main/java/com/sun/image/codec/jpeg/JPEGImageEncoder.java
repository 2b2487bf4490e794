/*
 * Stand-in for the JDK's removed JPEG codec (com.sun.image.codec.jpeg.JPEGImageEncoder): writes an
 * image to a stream as JPEG.
 */
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;

/**
 * Only encode(BufferedImage) is declared; the JDK interface also encodes Rasters and takes
 * JPEGEncodeParam settings.
 */
public interface JPEGImageEncoder {

	/**
	 * Writes the image as JPEG; IOException when it could not be written.
	 */
	void encode(BufferedImage image) throws IOException;
}
