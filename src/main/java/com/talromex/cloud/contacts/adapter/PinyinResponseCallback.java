package com.talromex.cloud.contacts.adapter;

import com.talromex.util.LogUtil;

import okhttp3.Call;
import okhttp3.Response;

class PinyinResponseCallback extends c.f.a.a.b.b_2 {
    final PinyinRequestClickListener owner;

    PinyinResponseCallback(final PinyinRequestClickListener owner) {
        this.owner = owner;
    }

    @Override
    public Object a(final Response response, final int id) throws Exception {
        final org.json.c_2 json = new org.json.c_2(response.body().string());
        if (Integer.valueOf(json.g("respCode")).intValue() == 0) {
            this.owner.adapter.activity.runOnUiThread(new EventPostRunnable(this));
        }
        else {
            this.owner.adapter.activity.runOnUiThread(new ToastRunnable(this, json));
        }
        return null;
    }

    @Override
    public void a(final Call call, final Exception e, final int id) {
        LogUtil.log("PinyinAdapter", e.toString());
        this.owner.adapter.activity.runOnUiThread(new ErrorToastRunnable(this, e));
    }

    @Override
    public void a(final Object o, final int id) {
    }
}
