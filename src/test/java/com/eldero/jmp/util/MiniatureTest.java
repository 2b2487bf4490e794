/*
 * Builds blank PNG images in a temporary folder, runs Miniature's reduceImg2, reduceImg3 and
 * reduceImg4 on them with a target width set through setNWidth, and checks the results. The checks
 * cover the returned value, the output's name, the output's format read from its content, and its
 * pixel size. The TemporaryFolder rule gives every test an empty root, so outputs from one test
 * can never satisfy another.
 */
package com.eldero.jmp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MiniatureTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Writes a blank RGB PNG of the given size under the test's root and returns its path as the
	 * source for a reduce call.
	 */
	private String image(String name, int width, int height) throws IOException {
		File file = new File(folder.getRoot(), name);
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
		return file.getPath();
	}

	private Miniature miniature(int width) {
		Miniature miniature = new Miniature();
		miniature.setNWidth(width);
		return miniature;
	}

	/**
	 * Detects the format with the first ImageIO reader for the stream, not from the file name,
	 * because the expected outputs keep a .png name while holding JPEG data. It then checks the
	 * pixel size.
	 */
	private void assertJpeg(String name, int width, int height) throws IOException {
		File file = new File(folder.getRoot(), name);
		try (ImageInputStream in = ImageIO.createImageInputStream(file)) {
			ImageReader reader = ImageIO.getImageReaders(in).next();
			assertEquals("jpeg", reader.getFormatName().toLowerCase());
		}
		BufferedImage image = ImageIO.read(file);
		assertEquals(width, image.getWidth());
		assertEquals(height, image.getHeight());
	}

	@Test
	public void reduceImg2WritesAnSPrefixedJpegWithTheWidthAsShorterSide() throws IOException {
		// With 200x100 and width 50, the expected 100x50 halves both sides, so the width becomes
		// the shorter side and the ratio is kept.
		assertTrue(miniature(50).reduceImg2(image("a.png", 200, 100)));
		assertJpeg("sa.png", 100, 50);
		// A width of 150 exceeds the shorter side of 100, which must give false and leave no
		// sb.png behind.
		assertFalse(miniature(150).reduceImg2(image("b.png", 200, 100)));
		assertFalse(new File(folder.getRoot(), "sb.png").exists());
	}

	@Test
	public void reduceImg3RescalesInPlace() throws IOException {
		// Success comes back as the text "1". The source file itself is replaced: 100x300 at width
		// 50 halves to 50x150.
		assertEquals("1", miniature(50).reduceImg3(image("c.png", 100, 300)));
		assertJpeg("c.png", 50, 150);
	}

	@Test
	public void reduceImg4CopiesASmallerImageUnscaled() throws IOException {
		// Both sides of 40x60 are under 100, so the s-prefixed copy must keep the original size.
		assertTrue(miniature(100).reduceImg4(image("d.png", 40, 60)));
		assertJpeg("sd.png", 40, 60);
	}

	@Test
	public void aMissingSourceIsNoSuccess() {
		// A missing source must give false or "0" without an exception, since this test declares
		// none.
		String missing = new File(folder.getRoot(), "none.png").getPath();
		assertFalse(miniature(50).reduceImg2(missing));
		assertEquals("0", miniature(50).reduceImg3(missing));
		assertFalse(miniature(50).reduceImg4(missing));
	}
}
