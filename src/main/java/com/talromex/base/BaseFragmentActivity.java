package com.talromex.base;

import android.content.Intent;

import com.talromex.cloud.LoginActivity;
import com.talromex.util.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/** The base of the screens that host fragments and set their own layout. */
public class BaseFragmentActivity extends RxAppCompatActivity {

    /** The session expired ("006"): back to the login screen, as BaseRequestTask does. */
    public void handleSessionExpired() {
        if (isFinishing()) {
            return;
        }
        ToastUtil.show(this, "会话过期，请重新登录");
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
