package com.jaltatia.clientservices.media.gui;

/**
 * Receives the size of the video frames a layer draws.
 */
public interface VideoLayerListener {
    void onVideoFrameSizeChanged(int width, int height);
}
