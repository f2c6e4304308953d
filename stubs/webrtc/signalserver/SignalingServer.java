/*
 * Stand-in for the video meeting's signalling server (a WebSocket server that no source or registry
 * holds; the app reaches it through com.codebutler.android_websockets.n). It listens on 127.0.0.1 at a
 * free port and keeps the meetings itself: login opens or joins a meeting (the first member is its host,
 * later members need its password; an ended meeting answers 107, a wrong password 101), offer/answer/
 * candidate go to the member named by toUserId (to the other members when it names none, as in a 1:1
 * call) with the sender's id and name added, leave/kick/end/
 * media change the member list, which goes to every member after each change (kick and end only from the
 * host, or from either side of a one-to-one call; others get an error); invite and inviteReply go to the
 * sessions of the users named. Messages are JSON objects with a "type". A meeting whose host logged in
 * with "one2one" is a one-to-one video call. A meeting held on the backend's replacement (holdVideoConference)
 * takes its title and host's name from there.
 * It is also the IM server the app keeps a connection to (com.talromex.http.RequestSender): a message without a
 * "type" is an IM one. Going online ({userId, terminal, data}) ties the connection to the user; a user online
 * gets each meeting invitation for them as an IM push ({"command": "videoInvite", …} in the fields of the app's
 * VideoMeetInviteInfo; "videoOffer" for a one-to-one call). Its other IM requests (an "action") go to
 * ImServer, which keeps the chat.
 */
package webrtc.signalserver;

