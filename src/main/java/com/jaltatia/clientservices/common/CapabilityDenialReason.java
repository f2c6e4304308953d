package com.jaltatia.clientservices.common;

/**
 * Why a {@link Capability} is denied; NOT_DENIED for an allowed one.
 */
public enum CapabilityDenialReason {
    NOT_DENIED,
    NOT_SUPPORTED,
    INVALID_STATE,
    INSUFFICIENT_PERMISSION,
    CELLULAR_CALL_IN_PROGRESS
}
