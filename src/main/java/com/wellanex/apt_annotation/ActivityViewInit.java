/*
 * Marker with no members for constructors, kept in class files but hidden from runtime reflection.
 */
package com.wellanex.apt_annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.CONSTRUCTOR})
public @interface ActivityViewInit {
}
