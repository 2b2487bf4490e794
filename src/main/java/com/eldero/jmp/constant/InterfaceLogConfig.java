/*
 * Defines four-digit module codes, message texts for interface responses, and a fixed table that
 * links module codes to display names and request paths. interfaceResult puts an outcome flag, a
 * module code and a message into one map and returns JsonUtil's string form of it, so a caller
 * normally passes one MOD_ constant and one ERROR_ text from this class. MOD_ARRAY only reads the
 * MOD_ constants declared above it. The class keeps no per-call state, and its methods need no
 * particular call order.
 */
package com.eldero.jmp.constant;

import com.eldero.common.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

public class InterfaceLogConfig {

    /**
     * 模块名
     */
    public final static String MOD_SPLASH = "0101";//APP封面资讯
    /**
     * Module codes are strings rather than numbers, so leading zeros such as in "0101" are kept
     * and comparisons must use equals, not ==.
     */
    public final static String MOD_CHANCATES = "0102";//取频道下子栏目
    public final static String MOD_CATES = "0103";//子栏目标题和ID接口
    public final static String MOD_CARDINFOLIST = "0104";
    public final static String MOD_INFOLIST = "0105";
    public final static String MOD_PUSHINFOLIST = "0106";
    public final static String MOD_SEARCHINFOLIST = "0107";
    public final static String MOD_INFODETAIL = "0108";//信息正文返回
    public final static String MOD_INFOCONTENT = "0109";//信息正文
    public final static String MOD_PIC = "0110";//酷图信息正文
    public final static String MOD_FIRST = "0111";//缺省资源接口（桌面）
    public final static String MOD_VERSION = "0112";//版本更新
    public final static String MOD_REGIST = "0113";//注册登陆

    public final static String MOD_FEEDBACK = "0114";//意见反馈接口

    public final static String MOD_MYBOOK = "0201";//我的书架

    public final static String MOD_BLOG = "0202";//微博圈

    public final static String MOD_INFOCOMMENT = "0203";//数量统计（评论）

    public final static String MOD_INFOCOUNT = "0204";//数量统计（阅读、点赞）

    public final static String MOD_GOODADD = "0205";//点赞

    public final static String MOD_BROKE = "0206";//爆料

    /**
     * This code, 0520, and MOD_Unifying's 0510 sit outside the 02xx numbering of the constants
     * around them, so a code cannot be worked out from where it is declared.
     */
    public final static String MOD_MAILBOX = "0520";//领导信箱

    public final static String MOD_INFOSUBJECT = "0208";//意见征集

    public final static String MOD_SCENCE = "0209";//网上调查（在线调查）

    public final static String MOD_Unifying = "0510";//一体化调查

    public final static String MOD_INTERVIEW = "0210";//在线访谈

    public final static String MOD_WEATHER = "0301";//天气

    public final static String MOD_BUS = "0302";//附近公交车站

    public final static String MOD_MYSURROND = "0303";//我的周边 公共资源+地产+车险

    public final static String MOD_FUND = "0401";//公积金

    public final static String MOD_SOCIALSECURITY = "0402";//社保

    public final static String MOD_ONLINERETAILERS = "0501";//网络零售数据分析

    public final static String MOD_RECRUITMENT = "0502";//人社脱贫攻坚

    public final static String MOD_NUMSENSE = "0503";//数感

    public final static String MOD_EBOOK = "0504";//电子图书

    public final static String MOD_ZIPUPDATE = "0505";//离线包更新

