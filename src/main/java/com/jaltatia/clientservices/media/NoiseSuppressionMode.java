package com.jaltatia.clientservices.media;

/**
 * Noise suppression mode. The number the engine uses is the ordinal.
 */
public enum NoiseSuppressionMode {
    DEFAULT,
    LOW_SUPPRESSION,
    MODERATE_SUPPRESSION,
    HIGH_SUPPRESSION,
    VERY_HIGH_SUPPRESSION;

    public int intValue() {
        return ordinal();
    }

    public static NoiseSuppressionMode fromInt(int value) {
        NoiseSuppressionMode[] values = values();
        return (value >= 0 && value < values.length) ? values[value] : values[0];
    }
}
