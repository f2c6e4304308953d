/*
 * Static, process-wide IM connection: a single WebSocket client, connected and closed flags, and
 * one slot per listener type. Each send helper starts a new thread that runs a task; the task
 * builds JSON and calls sendMessage, which drops the message unless the current client has opened.
 * Incoming text goes through the ImClient callbacks to dispatch, which routes it by command.
 * connect must be called and onOpen must fire before any send goes out, and callbacks from a
 * replaced client are ignored by comparing it with webSocket.
 */
package com.talromex.http;

import chat.im.listener.ChatSettingView;
import chat.im.listener.ConnectionListener;
import chat.im.listener.GroupListener;
import chat.im.listener.MessageListener;
import chat.im.listener.QueryOnlineUserListener;
import chat.im.listener.VideoInviteListener;
import contact.select.listener.OnSelectChangeListener;

import com.talromex.util.LogUtil;

import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;

import java.net.URI;

/**
 * IM服务器的连接（WebSocket，JSON 文本消息）：请求带 action，回复与推送带 command，按 command 交给监听者。
 * 服务器地址取系统属性 im.server.url，没有时为本机。
 */
public class RequestSender {

    /** 设置IM服务器地址的系统属性名。 */
    public static final String URL_PROPERTY = "im.server.url";

    /**
     * Set true only in onOpen of the current client; cleared by connect, close and onClose.
     */
    private static boolean connected;
    /**
     * Set by close and cleared by connect, so sends stop after an explicit close even if a late
     * callback arrives.
     */
    private static boolean closed;
    /**
     * The current client, replaced on each connect; every callback compares itself with this field
     * to ignore stale clients.
     */
    private static org.java_websocket.client.WebSocketClient webSocket;
    private static ConnectionListener connectionListener;
    private static GroupListener groupListener;
    private static MessageListener messageListener;
    private static OnSelectChangeListener stateListener;
    private static ChatSettingView errorListener;
    private static QueryOnlineUserListener onlineUserListener;
    private static VideoInviteListener videoInviteListener;

    /** 连接IM服务器（已有的连接先关掉）。 */
    public static synchronized void connect() {
        if (webSocket != null) {
            // The old client's onClose is synchronized on this class, so it waits until connect
            // returns, then sees the new client in webSocket and returns without telling the
            // listener.
            webSocket.close();
        }
        closed = false;
        connected = false;
        // Used when the system property is unset: a ws URL on the local host, port 9300.
        webSocket = new ImClient(URI.create(System.getProperty(URL_PROPERTY, "ws://127.0.0.1:9300/")));
        // Returns before the handshake finishes; onOpen signals that the connection is ready.
        webSocket.connect();
    }

    /** 断开IM服务器。 */
    public static synchronized void close() {
        closed = true;
        connected = false;
        if (webSocket != null) {
            // Setting the field to null afterwards makes this client's own onClose return early,
            // so no disconnect callback follows an explicit close.
            webSocket.close();
            webSocket = null;
        }
    }

    public static void setVideoInviteListener(VideoInviteListener videoInviteListener) {
        RequestSender.videoInviteListener = videoInviteListener;
    }

    /** 服务器发来的一条消息，按 command 交给监听者。 */
    static void dispatch(String message) throws org.json.JSONException {
        LogUtil.info("WebSocket", "ReceiveMessage:" + message);
        JSONObject json = new JSONObject(message);
        // optString gives "" when command is missing, which matches no branch and drops the
        // message.
        String command = json.optString("command");
        // The first matching command wins, and each branch also needs its listener set; otherwise
        // the message is dropped.
        if ("videoInvite".equals(command) && videoInviteListener != null) {
            videoInviteListener.onMeetingInvite(message);
        } else if ("videoOffer".equals(command) && videoInviteListener != null) {
            videoInviteListener.onVideoOffer(message);
        } else if ("getAllTalk".equals(command) && messageListener != null) {
            messageListener.onAllTalk(message);
        } else if ("getAllGroup".equals(command) && messageListener != null) {
            messageListener.onAllGroup(message);
        } else if ("sendPerMes".equals(command) || "sendGroupMes".equals(command)) {
            if (groupListener != null) {
                groupListener.onChatMessage(message);
            }
            if (messageListener != null) {
                messageListener.onTalkChanged(message);
            }
        } else if ("groupChanged".equals(command) && messageListener != null) {
            messageListener.onTalkChanged(message);
        } else if ("getPerMes".equals(command) && groupListener != null) {
            groupListener.onPersonHistory(message);
        } else if ("getGroupHisMes".equals(command) && groupListener != null) {
            groupListener.onGroupHistory(message);
        } else if ("getAllMember".equals(command) && errorListener != null) {
            errorListener.onGroupMembers(message);
        } else if ("kickUser".equals(command) && errorListener != null) {
            // Only the tip text is passed on, not the whole message.
            errorListener.onKickResult(json.optString("tip"));
        } else if ("kickedOut".equals(command) && errorListener != null) {
            errorListener.onRemoved(message);
        } else if ("createGroup".equals(command) && stateListener != null) {
            stateListener.onGroupCreated(message);
        } else if ("invitePersons".equals(command) && stateListener != null) {
            stateListener.onInviteResult(json.optString("tip"));
        }
    }

