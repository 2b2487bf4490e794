/*
 * Stand-in for the maker's framework annotation (com.eldero.common.annotation.Id):
 * marks the primary-key field of an entity.
 */
package com.eldero.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Id {
}
