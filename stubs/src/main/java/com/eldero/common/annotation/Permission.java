/*
 * Stand-in for the maker's framework annotation (com.eldero.common.annotation.Permission):
 * the module (on a controller) and function (on a handler) a right is named by.
 */
package com.eldero.common.annotation;

import com.eldero.common.permission.Allowed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE, ElementType.METHOD })
public @interface Permission {
	String module() default "";

	String function() default "";

	Allowed allowedGroup() default Allowed.NO;
}
