package com.jaltatia.clientservices.call;

/**
 * Receives the audio statistics of a call.
 */
public interface AudioDetailsCompletionHandler {
    void onCompleted(AudioDetails audioDetails);
}
