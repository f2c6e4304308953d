package com.wellanex.mvpuse.error;

import com.wellanex.mvpuse.result.ResultError;

/**
 * An error shown as a message resource; the view reads the id with getData().
 */
public class ErrorInfo extends ResultError {

    public ErrorInfo(int resId) {
        super(resId);
    }
}
