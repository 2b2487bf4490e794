/*
 * Stand-in for the maker's framework annotation (com.eldero.common.annotation.Table):
 * names the database table an entity class is stored in.
 */
package com.eldero.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
	String name();
}
