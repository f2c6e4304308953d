package com.codebutler.android_websockets;

import com.google.gson.Gson;
import com.talromex.webrtc.bean.NamePair;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频会议的信令客户端（WebSocket，一条连接，JSON 文本消息，字段 type 为消息类型）。
 * 登录（入会）时连上服务器，连上前发出的消息排队，连上后依次发出。收到的消息、连接与错误交给监听者。
 * 服务器地址取系统属性 signal.server.url，没有时为本机。
 */
public class n {

    /** 设置信令服务器地址的系统属性名。 */
    public static final String URL_PROPERTY = "signal.server.url";

    private static n instance;

    private final List<String> pending = new ArrayList<>();
    private WebSocketClient client;
    private boolean open;
    private a_2 mListenerOne;

    /** 信令的接收方。 */
    public interface a_2 {
        /** 已连上。 */
        default void a() {
        }

        /** 收到一条消息。 */
        default void a(String message) {
        }

        /** 连接已断开。 */
        default void a(int code, String reason) {
        }

        /** 连接出错。 */
        default void a(Exception error) {
        }
    }

    public static synchronized n a() {
        if (instance == null) {
            instance = new n();
        }
        return instance;
    }

    public void setmListenerOne(a_2 listener) {
        mListenerOne = listener;
    }

    /** 登录（入会）：会议号、密码、角色、时间戳、用户 id、流水号、RTC 账号、用户名、是否一对一。 */
    public void a(String conferenceId, String password, String role, String timestamp, String userId,
                  String seqId, String rtcAccountId, String userName, boolean one2one) {
        JSONObject jo = message("login", seqId, timestamp, userId, conferenceId);
        put(jo, "password", password);
        put(jo, "role", role);
        put(jo, "rtcAccountId", rtcAccountId);
        put(jo, "userName", userName);
        put(jo, "one2one", one2one);
        send(jo);
    }

    /** 登录（入会），不带 RTC 账号与用户名。 */
    public void a(String conferenceId, String password, String role, String timestamp, String userId,
                  String seqId, Boolean one2one) {
        a(conferenceId, password, role, timestamp, userId, seqId, "", "", one2one.booleanValue());
    }

    /** offer：发给 toUserId。 */
    public void a(String seqId, String timestamp, String userId, String conferenceId, String rtcAccountId,
                  String account, String toUserId, String toUserName, String type, String sdp, String extra) {
        JSONObject jo = message(type, seqId, timestamp, userId, conferenceId);
        put(jo, "rtcAccountId", rtcAccountId);
        put(jo, "account", account);
        put(jo, "toUserId", toUserId);
        put(jo, "toUserName", toUserName);
        put(jo, "sdp", sdp);
        put(jo, "extra", extra);
        send(jo);
    }

    /** answer：发给 toUserId（其前为对方名称，同 CallManager 传来的次序）。 */
    public void a(String seqId, String timestamp, String userId, String conferenceId, String respCode,
                  String rtcAccountId, String account, String selfUserId, String toUserName, String toUserId,
                  String type, String sdp) {
        JSONObject jo = message(type, seqId, timestamp, userId, conferenceId);
        put(jo, "respCode", respCode);
        put(jo, "rtcAccountId", rtcAccountId);
        put(jo, "account", account);
        put(jo, "selfUserId", selfUserId);
        put(jo, "toUserId", toUserId);
        put(jo, "toUserName", toUserName);
        put(jo, "sdp", sdp);
        send(jo);
    }

    /** candidate：发给 toUserId（其前为对方名称）。 */
    public void a(String type, String sender, String seqId, String timestamp, String userId, String conferenceId,
                  String rtcAccountId, String account, String toUserName, String toUserId, JSONObject candidate) {
        JSONObject jo = message(type, seqId, timestamp, userId, conferenceId);
        put(jo, "sender", sender);
        put(jo, "rtcAccountId", rtcAccountId);
        put(jo, "account", account);
        put(jo, "toUserId", toUserId);
        put(jo, "toUserName", toUserName);
        put(jo, "candidate", candidate);
        send(jo);
    }

