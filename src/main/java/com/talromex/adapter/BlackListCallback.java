/*
 * Reports the outcome of a blacklist request. onResponse logs the result, always posts a
 * RefreshEvent4 on the default EventBus, then shows a toast through the adapter's activity:
 * success, the server's description, or a fallback failure message. Network errors are only
 * logged, with no toast and no refresh event.
 */
package com.talromex.adapter;

import android.text.TextUtils;
import android.widget.Toast;

import app.event.RefreshEvent4;
import com.talromex.entity.BaseResponse;
import com.talromex.http.HttpCallback;
import com.talromex.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

class BlackListCallback implements HttpCallback {
    final ConfirmBlackListAdapter adapter;

    BlackListCallback(ConfirmBlackListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(BaseResponse response) {
        LogUtil.log(BlackListCallback.class.getSimpleName(), "黑名单审核  " + response.getResult());
        // The event is posted before the code check, so subscribers refresh after both successful
        // and failed replies.
        EventBus.getDefault().post(new RefreshEvent4());
        // This is an exact string match, so a code such as "0" or "0000" takes the failure branch.
        if("000".equals(response.getRespCode())) {
            Toast.makeText(adapter.activity, "加入黑名单成功", Toast.LENGTH_SHORT).show();
        } else {
            if(TextUtils.isEmpty(response.getRespDesc())) {
                Toast.makeText(adapter.activity, "加入黑名单失败", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(adapter.activity, response.getRespDesc(), Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void onNetworkError() {
        LogUtil.log(BlackListCallback.class.getSimpleName(), "黑名单审核  networkError");
    }
}
