/*
 * Method-level annotation, kept in class files but not readable by runtime reflection, with
 * true-by-default switches for model and presenter plus optional names that default to empty.
 */
package com.wellanex.apt_annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface APIMethod {
    /**
     * 是否生成执行当前方法的model
     *
     */
    boolean compileModel() default true;

    /**
     * 是否生成执行当前方法的presenter
     *
     */
    boolean compilePresenter() default true;

    String modelName() default "";

    /**
     * presenter 生成方法的名称
     */
    String presenterName() default "";
}
