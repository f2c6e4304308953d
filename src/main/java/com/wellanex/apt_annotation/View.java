/*
 * Type-level annotation kept in class files with a base class and four switches: activity and
 * fragment initialisation default to true, while context initialisation and simpleImpl default to
 * false.
 */
package com.wellanex.apt_annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface View {

    Class<?> baseClass() default Void.class;

    /**
     * activity 中初始化
     */
    boolean activityInit() default true;

    /**
     * fragment 中初始化
     */
    boolean fragmentInit() default true;

    /**
     * 应用在 Context
     */
    boolean contextInit() default false;

    boolean simpleImpl() default false;

}
