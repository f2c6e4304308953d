package com.talromex.cloud.contacts.adapter;

import android.app.Dialog;
import android.view.View;

import com.talromex.http.ApiConfig;
import com.talromex.http.PampJsonRequests;

import okhttp3.MediaType;

class PinyinRequestClickListener implements View.OnClickListener {
    final PinyinAdapter adapter;
    final String requestValue;
    final Dialog dialog;

    PinyinRequestClickListener(final PinyinAdapter adapter, final String requestValue, final Dialog dialog) {
        this.adapter = adapter;
        this.requestValue = requestValue;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        final String json = PampJsonRequests.buildBatchDeleteUser(this.adapter.loginUser.getSessionId(), this.requestValue);
        final c.f.a.a.a.a_2 builder = c.f.a.a.d_2.c();
        builder.a(ApiConfig.SERVER_URL);
        final c.f.a.a.a.b_2 postBuilder = (c.f.a.a.a.b_2) builder;
        postBuilder.b(json);
        postBuilder.a(MediaType.parse("application/json; charset=utf-8"));
        postBuilder.a().b(new PinyinResponseCallback(this));
        this.dialog.dismiss();
    }
}
