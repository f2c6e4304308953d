/*
 * Runnable that sends action, userId, groupId and the userList string as one JSON message;
 * RequestSender.sendGroupUsers runs it on a new thread. Null fields are left out by org.json.
 */
package com.talromex.http;

import org.json.JSONException;
import org.json.JSONObject;

final class GroupUsersTask implements Runnable {
    final String action;
    final String userId;
    final String groupId;
    final String userList;

    GroupUsersTask(String action, String userId, String groupId, String userList) {
        this.action = action;
        this.userId = userId;
        this.groupId = groupId;
        this.userList = userList;
    }

    @Override
    public void run() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", action);
            jsonObject.put("userId", userId);
            jsonObject.put("groupId", groupId);
            jsonObject.put("userList", userList);
            RequestSender.sendMessage(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
