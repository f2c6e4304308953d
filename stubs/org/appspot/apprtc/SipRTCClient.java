/*
 * Stand-in for org.appspot.apprtc.SipRTCClient, the WebRTC media side of the RTC SDK's calls (AppRTC demo
 * code, which no package registry serves), written on the org.webrtc API. The SIP engine (jni.sip.Call)
 * carries the signalling: it asks for the media with WebrtcNewCall and hands over the peer's SDP with
 * WebrtcProcessRemoteSDP; this class makes the local tracks, the peer connection and the local SDP, and
 * gives that SDP back to the engine. The native WebRTC library is loaded only when a call's media starts.
 */
package org.appspot.apprtc;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import jni.sip.Call;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera1Enumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.DataChannel;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpTransceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

public class SipRTCClient {
	private static PeerConnectionFactory factory;
	private static EglBase eglBase;

	private final Context context;
	private final SurfaceViewRenderer localView;
	private final SurfaceViewRenderer remoteView;

	private Call call;
	private boolean offerer;
	private boolean micEnabled = true;
	private PeerConnection peer;
	private AudioSource audioSource;
	private AudioTrack audioTrack;
	private CameraVideoCapturer capturer;
	private SurfaceTextureHelper textureHelper;
	private VideoSource videoSource;

	public SipRTCClient(Context context, SurfaceViewRenderer localView, SurfaceViewRenderer remoteView) {
		this.context = context;
		this.localView = localView;
		this.remoteView = remoteView;
	}

