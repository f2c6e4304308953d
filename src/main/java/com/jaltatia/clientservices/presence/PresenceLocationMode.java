package com.jaltatia.clientservices.presence;

/**
 * Where the user is.
 */
public enum PresenceLocationMode {
    UNSPECIFIED,
    HOME,
    OFFICE,
    MOBILE
}
