/*
 * Handles the server reply to a user delete in OrgContactAdapter. respCode 0 posts the success
 * runnable, 999 posts the server's respDesc, any other code posts the failure toast, and onError
 * posts the error toast, each through the activity's runOnUiThread.
 */
package com.talromex.cloud.contacts.adapter;

import android.app.Activity;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

class UserDeleteCallback extends com.zhy.http.okhttp.callback.Callback {
    final OrgContactAdapter adapter;

    UserDeleteCallback(OrgContactAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        String string = response.body().string();
        JSONObject json = new JSONObject(string);
        // respCode is parsed twice from the same string; a non-numeric value throws
        // NumberFormatException out of this method.
        if (Integer.valueOf(json.getString("respCode")) == 0) {
            ((Activity) adapter.context).runOnUiThread(new UserDeleteSuccessRunnable(this));
        } else if (Integer.valueOf(json.getString("respCode")) == 999) {
            ((Activity) adapter.context).runOnUiThread(new UserDeleteDescRunnable(this, json));
        } else {
            ((Activity) adapter.context).runOnUiThread(new UserDeleteFailToastRunnable(this));
        }
        return null;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ((Activity) adapter.context).runOnUiThread(new UserDeleteErrorRunnable(this));
    }

    @Override
    public void onResponse(Object o, int id) {

    }
}