    /** 邀请会议号 conferenceId 之外的人入会，按号码呼叫。 */
    public void c(String seqId, String timestamp, String userId, String conferenceId, String phone) {
        JSONObject jo = message("invitePhone", seqId, timestamp, userId, conferenceId);
        put(jo, "phone", phone);
        send(jo);
    }

    /** 邀请成员入会。 */
    public void a(String seqId, String timestamp, String userId, String conferenceId, List<NamePair> members) {
        JSONObject jo = message("invite", seqId, timestamp, userId, conferenceId);
        try {
            jo.put("members", new org.json.JSONArray(new Gson().toJson(members)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send(jo);
    }

    /** 回复邀请：respCode 000 接受，-1 拒绝；发给邀请人 inviterUserId。 */
    public void a(String seqId, String timestamp, String conferenceId, String inviterUserId, String respCode) {
        JSONObject jo = message("inviteReply", seqId, timestamp, "", conferenceId);
        put(jo, "toUserId", inviterUserId);
        put(jo, "respCode", respCode);
        send(jo);
    }

    /** 本人的音频或视频开关：media 为 audio 或 video，state 为 1 开、0 关。 */
    public void b(String seqId, String timestamp, String userId, String media, String state) {
        JSONObject jo = message("media", seqId, timestamp, userId, "");
        put(jo, "media", media);
        put(jo, "state", state);
        send(jo);
    }

    /** 结束会议（主持人）。 */
    public void a(String seqId, String timestamp, String userId, String conferenceId) {
        send(message("end", seqId, timestamp, userId, conferenceId));
    }

    /** 退出会议。 */
    public void d(String seqId, String timestamp, String userId, String conferenceId) {
        send(message("leave", seqId, timestamp, userId, conferenceId));
    }

    /** 把成员移出会议（主持人）。 */
    public void b(String userId, String conferenceId, String memberId, String targetUserId) {
        JSONObject jo = message("kick", "", "", userId, conferenceId);
        put(jo, "memberId", memberId);
        put(jo, "toUserId", targetUserId);
        send(jo);
    }

    /** 查询会议成员。 */
    public void c(String seqId, String timestamp, String userId, String conferenceId) {
        send(message("members", seqId, timestamp, userId, conferenceId));
    }

    private static JSONObject message(String type, String seqId, String timestamp, String userId, String conferenceId) {
        JSONObject jo = new JSONObject();
        put(jo, "type", type);
        put(jo, "seqId", seqId);
        put(jo, "timestamp", timestamp);
        put(jo, "userId", userId);
        put(jo, "conferenceId", conferenceId);
        return jo;
    }

    private static void put(JSONObject jo, String key, Object value) {
        try {
            jo.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 连上时直接发，否则排队并去连接。 */
    private synchronized void send(JSONObject jo) {
        if (open) {
            client.send(jo.toString());
            return;
        }
        pending.add(jo.toString());
        if (client == null) {
            client = new Client(URI.create(System.getProperty(URL_PROPERTY, "ws://127.0.0.1:9300/")));
            client.connect();
        }
    }

    private synchronized void opened(WebSocketClient socket) {
        if (socket != client) {
            return;
        }
        open = true;
        for (String text : pending) {
            socket.send(text);
        }
        pending.clear();
    }

    private synchronized void closed(WebSocketClient socket) {
        if (socket == client) {
            client = null;
            open = false;
        }
    }

    private class Client extends WebSocketClient {
        Client(URI uri) {
            super(uri);
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
            opened(this);
            if (mListenerOne != null) {
                mListenerOne.a();
            }
        }

        @Override
        public void onMessage(String message) {
            if (mListenerOne != null) {
                mListenerOne.a(message);
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            closed(this);
            if (mListenerOne != null) {
                mListenerOne.a(code, reason);
            }
        }

        @Override
        public void onError(Exception ex) {
            if (mListenerOne != null) {
                mListenerOne.a(ex);
            }
        }
    }
}