    private static class ImClient extends org.java_websocket.client.WebSocketClient {
        ImClient(URI uri) {
            super(uri);
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
            // The check and the flag update happen under the same lock as connect and close, so a
            // replaced client cannot mark the connection as open.
            synchronized (RequestSender.class) {
                if (webSocket != this) {
                    return;
                }
                connected = true;
            }
            // The listener is called outside the lock so that it can call connect or close without
            // deadlock.
            if (connectionListener != null) {
                connectionListener.onConnected();
            }
        }

        @Override
        public void onMessage(String message) {
            if (webSocket == this) {
                try {
                    // Parse errors and exceptions from listeners are caught and printed here.
                    dispatch(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            synchronized (RequestSender.class) {
                if (webSocket != this) {
                    return;
                }
                connected = false;
                // After a close from either side, sends are dropped until connect is called again.
                webSocket = null;
            }
            if (connectionListener != null) {
                connectionListener.onDisconnected();
            }
        }

        @Override
        public void onError(Exception ex) {
            if (webSocket == this && connectionListener != null) {
                connectionListener.onConnectError();
            }
        }
    }

    public static void setConnectionListener(ConnectionListener connectionListener) {
        RequestSender.connectionListener = connectionListener;
    }

    public static void sendMessage(final String message) {
        // A message goes out only when the current client has opened, close has not been called
        // since, and the message is non-null.
        boolean isSend = (connected && !closed && null != message && message != "");
        if (isSend) {
            // Sends on the calling thread, which for the helpers below is the new thread each one
            // starts.
            RequestSender.webSocket.send(message);
        }
        if (isSend) {
            LogUtil.info("WebSocket", "SendMessage:" + message);
        }
    }

    public static void sendOnline(final String userId, final String terminal, final String data) {
        // Each helper below starts a new thread per call with no ordering between threads, so two
        // quick sends can reach the server in either order.
        new Thread(new OnlineTask(userId, terminal, data)).start();
    }

    public static void kickUser(final String action, final String userId, final String groupId,
                                final String kickId) {
        new Thread(new KickUserTask(action, userId, groupId, kickId)).start();
    }

    public static void sendGroupMessage(final String action, final String userId,
                                        final String groupId, final String message) {
        new Thread(new GroupMessageTask(action, userId, groupId, message)).start();
    }

    public static void setmQureyIsOnlineUserListener(QueryOnlineUserListener onlineUserListener) {
        RequestSender.onlineUserListener = onlineUserListener;
    }

    public static void setMessageListener(MessageListener messageListener) {
        RequestSender.messageListener = messageListener;
    }

    public static void setGroupListener(GroupListener groupListener) {
        RequestSender.groupListener = groupListener;
    }

    public static void sendGroupUsers(String action, String userId, String groupId, String userList) {
        new Thread(new GroupUsersTask(action, userId, groupId, userList)).start();
    }

    public static void sendAdminNotice(String action, String userId, String groupId) {
        new Thread(new GroupActionTask(action, userId, groupId)).start();
    }

    public static void setStateListener(OnSelectChangeListener stateListener) {
        RequestSender.stateListener = stateListener;
    }

    public static void setErrorListener(ChatSettingView errorListener) {
        RequestSender.errorListener = errorListener;
    }

    public static void sendThreaded(final String action, final String userId, final String groupId) {
        new Thread(new GroupActionTask(action, userId, groupId)).start();
    }

    public static void sendAction(final String action) {
        new Thread(new ActionTask(action)).start();
    }

    public static void sendPair(final String action, final String userId) {
        new Thread(new ActionTask(action, userId)).start();
    }

    public static void sendCreateGroup(final String action, final String userId,
                                       final String userName, final String groupName, final String terminal,
                                       final String userList, final String groupId, final String laun) {
        new Thread(new CreateGroupTask(action, userId, userName, groupName, terminal, userList,
                groupId, laun)).start();
    }

    public static void sendLeaveGroup(final String action, final String userId,
                                      final String groupId, final String laun) {
        new Thread(new LeaveGroupTask(action, userId, groupId, laun)).start();
    }

    public static void createGroup(String action, String userId, String userName, String groupName,
                                   String terminal, String userList) {
        // This variant leaves groupId and laun null, so those keys are left out of the message.
        new Thread(new CreateGroupTask(action, userId, userName, groupName, terminal, userList)).start();
    }

    public static void sendGroupAction(final String action, final String userId, final String groupId) {
        new Thread(new GroupActionTask(action, userId, groupId)).start();
    }

    public static void sendGroupInfo(String action, String userId, String conferenceId, String groupId) {
        new Thread(new GroupInfoTask(action, userId, conferenceId, groupId)).start();
    }

    public static void sendUserInfo(String action, String userId) {
        // Sends the same message as sendPair.
        new Thread(new ActionTask(action, userId)).start();
    }

}
