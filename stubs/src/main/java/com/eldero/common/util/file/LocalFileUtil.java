/*
 * Stand-in for the maker's framework class (com.eldero.common.util.file.LocalFileUtil): the file
 * store on the local disk, under the web application's root.
 */
package com.eldero.common.util.file;

import com.eldero.common.BaseInfo;
import com.eldero.common.util.FileUtil;
import com.eldero.common.util.mvc.ControllerUtil;

import java.io.File;

import org.springframework.web.multipart.MultipartFile;

public class LocalFileUtil implements IFileUtil {

	public Class<?> getImplClazz() {
		return LocalFileUtil.class;
	}

	public String getAbsolutePath(String relativePath) {
		return BaseInfo.getRealPath() + "/" + relativePath;
	}

	public String getURL(String relativePath) {
		return BaseInfo.getDomain() + "/" + relativePath;
	}

	public boolean exists(String absolutePath) {
		return new File(absolutePath).exists();
	}

	public boolean createDir(String absolutePath) {
		return new File(absolutePath).mkdirs();
	}

	public boolean writeMultipartFileToFile(String absolutePath, MultipartFile file) {
		ControllerUtil.writeMultipartFileToFile(new File(absolutePath), file);
		return true;
	}

	public boolean deleteDirectory(String absolutePath) {
		return FileUtil.deleteDirectory(new File(absolutePath));
	}
}
