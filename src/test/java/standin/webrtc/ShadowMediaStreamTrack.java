/*
 * Stand-in for the native WebRTC library: the natives of org.webrtc.MediaStreamTrack (id, kind, enabled).
 */
package standin.webrtc;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.webrtc.MediaStreamTrack;

@Implements(MediaStreamTrack.class)
public class ShadowMediaStreamTrack {

	@Implementation
	protected static String nativeGetId(long track) {
		return WebRtcEngine.<WebRtcEngine.Track>get(track).id;
	}

	@Implementation
	protected static String nativeGetKind(long track) {
		// The kind given when the track was made: "audio" or "video" from the factory, or the m=
		// kind for a remote track.
		return WebRtcEngine.<WebRtcEngine.Track>get(track).kind;
	}

	@Implementation
	protected static boolean nativeGetEnabled(long track) {
		return WebRtcEngine.<WebRtcEngine.Track>get(track).enabled;
	}

	/**
	 * Always reports success. New tracks start enabled.
	 */
	@Implementation
	protected static boolean nativeSetEnabled(long track, boolean enabled) {
		WebRtcEngine.<WebRtcEngine.Track>get(track).enabled = enabled;
		return true;
	}
}