import backend.ChatCommands;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class SignalingServer extends WebSocketServer {

	static class Member {
		final String userId;
		String userName;
		String account;
		String status = "online";
		String audio = "1";
		String video = "1";
		WebSocket socket;

		Member(String userId) {
			this.userId = userId;
		}
	}

	static class Meeting {
		final String id;
		final String password;
		final String hostId;
		final Map<String, Member> members = new LinkedHashMap<>();
		final String createTime = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
		String title = "";
		String hostName = "";
		boolean ended;
		boolean one2one;

		Meeting(String id, String password, String hostId) {
			this.id = id;
			this.password = password;
			this.hostId = hostId;
		}
	}

	private final Map<String, Meeting> meetings = new HashMap<>();
	private final Map<WebSocket, Member> sessions = new HashMap<>();
	private final Map<WebSocket, Meeting> sessionMeetings = new HashMap<>();
	private final Map<WebSocket, String> imUsers = new HashMap<>();
	private final CountDownLatch started = new CountDownLatch(1);
	private final Object lock = new Object();
	private final ImServer im = new ImServer(imUsers);

	public SignalingServer() {
		super(new InetSocketAddress("127.0.0.1", 0));
		setReuseAddr(true);
	}

	/** Starts listening; returns the address the app's setting takes (ws://127.0.0.1:port/). */
	public String begin() throws InterruptedException {
		start();
		if (!started.await(10, TimeUnit.SECONDS))
			throw new IllegalStateException("signalling server did not start");
		return "ws://127.0.0.1:" + getPort() + "/";
	}

	public boolean isMember(String conferenceId, String userId) {
		synchronized (lock) {
			Meeting m = meetings.get(conferenceId);
			return m != null && m.members.containsKey(userId);
		}
	}

	/** The IM side: the chat's users, talks and groups. */
	public ImServer im() {
		return im;
	}

	/** Whether a user is online on the IM side. */
	public boolean isOnline(String userId) {
		synchronized (lock) {
			return imUsers.containsValue(userId);
		}
	}

	public boolean isEnded(String conferenceId) {
		synchronized (lock) {
			Meeting m = meetings.get(conferenceId);
			return m != null && m.ended;
		}
	}

	@Override
	public void onStart() {
		started.countDown();
	}

	@Override
	public void onOpen(WebSocket conn, ClientHandshake handshake) {
	}

	@Override
	public void onClose(WebSocket conn, int code, String reason, boolean remote) {
		synchronized (lock) {
			imUsers.remove(conn);
			Member member = sessions.remove(conn);
			Meeting meeting = sessionMeetings.remove(conn);
			if (member != null && meeting != null && meeting.members.get(member.userId) == member)
				leave(meeting, member, "leave");
		}
	}

	@Override
	public void onError(WebSocket conn, Exception ex) {
		ex.printStackTrace();
	}

	@Override
	public void onMessage(WebSocket conn, String text) {
		synchronized (lock) {
			try {
				handle(conn, new JSONObject(text));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private void handle(WebSocket conn, JSONObject msg) throws JSONException {
		String type = msg.optString("type");
		if (type.isEmpty()) {
			if (msg.has("terminal") && !msg.has("action"))
				imUsers.put(conn, msg.optString("userId"));
			else if (imUsers.containsKey(conn))
				im.handle(conn, imUsers.get(conn), msg);
			return;
		}
		if ("login".equals(type)) {
			login(conn, msg);
			return;
		}
		Member me = sessions.get(conn);
		Meeting meeting = sessionMeetings.get(conn);
		if ("inviteReply".equals(type)) {
			JSONObject out = new JSONObject(msg.toString());
			out.put("fromUserId", me == null ? "" : me.userId);
			toUser(msg.optString("toUserId"), out);
			return;
		}
		if (me == null || meeting == null)
			return;
		switch (type) {
			case "members":
				conn.send(members(meeting).toString());
				break;
			case "offer":
			case "answer":
			case "candidate": {
				String to = msg.optString("toUserId");
				List<Member> targets = new ArrayList<>();
				for (Member m : meeting.members.values())
					if (m.socket != null && m != me && (to.isEmpty() || to.equals(m.userId)))
						targets.add(m);
				if (targets.isEmpty()) {
					conn.send(new JSONObject().put("type", "offline").put("toUserId", to).toString());
					break;
				}
				JSONObject out = new JSONObject(msg.toString());
				out.put("fromUserId", me.userId);
				out.put("fromUserName", me.userName);
				for (Member m : targets)
					m.socket.send(out.toString());
				break;
			}
			case "leave":
				sessionMeetings.remove(conn);
				leave(meeting, me, "leave");
				break;
			case "kick": {
				Member target = meeting.members.get(msg.optString("toUserId"));
				if (!me.userId.equals(meeting.hostId) || target == null) {
					conn.send(new JSONObject().put("type", "error").put("command", "kick").put("respCode", "-1").toString());
					break;
				}
				if (target.socket != null) {
					sessionMeetings.remove(target.socket);
					target.socket.send(new JSONObject().put("type", "kick").put("fromUserId", me.userId).toString());
				}
				leave(meeting, target, "leave");
				break;
			}
			case "end":
				if (!me.userId.equals(meeting.hostId) && !meeting.one2one) {
					conn.send(new JSONObject().put("type", "error").put("command", "end").put("respCode", "-1").toString());
					break;
				}
				meeting.ended = true;
				for (Member m : meeting.members.values()) {
					if (m.socket != null) {
						sessionMeetings.remove(m.socket);
						if (m != me)
							m.socket.send(new JSONObject().put("type", "end").put("fromUserId", me.userId).toString());
					}
				}
				meeting.members.clear();
				break;
			case "media":
				if ("audio".equals(msg.optString("media")))
					me.audio = msg.optString("state");
				else
					me.video = msg.optString("state");
				broadcast(meeting, members(meeting));
				break;
			case "invitePhone": {
				Member phone = new Member(msg.optString("phone"));
				phone.userName = phone.userId;
				phone.status = "calling";
				meeting.members.put(phone.userId, phone);
				broadcast(meeting, members(meeting));
				break;
			}
			case "invite": {
				JSONArray invited = msg.optJSONArray("members");
				for (int i = 0; invited != null && i < invited.length(); i++) {
					JSONObject out = new JSONObject().put("type", "invite").put("conferenceId", meeting.id)
							.put("password", meeting.password).put("fromUserId", me.userId)
							.put("fromUserName", me.userName);
					toUser(invited.getJSONObject(i).optString("id"), out);
					toImUser(invited.getJSONObject(i).optString("id"), meetingInvite(meeting, me));
				}
				break;
			}
			default:
				break;
		}
	}

	private void login(WebSocket conn, JSONObject msg) throws JSONException {
		String id = msg.optString("conferenceId");
		String userId = msg.optString("userId");
		Meeting meeting = meetings.get(id);
		JSONObject reply = new JSONObject().put("type", "login").put("conferenceId", id).put("userId", userId);
		if (meeting == null) {
			meeting = new Meeting(id, msg.optString("password"), userId);
			ChatCommands.VideoMeeting held = ChatCommands.held(id);
			meeting.title = held == null ? msg.optString("title") : held.title;
			meeting.hostName = held == null ? msg.optString("userName") : held.hostName;
			meeting.one2one = msg.optBoolean("one2one");
			meetings.put(id, meeting);
		} else if (meeting.ended) {
			conn.send(reply.put("respCode", "107").toString());
			return;
		} else if (!meeting.password.equals(msg.optString("password"))) {
			conn.send(reply.put("respCode", "101").toString());
			return;
		}
		Member member = new Member(userId);
		member.userName = msg.optString("userName");
		member.account = msg.optString("rtcAccountId");
		member.socket = conn;
		meeting.members.put(userId, member);
		sessions.put(conn, member);
		sessionMeetings.put(conn, meeting);
		conn.send(reply.put("respCode", "000").put("hostId", meeting.hostId).toString());
		broadcast(meeting, members(meeting));
	}

	private void leave(Meeting meeting, Member member, String type) {
		meeting.members.remove(member.userId);
		try {
			broadcast(meeting, new JSONObject().put("type", type).put("fromUserId", member.userId));
			broadcast(meeting, members(meeting));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private JSONObject members(Meeting meeting) throws JSONException {
		JSONArray list = new JSONArray();
		for (Member m : meeting.members.values()) {
			list.put(new JSONObject().put("userId", m.userId).put("memberId", m.userId).put("userName", m.userName)
					.put("account", m.account).put("role", m.userId.equals(meeting.hostId) ? 1 : 0)
					.put("status", m.status).put("audioState", m.audio).put("videoState", m.video)
					.put("videoStatus", m.video));
		}
		return new JSONObject().put("type", "members").put("conferenceId", meeting.id)
				.put("hostId", meeting.hostId).put("members", list);
	}

	private void broadcast(Meeting meeting, JSONObject msg) {
		for (Member m : meeting.members.values())
			if (m.socket != null && m.socket.isOpen())
				m.socket.send(msg.toString());
	}

	/** A meeting invitation as the IM side pushes it: the meeting, its host (creator) and the inviter (from). */
	private JSONObject meetingInvite(Meeting meeting, Member from) throws JSONException {
		return new JSONObject().put("command", meeting.one2one ? "videoOffer" : "videoInvite")
				.put("conferenceId", meeting.id)
				.put("password", meeting.password).put("title", meeting.title).put("createTime", meeting.createTime)
				.put("one2One", meeting.one2one)
				.put("creator", user(meeting.hostId, meeting.hostName))
				.put("from", user(from.userId, from.userName));
	}

	private static JSONObject user(String userId, String userName) throws JSONException {
		return new JSONObject().put("userId", userId).put("userName", userName).put("pbxUserId", userId);
	}

	private void toImUser(String userId, JSONObject msg) {
		for (Map.Entry<WebSocket, String> e : imUsers.entrySet())
			if (e.getValue().equals(userId) && e.getKey().isOpen())
				e.getKey().send(msg.toString());
	}

	private void toUser(String userId, JSONObject msg) {
		List<WebSocket> targets = new ArrayList<>();
		for (Map.Entry<WebSocket, Member> e : sessions.entrySet())
			if (e.getValue().userId.equals(userId))
				targets.add(e.getKey());
		for (WebSocket socket : targets)
			socket.send(msg.toString());
	}
}
