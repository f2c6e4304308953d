package com.talromex.webrtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.FrameLayout;

import com.codebutler.android_websockets.n;
import com.talromex.webrtc.listener.SignalingApi;
import com.talromex.webrtc.meeting.TimeUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.webrtc.WebRtcEngine;
import webrtc.signalserver.SignalingServer;

/** The 1:1 call and meeting jobs of CallManager, as ChatVideoActivity drives it, against the signalling server. */
@RunWith(RobolectricTestRunner.class)
public class CallManagerTest {
	/**
	 * bindViews looks up the remote renderer by this id; the local renderer is passed as a view.
	 */
	private static final int REMOTE_VIEW = 0x7f7f0001;

	private SignalingServer server;
	private String url;
	private CallManager manager;
	private Screen screen;
	private PeerConnectionFactory factory;
	private SurfaceTextureHelper textureHelper;
	private final List<Phone> phones = new ArrayList<>();

	/** What ChatVideoActivity does with CallManager's signalling callbacks. */
	class Screen implements SignalingApi {
		final String userId;
		final String conferenceId;
		final List<String> ended = new ArrayList<>();
		boolean removed;
		boolean timerStarted;

		Screen(String userId, String conferenceId) {
			this.userId = userId;
			this.conferenceId = conferenceId;
		}

		@Override
		public void onCallEnd(String targetId) {
			ended.add(targetId);
			// Records who ended the call, then sends the end to the server as the activity would.
			manager.onCallEnd(TimeUtil.randomUuid(), now(), userId, conferenceId, targetId);
		}

		@Override
		public void sendRequest(String sdp, String toUserId, String toUserName, String role, String param) {
			// Always sent as an "offer", from this screen's user.
			manager.sendCall(TimeUtil.randomUuid(), now(), userId, conferenceId, "rtc-" + userId, userId,
					toUserId, toUserName, "offer", sdp, "");
		}

		@Override
		public void sendRequestWithExt(String callType, String targetId, String inviteUserId, String inviteUserName,
									   String sdp, String extra) {
			// Sent as an "answer" for the invited user.
			CallManager.sendGroupCall(TimeUtil.randomUuid(), now(), userId, conferenceId, "000", "rtc-" + userId,
					userId, userId, inviteUserId, inviteUserName, "answer", sdp);
		}

		@Override
		public void sendOffer(String callType, String targetId, String toUserId, String toUserName, JSONObject candidate) {
			// Sends the ICE candidate as a "candidate" message to the given user.
			CallManager.sendJsonCall("candidate", "YUNQU_PBX", TimeUtil.randomUuid(), now(), userId, conferenceId,
					"rtc-" + userId, userId, toUserId, toUserName, candidate);
		}

		@Override
		public void connect() {
			// LiveWaitRunnable outside a 1:1 call: removed from the meeting
			manager.stopPreview();
			manager.closeConnection();
			removed = true;
		}

		@Override
		public void disconnect() {
			// The tests take this call as the sign that the call timer started.
			timerStarted = true;
		}

		@Override
		public boolean isConnected() {
			// Always reports connected.
			return true;
		}
	}

	private static String now() {
		// The current time as 14 digits, yyyyMMddHHmmss, in Shanghai time.
		return TimeUtil.convertToShanghai(TimeUtil.currentTimestamp(), "yyyyMMddHHmmss");
	}

