/*
 * Stand-in for the native WebRTC library: the natives of org.webrtc.MediaStream (a stream's tracks and
 * label, kept in WebRtcEngine).
 */
package standin.webrtc;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.webrtc.MediaStream;

@Implements(MediaStream.class)
public class ShadowMediaStream {

	@Implementation
	protected static boolean nativeAddAudioTrackToNativeStream(long stream, long track) {
		return add(stream, track);
	}

	@Implementation
	protected static boolean nativeAddVideoTrackToNativeStream(long stream, long track) {
		return add(stream, track);
	}

	@Implementation
	protected static boolean nativeRemoveAudioTrack(long stream, long track) {
		return remove(stream, track);
	}

	@Implementation
	protected static boolean nativeRemoveVideoTrack(long stream, long track) {
		return remove(stream, track);
	}

	@Implementation
	protected static String nativeGetId(long stream) {
		return WebRtcEngine.<WebRtcEngine.Stream>get(stream).label;
	}

	/**
	 * False for an unknown stream or track, or for a track already in the stream, so a track is
	 * held at most once.
	 */
	private static boolean add(long stream, long track) {
		WebRtcEngine.Stream s = WebRtcEngine.get(stream);
		WebRtcEngine.Track t = WebRtcEngine.get(track);
		if (s == null || t == null || s.tracks.contains(t))
			return false;
		return s.tracks.add(t);
	}

	/**
	 * False for an unknown stream or a track the stream doesn't hold. Audio and video removal
	 * share this path, and the kind is not checked.
	 */
	private static boolean remove(long stream, long track) {
		WebRtcEngine.Stream s = WebRtcEngine.get(stream);
		return s != null && s.tracks.remove(WebRtcEngine.<WebRtcEngine.Track>get(track));
	}
}
