/*
 * Stand-in for the native WebRTC library (libjingle_peerconnection_so), which can't load here: the state
 * behind the natives the shadows of this package answer. A peer connection makes its SDP from its local
 * streams (one m= section per media kind, an a=msid line per track), keeps the signalling states of an
 * offer/answer exchange, gathers one host candidate per m= section after its local description is set,
 * reports the streams named in a remote description through onAddStream, takes remote candidates once a
 * remote description is set, and reports the ICE connection CONNECTED once it has both descriptions and
 * a remote candidate. The other natives keep Robolectric's default answers.
 */
package standin.webrtc;

import android.os.Handler;
import android.os.Looper;

import org.webrtc.AudioTrack;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.VideoTrack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every native object is an entry in objects under a handle from next. Handles start at 1, and all
 * access to the tables goes through lock.
 */
public class WebRtcEngine {
	private static final Object lock = new Object();
	private static final Map<Long, Object> objects = new HashMap<>();
	private static final List<Peer> peers = new ArrayList<>();
	private static long next = 1;

	static class Track {
		final String id;
		final String kind;
		boolean enabled = true;

		Track(String id, String kind) {
			this.id = id;
			this.kind = kind;
		}
	}

	static class Stream {
		final String label;
		final List<Track> tracks = new ArrayList<>();

		Stream(String label) {
			this.label = label;
		}
	}

	/** A peer connection of the engine. */
	public static class Peer {
		final PeerConnection.Observer observer;
		final int port;
		final List<Stream> localStreams = new ArrayList<>();
		final List<String> remoteStreams = new ArrayList<>();
		final List<IceCandidate> remoteCandidates = new ArrayList<>();
		PeerConnection.SignalingState state = PeerConnection.SignalingState.STABLE;
		SessionDescription local;
		SessionDescription remote;
		boolean connected;
		boolean closed;

		Peer(PeerConnection.Observer observer, int port) {
			this.observer = observer;
			this.port = port;
		}

		public boolean isConnected() {
			return connected;
		}

		public boolean isClosed() {
			return closed;
		}
	}

	/** The peer connections made since the last reset. */
	public static List<Peer> peers() {
		synchronized (lock) {
			return new ArrayList<>(peers);
		}
	}

	/**
	 * Clears objects and peers but leaves next alone. A handle from before a reset is never reused
	 * and now looks up as null.
	 */
	public static void reset() {
		synchronized (lock) {
			objects.clear();
			peers.clear();
		}
	}

	static long add(Object o) {
		synchronized (lock) {
			long handle = next++;
			objects.put(handle, o);
			if (o instanceof Peer)
				peers.add((Peer) o);
			return handle;
		}
	}

	/**
	 * Unknown handles give null. The cast is unchecked, so a type mismatch throws at the caller's
	 * assignment.
	 */
	@SuppressWarnings("unchecked")
	static <T> T get(long handle) {
		synchronized (lock) {
			return (T) objects.get(handle);
		}
	}

	/**
	 * The port is 50000 + next % 10000, in 50000..59999. next is the handle the Peer gets when it
	 * is added straight after: handle 7 gives port 50007.
	 */
	static Peer newPeer(long observerHandle) {
		PeerConnection.Observer observer = get(observerHandle);
		return new Peer(observer, 50000 + (int) (next % 10000));
	}

