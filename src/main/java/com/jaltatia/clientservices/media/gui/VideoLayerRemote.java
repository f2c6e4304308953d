package com.jaltatia.clientservices.media.gui;

/**
 * The layer that draws the video received from the remote party.
 */
public class VideoLayerRemote extends VideoLayer {
    public VideoLayerRemote() {
        super();
        createNativeObject();
    }

    private native void createNativeObject();
}
