package com.jaltatia.clientservices.calllog;

/**
 * How a logged call was handled.
 */
public enum CallLogActionType {
    UNDEFINED,
    MISSED,
    REDIRECTED,
    ANSWERED,
    OUTGOING,
    TRANSFERRED,
    FORWARDED,
    INCOMING
}
