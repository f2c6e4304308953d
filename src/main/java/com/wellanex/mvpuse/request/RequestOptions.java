package com.wellanex.mvpuse.request;

/**
 * Options of one request: its tag in the listener's queue (none unless a transform sets one).
 */
public class RequestOptions {

    private Object tag;

    /**
     * Reply codes other than "000" that a handler outside the request deals with, so the
     * request drops the reply. The app registers no such handler: every other code goes to
     * the view as an HttpResultError.
     */
    public static boolean isHandledCode(String code) {
        return false;
    }

    public Object tag() {
        return tag;
    }

    public RequestOptions tag(Object tag) {
        this.tag = tag;
        return this;
    }
}
