/*
 * Stand-in for the native WebRTC library: the natives of org.webrtc.PeerConnection (offer/answer,
 * descriptions, candidates, local streams, close), run by WebRtcEngine.
 */
package standin.webrtc;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

@Implements(PeerConnection.class)
public class ShadowPeerConnection {
	@RealObject
	private PeerConnection real;

	/**
	 * Read from PeerConnection's nativePeerConnection field, which holds the handle
	 * nativeCreatePeerConnection returned.
	 */
	private WebRtcEngine.Peer peer() {
		long handle = ReflectionHelpers.getField(real, "nativePeerConnection");
		return WebRtcEngine.get(handle);
	}

	/**
	 * Registers the Java observer and returns its handle. nativeCreatePeerConnection looks the
	 * observer up again by that handle.
	 */
	@Implementation
	protected static long nativeCreatePeerConnectionObserver(PeerConnection.Observer observer) {
		return WebRtcEngine.add(observer);
	}

	/**
	 * Constraints are ignored here and in nativeCreateAnswer. The SDP depends only on the local
	 * streams and the remote offer.
	 */
	@Implementation
	protected void nativeCreateOffer(SdpObserver observer, MediaConstraints constraints) {
		WebRtcEngine.createOffer(peer(), observer);
	}

	@Implementation
	protected void nativeCreateAnswer(SdpObserver observer, MediaConstraints constraints) {
		WebRtcEngine.createAnswer(peer(), observer);
	}

	@Implementation
	protected void nativeSetLocalDescription(SdpObserver observer, SessionDescription sdp) {
		WebRtcEngine.setLocal(peer(), observer, sdp);
	}

	@Implementation
	protected void nativeSetRemoteDescription(SdpObserver observer, SessionDescription sdp) {
		WebRtcEngine.setRemote(peer(), observer, sdp);
	}

	@Implementation
	protected SessionDescription nativeGetLocalDescription() {
		return peer().local;
	}

	@Implementation
	protected SessionDescription nativeGetRemoteDescription() {
		return peer().remote;
	}

	@Implementation
	protected boolean nativeAddIceCandidate(String sdpMid, int sdpMLineIndex, String candidate) {
		return WebRtcEngine.addCandidate(peer(), sdpMid, sdpMLineIndex, candidate);
	}

	/**
	 * False for an unknown stream or one already added, so each stream's a=msid lines appear once
	 * in the SDP.
	 */
	@Implementation
	protected boolean nativeAddLocalStream(long stream) {
		WebRtcEngine.Stream s = WebRtcEngine.get(stream);
		if (s == null || peer().localStreams.contains(s))
			return false;
		peer().localStreams.add(s);
		return true;
	}

	@Implementation
	protected void nativeRemoveLocalStream(long stream) {
		// Removing an unknown or absent stream does nothing.
		peer().localStreams.remove(WebRtcEngine.<WebRtcEngine.Stream>get(stream));
	}

	@Implementation
	protected PeerConnection.SignalingState nativeSignalingState() {
		return peer().state;
	}

	/**
	 * A second close reports nothing.
	 */
	@Implementation
	protected void nativeClose() {
		WebRtcEngine.close(peer());
	}
}
