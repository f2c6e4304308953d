package com.jaltatia.clientservices.call;

/**
 * Receives the outcome of an asynchronous call operation.
 */
public interface CallCompletionHandler {
    void onSuccess();

    void onError(CallException exception);
}
