package com.jaltatia.clientservices.call;

/**
 * Receives the progress and outcome of a call transfer.
 */
public interface TransferCompletionHandler {
    void onSuccess();

    void onError(CallException exception);

    void onProgressUpdate(TransferProgressCode progressCode);
}
