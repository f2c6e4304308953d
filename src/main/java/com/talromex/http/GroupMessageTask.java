package com.talromex.http;

import org.json.JSONException;
import org.json.JSONObject;

final class GroupMessageTask implements Runnable {
    final String action;
    final String userId;
    final String groupId;
    final String message;

    GroupMessageTask(String action, String userId, String groupId, String message) {
        this.action = action;
        this.userId = userId;
        this.groupId = groupId;
        this.message = message;
    }

    @Override
    public void run() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", action);
            jsonObject.put("userId", userId);
            jsonObject.put("groupId", groupId);
            jsonObject.put("message", message);
            RequestSender.sendMessage(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
