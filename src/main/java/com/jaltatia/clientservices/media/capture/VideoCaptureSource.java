/*
 * Java side of a native video source. The static initializer resolves native IDs when the class
 * loads, and the constructor creates the native object. Frames, formats, rotation and the local
 * sink are all handled natively, and destroy detaches the sink before the superclass tears down.
 */
package com.jaltatia.clientservices.media.capture;

import com.jaltatia.clientservices.media.gui.VideoSink;
import com.jaltatia.clientservices.media.gui.VideoSource;

public class VideoCaptureSource extends VideoSource {

	public VideoCaptureSource() {
		createNativeObject();
	}

	/*
	 * Implements Destroyable interface
	 */

	@Override
	public void destroy() {
		setLocalVideoSink(null);
		super.destroy();
	}

	private native void createNativeObject();
	private static native void initIDs();
	static { initIDs(); }

	public native void handleVideoFrame(byte[] data, long timestamp);

	public native void setLocalVideoSink(VideoSink sink);

	public native void setVideoDeviceRotation(int rotation, int orientation);

	public native void setVideoInputFormat(int format, int width, int height);

	public native void setVideoOutputFormat(int width, int height, boolean rotate);
}
