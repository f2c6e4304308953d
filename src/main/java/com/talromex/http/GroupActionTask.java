/*
 * Runnable that sends action, userId and groupId as one JSON message. RequestSender's
 * sendAdminNotice, sendThreaded and sendGroupAction all use it and differ only in the action
 * string passed.
 */
package com.talromex.http;

import org.json.JSONException;
import org.json.JSONObject;

final class GroupActionTask implements Runnable {
    final String action;
    final String userId;
    final String groupId;

    GroupActionTask(String action, String userId, String groupId) {
        this.action = action;
        this.userId = userId;
        this.groupId = groupId;
    }

    @Override
    public void run() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", action);
            jsonObject.put("userId", userId);
            jsonObject.put("groupId", groupId);
            RequestSender.sendMessage(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
