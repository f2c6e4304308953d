package com.jaltatia.clientservices.media.gui;

/**
 * A rectangle of a GL surface that native code draws video in.
 */
public class VideoLayer implements Renderable, VideoSink {
    /**
     * No Java code reads or writes this after the start value of 0; the annotation only keeps the
     * unused warning quiet.
     */
    @SuppressWarnings("unused")
    protected long mNativeStorage = 0;
    private VideoLayerListener m_listener;

    /**
     * Shares this object's lock with the native size callback, so a listener swap and a callback
     * never interleave.
     */
    public synchronized void setListener(VideoLayerListener listener) {
        m_listener = listener;
    }

    /** Called by native code when the size of the frames drawn changes. */
    protected synchronized void onVideoFrameSizeChanged(int width, int height) {
        // With no listener set, size changes are dropped.
        if (m_listener != null) {
            m_listener.onVideoFrameSizeChanged(width, height);
        }
    }

    public native void setBounds(int x, int y, int width, int height);

    @Override
    public native void onSurfaceCreated();

    @Override
    public native void onSurfaceChanged(int width, int height);

    @Override
    public native void onDrawFrame(double timestamp);
}
