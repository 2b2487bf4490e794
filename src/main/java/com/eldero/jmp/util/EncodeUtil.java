/*
 * URL-encodes strings in a caller-chosen charset, logging and returning the input unchanged when
 * the charset is unsupported.
 */
package com.eldero.jmp.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 编码处理
 */
public class EncodeUtil {
	private final Log logger = LogFactory.getLog(getClass());

	/**
	 * URL编码
	 * @param str 字符串，null时返回""
	 * @param charset 字符集，如"UTF-8"
	 */
	public String encodeStr(String str, String charset) {
		if (str == null) {
			return "";
		}
		try {
			// Form encoding: with "UTF-8", "a b&c" becomes "a+b%26c".
			return URLEncoder.encode(str, charset);
		} catch (UnsupportedEncodingException e) {
			logger.error("不支持的字符集" + charset, e);
			return str;
		}
	}
}
