/*
 * Confirm-button handler that builds a batch user delete request from the adapter's login session
 * id and requestValue. It posts the request to the server as JSON, and PinyinResponseCallback
 * handles the reply.
 */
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
        final com.zhy.http.okhttp.builder.OkHttpRequestBuilder builder = com.zhy.http.okhttp.OkHttpUtils.postString();
        builder.url(ApiConfig.SERVER_URL);
        final com.zhy.http.okhttp.builder.PostStringBuilder postBuilder = (com.zhy.http.okhttp.builder.PostStringBuilder) builder;
        postBuilder.content(json);
        postBuilder.mediaType(MediaType.parse("application/json; charset=utf-8"));
        postBuilder.build().execute(new PinyinResponseCallback(this));
        // The dialog is dismissed right after the request is queued, without waiting for a reply;
        // the outcome arrives later through the callback.
        this.dialog.dismiss();
    }
}
