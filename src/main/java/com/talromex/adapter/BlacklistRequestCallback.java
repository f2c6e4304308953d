/*
 * Receives the blacklist request result for BlacklistAdapter. On response code "000" it asks the
 * adapter's listener to refresh, redraws the list and toasts a success message. onFailure and any
 * other code do nothing.
 */
package com.talromex.adapter;

import android.widget.Toast;

import com.talromex.entity.BaseResponse;
import com.talromex.http.HttpCallback;

class BlacklistRequestCallback implements HttpCallback {

    final BlacklistAdapter adapter;

    BlacklistRequestCallback(BlacklistAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(BaseResponse response) {
        if ("000".equals(response.respCode)) {
            adapter.listener.refresh();
            adapter.notifyDataSetChanged();
            Toast.makeText(adapter.activity, "移除黑名单成功", Toast.LENGTH_SHORT).show();
        }
    }
}
