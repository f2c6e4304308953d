/*
 * Handles the server reply to a member delete in OrgContactAdapter. respCode 0 posts the refresh
 * and count events on the UI thread. Any other code shows the server's respDesc in a toast. A
 * failed request logs the exception and shows a request-failed toast.
 */
package com.talromex.cloud.contacts.adapter;

import android.app.Activity;
import android.widget.Toast;

import com.talromex.util.LogUtil;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

class MemberDeleteCallback extends com.zhy.http.okhttp.callback.Callback {
    final OrgContactAdapter adapter;

    MemberDeleteCallback(OrgContactAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(Object o, int id) {

    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        String string = response.body().string();
        JSONObject json = new JSONObject(string);
        // respCode is parsed from a string, so a non-numeric value throws NumberFormatException
        // out of this method.
        if (Integer.valueOf(json.getString("respCode")) == 0) {
            ((Activity) adapter.context).runOnUiThread(new PostDeleteEventsRunnable(this));
        } else {
            // Unlike the success path, this toast is made directly here and not through
            // runOnUiThread.
            Toast.makeText(adapter.context, json.getString("respDesc"), Toast.LENGTH_SHORT).show();
        }
        return null;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        LogUtil.log(MemberDeleteCallback.class.getSimpleName(), e.toString() + "");
        Toast.makeText(adapter.context, "删除成员请求失败", Toast.LENGTH_SHORT).show();
    }
}
