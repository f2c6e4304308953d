/*
 * Runnable that sends action, userId, groupId and kickId as one JSON message through
 * RequestSender. The server's "kickUser" reply returns through RequestSender.dispatch, which
 * passes only its tip field to onKickResult.
 */
package com.talromex.http;

import org.json.JSONException;
import org.json.JSONObject;

final class KickUserTask implements Runnable {
    final String action;
    final String userId;
    final String groupId;
    final String kickId;

    KickUserTask(String action, String userId, String groupId, String kickId) {
        this.action = action;
        this.userId = userId;
        this.groupId = groupId;
        this.kickId = kickId;
    }

    @Override
    public void run() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", action);
            jsonObject.put("userId", userId);
            jsonObject.put("groupId", groupId);
            jsonObject.put("kickId", kickId);
            RequestSender.sendMessage(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
