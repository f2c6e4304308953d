package com.jaltatia.clientservices.media;

/**
 * Comfort noise during silence.
 */
public enum BackgroundNoiseGenerationMode {
    OFF,
    ON
}
