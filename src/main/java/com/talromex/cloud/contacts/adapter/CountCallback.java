/*
 * Turns the server's enterprise member total into a download percentage. It counts the contacts
 * stored locally for the logged-in user and the enterprise and compares that count with the server
 * total. It then posts a task to the UI thread that opens the adapter's download popup with that
 * percentage, or with 0 when the server total is zero. Failed calls and unsuccessful responses are
 * only logged.
 */
package com.talromex.cloud.contacts.adapter;

import android.app.Activity;
import android.view.View;

import com.google.gson.Gson;
import com.greendao.gen.CorphInfoBeanDao;
import com.talromex.bean.UpdateNumberBean;
import com.talromex.cloud.MyApplication;
import com.talromex.util.LogUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class CountCallback implements Callback {

    final DepartmentAdapter2 adapter;
    final String entId;
    final View view;
    final String deptCode;
    final int position;
    final String searchKey;

    CountCallback(DepartmentAdapter2 adapter, String entId, View view, String deptCode, int position, String searchKey) {
        this.adapter = adapter;
        this.entId = entId;
        this.view = view;
        this.deptCode = deptCode;
        this.position = position;
        this.searchKey = searchKey;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        LogUtil.debug("times", "");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        int progress = 0;
        if (response.isSuccessful()) {
            Gson gson = new Gson();
            // OkHttp lets a response body be read only once, so the JSON is parsed straight from
            // this single read.
            UpdateNumberBean numberBean = gson.fromJson(response.body().string(), UpdateNumberBean.class);
            long localNumber = MyApplication.getInstance().getDaoSession().getCorphInfoBeanDao().queryBuilder()
                    .where(CorphInfoBeanDao.Properties.localUserId.eq(adapter.loginUser.getCorphbInfo().getUserId()), CorphInfoBeanDao.Properties.entId.eq(entId))
                    .count();
            // The UI work below goes through runOnUiThread because this callback is not on the UI
            // thread, and the adapter's context must be an Activity for the cast to succeed.
            long remoteNumber = numberBean.getUserTotalCount();
            // The zero total is handled separately, which also keeps the division below from
            // dividing by zero.
            if (remoteNumber == 0) {
                ((Activity) adapter.context).runOnUiThread(new ResetProgressTask(this));
            } else {
                // Swapping puts the smaller count on top so the percentage never exceeds 100. For
                // example, 120 local and 100 remote becomes 100 / 120, which gives 83.
                if (remoteNumber < localNumber) {
                    long temp = localNumber;
                    localNumber = remoteNumber;
                    remoteNumber = temp;
                }
                // The cast truncates: 45 local of 60 remote gives 0.75 * 100 = 75, and 1 of 3
                // gives 33.
                progress = (int) (Double.valueOf(localNumber) / Double.valueOf(remoteNumber) * 100);
                LogUtil.debug(CountCallback.class.getSimpleName(), "比率   " + localNumber + "  :  " + numberBean.getUserTotalCount());
                ((Activity) adapter.context).runOnUiThread(new ProgressUpdateTask(this, progress));
            }
        } else {
            LogUtil.debug("times", "");
        }
    }
}