	@Before
	public void setUp() throws Exception {
		server = new SignalingServer();
		url = server.begin();
		// The URL is set before the singletons are cleared, so the next instances connect to this
		// test's server.
		System.setProperty(n.URL_PROPERTY, url);
		ReflectionHelpers.setStaticField(n.class, "instance", null);
		// Cleared so no state from an earlier test reaches this one.
		ReflectionHelpers.setStaticField(CallManager.class, "instance", null);
		WebRtcEngine.reset();
		// The device's two cameras: back at index 0, front at index 1.
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, back);
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		ShadowCamera.addCameraInfo(1, front);

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The factory can be built only after initialize.
		PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(activity.getApplicationContext())
				.setFieldTrials("").createInitializationOptions());
		factory = PeerConnectionFactory.builder().createPeerConnectionFactory();
		textureHelper = SurfaceTextureHelper.create("CaptureThread", null);
		FrameLayout root = new FrameLayout(activity);
		SurfaceViewRenderer remote = new SurfaceViewRenderer(activity);
		remote.setId(REMOTE_VIEW);
		SurfaceViewRenderer local = new SurfaceViewRenderer(activity);
		root.addView(remote);
		root.addView(local);
		// The renderers are put on screen so the remote one can be found by its id.
		activity.setContentView(root);

		manager = CallManager.getInstance();
		manager.setContext(activity);
		screen = new Screen("u1", "c100");
		manager.bindViews(activity, screen, REMOTE_VIEW, local);
	}

	@After
	public void tearDown() throws Exception {
		// The phones close before the server stops. stop waits up to 1000 ms.
		for (Phone phone : phones)
			phone.closeBlocking();
		server.stop(1000);
		System.clearProperty(n.URL_PROPERTY);
	}

	/** A second phone logged in to the meeting. */
	private Phone phone(String userId) throws Exception {
		Phone phone = new Phone(url, userId);
		phones.add(phone);
		phone.login("c100", "pw");
		// Waits for the login reply, so the phone is in the meeting before the test goes on.
		phone.next("login");
		return phone;
	}

	/** The manager logged in (as the 1:1 callee when it answers) and a caller in the meeting. */
	private Phone callee() throws Exception {
		connect("pw", true);
		// init runs only after the login has made u1 the host.
		await(() -> "u1".equals(manager.hostId));
		init("answer");
		return phone("p2");
	}

	private static JSONObject candidate(String mid, int index) throws Exception {
		// A host candidate on the loopback address.
		return new JSONObject().put("sdpMid", mid).put("sdpMLineIndex", index)
				.put("candidate", "candidate:1 1 udp 2122260223 127.0.0.1 40000 typ host");
	}

	/** Runs the main looper (where CallManager takes the server's messages) until the condition holds. */
	private static void await(BooleanSupplier condition) throws InterruptedException {
		// Times out after 5 s. Each round sleeps 20 ms, then idles the main looper.
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private void connect(String password, boolean host) {
		manager.connect(screen.conferenceId, password, "conf_emcee", now(), screen.userId, TimeUtil.randomUuid(),
				"rtc-u1", "Alice", host);
	}

	private void init(String callMode) {
		manager.init(factory, "", "", "", "", "", "", screen.userId, callMode, textureHelper);
	}

	@Test
	public void connectLogsInToTheMeetingAndTakesItsHost() throws Exception {
		connect("pw", true);
		await(() -> "u1".equals(manager.hostId));
		assertTrue(server.isMember("c100", "u1"));
		assertEquals("c100", manager.roomId);
		assertEquals("u1", manager.selfId);
	}

	@Test
	public void joiningAMeetingOffersToTheMembersAndTakesTheHostsAnswer() throws Exception {
		Phone host = phone("h1");
		connect("pw", false);
		// A non-null private onlineUsers shows that the member list has arrived.
		await(() -> ReflectionHelpers.getField(manager, "onlineUsers") != null);

		init("addMen");
		JSONObject offer = host.next("offer");
		assertEquals("u1", offer.getString("fromUserId"));
		// The offer carries the local stream ARDAMS with its video and audio tracks.
		assertTrue(offer.getString("sdp").contains("a=msid:ARDAMS ARDAMSv0"));
		assertTrue(offer.getString("sdp").contains("a=msid:ARDAMS ARDAMSa0"));
		JSONObject candidate = host.next("candidate").getJSONObject("candidate");
		assertTrue(candidate.getString("candidate").contains("typ host"));

		// The phone's canned SDP is used as the answer text here.
		host.sendTo("answer", "u1", "sdp", Phone.OFFER);
		host.sendTo("candidate", "u1", "candidate", candidate("video", 1));
		await(() -> screen.timerStarted);
		await(() -> WebRtcEngine.peers().get(0).isConnected());
	}

	@Test
	public void theCalleeAnswersAnOfferAndShowsTheCallersStream() throws Exception {
		Phone caller = callee();
		caller.sendTo("offer", "u1", "sdp", Phone.OFFER);
		JSONObject answer = caller.next("answer");
		assertEquals("u1", answer.getString("fromUserId"));
		assertTrue(answer.getString("sdp").contains("a=msid:ARDAMS ARDAMSv0"));
		// The first candidate the callee sends is for the audio section.
		assertEquals("audio", caller.next("candidate").getJSONObject("candidate").getString("sdpMid"));
		await(() -> screen.timerStarted);
	}

	@Test
	public void aCandidateBeforeTheOfferWaitsForIt() throws Exception {
		Phone caller = callee();
		// The candidate arrives before any offer, so the manager has to hold it until it has the
		// remote description.
		caller.sendTo("candidate", "u1", "candidate", candidate("audio", 0));
		caller.sendTo("offer", "u1", "sdp", Phone.OFFER);
		caller.next("answer");
		await(() -> WebRtcEngine.peers().get(0).isConnected());
	}

	@Test
	public void leavingTellsTheOthersAndTheirLeavingEndsTheirConnection() throws Exception {
		Phone caller = callee();		caller.sendTo("offer", "u1", "sdp", Phone.OFFER);
		caller.next("answer");

		// A leave with no target. The manager has to end its call with p2 through the screen and
		// close the peer.
		caller.send(new JSONObject().put("type", "leave").toString());
		await(() -> screen.ended.contains("p2"));
		assertTrue(WebRtcEngine.peers().get(0).isClosed());

		Phone other = phone("p3");
		// A member who joins later still gets the leave, and the server drops u1 from the meeting.
		manager.sendLeaveRequest(TimeUtil.randomUuid(), now(), "u1", "c100");
		assertEquals("u1", other.next("leave").getString("fromUserId"));
		assertFalse(server.isMember("c100", "u1"));
	}

	@Test
	public void theHostEndsTheMeetingForAll() throws Exception {
		connect("pw", true);
		await(() -> "u1".equals(manager.hostId));
		Phone member = phone("p2");

		manager.sendEndRequest(TimeUtil.randomUuid(), now(), "u1", "c100");
		assertEquals("u1", member.next("end").getString("fromUserId"));
		assertTrue(server.isEnded("c100"));
	}

	@Test
	public void removedByTheHostTheMemberClosesItsConnections() throws Exception {
		Phone host = phone("h1");
		connect("pw", false);
		await(() -> ReflectionHelpers.getField(manager, "onlineUsers") != null);
		init("addMen");
		host.next("offer");

		// The host removes u1. The screen's connect is where the removal is handled.
		host.send(new JSONObject().put("type", "kick").put("toUserId", "u1").toString());
		await(() -> screen.removed);
		assertTrue(WebRtcEngine.peers().get(0).isClosed());
		assertFalse(server.isMember("c100", "u1"));
	}
}
