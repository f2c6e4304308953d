/*
 * Owns the camera on its own handler thread and feeds its preview frames into a native-backed
 * capture source. Callers pick a Params preset and then call useVideoCamera with the facing they
 * want. On the capture thread, the previous preview is stopped, the first matching camera is
 * opened and configured, the source's input and output are sized, and a new preview callback is
 * started. The completion then runs on the main thread. Passing null closes the current camera
 * without opening another, and destroy does this before quitting the thread.
 */
package com.jaltatia.clientservices.media.capture;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import com.jaltatia.clientservices.media.gui.Destroyable;
import com.jaltatia.clientservices.media.gui.VideoLayerLocal;
import com.jaltatia.clientservices.media.gui.VideoSource;

import java.util.List;

@SuppressWarnings("deprecation")
public class VideoCaptureController implements Destroyable {
	/**
	 * Each preset pairs the capture width used to choose a preview size with the output size and
	 * rotate flag given to the capture source. Only VGA keeps input and output equal.
	 */
	public enum Params {
		VGA(640, 480, 640, 480, true),
		p360(640, 480, 640, 360, false),
		p352(640, 480, 624, 352, false),
		p272(640, 480, 480, 272, false),
		p192(352, 288, 320, 192, false),
		p180(352, 288, 320, 180, false);

		public final int inputWidth;
		public final int inputHeight;
		public final int outputWidth;
		public final int outputHeight;
		public final boolean outputRotate;

		Params(int iw, int ih, int ow, int oh, boolean rotate) {
			inputWidth = iw;
			inputHeight = ih;
			outputWidth = ow;
			outputHeight = oh;
			outputRotate = rotate;
		}
	}

	private Params m_params = Params.p272;
	private int m_targetFrameRate = 15;
	/**
	 * Preview fps ranges are in thousandths of a frame per second, so 15 becomes 15000.
	 */
	private int m_targetFpsRange = m_targetFrameRate * 1000;
	protected Handler m_mainHandler = new Handler(Looper.getMainLooper());
	private Handler m_captureHandler = null;
	private HandlerThread m_captureHandlerThread = null;
	private VideoCaptureSource m_captureSource = new VideoCaptureSource();
	private VideoPreviewCallback m_previewCallback = null;
	private VideoLayerLocal m_localVideoLayer = null;

	public VideoCaptureController() {
		startCaptureThread();
	}

	private int[] getBestPreviewFpsRange(Camera.Parameters parameters) {
		int[] best_range = null;
		List<int[]> ranges = parameters.getSupportedPreviewFpsRange();

		// Only a fixed range that matches the target at both ends is accepted; at 15 fps that is
		// {15000,15000}. With no match, null is returned and the camera's default range is kept.
		for (int[] r : ranges) {
			if (r[0] == m_targetFpsRange && r[1] == m_targetFpsRange) {
				best_range = r;
				break;
			}
		}

		return best_range;
	}

	private Camera.Size getBestPreviewSize(Camera.Parameters parameters) {
		Camera.Size best_over = null;
		Camera.Size best_under = null;
		List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();

		// Only widths are compared. The narrowest size at least inputWidth wins, and failing that
		// the widest size below it. With inputWidth 640 and widths 320, 640 and 800 the result is
		// 640. With only 320 and 480 it is 480, and an empty list gives null.
		for (Camera.Size s : sizes) {
			if (s.width < m_params.inputWidth) {
				if (best_under == null || best_under.width < s.width)
					best_under = s;
			}
			else {
				if (best_over == null || best_over.width > s.width)
					best_over = s;
			}
		}

		return best_over == null ? best_under : best_over;
	}

	private void logCameraParameters(Camera.Parameters parameters) {
		for (Camera.Size s : parameters.getSupportedPreviewSizes())
			Log.w("SupportedPreviewSize", "{" + String.valueOf(s.width) + "," + String.valueOf(s.height) + "}");

		for (int[] r : parameters.getSupportedPreviewFpsRange())
			Log.w("SupportedPreviewFpsRange", "{" + String.valueOf(r[0]) + "," + String.valueOf(r[1]) + "}");

		Camera.Size ps = parameters.getPreviewSize();
		Log.w("DefaultPreviewSize", "{" + String.valueOf(ps.width) + "," + String.valueOf(ps.height) + "}");

		int[] pfr = new int[2];
		parameters.getPreviewFpsRange(pfr);
		Log.w("DefaultPreviewFpsRange", "{" + String.valueOf(pfr[0]) + "," + String.valueOf(pfr[1]) + "}");
	}

	private void setCameraParameters(Camera.Parameters parameters) {
		Camera.Size s = getBestPreviewSize(parameters);
		if (s != null) {
			parameters.setPreviewSize(s.width, s.height);
			Log.w("SetPreviewSize", "{" + String.valueOf(s.width) + "," + String.valueOf(s.height) + "}");
		}

		int[] r = getBestPreviewFpsRange(parameters);
		if (r != null) {
			parameters.setPreviewFpsRange(r[0], r[1]);
			Log.w("SetPreviewFpsRange", "{" + String.valueOf(r[0]) + "," + String.valueOf(r[1]) + "}");
		}
	}

