package com.jaltatia.clientservices.media;

/**
 * Opus codec profile.
 */
public enum OpusCodecProfileMode {
    OFF,
    NARROW_BAND,
    WIDE_BAND,
    SUPER_WIDE_BAND
}
