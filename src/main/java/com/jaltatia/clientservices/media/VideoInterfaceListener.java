package com.jaltatia.clientservices.media;

/**
 * VideoInterfaceListener interface that defines callbacks for video.
 * This interface needed for GUI support. Application developers who do not plan to do
 * any video integration do not need to implement this interface.
 */
public interface VideoInterfaceListener {

    /**
     * Callback that informs registered listeners of local video frame size change
     * @param width of new frame size
     * @param height of new frame size
     * @deprecated
     *            use {@link VideoSink.Listener#onFrameStarted VideoSink.onFrameStarted}
     */
    @Deprecated
    void onLocalFrameSizeChanged(int width, int height);

    /**
     * Callback that informs registered listeners that frames on remote video channel with given video channel identifier change resolution
     * @param channelId Video channel identifier
     * @param width of new frame size
     * @param height of new frame size
     * @deprecated
     *            use {@link VideoSink.Listener#onFrameStarted VideoSink.onFrameStarted}
     */
    @Deprecated
    void onRemoteFrameSizeChanged(int channelId, int width, int height);

    /**
     * On no frames from camera.
     * Callback informs registered listeners that the video call is in progress but no frames are received from the camera
     * @param iErrCount The consecutive number of errors
     */
    void onNoFramesFromCamera(int iErrCount);
}