    /**
     * 错误码
     */
    public final static String ERROR_01 = "用户请求接口频次超过上限";
    public final static String ERROR_02 = "服务暂停";
    /**
     * Same text as ErrorCode.ERROR_CODE_0103, but each class holds its own copy, so changing one
     * string leaves the other unchanged.
     */
    public final static String ERROR_03 = "参数错误，请参考API文档";
    public final static String ERROR_04 = "任务过多，系统繁忙";
    public final static String ERROR_05 = "任务超时";
    public final static String ERROR_06 = "非法请求";
    public final static String ERROR_07 = "基本参数错误";
    public final static String ERROR_08 = "服务器错误";
    public final static String ERROR_09 = "无获取权限";
    /**
     * ERROR_10 is a success text, so these constants serve as the message for successful replies
     * as well as failed ones.
     */
    public final static String ERROR_10 = "提交成功";
    public final static String ERROR_11 = "提交失败";
    public final static String ERROR_12 = "该用户已在其他地方登陆";
    public final static String ERROR_13 = "未找到信息";
    public final static String ERROR_14 = "密码错误";
    public final static String ERROR_15 = "用户名不存在";
    public final static String ERROR_16 = "IP不允许访问";

    /**
     * Builds the standard reply for one interface call. Any text can be passed as errorCode, and
     * it is stored under the key "message" as given. For example, interfaceResult(false,
     * MOD_WEATHER, ERROR_08) yields a map with result "false", modecode "0301" and message "服务器错误"
     * before serialization.
     */
    public static String interfaceResult(boolean result, String mode, String errorCode) {
        Map<String, Object> ret = new HashMap<String, Object>();

        // The flag is stored as the string "true" or "false", not as a boolean, so clients read a
        // quoted value.
        String returnResult = "true";
        if (!result) {
            returnResult = "false";
        }

        // HashMap keeps no insertion order, so clients must look fields up by key rather than by
        // position.
        ret.put("result", returnResult);
        ret.put("modecode", mode);
        ret.put("message", errorCode);

        return JsonUtil.objectToString(ret);
    }


    /**
     * Each row is {module code, display name, request path}. A code can appear on several rows,
     * such as MOD_BROKE on five and MOD_REGIST on three, so the code alone does not pick out one
     * row. The last five rows have an empty path. Not every MOD_ constant has a row here,
     * MOD_INFOLIST being one.
     */
    public static final String[][] MOD_ARRAY = {

            {MOD_SPLASH, "APP封面", "/interfaces/splash/do"},

            {MOD_CHANCATES, "取频道下子栏目", "/interfaces/chancates/do"},

            {MOD_CATES, "通过父栏目取子栏目", "/interfaces/cates/do"},

            {MOD_CARDINFOLIST, "信息列表", "/interfaces/infolist/do"},

            {MOD_INFOCONTENT, "信息正文", "/interfaces/infocontent/do"},

            {MOD_PIC, "酷图信息正文", "/interfaces/pic/do"},

            {MOD_FIRST, "缺省资源接口（桌面）", "/interfaces/first/do"},

            {MOD_VERSION, "版本更新", "/interfaces/version/do"},

            {MOD_BLOG, "微博圈", "/interfaces/blog_c/do"},

            {MOD_INFOCOMMENT, "正文发表评论接口", "/interfaces/commentadd/do"},

            {MOD_INFOCOMMENT, "评论列表接口", "/interfaces/commentlist/do"},

            {MOD_INFOCOUNT, "阅读/评论/点赞数", "/interfaces/infocount/do"},

            {MOD_GOODADD, "点赞", "/interfaces/goodadd/do"},

            {MOD_BROKE, "大家的报料列表接口", "/interfaces/broke/list/do"},

            {MOD_BROKE, "我的报料接口", "/interfaces/broke/mylist/do"},

            {MOD_BROKE, "分类接口", "/interfaces/broke/group/do"},

            {MOD_BROKE, "提交报料接口", "/interfaces/broke/addbroke/do"},

            {MOD_BROKE, "报料详情接口", "/interfaces/broke/detail/do"},

            {MOD_REGIST, "外网注册接口", "/interfaces/regist/do"},

            {MOD_REGIST, "注册修改接口", "/interfaces/modify/do"},

            {MOD_REGIST, "注册登录接口", "/interfaces/login/do"},

            {MOD_MAILBOX, "领导信箱", ""},

            {MOD_INFOSUBJECT, "意见征集", ""},

            {MOD_SCENCE, "网上调查", ""},

            {MOD_INTERVIEW, "在线访谈", ""},
            {MOD_WEATHER, "天气预报", ""}
    };

}
