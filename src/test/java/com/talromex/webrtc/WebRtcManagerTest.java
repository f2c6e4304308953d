package com.talromex.webrtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.codebutler.android_websockets.n;
import com.talromex.webrtc.bean.NamePair;
import com.talromex.webrtc.meeting.TimeUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import webrtc.signalserver.SignalingServer;

/** The video meeting jobs of WebRtcManager as WebRTCVideoActivity drives it, and the invite answer. */
@RunWith(RobolectricTestRunner.class)
public class WebRtcManagerTest {
	private SignalingServer server;
	private String url;
	private WebRtcManager manager;
	private final List<Phone> phones = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		server = new SignalingServer();
		url = server.begin();
		// Both singletons are cleared after the URL is set, so getInstance below builds a new
		// manager for this test's server instead of reusing the previous test's.
		System.setProperty(n.URL_PROPERTY, url);
		ReflectionHelpers.setStaticField(n.class, "instance", null);
		ReflectionHelpers.setStaticField(WebRtcManager.class, "instance", null);
		manager = WebRtcManager.getInstance();
	}

	@After
	public void tearDown() throws Exception {
		for (Phone phone : phones)
			phone.closeBlocking();
		server.stop(1000);
		System.clearProperty(n.URL_PROPERTY);
	}

	/**
	 * Consumes the "login" reply, so the caller's next next() waits for the message that follows
	 * it.
	 */
	private Phone phone(String userId, String conferenceId) throws Exception {
		Phone phone = new Phone(url, userId);
		phones.add(phone);
		phone.login(conferenceId, "pw");
		phone.next("login");
		return phone;
	}

	private static String now() {
		return TimeUtil.convertToShanghai(TimeUtil.currentTimestamp(), "yyyyMMddHHmmss");
	}

	/**
	 * Polls every 20 ms for up to 5 s and never fails itself; a caller that needs the membership
	 * asserts it.
	 */
	private void join() throws Exception {
		manager.connect("c200", "pw", "conf_emcee", now(), "u1", TimeUtil.randomUuid(), false);
		long end = System.currentTimeMillis() + 5000;
		while (!server.isMember("c200", "u1") && System.currentTimeMillis() < end)
			Thread.sleep(20);
	}

	/**
	 * Returns null when the userId isn't listed.
	 */
	private static JSONObject member(JSONObject members, String userId) throws Exception {
		JSONArray list = members.getJSONArray("members");
		for (int i = 0; i < list.length(); i++)
			if (userId.equals(list.getJSONObject(i).getString("userId")))
				return list.getJSONObject(i);
		return null;
	}

	@Test
	public void theHostHoldsTheMeetingRemovesAMemberAndLeaves() throws Exception {
		join();
		assertTrue(server.isMember("c200", "u1"));
		Phone member = phone("p2", "c200");
		// The host's entry carries role 1.
		assertEquals(1, member(member.next("members"), "u1").getInt("role"));

		manager.sendRequest("u1", "c200", "p2", "p2");
		assertEquals("u1", member.next("kick").getString("fromUserId"));
		assertFalse(server.isMember("c200", "p2"));

		Phone other = phone("p3", "c200");
		manager.sendCommand(TimeUtil.randomUuid(), now(), "u1", "c200");
		assertEquals("u1", other.next("leave").getString("fromUserId"));
		assertFalse(server.isMember("c200", "u1"));
	}

	@Test
	public void invitationsReachTheInviteesAndPhonesAreCalledIn() throws Exception {
		join();
		// The invitee is logged into c300, so the invite must reach a user outside c200.
		Phone invitee = phone("p4", "c300");
		manager.sendMessage(TimeUtil.randomUuid(), now(), "u1", "c200",
				Collections.singletonList(new NamePair("p4", "Bob")));
		JSONObject invite = invitee.next("invite");
		assertEquals("c200", invite.getString("conferenceId"));
		assertEquals("pw", invite.getString("password"));

		Phone member = phone("p2", "c200");
		// Drains the members message from p2's own login, so the next one is the one sent after
		// the dial-in.
		member.next("members");
		manager.sendSdp(TimeUtil.randomUuid(), now(), "u1", "c200", "13800000000");
		assertEquals("calling", member(member.next("members"), "13800000000").getString("status"));
	}

	@Test
	public void acceptingAnInviteAnswersTheInviter() throws Exception {
		Phone inviter = phone("h1", "c400");
		// Whatever code the invitee answers with is forwarded unchanged as the inviter's respCode.
		CallManager.sendEvent(TimeUtil.randomUuid(), now(), "c400", "h1", "000");
		assertEquals("000", inviter.next("inviteReply").getString("respCode"));
	}
}
