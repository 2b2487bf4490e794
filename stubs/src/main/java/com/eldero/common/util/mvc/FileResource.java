/*
 * Stand-in for the maker's framework class (com.eldero.common.util.mvc.FileResource): a file a
 * handler returns to be sent as a download. Its Converter (registered in spring-mvc.xml) writes it
 * as its own type (by its name) with a Content-Disposition attachment header carrying the name.
 */
package com.eldero.common.util.mvc;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.Resource;
import org.springframework.http.ContentDisposition;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.converter.ResourceHttpMessageConverter;

public class FileResource extends FileSystemResource {

	public FileResource(File file) {
		super(file);
	}

	public static class Converter extends ResourceHttpMessageConverter {

		@Override
		protected boolean supports(Class<?> clazz) {
			return FileResource.class.isAssignableFrom(clazz);
		}

		@Override
		protected void addDefaultHeaders(HttpHeaders headers, Resource resource, MediaType contentType)
				throws IOException {
			// the file's own type, whatever the client accepts
			super.addDefaultHeaders(headers, resource, null);
			headers.setContentDisposition(
					ContentDisposition.attachment().filename(resource.getFilename(), StandardCharsets.UTF_8).build());
		}
	}
}
