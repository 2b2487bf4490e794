/*
 * Checks through MockMvc that the all-count interface answers UTF-8 JSON with code 0, a fixed
 * message and three totals under allCount; the expected figures are constants, so the test relies
 * on what the endpoint yields in the test context rather than on rows it inserts.
 */
package com.eldero.jmp.apps.controller.allcount;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.eldero.jmp.JmpTestSupport;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;

public class TotalControllerTest extends JmpTestSupport {

	@Test
	public void allCountAnswersTheTotalsAsUtf8Json() throws Exception {
		MockHttpServletResponse response = mvc.perform(get("/interfaces/getAllCount.do")).andReturn().getResponse();
		assertEquals("UTF-8", response.getCharacterEncoding());
		JsonNode json = new ObjectMapper().readTree(response.getContentAsString());
		assertEquals(0, json.get("code").intValue());
		assertEquals("查询成功", json.get("msg").textValue());
		// The totals are read with textValue, which gives null for a numeric node, so the endpoint
		// must write them as JSON strings.
		assertEquals("1025.8", json.get("allCount").get("nashui").textValue());
		assertEquals("5062.5", json.get("allCount").get("gongjijin").textValue());
		assertEquals("2550.8", json.get("allCount").get("shebao").textValue());
	}
}
