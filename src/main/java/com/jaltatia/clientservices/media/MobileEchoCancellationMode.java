package com.jaltatia.clientservices.media;

/**
 * Echo cancellation mode for a phone, by how the audio is played. The number the engine uses is the ordinal.
 */
public enum MobileEchoCancellationMode {
    QUIET_EARPIECE_OR_HEADSET,
    EARPIECE,
    LOUD_EARPIECE,
    SPEAKERPHONE,
    LOUD_SPEAKERPHONE;

    public int intValue() {
        return ordinal();
    }

    public static MobileEchoCancellationMode fromInt(int value) {
        MobileEchoCancellationMode[] values = values();
        return (value >= 0 && value < values.length) ? values[value] : values[0];
    }
}
