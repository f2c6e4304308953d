/*
 * Holds the audio and video VoIP configuration objects for the media provider. The constructor
 * creates fresh instances of both and then calls into native code, which runs with both fields
 * already set; the setters replace the references.
 */
package com.jaltatia.clientservices.provider.media;

import com.jaltatia.clientservices.media.VoIPConfigurationAudio;
import com.jaltatia.clientservices.media.VoIPConfigurationVideo;

public class MediaConfiguration {
    private VoIPConfigurationAudio mVoIPConfigurationAudio;
    private VoIPConfigurationVideo mVoIPConfigurationVideo;

    public MediaConfiguration() {
        mVoIPConfigurationAudio = new VoIPConfigurationAudio();
        mVoIPConfigurationVideo = new VoIPConfigurationVideo();

        initializeWithNativeConfiguration();
    }

    public VoIPConfigurationAudio getVoIPConfigurationAudio() {
        return mVoIPConfigurationAudio;
    }

    public VoIPConfigurationVideo getVoIPConfigurationVideo() {
        return mVoIPConfigurationVideo;
    }

    public void setVoIPConfigurationAudio(VoIPConfigurationAudio voipAudioConfig) {
        mVoIPConfigurationAudio = voipAudioConfig;
    }

    public void setVoIPConfigurationVideo(VoIPConfigurationVideo voipVideoConfig) {
        mVoIPConfigurationVideo = voipVideoConfig;
    }

    private native void initializeWithNativeConfiguration();

    static {
        // These libraries load when the class is initialized, so the native method can bind before
        // any constructor runs; a missing library makes class initialization fail with
        // UnsatisfiedLinkError.
        System.loadLibrary("gnustl_shared");
        System.loadLibrary("vsshcommonv7");
        System.loadLibrary("vsshdecoderv7");
        System.loadLibrary("vsshencoderv7");
        System.loadLibrary("scpmedia");
        System.loadLibrary("avayaclientservices");
    }
}
