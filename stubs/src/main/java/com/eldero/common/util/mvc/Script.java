/*
 * Stand-in for the maker's framework class (com.eldero.common.util.mvc.Script): the HTML reply to a
 * form posted into a hidden frame, whose script calls functions of the page (e.g. parent.success)
 * with the given arguments as JavaScript strings.
 */
package com.eldero.common.util.mvc;

import com.eldero.common.util.StringUtil;

public class Script {
	private final StringBuilder script = new StringBuilder();

	/**
	 * A new reply. No script library ships with this application, so none is linked.
	 */
	public static Script getInstanceWithJsLib() {
		return new Script();
	}

	public Script addScript(String function, Object[] args) {
		script.append(function).append('(');
		for (int i = 0; args != null && i < args.length; i++) {
			script.append(i == 0 ? "" : ",").append(quote(StringUtil.getString(args[i])));
		}
		script.append(");\n");
		return this;
	}

	public String getScript() {
		return "<html><head><meta charset=\"UTF-8\"></head><body><script type=\"text/javascript\">\n" + script
				+ "</script></body></html>";
	}

	private static String quote(String s) {
		StringBuilder quoted = new StringBuilder("\"");
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\' || c == '\'') {
				quoted.append('\\').append(c);
			} else if (c < 0x20 || c == '<' || c == '>' || c == '&' || c == '\u2028' || c == '\u2029') {
				quoted.append(String.format("\\u%04x", (int) c));
			} else {
				quoted.append(c);
			}
		}
		return quoted.append('"').toString();
	}
}
