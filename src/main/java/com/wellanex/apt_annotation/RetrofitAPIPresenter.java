/*
 * Has the same four members and defaults as RetrofitAPIModel, but default retention and no target.
 */
package com.wellanex.apt_annotation;

public @interface RetrofitAPIPresenter {

    Class<?> baseClass() default Void.class;

    String implName() default "";

    String implPackage() default "";

    boolean isUse() default true;
}
