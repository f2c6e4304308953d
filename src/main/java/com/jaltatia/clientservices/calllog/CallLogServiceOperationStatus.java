package com.jaltatia.clientservices.calllog;

/**
 * Outcome of a call log operation.
 */
public enum CallLogServiceOperationStatus {
    SUCCESS,
    FAILURE
}
