/*
 * Strips supplementary characters such as emoji from text.
 */
package com.eldero.jmp.util;

/**
 * 字符串处理
 */
public class StrUtil {

	/**
	 * 去掉表情等基本多文种平面以外的字符（四字节UTF-8字符）
	 * @param source 原字符串，可为null
	 */
	public String filterEmoji(String source) {
		if (source == null) {
			return null;
		}
		StringBuilder buf = new StringBuilder(source.length());
		for (int i = 0; i < source.length(); i++) {
			char c = source.charAt(i);
			if (!Character.isSurrogate(c)) {
				buf.append(c);
			}
		}
		return buf.toString();
	}
}
