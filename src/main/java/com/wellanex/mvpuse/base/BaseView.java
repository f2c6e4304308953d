package com.wellanex.mvpuse.base;

/**
 * The view side of a presenter. Requests that fail hand the view their error: a Throwable
 * (HttpResultError, ApiException, ...) or an ErrorInfo naming a message resource.
 */
public interface BaseView {

    /** A view that shows no errors keeps this; screens override it. */
    default void error(Object error) {
    }
}
