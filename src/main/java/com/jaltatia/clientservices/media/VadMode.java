package com.jaltatia.clientservices.media;

/**
 * Voice activity detection mode.
 */
public enum VadMode {
    UNDEFINED,
    CONVENTIONAL,
    AGGRESSIVE_LOW,
    AGGRESSIVE_MID,
    AGGRESSIVE_HIGH
}
