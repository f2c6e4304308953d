package com.talromex.http;

import chat.im.listener.ChatSettingView;
import chat.im.listener.ConnectionListener;
import chat.im.listener.GroupListener;
import chat.im.listener.MessageListener;
import chat.im.listener.QueryOnlineUserListener;
import contact.select.listener.OnSelectChangeListener;

import com.talromex.util.LogUtil;

public class RequestSender {

    private static boolean connected;
    private static boolean closed;
    private static org.java_websocket.client.WebSocketClient webSocket;
    private static ConnectionListener connectionListener;
    private static GroupListener groupListener;
    private static MessageListener messageListener;
    private static OnSelectChangeListener stateListener;
    private static ChatSettingView errorListener;
    private static QueryOnlineUserListener onlineUserListener;

    public static void setConnectionListener(ConnectionListener connectionListener) {
        RequestSender.connectionListener = connectionListener;
    }

    public static void sendMessage(final String message) {
        boolean isSend = (connected && !closed && null != message && message != "");
        if (isSend) {
            RequestSender.webSocket.send(message);
        }
        if (isSend) {
            LogUtil.info("WebSocket", "SendMessage:" + message);
        }
    }

    public static void sendOnline(final String userId, final String terminal, final String data) {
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
        new Thread(new CreateGroupTask(action, userId, userName, groupName, terminal, userList)).start();
    }

    public static void sendGroupAction(final String action, final String userId, final String groupId) {
        new Thread(new GroupActionTask(action, userId, groupId)).start();
    }

    public static void sendGroupInfo(String action, String userId, String conferenceId, String groupId) {
        new Thread(new GroupInfoTask(action, userId, conferenceId, groupId)).start();
    }

    public static void sendUserInfo(String action, String userId) {
        new Thread(new ActionTask(action, userId)).start();
    }

}
