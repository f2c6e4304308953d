package com.talromex.http;

import org.json.JSONException;
import org.json.JSONObject;

final class ActionTask implements Runnable {
    final String action;

    ActionTask(String action) {
        this.action = action;
    }

    @Override
    public void run() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", action);
            RequestSender.sendMessage(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
