package com.jaltatia.clientservices.media.gui;

/**
 * A native producer of video frames; destroy it to free the native object.
 */
public class VideoSource implements Destroyable {
    /**
     * No Java code reads or writes this after the start value of 0.
     */
    @SuppressWarnings("unused")
    protected long mNativeStorage = 0;

    @Override
    public native void destroy();
}
