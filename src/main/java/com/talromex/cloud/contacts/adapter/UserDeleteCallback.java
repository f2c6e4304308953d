package com.talromex.cloud.contacts.adapter;

import android.app.Activity;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

class UserDeleteCallback extends c.f.a.a.b.b_2 {
    final OrgContactAdapter adapter;

    UserDeleteCallback(OrgContactAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Object a(Response response, int id) throws Exception {
        String string = response.body().string();
        JSONObject json = new JSONObject(string);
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
    public void a(Call call, Exception e, int id) {
        ((Activity) adapter.context).runOnUiThread(new UserDeleteErrorRunnable(this));
    }

    @Override
    public void a(Object o, int id) {

    }
}
