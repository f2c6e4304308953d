package com.wellanex.mvpuse.result;

/**
 * An error that carries a value for the view (an ErrorInfo carries a message resource id).
 */
public class ResultError extends RuntimeException {

    private final Object data;

    public ResultError(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
