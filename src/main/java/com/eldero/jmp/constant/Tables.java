/*
 * Gives each database table used by the application one public string constant holding its
 * physical name, so code elsewhere refers to tables through these names. Every value begins with
 * the "jmp_" prefix. The class has no methods or state. Its fields are compile-time constants, so
 * classes that use them get the value copied in and must be recompiled after a value here changes.
 */
package com.eldero.jmp.constant;

/**
 * 数据库表名
 */
public class Tables {
    /**
     * Constant names do not always match the table names; look at the string value to see which
     * table is meant.
     */
    public final static String ROLECOL = "jmp_rolecol";
    public final static String ROLEPUSHTYPE = "jmp_rolepushtype";

    //网站
    public final static String SITE = "jmp_site";
    public final static String SITE_DETAIL = "jmp_sitedetail";
    public final static String SITE_SPLASH = "jmp_sitesplash";
    //频道
    public final static String CHANNEL = "jmp_channel";
    public final static String CHANNEL_COLUMN="jmp_channel_column";

    //信息
    public final static String INFO = "jmp_info";
    public final static String PIC = "jmp_pic";
    public final static String INFO_EXPAND = "jmp_infoexpand";
    public final static String INFO_CONTENT = "jmp_infocontent";

    //APP版本更新
    public final static String EXTENSION = "jmp_extension";

    //反馈
    public final static String FEEDBACK = "jmp_feedback";

    /**
     * The constants are grouped by the comments above them, and some, like this one, fall under no
     * group comment.
     */
    public final static String STARLEVEL = "jmp_starlevel";

    public final static String COLRELATION = "jmp_colrelation";
    public final static String COL = "jmp_col";
    public final static String FIELD = "jmp_field";

    /**
     * LOGCONFIG and LOG are separate tables from INTERFACE_LOG, which the interface usage log
     * above refers to.
     */
    public final static String LOGCONFIG = "jmp_logconfig";
    public final static String LOG = "jmp_log";

    //我的书架
    public final static String BOOK = "jmp_book";

    //应用升级
    public final static String UPDATE = "jmp_update";

    public final static String LAYOUT = "jmp_layout";

    //信息分类操作
    public final static String INFO_OPERATE = "jmp_infooperate";
    public final static String PUSH_INFO_LOG = "jmp_pushinfolog";

    //评论
    public final static String COMMENT = "jmp_comment";
    //点赞
    public final static String GOOD_RECORD = "jmp_good_record";

    //信息点赞 阅读数量统计
    public final static String INFO_COUNT = "jmp_info_count";

    //接口使用统计
    public final static String INTERFACE_LOG = "jmp_interface_log";

    //公共维度表
    public final static String DIMENSION = "jmp_dimension";

    /**
     * Named to pair with DIMENSION above; both share the "jmp_dimension" stem.
     */
    public final static String DIMENSIONREL = "jmp_dimensionrel";

    //外网用户账户表
    public final static String OUTSIDEUSERBCR = "jmp_outsideuserbcr";

    public final static String COLFIELD = "jmp_colfield";

    //推送线程控制表
    public final static String PUSHTHREAD = "jmp_pushthread";

    //APP离线包和关联主页
    public final static String OFFLINEZIP = "jmp_offlinezip";

    //自动化应用平台
    public final static String APPLICATION = "jmp_autoapp_application";
    /**
     * The automation platform tables all share the "jmp_autoapp_" prefix.
     */
    public final static String APPUSER = "jmp_autoapp_user";
    public final static String CLIENT = "jmp_autoapp_client";

    public final static String TAG = "jmp_tag";
    public final static String INFOTAG = "jmp_info_tag";
    public final static String SURVEYUSERVOTECOUNT = "jmp_survey_uservotecount";

    /**
     * APPLICATIONS ("jmp_application") and APPLICATION ("jmp_autoapp_application") name different
     * tables despite the near-identical field names.
     */
    public final static String APPLICATIONS = "jmp_application";
    public final static String LIGHTAPP = "jmp_lightapp";
    public final static String PICTURECOL = "jmp_picturecol";
    public final static String PICTURE = "jmp_picture";
    public final static String VIDEOCOL = "jmp_videocol";
    public final static String VIDEO = "jmp_video";

    public final static String DOCCOL = "jmp_doccol";
    public final static String DOC = "jmp_doc";

    //缓存应用 缓存数据
    public final static String CACHEDATA = "jmp_cachedata";


    /**
     * BROKE and BROKETYPE follow the pattern used for the picture, video and document tables,
     * where one table's name extends the other's.
     */
    public final static String BROKE = "jmp_broke";
    public final static String BROKETYPE = "jmp_broketype";

    /**
     * The weather-related tables are grouped here but have no group comment of their own.
     */
    public final static String WEATHERINDEX = "jmp_weatherindex";
    public final static String WEATHER = "jmp_weather";
    public final static String AREA = "jmp_area";
    public final static String AIRQUALITY = "jmp_airquality";
    public final static String PROVINCE = "jmp_province";



    //数感
    public final static String NUMSENSECOL = "jmp_numsensecol";
    public final static String NUMSENSEPHONE = "jmp_numsensephone";

    //电子图书
    public final static String EBOOK = "jmp_ebook";


    //在线调查（调查表、问题表、答案表、调查结果表 对应表：info表）
    public final static String SURVEY = "jmp_survey";
    public final static String QUESTION = "jmp_survey_question";
    /**
     * ANWSER holds "jmp_survey_anwser", while SURVEYANSWER below maps to "jmp_survey_content", so
     * the field whose name says answer does not point to the table whose name does.
     */
    public final static String ANWSER = "jmp_survey_anwser";
    public final static String SURVEYRESULT = "jmp_survey_result";
    public final static String SURVEYANSWER = "jmp_survey_content";





    //用户
    public final static String DITCH = "jmp_ditch";
    public final static String COLLECT = "jmp_collect";

    //接口
    public final static String SYNFIELD = "jmp_synfield";
    public final static String COLQUOTERELATION = "jmp_colquoterelation";
    public final static String INTERFACESTYPE = "jmp_interfacestype";
    public final static String INTERFACES = "jmp_interfaces";
    public final static String INTERFACESPARAM = "jmp_interfacesparam";

    //虚列表
    public final static String PEOPLELIST = "jmp_peoplelist";
    /**
     * Listed under the 虚列表 group, but its value does not use the "jmp_peoplelist" stem.
     */
    public final static String USER_DEVICE = "jmp_userdevice";

    //json信息详情表
    public final static String INFODETAIL = "jmp_infodetail";

    /**
     * Pairs with PEOPLELIST even though it is declared apart from it; the value shortens
     * "relation" to "rel".
     */
    public final static String PEOPLELISTRELATION = "jmp_peoplelistrel";
}
