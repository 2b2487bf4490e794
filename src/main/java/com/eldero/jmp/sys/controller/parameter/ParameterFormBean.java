/*
 * A Site whose constructor fills in empty Parameter and SiteSplash objects, so nested form fields
 * under parameter and siteSplash have objects to bind into.
 */
package com.eldero.jmp.sys.controller.parameter;

import com.eldero.jmp.sys.entity.parameter.Parameter;
import com.eldero.jmp.sys.entity.sites.Site;
import com.eldero.jmp.sys.entity.sites.SiteSplash;

/**
 * 站点参数表单：站点及其参数（parameter.*）、启动页（siteSplash.*）
 */
public class ParameterFormBean extends Site {
	private static final long serialVersionUID = 1L;

	public ParameterFormBean() {
		setParameter(new Parameter());
		setSiteSplash(new SiteSplash());
	}
}