	/*
	 * Implements Destroyable interface
	 */

	@Override
	public void destroy() {
		// A null camera makes openVideoCamera only stop and release the current preview. The
		// completion then quits the capture thread from the main thread.
		final VideoCamera camera = null;
		// Close the camera on the capture thread, then stop that thread.
		useVideoCamera(camera, new Runnable() { public void run() { stopCaptureThread(); } });

		if (m_captureSource != null)
			m_captureSource.destroy();
	}

	public VideoSource getVideoSource() {
		return m_captureSource;
	}

	public boolean hasVideoCamera(VideoCamera camera) {
		boolean has = false;

		Camera.CameraInfo info = new Camera.CameraInfo();
		int number_of_cameras = Camera.getNumberOfCameras();

		for (int i = 0; i < number_of_cameras; ++i) {
			Camera.getCameraInfo(i, info);

			// Returns true as soon as any camera has the requested facing; no camera is opened.
			if (info.facing == camera.facing) {
				has = true;
				break;
			}
		}

		return has;
	}

	protected void openVideoCamera(VideoCamera camera) {
		boolean rotated = false;

		// Stopping the old preview also releases its camera, which must happen before a camera can
		// be opened again.
		if (m_previewCallback != null) {
			if (camera != null) // don't let a nil video camera clear the rotated state of the layer
			{
				// switching to a camera that faces the other way
				if (camera.facing != m_previewCallback.getCameraFacing())
					rotated = true;
			}

			m_previewCallback.stopPreview();
			m_previewCallback = null; // free the texture
		}

		if (camera != null) {
			try {
				Camera.CameraInfo info = new Camera.CameraInfo();
				int number_of_cameras = Camera.getNumberOfCameras();

				for (int i = 0; i < number_of_cameras; ++i) {
					Camera.getCameraInfo(i, info);

					// The first camera with the requested facing that opens is used, and the break
					// ends the search. If Camera.open returns null, the loop tries the next match.
					if (info.facing == camera.facing) {
						Camera cam = Camera.open(i);

						if (cam != null) {
							Camera.Parameters parameters = cam.getParameters();
							logCameraParameters(parameters);
							setCameraParameters(parameters);
							cam.setParameters(parameters);

							Camera.Size s = parameters.getPreviewSize();
							int f = parameters.getPreviewFormat();
							int p = ImageFormat.getBitsPerPixel(f);
							// The buffer size comes from the format's bits per pixel. For a
							// 640x480 preview at 12 bits per pixel it is 640*480*12/8 = 460800
							// bytes.
							int b = (s.width * s.height * p) / 8;

							// two frame buffers for the preview callback
							cam.addCallbackBuffer(new byte[b]);
							cam.addCallbackBuffer(new byte[b]);

							if (m_captureSource != null) {
								m_captureSource.setVideoInputFormat(f, s.width, s.height);

								m_captureSource.setVideoOutputFormat(m_params.outputWidth, m_params.outputHeight,
										m_params.outputRotate);
							}

							// The layer is mirrored for front cameras and marked rotated only when
							// the facing changed from the previous preview.
							if (m_localVideoLayer != null) {
								if (rotated)
									m_localVideoLayer.setRotated();

								m_localVideoLayer.setMirrored(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT);
							}

							m_previewCallback = new VideoPreviewCallback(cam, info, m_captureSource);
							m_previewCallback.startPreview();
							break;
						}
					}
				}
			}
			catch (Throwable tr) {
				// Failures are only logged, and the completion handler still runs afterwards.
				Log.e("VideoCaptureController", "failed to open camera", tr);
			}
		}
	}

	public void setLocalVideoLayer(VideoLayerLocal layer) {
		m_localVideoLayer = layer;

		if (m_captureSource != null)
			m_captureSource.setLocalVideoSink(layer);
	}

	public void setParams(Params params) {
		m_params = params;
	}

	protected void startCaptureThread() {
		if (m_captureHandlerThread == null) {
			m_captureHandlerThread = new HandlerThread("localVideoCaptureHandlerThread", Process.THREAD_PRIORITY_DEFAULT);
			m_captureHandlerThread.start();
			m_captureHandler = new Handler(m_captureHandlerThread.getLooper());
		}
	}

	protected void stopCaptureThread() {
		if (m_captureHandlerThread != null) {
			// quit drops queued messages that have not run yet, and the handler is cleared along
			// with the thread.
			m_captureHandlerThread.quit();
			m_captureHandlerThread = null;
			m_captureHandler = null;
		}
	}

	public void useVideoCamera(final VideoCamera camera, final Runnable completionHandler) {
		// Camera work always runs on the capture thread. The optional completion is posted to the
		// main looper once openVideoCamera returns, even if opening failed.
		m_captureHandler.post(new Runnable() {
			@Override
			public void run() {
				openVideoCamera(camera);
				if (completionHandler != null)
					m_mainHandler.post(completionHandler);
			}
		});
	}
}
