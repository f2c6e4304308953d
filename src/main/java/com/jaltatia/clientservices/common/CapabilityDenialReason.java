package com.jaltatia.clientservices.common;

/**
 * Why a {@link Capability} is denied.
 */
public enum CapabilityDenialReason {
    NOT_SUPPORTED,
    INVALID_STATE,
    INSUFFICIENT_PERMISSION
}
