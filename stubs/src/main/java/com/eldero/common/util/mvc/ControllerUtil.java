/*
 * Stand-in for the maker's framework utility (com.eldero.common.util.mvc.ControllerUtil).
 */
package com.eldero.common.util.mvc;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.springframework.web.multipart.MultipartFile;

public class ControllerUtil {

	/**
	 * Writes an uploaded file to dest, creating its folder.
	 */
	public static void writeMultipartFileToFile(File dest, MultipartFile file) {
		dest.getAbsoluteFile().getParentFile().mkdirs();
		try (InputStream in = file.getInputStream()) {
			Files.copy(in, dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
