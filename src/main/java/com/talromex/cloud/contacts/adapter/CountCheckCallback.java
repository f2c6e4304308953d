/*
 * Checks whether the contacts stored locally for the logged-in user and an enterprise match the
 * server's member total. When the two differ, it posts a runnable to the UI thread that swaps the
 * two given layouts and, unless this is a refresh, starts a download through the adapter's
 * listener. Equal counts leave the row as it is. Failures and unsuccessful responses are only
 * logged.
 */
package com.talromex.cloud.contacts.adapter;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;

import com.google.gson.Gson;
import com.greendao.gen.CorphInfoBeanDao;
import com.talromex.bean.UpdateNumberBean;
import com.talromex.cloud.MyApplication;
import com.talromex.util.LogUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class CountCheckCallback implements Callback {

    final DepartmentAdapter2 adapter;
    final String entId;
    final ConstraintLayout hiddenLayout;
    final ConstraintLayout shownLayout;
    /**
     * When true, the layouts are swapped but no download is started.
     */
    final boolean isRefresh;
    final String deptCode;
    final int position;

    CountCheckCallback(DepartmentAdapter2 adapter, String entId, ConstraintLayout hiddenLayout,
                       ConstraintLayout shownLayout, boolean isRefresh,
                       String deptCode, int position) {
        this.adapter = adapter;
        this.entId = entId;
        this.hiddenLayout = hiddenLayout;
        this.shownLayout = shownLayout;
        this.isRefresh = isRefresh;
        this.deptCode = deptCode;
        this.position = position;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        LogUtil.debug("times", "");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            // The body is read into a string once, since OkHttp allows only a single read.
            String body = response.body().string();
            Gson gson = new Gson();
            UpdateNumberBean numberBean = gson.fromJson(body, UpdateNumberBean.class);
            long localNumber = MyApplication.getInstance().getDaoSession().getCorphInfoBeanDao().queryBuilder()
                    .where(CorphInfoBeanDao.Properties.localUserId.eq(adapter.loginUser.getCorphbInfo().getUserId()), CorphInfoBeanDao.Properties.entId.eq(entId))
                    .count();

            long remoteNumber = numberBean.getUserTotalCount();
            // With a nonzero total, a difference in either direction triggers the change. For
            // example, 100 remote and 80 local posts HideLoadingRunnable, while 100 and 100 posts
            // nothing.
            if (remoteNumber != 0) {
                if (remoteNumber != localNumber) {
                    ((Activity) adapter.context).runOnUiThread(new HideLoadingRunnable(this));
                }
            } else {
                // Reached only when the server reports zero, so this fires whenever any local
                // contacts remain for the enterprise.
                if (localNumber != remoteNumber) {
                    ((Activity) adapter.context).runOnUiThread(new ShowLoadingRunnable(this));
                }
            }
        } else {
            LogUtil.debug("times", "");
        }
    }
}
