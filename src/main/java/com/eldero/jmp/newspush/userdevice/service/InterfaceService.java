/*
 * Validates incoming interface parameters and resolves a login name to a User through the injected
 * UserService.
 */
package com.eldero.jmp.newspush.userdevice.service;

import com.eldero.common.util.NumberUtil;
import com.eldero.common.util.StringUtil;
import com.eldero.complat.entity.User;
import com.eldero.complat.service.UserService;

import org.springframework.beans.factory.annotation.Autowired;

public class InterfaceService {
	@Autowired
	UserService userService;

	/**
	 * 判断用户名是否存在转换为用户返回
	 * @param uname
	 * @return user
	 */
	public User checkUname(String uname,String code){
		// Empty names short-circuit to null without querying UserService.
		if(StringUtil.isEmpty(uname)) {
			return null;
		}
		User u = userService.findByLoginName(uname);
		return u;
	}

	/**
	 * 判断接口参数
	 * @param clientType 终端类型
	 */
	public boolean checkPar(Integer clientType, String uuid) {
		if(clientType == null || StringUtil.isEmpty(uuid)) {
			return false;
		}
		// Only client types 1 and 2 pass; for example, 0 or 3 returns false.
		if(clientType < 1 || clientType > 2) {
			return false;
		}
		return true;
	}

	/**
	 * 检验用户端参数
	 * @param state
	 * @param appid
	 * @param channelid
	 * @return state为0或1时返回true
	 */
	public boolean checkUserPar(String state, String appid,String channelid) {
		// 授权状态
		int sta = NumberUtil.getInt(state, 0);
		// The state is parsed with fallback 0, and then only 0 or 1 passes. For example, "1" gives
		// true and "2" gives false.
		if(sta<0||sta>1) {
			return false;
		}
		return true;
	}
}
