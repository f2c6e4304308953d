/*
 * Runs one opened camera's preview and forwards each frame and rotation change to a capture
 * source. startPreview registers with the rotation dispatcher, which reports the current rotation
 * at once, and then starts buffered callbacks. stopPreview unregisters, stops and releases the
 * camera, and drops the source. All entry points share the object's lock, so frame and rotation
 * callbacks never overlap with stopping.
 */
package com.jaltatia.clientservices.media.capture;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;

public class VideoPreviewCallback
	implements Camera.PreviewCallback, RotationEventListener {

	private SurfaceTexture m_texture = new SurfaceTexture(0); // preview target; frames are read through the callback
	private Camera m_camera;
	private int m_cameraFacing;
	private int m_cameraOrientation;
	private VideoCaptureSource m_source;

	public VideoPreviewCallback(Camera camera, Camera.CameraInfo info, VideoCaptureSource source) {
		m_camera = camera;
		m_cameraFacing = info.facing;
		m_cameraOrientation = info.orientation;
		m_source = source;
	}

	public int getCameraFacing() {
		return m_cameraFacing;
	}

	@Override
	public synchronized void onPreviewFrame(byte[] data, Camera camera) {
		try {
			long timestamp = SystemClock.elapsedRealtime();

			if (m_source != null)
				m_source.handleVideoFrame(data, timestamp);

			// Handing the buffer back lets the camera reuse it for a later frame.
			if (m_camera != null)
				m_camera.addCallbackBuffer(data);
		}
		catch (Throwable tr) {
			Log.e("VideoPreviewCallback", "failed to preview frame from camera", tr);
		}
	}

	@Override
	public synchronized void onRotationChanged(int rotation) {

		int rotation_degrees = 0;

		// Maps rotation index 0-3 to degrees and anything else to 0. A back camera with
		// orientation 90 and rotation 1 gives (90+360-90)%360 = 0. A front camera with orientation
		// 270 and rotation 1 gives (270+90)%360 = 0.
		switch(rotation) {
		case 1: rotation_degrees = 90; break;
			case 2: rotation_degrees = 180; break;
			case 3: rotation_degrees = 270; break;
			default	: rotation_degrees = 0;
		}

		try {
			if (m_cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT)
				rotation_degrees = (m_cameraOrientation + rotation_degrees) % 360;
			else
				rotation_degrees = (m_cameraOrientation + 360 - rotation_degrees) % 360;

			if (m_source != null)
				m_source.setVideoDeviceRotation(rotation_degrees, m_cameraOrientation);
		}
		catch (Throwable tr) {
			Log.e("VideoPreviewCallback", "failed to set rotation of camera", tr);
		}
	}

	public synchronized void startPreview() throws IOException {

		RotationEventDispatcher.getSharedInstance().addListener(this);

		if (m_camera != null) {
			m_camera.setPreviewTexture(m_texture);
			m_camera.setPreviewCallbackWithBuffer(this);
			m_camera.startPreview();
		}
	}

	public synchronized void stopPreview() {

		RotationEventDispatcher.getSharedInstance().removeListener(this);

		if (m_camera != null) {
			m_camera.stopPreview();
			m_camera.release();
			m_camera = null;
		}

		// drop the reference to the source
		m_source = null;
	}
}
