/*
 * Runnable that builds a JSON object holding action and userId and sends it over RequestSender's
 * socket; RequestSender runs each one on its own new thread. The one-argument constructor leaves
 * userId null, and org.json's put removes a key whose value is null, so that message carries only
 * action.
 */
package com.talromex.http;

import org.json.JSONException;
import org.json.JSONObject;

final class ActionTask implements Runnable {
    final String action;
    final String userId;

    ActionTask(String action) {
        this(action, null);
    }

    ActionTask(String action, String userId) {
        this.action = action;
        this.userId = userId;
    }

    @Override
    public void run() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", action);
            jsonObject.put("userId", userId);
            RequestSender.sendMessage(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
