package com.talromex.cloud;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import app.update.UpdateDialogHelper;

import com.talromex.cloud.home_page.manager.MainActivity;
import com.talromex.cloud.home_page.unitmember.UnitMainActivity;
import com.talromex.global.Global;
import com.talromex.http.ApiConfig;
import com.talromex.util.PreferenceUtil;

import core.net.http.client.HttpClientHolder;
import okhttp3.Request;

/**
 * 启动页：先查版本（过时则提示更新），再进入主界面（保存着登录且未退出）或登录界面。
 */
public class SplashActivity extends AppCompatActivity {

    Context context;
    Handler handler = new Handler();
    UpdateHandler updateHandler;
    Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        context = this;
        updateHandler = new UpdateHandler(this, this);
        checkUpdate();
    }

    /** 请求版本信息，回复由 UpdateCheckCallback 处理。 */
    private void checkUpdate() {
        Request request = new Request.Builder().url(ApiConfig.UPDATE_URL).build();
        HttpClientHolder.getClient().newCall(request).enqueue(new UpdateCheckCallback(this));
    }

    /** 在主线程提示。 */
    void showToast(Object message) {
        runOnUiThread(new ToastRunnable(this, message));
    }

    /** 新版本的更新框；点更新或取消后都接着进入。 */
    void showUpdateDialog(String apkUrl, String title, String changelog) {
        UpdateDialogHelper.show(this, apkUrl, title, changelog, new SplashDelayCallback(this));
    }

    /** 保存着登录且未退出时进主界面（单位成员进单位主界面），否则进登录界面。 */
    void enter() {
        Intent intent;
        Global global = Global.getGlobal();
        if (global.isLogin() && !PreferenceUtil.isLoggedOut(this)) {
            if (global.getLoginUser().getCorphbInfo().getUserType() == 4) {
                intent = new Intent(this, UnitMainActivity.class);
            } else {
                intent = new Intent(this, MainActivity.class);
            }
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        startActivity(intent);
        finish();
    }

    /** 版本无须更新（或查不到）时进入。 */
    class StartRunnable implements Runnable {
        @Override
        public void run() {
            enter();
        }
    }

    /** 更新框关掉后进入。 */
    class DelayedTask implements Runnable {
        @Override
        public void run() {
            enter();
        }
    }
}
