/*
 * Form binding type that adds nothing to LightApp beyond its own serialVersionUID.
 */
package com.eldero.jmp.apps.controller.manage;

import com.eldero.jmp.apps.entity.manage.LightApp;

/**
 * @ClassName LightAppFormBean.java
 * @Description 轻应用表单
 */
public class LightAppFormBean extends LightApp {
	private static final long serialVersionUID = 1L;
}
