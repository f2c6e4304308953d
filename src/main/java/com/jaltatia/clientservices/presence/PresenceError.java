package com.jaltatia.clientservices.presence;

/**
 * Why a presence request failed.
 */
public enum PresenceError {
    UNDEFINED,
    INTERNAL,
    NOT_SUPPORTED,
    SERVER_ERROR,
    NOT_AUTHORIZED
}