	private static synchronized PeerConnectionFactory factory(Context context) {
		if (factory == null) {
			PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions
					.builder(context.getApplicationContext()).createInitializationOptions());
			eglBase = EglBase.create();
			factory = PeerConnectionFactory.builder()
					.setVideoEncoderFactory(new DefaultVideoEncoderFactory(eglBase.getEglBaseContext(), true, true))
					.setVideoDecoderFactory(new DefaultVideoDecoderFactory(eglBase.getEglBaseContext()))
					.createPeerConnectionFactory();
		}
		return factory;
	}

	/**
	 * The engine allows the call's media: make the local tracks and the peer connection, and when this
	 * side makes the offer, send it to the engine once its candidates are gathered.
	 */
	public void WebrtcNewCall(Call sipCall, int callKind, int createOffer, int audioCodec, int videoCodec,
							  String preferredCodec, int width, int height) {
		if (context == null || peer != null)
			return;
		call = sipCall;
		offerer = createOffer != 0;
		PeerConnectionFactory f = factory(context);

		PeerConnection.RTCConfiguration config = new PeerConnection.RTCConfiguration(new ArrayList<PeerConnection.IceServer>());
		config.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;
		peer = f.createPeerConnection(config, observer);

		audioSource = f.createAudioSource(new MediaConstraints());
		audioTrack = f.createAudioTrack("audio0", audioSource);
		audioTrack.setEnabled(micEnabled);
		List<String> streams = new ArrayList<String>();
		streams.add("stream0");
		peer.addTrack(audioTrack, streams);

		boolean video = callKind == Call.CT_Video || callKind == Call.CT_AudioVideo;
		if (video && localView != null) {
			Camera1Enumerator cameras = new Camera1Enumerator(false);
			for (String name : cameras.getDeviceNames()) {
				if (cameras.isFrontFacing(name)) {
					capturer = cameras.createCapturer(name, null);
					break;
				}
			}
			if (capturer != null) {
				localView.init(eglBase.getEglBaseContext(), null);
				if (remoteView != null)
					remoteView.init(eglBase.getEglBaseContext(), null);
				textureHelper = SurfaceTextureHelper.create("capture", eglBase.getEglBaseContext());
				videoSource = f.createVideoSource(false);
				capturer.initialize(textureHelper, context, videoSource.getCapturerObserver());
				capturer.startCapture(width > 0 ? width : 352, height > 0 ? height : 288, 15);
				VideoTrack localVideo = f.createVideoTrack("video0", videoSource);
				localVideo.addSink(localView);
				peer.addTrack(localVideo, streams);
			}
		}
		if (offerer)
			peer.createOffer(new LocalSdp(), new MediaConstraints());
	}

	/** The peer's SDP: an answer to this side's offer, or an offer that this side answers. */
	public void WebrtcProcessRemoteSDP(String sdp) {
		if (peer == null)
			return;
		SessionDescription.Type type = offerer ? SessionDescription.Type.ANSWER : SessionDescription.Type.OFFER;
		peer.setRemoteDescription(new LocalSdp() {
			@Override
			public void onSetSuccess() {
				if (!offerer)
					peer.createAnswer(new LocalSdp(), new MediaConstraints());
			}
		}, new SessionDescription(type, sdp));
	}

	public void onToggleMic() {
		micEnabled = !micEnabled;
		if (audioTrack != null)
			audioTrack.setEnabled(micEnabled);
	}

	public void onCameraSwitch() {
		if (capturer != null)
			capturer.switchCamera(null);
	}

	public void onCallHangUp() {
		if (peer != null) {
			peer.dispose();
			peer = null;
		}
		if (capturer != null) {
			try {
				capturer.stopCapture();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			capturer.dispose();
			capturer = null;
		}
		if (videoSource != null) {
			videoSource.dispose();
			videoSource = null;
		}
		if (textureHelper != null) {
			textureHelper.dispose();
			textureHelper = null;
		}
		if (audioSource != null) {
			audioSource.dispose();
			audioSource = null;
		}
		audioTrack = null;
		if (localView != null)
			localView.release();
		if (remoteView != null)
			remoteView.release();
		call = null;
	}

	/** Sets the SDP this side made as its local description. */
	private class LocalSdp implements SdpObserver {
		@Override
		public void onCreateSuccess(SessionDescription sdp) {
			if (peer != null)
				peer.setLocalDescription(this, sdp);
		}

		@Override
		public void onSetSuccess() {
		}

		@Override
		public void onCreateFailure(String error) {
			failed();
		}

		@Override
		public void onSetFailure(String error) {
			failed();
		}
	}

	private void failed() {
		Call c = call;
		if (c != null && c.isValid())
			c.sendAnswerSdp(c.getObjID(), "", -1);
	}

	/** Once the candidates are gathered, the local SDP holds them all: hand it to the engine. */
	private final PeerConnection.Observer observer = new PeerConnection.Observer() {
		@Override
		public void onIceGatheringChange(PeerConnection.IceGatheringState state) {
			Call c = call;
			if (state != PeerConnection.IceGatheringState.COMPLETE || c == null || peer == null)
				return;
			String sdp = peer.getLocalDescription().description;
			if (offerer)
				c.sendSignalingSdp(c.getObjID(), sdp, 1);
			else
				c.sendAnswerSdp(c.getObjID(), sdp, 0);
		}

		@Override
		public void onTrack(RtpTransceiver transceiver) {
			MediaStreamTrack track = transceiver.getReceiver().track();
			if (track instanceof VideoTrack && remoteView != null)
				((VideoTrack) track).addSink(remoteView);
		}

		@Override
		public void onSignalingChange(PeerConnection.SignalingState state) {
		}

		@Override
		public void onIceConnectionChange(PeerConnection.IceConnectionState state) {
		}

		@Override
		public void onIceConnectionReceivingChange(boolean receiving) {
		}

		@Override
		public void onIceCandidate(IceCandidate candidate) {
		}

		@Override
		public void onIceCandidatesRemoved(IceCandidate[] candidates) {
		}

		@Override
		public void onAddStream(MediaStream stream) {
		}

		@Override
		public void onRemoveStream(MediaStream stream) {
		}

		@Override
		public void onDataChannel(DataChannel channel) {
		}

		@Override
		public void onRenegotiationNeeded() {
		}
	};
}
