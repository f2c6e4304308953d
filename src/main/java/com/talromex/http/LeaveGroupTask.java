package com.talromex.http;

import org.json.JSONException;
import org.json.JSONObject;

final class LeaveGroupTask implements Runnable {
    final String action;
    final String userId;
    final String groupId;
    final String laun;

    LeaveGroupTask(String action, String userId, String groupId, String laun) {
        this.action = action;
        this.userId = userId;
        this.groupId = groupId;
        this.laun = laun;
    }

    @Override
    public void run() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", action);
            jsonObject.put("userId", userId);
            jsonObject.put("groupId", groupId);
            jsonObject.put("laun", laun);
            RequestSender.sendMessage(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
