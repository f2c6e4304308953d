/*
 * Exposes a native video engine through VideoInterface. Most methods forward straight to native
 * calls: the package-private constructor binds the instance to an engine with nativeInit, and
 * shutdown closes it. The static initializer runs initIDs once when the class loads, before any
 * instance exists. The deprecated listener support keeps a set of VideoInterfaceListener objects,
 * and the private on... methods fan events out to them. The CPU-threshold registration methods
 * return false without calling native code.
 */
package com.jaltatia.clientservices.media;

import com.jaltatia.clientservices.media.gui.VideoSink;
import com.jaltatia.clientservices.media.gui.VideoSource;

import java.util.concurrent.CopyOnWriteArraySet;

public class AndroidVideoInterface implements VideoInterface
{

	private long m_pVideoEngine = 0;

    /**
     * As a copy-on-write set, it ignores duplicate listeners, and each dispatch iterates a
     * snapshot. A listener may therefore add or remove listeners during a callback without a
     * ConcurrentModificationException.
     */
    @Deprecated
    /* package */ CopyOnWriteArraySet<VideoInterfaceListener> mListeners = new CopyOnWriteArraySet<VideoInterfaceListener>();

	@Override
    @Deprecated
    public void addListener(VideoInterfaceListener listener)
	{
        mListeners.add(listener);
	}

    @Override
    @Deprecated
    public void removeListener(VideoInterfaceListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Called from native code; forwards frame and camera events to the registered listeners.
     */
    @Deprecated
    private void onLocalFrameSizeChanged(int width, int height) {
        for (VideoInterfaceListener listener : mListeners) listener.onLocalFrameSizeChanged(width, height);
    }

    @Deprecated
    private void onNoFramesFromCamera(int channelId) {
        for (VideoInterfaceListener listener : mListeners) listener.onNoFramesFromCamera(channelId);
    }

    @Deprecated
    private void onRemoteFrameSizeChanged(int channelId, int width, int height) {
        for (VideoInterfaceListener listener : mListeners) listener.onRemoteFrameSizeChanged(channelId, width, height);
    }

    @Override
    public native VideoSink getLocalVideoSink(int videoId);

    @Override
    public native VideoSource getRemoteVideoSource(int videoId);

    /*package*/ AndroidVideoInterface(long pEngine) {
        nativeInit(pEngine);
    }

	@Override
	public native int createVideoChannel();

    /**
     * Always returns false. Among the CPU methods, only enableCPUAdaptiveVideo reaches native
     * code.
     */
    @Override
    public boolean isThresholdAlreadyRegistered(CPUThresholdType thresholdType, CPUThresholdConfiguration configuration) {
        return false;
    }

    @Override
    public boolean registerCPUThresholdConfig(CPUThresholdConfiguration configuration) {
        return false;
    }

    @Override
    public boolean unRegisterCPUThresholdConfig(CPUThresholdType thresholdType) {
        return false;
    }

    @Override
	public boolean enableCPUAdaptiveVideo(boolean enable) {
		return nativeEnableCPUAdaptiveVideo(enable);
	}

	@Override
	public boolean setCaptureResolution(VideoResolution videoResolution) {
		// The resolution is split into width and height for the native frame-size filter.
		return nativeSetCameraCapabilityMinFrameSizeFilter(videoResolution.width(), videoResolution.height());
	}

	@Override
	public boolean setCaptureFrameRate(int videoFrameRate) {
		return nativeSetCameraCapabilityMinFrameRateFilter(videoFrameRate);
	}

	@Override
	public boolean setDscp(int dscpValue) {
		return nativeSetDSCPValue(dscpValue);
	}

    @Override
    public void startLocalViewRendering() {
        nativeStartLocalRendering();
    }

    @Override
    public void stopLocalViewRendering() {
        nativeStopLocalRendering();
    }

    /**
     * Closes the instance
     */
    public void shutdown() {
        nativeClose();
        m_pVideoEngine = 0;
    }

    /**
     * Invoked once from the static block below, when the class is loaded.
     */
    private static native void initIDs();

    static { initIDs(); }

    // native calls
    private native void nativeInit(long pEngine);

    private native void nativeClose();

	private native boolean nativeEnableCPUAdaptiveVideo(boolean enable);

	private native boolean nativeSetCameraCapabilityMinFrameSizeFilter(int width, int height);

	private native boolean nativeSetCameraCapabilityMinFrameRateFilter(int fps);

	private native boolean nativeSetDSCPValue(int dscpValue);

    private native boolean nativeStartLocalRendering();

    private native boolean nativeStopLocalRendering();

    @Override
    @Deprecated
    public native VideoSource getLocalVideoSource();

    @Override
    @Deprecated
    public void selectCamera(CameraDevice cameraDevice) {}

    @Override
    @Deprecated
    public CameraDevice[] getAvailableCameras()
    {
        // The default camera list is initialised on every call before it is returned.
        CameraDevice.initDefaultCameras();
        return CameraDevice.getAvailableCameras();
    }

    @Override
    @Deprecated
    public CameraDevice getSelectedCamera() {
        // Always reports the back camera, since selectCamera ignores its argument.
        return CameraDevice.backCamera;
    }


    @Override
    @Deprecated
    public boolean setCaptureOrientation(VideoOrientation orientation) {
        // No orientation is applied; false is returned unconditionally.
        return false;
    }

}
