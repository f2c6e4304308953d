/*
 * Holds one class, which defaults to Void.class when none is given.
 */
package com.wellanex.apt_annotation;

public @interface BodyParams {
    Class<? extends Object> bodyParamsClass() default Void.class;
}
