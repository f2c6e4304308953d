/*
 * Reply handler for the batch delete request. It parses the body as JSON, then on the UI thread
 * runs EventPostRunnable when respCode is 0 and ToastRunnable with the JSON otherwise. Errors are
 * logged and shown by ErrorToastRunnable.
 */
package com.talromex.cloud.contacts.adapter;

import com.talromex.util.LogUtil;

import okhttp3.Call;
import okhttp3.Response;

class PinyinResponseCallback extends com.zhy.http.okhttp.callback.Callback {
    final PinyinRequestClickListener owner;

    PinyinResponseCallback(final PinyinRequestClickListener owner) {
        this.owner = owner;
    }

    @Override
    public Object parseNetworkResponse(final Response response, final int id) throws Exception {
        final org.json.JSONObject json = new org.json.JSONObject(response.body().string());
        // respCode is a string: "0" parses to 0 and takes the success branch, while a non-numeric
        // value throws NumberFormatException.
        if (Integer.valueOf(json.getString("respCode")).intValue() == 0) {
            this.owner.adapter.activity.runOnUiThread(new EventPostRunnable(this));
        }
        else {
            this.owner.adapter.activity.runOnUiThread(new ToastRunnable(this, json));
        }
        return null;
    }

    @Override
    public void onError(final Call call, final Exception e, final int id) {
        LogUtil.log("PinyinAdapter", e.toString());
        this.owner.adapter.activity.runOnUiThread(new ErrorToastRunnable(this, e));
    }

    @Override
    public void onResponse(final Object o, final int id) {
    }
}
