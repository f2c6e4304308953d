package com.jaltatia.clientservices.media;

/**
 * Automatic gain control mode. The number the engine uses is the ordinal.
 */
public enum AutomaticGainControlMode {
    DEFAULT,
    ADAPTIVE_ANALOG,
    ADAPTIVE_DIGITAL,
    FIXED_DIGITAL;

    public int intValue() {
        return ordinal();
    }

    public static AutomaticGainControlMode fromInt(int value) {
        AutomaticGainControlMode[] values = values();
        return (value >= 0 && value < values.length) ? values[value] : values[0];
    }
}
