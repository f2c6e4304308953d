/*
 * Posted when a user delete returns respCode 999. It shows the server's respDesc text through the
 * adapter listener's showMessage.
 */
package com.talromex.cloud.contacts.adapter;

import org.json.JSONException;
import org.json.JSONObject;

class UserDeleteDescRunnable implements Runnable {
    final UserDeleteCallback callback;
    final JSONObject json;

    UserDeleteDescRunnable(UserDeleteCallback callback, JSONObject json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public void run() {
        // If respDesc is absent, the JSONException is only printed and no message is shown.
        try {
            callback.adapter.listener.showMessage(json.getString("respDesc"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
