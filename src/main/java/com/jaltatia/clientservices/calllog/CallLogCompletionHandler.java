package com.jaltatia.clientservices.calllog;

/**
 * Receives the outcome of a call log operation.
 */
public interface CallLogCompletionHandler {
    void onSuccess();

    void onError();
}
