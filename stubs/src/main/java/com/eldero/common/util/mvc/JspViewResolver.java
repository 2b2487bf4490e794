/*
 * Stand-in for the maker's MVC wiring: resolves view names, with or without a leading "/", to
 * JSPs under /WEB-INF/view/.
 */
package com.eldero.common.util.mvc;

import org.springframework.web.servlet.view.AbstractUrlBasedView;
import org.springframework.web.servlet.view.InternalResourceViewResolver;

public class JspViewResolver extends InternalResourceViewResolver {

	public JspViewResolver() {
		super("/WEB-INF/view/", ".jsp");
	}

	@Override
	protected AbstractUrlBasedView buildView(String viewName) throws Exception {
		return super.buildView(viewName.startsWith("/") ? viewName.substring(1) : viewName);
	}
}
