package com.jaltatia.clientservices.media;

import com.jaltatia.clientservices.media.gui.VideoSink;
import com.jaltatia.clientservices.media.gui.VideoSource;

/**
 * Video interface that defines how the SDK handles video sessions.
 */
public interface VideoInterface {
    /**
     * Creates a new video channel and returns the identifier.
     *
     * @return channel id or zero in case of failure.
     */
    int createVideoChannel();

    /**
     * Gets the source (camera) used to send video data to remote party.
     *
     * @return video source
     */
    @Deprecated
    VideoSource getLocalVideoSource();

    /**
     * Gets the video source carrying video received from the remote party.
     *
     * @param channelId
     *            channel id
     * @return video source
     */
    VideoSource getRemoteVideoSource(int channelId);
    
    /**
     * Get the video sink used to preview the local video
     *
     * @param cameraID
     *            camera id
     * @return local video sink
     */
    VideoSink getLocalVideoSink(int cameraID);

    /**
     * Registers CPU threshold configuration.
     *
     * @param config
     *            Configuration for Cpu Threshold registration
     * @return true if succeeds otherwise false
     */
    boolean registerCPUThresholdConfig(CPUThresholdConfiguration config);

    /**
     * Unregisters CPU threshold.
     *
     * @param type
     *            Type of CPU threshold to be unregisterd
     * @return true if succeeds otherwise false
     */
    boolean unRegisterCPUThresholdConfig(CPUThresholdType type);

    /**
     * Enables or disables CPU adaptive video.
     *
     * @param isEnabled
     *            if true, the system will adjust querying CPU usage to enable/disable video
     * @return true if succeeds otherwise false
     */
    boolean enableCPUAdaptiveVideo(boolean isEnabled);

    /**
     * Sets video capture resolution.
     *
     * @param resolution
     *            video capture resolution
     * @return true if the resolution is set correctly, false otherwise
     */
    boolean setCaptureResolution(VideoResolution resolution);

    /**
     * Sets video capture frame rate.
     *
     * @param fps
     *            frames per second
     * @return true if the frame rate is set correctly, false otherwise
     */
    boolean setCaptureFrameRate(int fps);

    /**
     * Checks if certain CPU threshold has been registered.
     *
     * @param type
     *            type of threshold
     * @param option
     *            threshold option
     * @return true if threshold is already registered and false otherwise
     */
    boolean isThresholdAlreadyRegistered(CPUThresholdType type, CPUThresholdConfiguration option);

    /**
     * Starts displaying local camera feed on local device.
     *
     * @deprecated
     *            use {@link VideoTrack#start(VideoSurface) VideoTrack.start}
     *            Use {@link VideoTrack#stop(VideoSurface) VideoTrack.stop} to stop local rendering.
     */
    @Deprecated
    void startLocalViewRendering();

    /**
     * Stops displaying local camera feed on local device.
     * @deprecated
     *            use {@link VideoTrack#stop(VideoSurface) VideoTrack.stop}
     */
    @Deprecated
    void stopLocalViewRendering();

    /**
     * This method sets current selected camera device. If video session
     * already exists it is restarted. Performing video muting/unmuting
     * afterwards may be needed to switch video with new camera device.
     *
     * @param camera
     *            Reference to the Camera Device object
     * @deprecated
     *            real-time switching may be performed by
     *            {@link VideoTrack#stop(VideoSurface) VideoTrack.stop} and
     *            {@link VideoTrack#start(VideoSurface) VideoTrack.start}
     *            with different {@code VideoSource}.
     */
    @Deprecated
    void selectCamera(CameraDevice camera);

    /**
     * Returns the {@link CameraDevice} device that is currently used.
     *
     * @return {@link CameraDevice} or null
     * @deprecated
     *            use {@link VideoSource VideoSource} directly
     */
    @Deprecated
    CameraDevice getSelectedCamera();

    /**
     * Returns all available camera devices.
     *
     * @return {@link CameraDevice}[] or null
     * @deprecated
     *            use {@link VideoSourceFactory VideoSourceFactory} directly
     */
    @Deprecated
    CameraDevice[] getAvailableCameras();

    /**
     * This method registers camera listener required for GUI support.
     *
     * @param listener
     *             The camera listener implementation.
     * @deprecated
     *            onNoFramesFromCamera event has been moved to {@link VideoSource VideoSource}
     */
    @Deprecated
    void addListener(VideoInterfaceListener listener);

    /**
     * This method unregisters camera listener.
     *
     * @param listener
     *             The camera listener implementation.
     * @deprecated
     *            onNoFramesFromCamera event has been moved to {@link VideoSource VideoSource}
     */

    @Deprecated
    void removeListener(VideoInterfaceListener listener);

    /**
     * Sets camera capture orientation
     *
     * @param orientation
     *            of camera capture
     * @return true if orientation is correctly set
     * @deprecated
     *            use {@link VideoSource#setOrientation}
     */
    @Deprecated
    boolean setCaptureOrientation(VideoOrientation orientation);

    /**
     * Sets Dscp for video
     *
     * @param dscp
     *               Diffserv code point for video.
     * @return true if Dscp is correctly set
     */
    boolean setDscp(int dscp);

}
