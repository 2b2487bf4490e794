/*
 * Holds user-facing Chinese message texts as numbered string constants; being compile-time
 * constants, their values are copied into any class that uses them.
 */
package com.eldero.jmp.constant;

/**
 * 全局错误码
 */
public class ErrorCode {
    public final static String ERROR_CODE_0202="用户不存在或安全码不正确";
    public final static String ERROR_CODE_0103="参数错误，请参考API文档";
    public final static String ERROR_CODE_0106="非法请求";
    public final static String ERROR_CODE_0107="基本参数错误";
    public final static String ERROR_CODE_0108="服务器错误";
    public final static String ERROR_CODE_0109="无获取权限";
    public final static String ERROR_CODE_0110="该消息已被删除";
}
