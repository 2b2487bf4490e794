/*
 * Checks that interfaceResult builds a JSON string with result, modecode and message fields, all
 * written as text. The constants cover a failed call and literal values cover a passed one.
 */
package com.eldero.jmp.constant;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;

public class InterfaceLogConfigTest {

	@Test
	public void interfaceResultWritesTheResultAsTextWithModeAndMessage() throws Exception {
		JsonNode failed = new ObjectMapper().readTree(
				InterfaceLogConfig.interfaceResult(false, InterfaceLogConfig.MOD_BROKE, InterfaceLogConfig.ERROR_08));
		// textValue is null for JSON booleans, so this also shows that result is written as the
		// string "false", not as a boolean.
		assertEquals("false", failed.get("result").textValue());
		assertEquals("0206", failed.get("modecode").textValue());
		assertEquals("服务器错误", failed.get("message").textValue());
		JsonNode passed = new ObjectMapper().readTree(InterfaceLogConfig.interfaceResult(true, "0101", ""));
		assertEquals("true", passed.get("result").textValue());
	}
}
