/*
 * Two flags, model and presenter, both true unless set otherwise.
 */
package com.wellanex.apt_annotation;

public @interface APIParameter {

    boolean model() default true;

    boolean presenter() default true;
}
