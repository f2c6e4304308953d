/*
 * Handles the OkHttp version-check reply for the splash screen. If the request fails or returns a
 * non-2xx status, it shows a toast and posts StartRunnable after 100 ms. A successful body is
 * split into a version code and an APK URL. When the installed version is older, the URL goes to
 * updateHandler. Otherwise StartRunnable starts the app as usual.
 */
package com.talromex.cloud;

import android.os.Bundle;
import android.os.Message;

import com.talromex.util.AppInfoUtil;
import com.talromex.util.LogUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class UpdateCheckCallback implements Callback {
    final SplashActivity activity;

    UpdateCheckCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.showToast("请求更新失败");
        activity.handler.postDelayed(activity.new StartRunnable(), 100);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            // Body is "<versionCode>#<apkUrl>"
            String value = response.body().string();
            // For example, "42#app.apk" gives versionCode 42 and apkUrl "app.apk". A body without
            // "#" or with a non-numeric first part throws at this point.
            String[] details = value.split("#");
            // The title sent to updateHandler is the same first field as the version code.
            String title = details[0];
            Integer versionCode = Integer.valueOf(details[0]);
            String apkUrl = details[1];
            int currentVersionCode = AppInfoUtil.getVersionCode();
            LogUtil.log("更新版本", value + " " + versionCode + " " + apkUrl);
            // Installed version 41 against server version 42 takes the update path; equal or newer
            // versions continue startup.
            if (currentVersionCode < versionCode) {
                activity.showToast("版本过时，需要更新才可使用");
                Message msg = new Message();
                Bundle data = new Bundle();
                data.putString("apkUrl", apkUrl);
                data.putString("title", title);
                data.putString("value", "");
                msg.setData(data);
                activity.updateHandler.sendMessage(msg);
            } else {
                activity.handler.postDelayed(activity.new StartRunnable(), 100);
            }
        } else {
            activity.showToast("请求更新失败");
            activity.handler.postDelayed(activity.new StartRunnable(), 100);
        }
    }
}
