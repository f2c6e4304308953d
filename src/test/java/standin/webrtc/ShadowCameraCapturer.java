/*
 * Stand-in for the camera device behind org.webrtc.CameraCapturer, which can't open here: starting a
 * capture (on an initialized capturer, as the library demands) reports the capturer started to its
 * observer (the video source), stopping reports it stopped; no frames come.
 */
package standin.webrtc;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.webrtc.CapturerObserver;

@Implements(className = "org.webrtc.CameraCapturer")
public class ShadowCameraCapturer {
	@RealObject
	private Object real;
	private boolean capturing;

	/**
	 * Throws when initialize has not set applicationContext. Width, height and frame rate are
	 * ignored.
	 */
	@Implementation
	protected void startCapture(int width, int height, int framerate) {
		if (ReflectionHelpers.getField(real, "applicationContext") == null)
			throw new RuntimeException("CameraCapturer must be initialized before calling startCapture.");
		// A second start while capturing reports nothing.
		if (capturing)
			return;
		capturing = true;
		CapturerObserver observer = ReflectionHelpers.getField(real, "capturerObserver");
		observer.onCapturerStarted(true);
	}

	@Implementation
	protected void stopCapture() {
		// Stopping when not capturing does nothing, so onCapturerStopped only follows a reported
		// start.
		if (!capturing)
			return;
		capturing = false;
		CapturerObserver observer = ReflectionHelpers.getField(real, "capturerObserver");
		observer.onCapturerStopped();
	}
}
