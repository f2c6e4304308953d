/*
 * Turns the server's user total for one enterprise into a download percentage for a
 * DepartmentAdapter2 row. It counts the contacts stored locally for the logged-in user and entId,
 * divides that count by the server total, and posts the result to the UI thread. A zero total
 * posts EmptyTotalRunnable instead.
 */
package com.talromex.cloud.contacts.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.Gson;
import com.greendao.gen.CorphInfoBeanDao;
import com.talromex.bean.UpdateNumberBean;
import com.talromex.cloud.MyApplication;
import com.talromex.util.LogUtil;
import com.talromex.widget.CircleProgressBar;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class ProgressCallback implements Callback {
    final DepartmentAdapter2 adapter;
    final String entId;
    final CircleProgressBar progressBar;
    final TextView countView;
    final int position;

    ProgressCallback(DepartmentAdapter2 adapter, String entId, CircleProgressBar progressBar, TextView countView, int position) {
        this.adapter = adapter;
        this.entId = entId;
        this.progressBar = progressBar;
        this.countView = countView;
        this.position = position;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Network failures and non-2xx replies are only logged; the ring keeps its old value.
        LogUtil.log("times", "");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            UpdateNumberBean numberInfo = new Gson().fromJson(response.body().string(), UpdateNumberBean.class);

            // This greenDAO count runs on OkHttp's worker thread, before any UI work is posted.
            long localUpdateNumber = MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao().queryBuilder().
                    where(CorphInfoBeanDao.Properties.localUserId.eq(adapter.loginUser.getCorphbInfo().getUserId()),
                            CorphInfoBeanDao.Properties.entId.eq(entId)).count();
            //本地数量超过服务器总数时互换
            if (localUpdateNumber > numberInfo.getUserTotalCount()) {
                // Keeps the ratio at or below 1. For example, 120 local against 100 on the server
                // becomes 100 / 120, which gives 83.
                long temp;
                temp = numberInfo.getUserTotalCount();
                numberInfo.setUserTotalCount(localUpdateNumber);
                localUpdateNumber = temp;
            }
            long total = numberInfo.getUserTotalCount();
            // A zero total would divide by zero, so that case is handled by EmptyTotalRunnable.
            if (total != 0) {
                double multiple = Double.valueOf(localUpdateNumber) / Double.valueOf(Long.valueOf(String.valueOf(total)));
                // The cast truncates rather than rounds. For example, 25 / 200 = 0.125 gives 12,
                // and 199 / 200 gives 99.
                int res = Integer.valueOf((int) (multiple * 100) + "");
                //进度，最大进度
                LogUtil.log(ProgressCallback.class.getSimpleName(), "比率   " + localUpdateNumber + "  :  " + numberInfo.getUserTotalCount());
                ((Activity) adapter.context).runOnUiThread(new ProgressRateRunnable(this, res));
            } else {
                ((Activity) adapter.context).runOnUiThread(new EmptyTotalRunnable(this));
            }
        } else {
            LogUtil.log("times", "");
        }
    }
}
