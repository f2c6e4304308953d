/*
 * Stand-in for the native WebRTC library: the natives of org.webrtc.PeerConnectionFactory that make the
 * factory, peer connections, local streams, sources and tracks (state in WebRtcEngine).
 */
package standin.webrtc;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SSLCertificateVerifier;
import org.webrtc.VideoDecoderFactory;
import org.webrtc.VideoEncoderFactory;

@Implements(PeerConnectionFactory.class)
public class ShadowPeerConnectionFactory {

	/**
	 * Wraps a fresh engine handle in a PeerConnectionFactory through its constructor that takes
	 * the native handle. Every module and factory argument is ignored.
	 */
	@Implementation
	protected static PeerConnectionFactory nativeCreatePeerConnectionFactory(Context context,
			PeerConnectionFactory.Options options, long audioDeviceModule, long audioEncoderFactory,
			long audioDecoderFactory, VideoEncoderFactory encoderFactory, VideoDecoderFactory decoderFactory,
			long audioProcessing, long fecControllerFactory, long networkControllerFactory,
			long networkStatePredictorFactory, long neteqFactoryFactory) {
		return ReflectionHelpers.callConstructor(PeerConnectionFactory.class,
				ReflectionHelpers.ClassParameter.from(long.class, WebRtcEngine.add(new Object())));
	}

	/**
	 * Only the observer handle is used; it is the one nativeCreatePeerConnectionObserver returned.
	 * add() also lists the new Peer in WebRtcEngine.peers().
	 */
	@Implementation
	protected static long nativeCreatePeerConnection(long factory, PeerConnection.RTCConfiguration config,
			MediaConstraints constraints, long observer, SSLCertificateVerifier verifier) {
		return WebRtcEngine.add(WebRtcEngine.newPeer(observer));
	}

	/**
	 * The label becomes the stream id in this peer's a=msid lines.
	 */
	@Implementation
	protected static long nativeCreateLocalMediaStream(long factory, String label) {
		return WebRtcEngine.add(new WebRtcEngine.Stream(label));
	}

	/**
	 * Sources keep no state. The object only takes up a distinct handle, and the track calls
	 * ignore their source argument.
	 */
	@Implementation
	protected static long nativeCreateVideoSource(long factory, boolean screencast, boolean alignTimestamps) {
		return WebRtcEngine.add(new Object());
	}

	@Implementation
	protected static long nativeCreateAudioSource(long factory, MediaConstraints constraints) {
		return WebRtcEngine.add(new Object());
	}

	@Implementation
	protected static long nativeCreateVideoTrack(long factory, String id, long source) {
		return WebRtcEngine.add(new WebRtcEngine.Track(id, "video"));
	}

	@Implementation
	protected static long nativeCreateAudioTrack(long factory, String id, long source) {
		return WebRtcEngine.add(new WebRtcEngine.Track(id, "audio"));
	}
}
