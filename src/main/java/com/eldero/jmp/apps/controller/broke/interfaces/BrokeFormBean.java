/*
 * Extends the Broke report with strings that a client submission carries alongside it: the
 * sender's ip, one string each for up to four pictures, an audio file and a video file. None of
 * these fields has a @Column annotation, so they sit beside the annotated Broke columns rather
 * than among them.
 */
package com.eldero.jmp.apps.controller.broke.interfaces;

import com.eldero.jmp.apps.entity.broke.Broke;

import java.io.Serializable;

/**
 * 客户端提交的报料：ip与各媒体文件的网络地址，不对应表字段
 */
public class BrokeFormBean extends Broke implements Serializable {
	private static final long serialVersionUID = 1L;
	private String ip;
	/**
	 * The picture strings match Broke's picPath..picPath3 by suffix, but this class never copies
	 * one into the other.
	 */
	private String picfile;
	private String picfile1;
	private String picfile2;
	private String picfile3;
	private String audiofile;
	private String videofile;

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getPicfile() {
		return picfile;
	}

	public void setPicfile(String picfile) {
		this.picfile = picfile;
	}

	public String getPicfile1() {
		return picfile1;
	}

	public void setPicfile1(String picfile1) {
		this.picfile1 = picfile1;
	}

	public String getPicfile2() {
		return picfile2;
	}

	public void setPicfile2(String picfile2) {
		this.picfile2 = picfile2;
	}

	public String getPicfile3() {
		return picfile3;
	}

	public void setPicfile3(String picfile3) {
		this.picfile3 = picfile3;
	}

	public String getAudiofile() {
		return audiofile;
	}

	public void setAudiofile(String audiofile) {
		this.audiofile = audiofile;
	}

	public String getVideofile() {
		return videofile;
	}

	public void setVideofile(String videofile) {
		this.videofile = videofile;
	}
}
