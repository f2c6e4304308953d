package com.jaltatia.clientservices.media;

/**
 * Class that describes an audio device
 */
public class  AudioDevice
{
    /**
     * Enum describing the different audio devices available
     *
     */
    public enum Type
    {
        /**
         * Null audio device.
         */
        NONE,

        /** Wired head set plugged in the audio jack */
        WIRED_HEADSET,

        /** Builtin microphone and speaker in the device */
        HANDSET,

        /** Builtin microphone and speaker in the device using the loudspeaker instead of the earspeaker */
        SPEAKER,

        /** Bluetooth headset */
        BLUETOOTH_HEADSET
		
    }

    /**
     * Shared instances, one per type. There is no equals override, so compare devices by getType()
     * rather than by reference when they may have been built with the constructor.
     */
    public static AudioDevice nullAudioDevice = new AudioDevice(Type.NONE);
    public static AudioDevice wiredHeadsetAudioDevice = new AudioDevice(Type.WIRED_HEADSET);
    public static AudioDevice handsetAudioDevice = new AudioDevice(Type.HANDSET);
    public static AudioDevice speakerAudioDevice = new AudioDevice(Type.SPEAKER);
    public static AudioDevice bluetoothAudioDevice = new AudioDevice(Type.BLUETOOTH_HEADSET);
	

    private Type type;

    public AudioDevice(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
