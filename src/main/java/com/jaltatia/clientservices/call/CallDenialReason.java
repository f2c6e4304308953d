package com.jaltatia.clientservices.call;

/**
 * Why an incoming call is denied.
 */
public enum CallDenialReason {
    BUSY,
    UNDEFINED
}
