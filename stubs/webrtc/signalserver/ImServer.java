/*
 * Stand-in for the IM side of the signalling server (webrtc.signalserver.SignalingServer hands it each IM request:
 * a JSON object with an "action", from com.talromex.http.RequestSender). It keeps the chat itself, seeded from
 * im-data.json beside it (the enterprise's IM users, earlier one-to-one talks and groups): one-to-one and group
 * texts (stored, echoed to the sender with fk "1" and pushed to the other side's connections, counted unread
 * while the reader has not that talk open), the talk and group lists with their last message and unread count,
 * paged histories, the group's members, groups created, people invited, members kicked (host only), quitting and
 * deleting (host only) a group. Replies and pushes carry a "command": the action, or groupChanged (a list to
 * reload) and kickedOut (a member removed).
 */
package webrtc.signalserver;

import org.java_websocket.WebSocket;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ImServer {

	public static final Path DATA_FILE = Paths.get("stubs", "webrtc", "signalserver", "im-data.json");

	/** Messages a history page holds. */
	static final int PAGE = 10;

	static class User {
		final String userId;
		final String userName;
		final String account;
		final String userType;

		User(String userId, String userName, String account, String userType) {
			this.userId = userId;
			this.userName = userName;
			this.account = account;
			this.userType = userType;
		}
	}

	static class Text {
		final String from;
		final String to;
		final String message;
		final String time;
		boolean read;

		Text(String from, String to, String message, String time, boolean read) {
			this.from = from;
			this.to = to;
			this.message = message;
			this.time = time;
			this.read = read;
		}
	}

	static class Group {
		final String groupId;
		final String groupName;
		final String hostId;
		final String createTime;
		final List<String> members = new ArrayList<>();
		final List<Text> messages = new ArrayList<>();
		final Map<String, Integer> unread = new HashMap<>();

		Group(String groupId, String groupName, String hostId, String createTime) {
			this.groupId = groupId;
			this.groupName = groupName;
			this.hostId = hostId;
			this.createTime = createTime;
		}
	}

	private final Map<WebSocket, String> online;
	private final Map<String, User> users = new LinkedHashMap<>();
	private final List<Text> talks = new ArrayList<>();
	private final Map<String, Group> groups = new LinkedHashMap<>();
	/** The talk each user has open: "p" and the other user's id, or "g" and the group's id. */
	private final Map<String, String> open = new HashMap<>();
	private int lastGroup;

	/** The IM side over the connections the server has tied to users (online). */
	ImServer(Map<WebSocket, String> online) {
		this.online = online;
		try {
			load(new JSONObject(new String(Files.readAllBytes(DATA_FILE), StandardCharsets.UTF_8)));
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("IM seed " + DATA_FILE, e);
		}
	}

	private void load(JSONObject seed) throws JSONException {
		JSONArray list = seed.getJSONArray("users");
		for (int i = 0; i < list.length(); i++) {
			JSONObject u = list.getJSONObject(i);
			users.put(u.getString("userId"), new User(u.getString("userId"), u.getString("userName"),
					u.optString("account"), u.optString("userType")));
		}
		list = seed.getJSONArray("talks");
		for (int i = 0; i < list.length(); i++) {
			JSONObject t = list.getJSONObject(i);
			talks.add(new Text(t.getString("from"), t.getString("to"), t.getString("message"), t.getString("time"), true));
		}
		list = seed.getJSONArray("groups");
		for (int i = 0; i < list.length(); i++) {
			JSONObject g = list.getJSONObject(i);
			Group group = new Group(g.getString("groupId"), g.getString("groupName"), g.getString("hostId"),
					g.getString("createTime"));
			JSONArray members = g.getJSONArray("members");
			for (int j = 0; j < members.length(); j++)
				group.members.add(members.getString(j));
			JSONArray messages = g.getJSONArray("messages");
			for (int j = 0; j < messages.length(); j++) {
				JSONObject m = messages.getJSONObject(j);
				group.messages.add(new Text(m.getString("userId"), group.groupId, m.getString("message"),
						m.getString("time"), true));
			}
			groups.put(group.groupId, group);
			lastGroup++;
		}
	}

	/** The members of a group (its id), the host first; empty when there is no such group. */
	public synchronized List<String> members(String groupId) {
		Group g = groups.get(groupId);
		return g == null ? Collections.<String>emptyList() : new ArrayList<>(g.members);
	}

	/** The id of the group with this name, or null. */
	public synchronized String groupNamed(String groupName) {
		for (Group g : groups.values())
			if (g.groupName.equals(groupName))
				return g.groupId;
		return null;
	}

	/** The texts one user sent another, oldest first. */
	public synchronized List<String> texts(String from, String to) {
		List<String> out = new ArrayList<>();
		for (Text t : talks)
			if (t.from.equals(from) && t.to.equals(to))
				out.add(t.message);
		return out;
	}

	/** The texts of a group, oldest first. */
	public synchronized List<String> groupTexts(String groupId) {
		List<String> out = new ArrayList<>();
		Group g = groups.get(groupId);
		for (int i = 0; g != null && i < g.messages.size(); i++)
			out.add(g.messages.get(i).message);
		return out;
	}

	/** One IM request from a connection tied to a user (me). */
	synchronized void handle(WebSocket conn, String me, JSONObject msg) throws JSONException {
		String action = msg.optString("action");
		JSONObject reply = new JSONObject().put("command", action);
		switch (action) {
			case "getAllTalk":
				conn.send(reply.put("personList", talkList(me)).toString());
				break;
			case "getAllGroup":
				conn.send(reply.put("groupList", groupList(me)).toString());
				break;
			case "getPerHisMes":
				openTalk(me, msg.optString("groupId"));
				break;
			case "getPerMes":
				openTalk(me, msg.optString("groupId"));
				conn.send(reply.put("personMesList", personPage(me, msg.optString("groupId"), page(msg.optString("laun"))))
						.toString());
				break;
			case "getGroupHisMes": {
				Group g = groups.get(msg.optString("conferenceId"));
				reply.put("groupId", msg.optString("conferenceId")).put("groupMesList", new JSONArray());
				if (g != null && g.members.contains(me)) {
					open.put(me, "g" + g.groupId);
					g.unread.remove(me);
					reply.put("groupHostId", g.hostId).put("groupMesList", groupPage(g, page(msg.optString("groupId"))));
				}
				conn.send(reply.toString());
				break;
			}
			case "getAllMember": {
				Group g = groups.get(msg.optString("groupId"));
				JSONArray list = new JSONArray();
				for (int i = 0; g != null && i < g.members.size(); i++) {
					User u = user(g.members.get(i));
					list.put(new JSONObject().put("userId", u.userId).put("userName", u.userName)
							.put("account", u.account).put("userType", u.userType));
				}
				conn.send(reply.put("groupId", msg.optString("groupId")).put("groupUserList", list).toString());
				break;
			}
			case "quitTalk":
				open.remove(me);
				break;
			case "sendPerMes":
				sendPerson(conn, me, msg.optString("groupId"), msg.optString("message"), reply);
				break;
			case "sendGroupMes":
				sendGroup(conn, me, groups.get(msg.optString("groupId")), msg.optString("message"), reply);
				break;
			case "createGroup":
				createGroup(conn, me, msg, reply);
				break;
			case "invitePersons": {
				Group g = groups.get(msg.optString("groupId"));
				List<String> added = g == null || !g.members.contains(me) ? null : addPeople(g, msg.optString("userList"));
				conn.send(reply.put("tip", added == null || added.isEmpty() ? "拉人失败" : "拉人成功").toString());
				for (int i = 0; added != null && i < added.size(); i++)
					push(added.get(i), changed(g));
				break;
			}
			case "kickUser": {
				Group g = groups.get(msg.optString("groupId"));
				String kicked = msg.optString("kickId");
				if (g == null || !g.hostId.equals(me) || kicked.equals(me) || !g.members.remove(kicked)) {
					conn.send(reply.put("tip", "踢人失败").toString());
					break;
				}
				g.unread.remove(kicked);
				conn.send(reply.put("tip", "踢人成功").toString());
				push(kicked, new JSONObject().put("command", "kickedOut").put("groupId", g.groupId)
						.put("tip", "您已被移出群" + g.groupName));
				break;
			}
			case "quitGroup": {
				Group g = groups.get(msg.optString("groupId"));
				if (g != null && g.members.remove(me)) {
					open.remove(me);
					g.unread.remove(me);
				}
				break;
			}
			case "delGroup": {
				Group g = groups.get(msg.optString("groupId"));
				if (g == null || !g.hostId.equals(me)) {
					conn.send(reply.put("tip", "只有群主可以解散群").toString());
					break;
				}
				groups.remove(g.groupId);
				for (String member : g.members)
					if (!member.equals(me))
						push(member, changed(g));
				break;
			}
			default:
				break;
		}
	}

	private void sendPerson(WebSocket conn, String me, String to, String text, JSONObject reply) throws JSONException {
		if (text.isEmpty() || to.isEmpty() || to.equals(me)) {
			conn.send(reply.put("tip", "发送失败").toString());
			return;
		}
		String time = now();
		talks.add(new Text(me, to, text, time, ("p" + me).equals(open.get(to))));
		JSONObject data = new JSONObject().put("msgType", "1").put("fromUserId", me).put("fromNickName", user(me).userName)
				.put("toUserId", to).put("toNickName", user(to).userName).put("context", text).put("timestamp", time);
		conn.send(reply.put("tip", "发送成功").put("fk", "1").put("data", data).toString());
		push(to, new JSONObject().put("command", "sendPerMes").put("tip", "发送成功").put("fk", "0").put("data", data));
	}

	private void sendGroup(WebSocket conn, String me, Group g, String text, JSONObject reply) throws JSONException {
		if (text.isEmpty() || g == null || !g.members.contains(me)) {
			conn.send(reply.put("tip", "发送失败").toString());
			return;
		}
		String time = now();
		g.messages.add(new Text(me, g.groupId, text, time, true));
		JSONObject data = new JSONObject().put("msgType", "2").put("fromUserId", me).put("fromNickName", user(me).userName)
				.put("groupId", g.groupId).put("groupName", g.groupName).put("context", text).put("timestamp", time);
		conn.send(reply.put("tip", "发送成功").put("fk", "1").put("data", data).toString());
		for (String member : g.members) {
			if (member.equals(me))
				continue;
			if (!("g" + g.groupId).equals(open.get(member)))
				g.unread.put(member, g.unread.getOrDefault(member, 0) + 1);
			push(member, new JSONObject().put("command", "sendGroupMes").put("tip", "发送成功").put("fk", "0")
					.put("data", data));
		}
	}

	private void createGroup(WebSocket conn, String me, JSONObject msg, JSONObject reply) throws JSONException {
		String name = msg.optString("groupName").trim();
		if (name.isEmpty()) {
			conn.send(reply.put("tip", "群名称不能为空").toString());
			return;
		}
		if (!users.containsKey(me))
			users.put(me, new User(me, msg.optString("userName"), "", ""));
		Group g = new Group("g" + (++lastGroup), name, me, now());
		g.members.add(me);
		groups.put(g.groupId, g);
		List<String> added = addPeople(g, msg.optString("userList"));
		conn.send(reply.put("groupId", g.groupId).put("groupName", name).put("tip", "建群成功").toString());
		for (String member : added)
			push(member, changed(g));
	}

	/** Adds the people of a list ("id&name" joined by commas) not yet in the group; returns those added. */
	private List<String> addPeople(Group g, String list) {
		List<String> added = new ArrayList<>();
		for (String key : list.split(",")) {
			int amp = key.indexOf('&');
			String id = (amp < 0 ? key : key.substring(0, amp)).trim();
			if (id.isEmpty() || g.members.contains(id))
				continue;
			if (!users.containsKey(id))
				users.put(id, new User(id, amp < 0 ? id : key.substring(amp + 1), "", ""));
			g.members.add(id);
			added.add(id);
		}
		return added;
	}

	private JSONArray talkList(String me) throws JSONException {
		Map<String, Text> last = new LinkedHashMap<>();
		Map<String, Integer> unread = new HashMap<>();
		for (Text t : talks) {
			String other = t.from.equals(me) ? t.to : t.to.equals(me) ? t.from : null;
			if (other == null)
				continue;
			last.put(other, t);
			if (t.to.equals(me) && !t.read)
				unread.put(other, unread.getOrDefault(other, 0) + 1);
		}
		JSONArray list = new JSONArray();
		for (Map.Entry<String, Text> e : last.entrySet()) {
			Text t = e.getValue();
			list.put(new JSONObject().put("userId", e.getKey()).put("userName", user(e.getKey()).userName)
					.put("lastMsg", t.message).put("lastMsgName", user(t.from).userName).put("time", t.time)
					.put("noread", String.valueOf(unread.getOrDefault(e.getKey(), 0))));
		}
		return list;
	}

	private JSONArray groupList(String me) throws JSONException {
		JSONArray list = new JSONArray();
		for (Group g : groups.values()) {
			if (!g.members.contains(me))
				continue;
			Text last = g.messages.isEmpty() ? null : g.messages.get(g.messages.size() - 1);
			list.put(new JSONObject().put("groupId", g.groupId).put("groupName", g.groupName)
					.put("lastMsg", last == null ? "" : last.message).put("time", last == null ? g.createTime : last.time)
					.put("noread", String.valueOf(g.unread.getOrDefault(me, 0))));
		}
		return list;
	}

	/** The newest (page + 1) pages of a one-to-one talk, newest first. */
	private JSONArray personPage(String me, String other, int page) throws JSONException {
		JSONArray list = new JSONArray();
		for (int i = talks.size() - 1; i >= 0 && list.length() < (page + 1) * PAGE; i--) {
			Text t = talks.get(i);
			if ((t.from.equals(me) && t.to.equals(other)) || (t.from.equals(other) && t.to.equals(me)))
				list.put(new JSONObject().put("fromId", t.from).put("told", t.to).put("message", t.message)
						.put("time", t.time));
		}
		return list;
	}

	/** The newest (page + 1) pages of a group's texts, oldest first. */
	private JSONArray groupPage(Group g, int page) throws JSONException {
		JSONArray list = new JSONArray();
		for (int i = Math.max(0, g.messages.size() - (page + 1) * PAGE); i < g.messages.size(); i++) {
			Text t = g.messages.get(i);
			list.put(new JSONObject().put("userId", t.from).put("userName", user(t.from).userName)
					.put("message", t.message).put("time", t.time));
		}
		return list;
	}

	/** Opens a one-to-one talk: the other's texts to this user are read. */
	private void openTalk(String me, String other) {
		open.put(me, "p" + other);
		for (Text t : talks)
			if (t.from.equals(other) && t.to.equals(me))
				t.read = true;
	}

	private JSONObject changed(Group g) throws JSONException {
		return new JSONObject().put("command", "groupChanged").put("groupId", g.groupId).put("groupName", g.groupName);
	}

	private User user(String userId) {
		User u = users.get(userId);
		return u != null ? u : new User(userId, userId, "", "");
	}

	private void push(String userId, JSONObject msg) {
		for (Map.Entry<WebSocket, String> e : online.entrySet())
			if (e.getValue().equals(userId) && e.getKey().isOpen())
				e.getKey().send(msg.toString());
	}

	private static int page(String text) {
		try {
			return Math.max(0, Integer.parseInt(text.trim()));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
	}
}
