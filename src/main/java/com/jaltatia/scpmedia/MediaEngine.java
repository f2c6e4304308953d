package com.jaltatia.scpmedia;

/**
 * The SCP media engine; its audio driver reports its state through {@link IStatusListener}.
 */
public class MediaEngine {
    /** Receives the start and stop of audio playout and recording. */
    public interface IStatusListener {
        void onInitPlayback();

        void onInitRecording();

        void onStartPlayback();

        void onStartRecording(int audioSessionId);

        void onStopPlayback();

        void onStopRecording(int audioSessionId);
    }
}
