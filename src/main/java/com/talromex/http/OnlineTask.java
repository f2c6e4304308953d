package com.talromex.http;

import org.json.JSONException;
import org.json.JSONObject;

final class OnlineTask implements Runnable {
    final String userId;
    final String terminal;
    final String data;

    OnlineTask(String userId, String terminal, String data) {
        this.userId = userId;
        this.terminal = terminal;
        this.data = data;
    }

    @Override
    public void run() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("terminal", terminal);
            jsonObject.put("data", data);
            RequestSender.sendMessage(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
