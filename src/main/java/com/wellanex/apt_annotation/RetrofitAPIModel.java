/*
 * Type-level annotation in class files with a base class, implementation name, package and isUse
 * switch, defaulting to Void.class, empty strings and true.
 */
package com.wellanex.apt_annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface RetrofitAPIModel {

    Class<?> baseClass() default Void.class;

    String implName() default "";

    /**
     * 生成model的包名
     */
    String implPackage() default "";

    boolean isUse() default true;
}
