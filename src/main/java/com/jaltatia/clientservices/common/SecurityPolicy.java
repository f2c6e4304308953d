package com.jaltatia.clientservices.common;

/**
 * Whether a connection or media stream must, may or must not be secured.
 */
public enum SecurityPolicy {
    DISABLED,
    BEST_EFFORT,
    ENABLED
}