	/**
	 * Kinds come in the order the local tracks first show them. With no tracks, the offer still
	 * has an audio and a video section, both recvonly. Creating an offer doesn't change the
	 * signalling state.
	 */
	static void createOffer(Peer peer, SdpObserver sdpObserver) {
		if (peer.closed) {
			sdpObserver.onCreateFailure("closed");
			return;
		}
		List<String> kinds = new ArrayList<>();
		for (Stream s : peer.localStreams)
			for (Track t : s.tracks)
				if (!kinds.contains(t.kind))
					kinds.add(t.kind);
		if (kinds.isEmpty()) {
			kinds.add("audio");
			kinds.add("video");
		}
		sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp(peer, kinds)));
	}

	/**
	 * The answer takes the offer's sections in order but uses their kinds as mids, whatever mids
	 * the offer used.
	 */
	static void createAnswer(Peer peer, SdpObserver sdpObserver) {
		if (peer.closed || peer.state != PeerConnection.SignalingState.HAVE_REMOTE_OFFER) {
			sdpObserver.onCreateFailure("no remote offer to answer");
			return;
		}
		List<String> kinds = new ArrayList<>();
		for (Section section : sections(peer.remote.description).values())
			kinds.add(section.kind);
		sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp(peer, kinds)));
	}

	/**
	 * An offer needs STABLE and moves to HAVE_LOCAL_OFFER. An answer needs HAVE_REMOTE_OFFER and
	 * returns to STABLE. A wrong state or a closed peer fails with nothing changed.
	 */
	static void setLocal(Peer peer, SdpObserver sdpObserver, SessionDescription sdp) {
		boolean offer = sdp.type == SessionDescription.Type.OFFER;
		PeerConnection.SignalingState needed = offer ? PeerConnection.SignalingState.STABLE
				: PeerConnection.SignalingState.HAVE_REMOTE_OFFER;
		if (peer.closed || peer.state != needed) {
			sdpObserver.onSetFailure("local " + sdp.type + " in state " + peer.state);
			return;
		}
		peer.local = sdp;
		signaling(peer, offer ? PeerConnection.SignalingState.HAVE_LOCAL_OFFER : PeerConnection.SignalingState.STABLE);
		sdpObserver.onSetSuccess();
		// Candidates are gathered afterwards, as the library does on its own thread.
		new Handler(Looper.getMainLooper()).post(() -> {
			// A close before this task runs drops the candidates.
			if (peer.closed)
				return;
			int index = 0;
			for (String mid : sections(sdp.description).keySet()) {
				peer.observer.onIceCandidate(new IceCandidate(mid, index++,
						"candidate:1 1 udp 2122260223 127.0.0.1 " + peer.port + " typ host"));
			}
			peer.observer.onIceGatheringChange(PeerConnection.IceGatheringState.COMPLETE);
			// After setLocal, CONNECTED is only reported here, so it comes after the local
			// candidates and COMPLETE.
			checkConnected(peer);
		});
	}

	/**
	 * The mirror of setLocal: an offer needs STABLE, and an answer needs HAVE_LOCAL_OFFER.
	 */
	static void setRemote(Peer peer, SdpObserver sdpObserver, SessionDescription sdp) {
		boolean offer = sdp.type == SessionDescription.Type.OFFER;
		PeerConnection.SignalingState needed = offer ? PeerConnection.SignalingState.STABLE
				: PeerConnection.SignalingState.HAVE_LOCAL_OFFER;
		if (peer.closed || peer.state != needed) {
			sdpObserver.onSetFailure("remote " + sdp.type + " in state " + peer.state);
			return;
		}
		peer.remote = sdp;
		signaling(peer, offer ? PeerConnection.SignalingState.HAVE_REMOTE_OFFER : PeerConnection.SignalingState.STABLE);
		sdpObserver.onSetSuccess();
		// Groups a=msid lines into streams by stream id, in SDP order. "a=msid:s1 v0" under
		// m=video and "a=msid:s1 a0" under m=audio give one stream s1 with two tracks.
		Map<String, Stream> streams = new LinkedHashMap<>();
		for (Section section : sections(sdp.description).values()) {
			for (String[] msid : section.msids) {
				Stream s = streams.get(msid[0]);
				if (s == null)
					streams.put(msid[0], s = new Stream(msid[0]));
				s.tracks.add(new Track(msid[1], section.kind));
			}
		}
		for (Stream s : streams.values()) {
			// Labels this peer already reported are skipped, so a renegotiation only reports new
			// streams. onRemoveStream is never called.
			if (peer.remoteStreams.contains(s.label))
				continue;
			peer.remoteStreams.add(s.label);
			MediaStream stream = new MediaStream(add(s));
			for (Track t : s.tracks) {
				// Any kind but video becomes an audio track.
				if ("video".equals(t.kind))
					stream.videoTracks.add(new VideoTrack(add(t)));
				else
					stream.audioTracks.add(new AudioTrack(add(t)));
			}
			peer.observer.onAddStream(stream);
		}
		checkConnected(peer);
	}

	/**
	 * Refused while there is no remote description, or for an sdpMid that is not one of its
	 * sections. The index and candidate text are kept unchecked.
	 */
	static boolean addCandidate(Peer peer, String sdpMid, int index, String candidate) {
		if (peer.closed || peer.remote == null || !sections(peer.remote.description).containsKey(sdpMid))
			return false;
		peer.remoteCandidates.add(new IceCandidate(sdpMid, index, candidate));
		checkConnected(peer);
		return true;
	}

	/**
	 * The ICE CLOSED goes out before the signalling CLOSED. The closed flag also stops any pending
	 * gathering.
	 */
	static void close(Peer peer) {
		if (peer.closed)
			return;
		peer.closed = true;
		peer.connected = false;
		peer.observer.onIceConnectionChange(PeerConnection.IceConnectionState.CLOSED);
		signaling(peer, PeerConnection.SignalingState.CLOSED);
	}

	/**
	 * Reported once per peer. Only close clears the flag.
	 */
	private static void checkConnected(Peer peer) {
		if (!peer.connected && peer.local != null && peer.remote != null && !peer.remoteCandidates.isEmpty()) {
			peer.connected = true;
			peer.observer.onIceConnectionChange(PeerConnection.IceConnectionState.CONNECTED);
		}
	}

	private static void signaling(Peer peer, PeerConnection.SignalingState state) {
		peer.state = state;
		peer.observer.onSignalingChange(state);
	}

	/**
	 * A section's mid is its kind, so each kind appears once. A section is sendrecv when any local
	 * track has that kind, else recvonly. For port 50007 the ice-ufrag is u50007.
	 */
	private static String sdp(Peer peer, List<String> kinds) {
		StringBuilder sb = new StringBuilder();
		sb.append("v=0\r\no=- ").append(peer.port).append(" 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
		for (String kind : kinds) {
			sb.append("m=").append(kind).append(" 9 UDP/TLS/RTP/SAVPF 96\r\n");
			sb.append("c=IN IP4 0.0.0.0\r\na=mid:").append(kind).append("\r\n");
			sb.append("a=ice-ufrag:u").append(peer.port).append("\r\n");
			boolean sends = false;
			for (Stream s : peer.localStreams) {
				for (Track t : s.tracks) {
					if (t.kind.equals(kind)) {
						sb.append("a=msid:").append(s.label).append(' ').append(t.id).append("\r\n");
						sends = true;
					}
				}
			}
			sb.append(sends ? "a=sendrecv\r\n" : "a=recvonly\r\n");
		}
		return sb.toString();
	}

	static class Section {
		final String kind;
		final List<String[]> msids = new ArrayList<>();

		Section(String kind) {
			this.kind = kind;
		}
	}

	/** The m= sections of an SDP by their mid (the kind when it names none), with their a=msid lines. */
	private static Map<String, Section> sections(String sdp) {
		Map<String, Section> sections = new LinkedHashMap<>();
		Section current = null;
		// Accepts CRLF or bare LF. Lines before the first m= are skipped. An a=msid line is kept
		// only with exactly a stream id and a track id. A later section with the same key replaces
		// the earlier one.
		for (String line : sdp.split("\r?\n")) {
			if (line.startsWith("m=")) {
				current = new Section(line.substring(2, line.indexOf(' ')));
				sections.put(current.kind, current);
			} else if (line.startsWith("a=mid:") && current != null) {
				sections.remove(current.kind);
				sections.put(line.substring(6).trim(), current);
			} else if (line.startsWith("a=msid:") && current != null) {
				String[] parts = line.substring(7).trim().split(" ");
				if (parts.length == 2)
					current.msids.add(parts);
			}
		}
		return sections;
	}
}
