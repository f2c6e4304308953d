package com.jaltatia.clientservices.media;

/**
 * Receives the start and stop of audio recording and playout.
 */
public interface AudioRecordPlayStatusListener {
}
