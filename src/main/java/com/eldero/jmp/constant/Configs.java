/*
 * Gives out one shared instance through getConfigs, whose getters read their named key through
 * BaseInfo.getProperty each time they are called; the instance itself stores no values.
 */
package com.eldero.jmp.constant;

import com.eldero.common.BaseInfo;
import com.eldero.common.util.NumberUtil;

/**
 * 系统配置，读取 jmp.properties（同名 -D 系统属性优先）
 */
public class Configs {
	private static final Configs CONFIGS = new Configs();

	public static Configs getConfigs() {
		return CONFIGS;
	}

	/**
	 * JMP 访问地址
	 */
	public String getJmpUrl() {
		return BaseInfo.getProperty("jmpUrl");
	}

	/**
	 * 允许上传的图片类型，小写扩展名，逗号分隔
	 */
	public String getPicFileType() {
		return BaseInfo.getProperty("picFileType");
	}

	/**
	 * Returns the raw property string, read the same way as the picture types.
	 */
	public String getAudioFileType() {
		return BaseInfo.getProperty("audioFileType");
	}

	public String getVideoFileType() {
		return BaseInfo.getProperty("videoFileType");
	}

	/**
	 * 报料媒体文件（客户端提交的http(s)地址）允许来自的主机，小写，逗号分隔
	 */
	public String getBrokeFileHosts() {
		return BaseInfo.getProperty("brokeFileHosts");
	}

	/**
	 * 图片大小上限（M）
	 */
	public int getPicFileSize() {
		// The property text is turned into an int by NumberUtil.getInt, so the limit is a whole
		// number of megabytes.
		return NumberUtil.getInt(BaseInfo.getProperty("picFileSize"));
	}

	/**
	 * 为1时新建站点同时生成应用
	 */
	public int getCreateAppType() {
		return NumberUtil.getInt(BaseInfo.getProperty("createAppType"));
	}

	/**
	 * 信息公开节点接口（web service）地址
	 */
	public String getXxgkWsUrl() {
		return BaseInfo.getProperty("xxgkWsUrl");
	}
}
