package com.talromex.webrtc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The other side of a call: a second phone on the signalling server, its messages written by hand. */
public class Phone extends WebSocketClient {
	/**
	 * A minimal SDP with audio and video whose stream is PHONE, tracks PHONEa0 and PHONEv0. Lines
	 * end in \r\n as SDP requires. It serves as both offer and answer.
	 */
	static final String OFFER = "v=0\r\no=- 7 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
			+ "m=audio 9 UDP/TLS/RTP/SAVPF 96\r\na=mid:audio\r\na=msid:PHONE PHONEa0\r\na=sendrecv\r\n"
			+ "m=video 9 UDP/TLS/RTP/SAVPF 96\r\na=mid:video\r\na=msid:PHONE PHONEv0\r\na=sendrecv\r\n";

	public final String userId;
	/**
	 * Filled on the socket's thread. kept is used only by the thread that calls next.
	 */
	private final LinkedBlockingQueue<JSONObject> received = new LinkedBlockingQueue<>();
	private final List<JSONObject> kept = new ArrayList<>();

	public Phone(String url, String userId) throws InterruptedException {
		super(URI.create(url));
		this.userId = userId;
		// Blocks until open, so send works right after construction.
		connectBlocking();
	}

	void login(String conferenceId, String password) throws JSONException {
		send(new JSONObject().put("type", "login").put("conferenceId", conferenceId).put("password", password)
				.put("userId", userId).put("userName", "Phone " + userId).toString());
	}

	void sendTo(String type, String toUserId, String key, Object value) throws JSONException {
		send(new JSONObject().put("type", type).put("toUserId", toUserId).put(key, value).toString());
	}

	/** Goes online on the IM side, as the app does once it is connected. */
	public void online() throws JSONException {
		// An IM message with no "type", unlike the meeting messages.
		send(new JSONObject().put("userId", userId).put("terminal", "android").put("data", "").toString());
	}

	/** The first message of this type not taken yet; the main looper runs meanwhile. */
	JSONObject next(String type) throws InterruptedException {
		return next("type", type);
	}

	/** The first message whose key has this value, not taken yet (an IM push names its "command"). */
	public JSONObject next(String key, String type) throws InterruptedException {
		// Times out after 5 s. The main looper is idled each round because the app answers there.
		long end = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			JSONObject m = received.poll(20, TimeUnit.MILLISECONDS);
			if (m != null)
				kept.add(m);
			// Messages that don't match are kept for later calls, so messages of different types
			// may come in any order. The first match in arrival order wins.
			for (JSONObject k : kept) {
				if (type.equals(k.optString(key))) {
					// Removing inside the loop works only because the method returns straight
					// after.
					kept.remove(k);
					return k;
				}
			}
		}
		throw new AssertionError("no " + type + " message for " + userId);
	}

	@Override
	public void onMessage(String message) {
		try {
			received.add(new JSONObject(message));
		} catch (JSONException e) {
			// A non-JSON message throws on the socket's thread.
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void onOpen(ServerHandshake handshake) {
	}

	@Override
	public void onClose(int code, String reason, boolean remote) {
	}

	@Override
	public void onError(Exception ex) {
	}
}
