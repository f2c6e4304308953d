package com.wellanex.mvpuse.exception;

/**
 * A failed api call with a numeric code.
 */
public class ApiException extends RuntimeException {

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
