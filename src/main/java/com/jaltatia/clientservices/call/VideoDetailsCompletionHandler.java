package com.jaltatia.clientservices.call;

/**
 * Receives the video statistics of a call.
 */
public interface VideoDetailsCompletionHandler {
    void onCompleted(java.util.List<VideoDetails> videoDetails);
}
