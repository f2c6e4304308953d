package com.jaltatia.clientservices.media;

/**
 * Echo cancellation mode. The number the engine uses is the ordinal.
 */
public enum EchoCancellationMode {
    OFF,
    DEFAULT,
    ACOUSTIC,
    MOBILE,
    NON_MOBILE;

    public int intValue() {
        return ordinal();
    }

    public static EchoCancellationMode fromInt(int value) {
        EchoCancellationMode[] values = values();
        return (value >= 0 && value < values.length) ? values[value] : values[0];
    }
}
