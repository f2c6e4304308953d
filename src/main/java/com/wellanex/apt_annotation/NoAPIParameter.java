/*
 * Marker with no members, using default CLASS retention and no declared target.
 */
package com.wellanex.apt_annotation;

public @interface NoAPIParameter {
}
