package com.jaltatia.clientservices.media;

import android.content.Context;

/**
 * One instance of the media engine with its audio, video and device interfaces.
 */
public class MediaServicesInstance {
    private long mNativeMediaEngine;
    private final AndroidAudioInterface mAudioInterface;
    private final AndroidVideoInterface mVideoInterface;
    private final AndroidDevice mDeviceInterface;

    MediaServicesInstance(Context context, VoIPConfigurationAudio audioConfiguration,
            VoIPConfigurationVideo videoConfiguration) {
        mNativeMediaEngine = nativeCreate(audioConfiguration, videoConfiguration);
        mAudioInterface = new AndroidAudioInterface(context, nativeGetAudioLayer(mNativeMediaEngine));
        mVideoInterface = new AndroidVideoInterface(mNativeMediaEngine);
        mDeviceInterface = new AndroidDevice(mNativeMediaEngine);
    }

    public long getNativeMediaEngine() {
        return mNativeMediaEngine;
    }

    public AudioInterface getAudioInterface() {
        return mAudioInterface;
    }

    public VideoInterface getVideoInterface() {
        return mVideoInterface;
    }

    public Device getDeviceInterface() {
        return mDeviceInterface;
    }

    /** Sets the level of the messages the media engine logs. */
    public static void setLogLevel(LogLevel logLevel) {
        nativeSetLogLevel(logLevel.ordinal());
    }

    private static native void nativeSetLogLevel(int logLevel);

    private native long nativeCreate(VoIPConfigurationAudio audioConfiguration, VoIPConfigurationVideo videoConfiguration);

    private native long nativeGetAudioLayer(long nativeMediaEngine);
}
