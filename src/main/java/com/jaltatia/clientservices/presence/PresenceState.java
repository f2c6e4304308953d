package com.jaltatia.clientservices.presence;

/**
 * Presence state.
 */
public enum PresenceState {
    UNSPECIFIED,
    AVAILABLE,
    ON_A_CALL,
    BUSY,
    AWAY,
    DO_NOT_DISTURB,
    OUT_OF_OFFICE,
    OFFLINE
}
