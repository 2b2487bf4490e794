/*
 * Stand-in for the maker's framework interface (com.eldero.common.util.file.IFileUtil): the
 * file store the application writes uploads to.
 */
package com.eldero.common.util.file;

import org.springframework.web.multipart.MultipartFile;

public interface IFileUtil {

	/**
	 * The class of the store in use.
	 */
	Class<?> getImplClazz();

	String getAbsolutePath(String relativePath);

	String getURL(String relativePath);

	boolean exists(String absolutePath);

	boolean createDir(String absolutePath);

	boolean writeMultipartFileToFile(String absolutePath, MultipartFile file);

	boolean deleteDirectory(String absolutePath);
}
