/*
 * Stand-in for the maker's framework annotation (com.eldero.common.annotation.Column):
 * marks a persistent field; the column name is the field name in lower case.
 * update=false keeps the column in INSERT and leaves it out of UPDATE.
 */
package com.eldero.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
	ColumnType type();

	int length() default 0;

	boolean update() default true;
}
