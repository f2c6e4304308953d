package com.talromex.http;

import org.json.JSONException;
import org.json.JSONObject;

final class GroupInfoTask implements Runnable {
    final String action;
    final String userId;
    final String conferenceId;
    final String groupId;

    GroupInfoTask(String action, String userId, String conferenceId, String groupId) {
        this.action = action;
        this.userId = userId;
        this.conferenceId = conferenceId;
        this.groupId = groupId;
    }

    @Override
    public void run() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", action);
            jsonObject.put("userId", userId);
            jsonObject.put("conferenceId", conferenceId);
            jsonObject.put("groupId", groupId);
            RequestSender.sendMessage(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
