/*
 * Shows the server reply's "respDesc" text as a short toast, using the adapter context reached
 * through the owning callback. If the reply has no "respDesc", only the stack trace is printed.
 */
package com.talromex.cloud.contacts.adapter;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class ToastRunnable implements Runnable {
    final JSONObject response;
    final PinyinResponseCallback owner;

    ToastRunnable(PinyinResponseCallback owner, JSONObject response) {
        this.owner = owner;
        this.response = response;
    }

    public void run() {
        try {
            Toast.makeText(owner.owner.adapter.context, response.getString("respDesc"), 0).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
