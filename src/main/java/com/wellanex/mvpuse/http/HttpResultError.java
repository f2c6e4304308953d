package com.wellanex.mvpuse.http;

/**
 * A reply whose respCode is not "000": the code, and respDesc as the message.
 */
public class HttpResultError extends RuntimeException {

    private final String errorCode;

    public HttpResultError(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCodeStr() {
        return errorCode;
    }
}
