package com.jaltatia.clientservices.call.feature;

/**
 * Receives the outcome of a feature invocation.
 */
public interface FeatureCompletionHandler {
    void onSuccess();

    void onError(FeatureException exception);
}
