/*
 * Runnable that packs the group-creation fields into one JSON message and sends it through
 * RequestSender. The six-argument constructor leaves groupId and laun null; org.json drops keys
 * with null values, so those keys are then missing from the message. Every field is final and set
 * once, so a task always sends the same content.
 */
package com.talromex.http;

import org.json.JSONException;
import org.json.JSONObject;

final class CreateGroupTask implements Runnable {
    final String terminal; // 终端类型
    final String action;
    final String userId;
    final String userName;
    final String groupName;
    final String userList;
    final String groupId;
    final String laun;

    CreateGroupTask(String action, String userId, String userName, String groupName, String terminal,
                    String userList) {
        this(action, userId, userName, groupName, terminal, userList, null, null);
    }

    CreateGroupTask(String action, String userId, String userName, String groupName, String terminal,
                    String userList, String groupId, String laun) {
        this.action = action;
        this.userId = userId;
        this.userName = userName;
        this.groupName = groupName;
        this.terminal = terminal;
        this.userList = userList;
        this.groupId = groupId;
        this.laun = laun;
    }

    @Override
    public void run() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", action);
            jsonObject.put("userId", userId);
            jsonObject.put("userName", userName);
            jsonObject.put("groupName", groupName);
            jsonObject.put("terminal", terminal);
            // userList is sent as the given string, not as a JSON array.
            jsonObject.put("userList", userList);
            jsonObject.put("groupId", groupId);
            jsonObject.put("laun", laun);
            // sendMessage drops the message without notice when the socket is not connected.
            RequestSender.sendMessage(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
