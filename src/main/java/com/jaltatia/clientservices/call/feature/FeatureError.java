package com.jaltatia.clientservices.call.feature;

/**
 * Why a feature invocation failed.
 */
public enum FeatureError {
    INTERNAL,
    NOT_SUPPORTED,
    INVALID_STATE,
    SERVER_ERROR
}
