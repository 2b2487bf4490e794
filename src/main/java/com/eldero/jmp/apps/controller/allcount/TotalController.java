/*
 * Serves a fixed JSON reply at interfaces/getAllCount: three hard-coded amounts nested under
 * allCount, plus code 0 and a message, turned into a string by JsonUtil.
 */
package com.eldero.jmp.apps.controller.allcount;

import com.eldero.common.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("interfaces")
public class TotalController {

    @RequestMapping("getAllCount")
    @ResponseBody
    public String getAllCount(){
        // The amounts are string literals, not numbers, so the JSON carries them quoted; nothing
        // is queried.
        Map<String,Object> map = new HashMap<>();
        map.put("nashui","1025.8");
        map.put("gongjijin","5062.5");
        map.put("shebao","2550.8");
        Map<String,Object> allCount = new HashMap<>();
        allCount.put("allCount",map);
        // A code of 0 goes with the success message; no other code is ever returned.
        allCount.put("code",0);
        allCount.put("msg","查询成功");
        return JsonUtil.objectToString(allCount);
    }
}
