package com.talromex.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talromex.cloud.LoginActivity;
import com.talromex.util.LoadingDialogUtils;
import com.talromex.util.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;

/**
 * The screens' base: sets the layout that getLayoutId() names and binds its views, and holds the
 * toast, loading and session-expired helpers the screens share.
 */
public class BasicActivity extends RxAppCompatActivity {

    public Context context;
    protected Context mContext;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mContext = this;
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }
    }

    protected int getLayoutId() {
        return 0;
    }

    public void showToast(String message) {
        ToastUtil.show(this, message);
    }

    public void showMessage(String message) {
        showToast(message);
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogUtils.createLoadingDialog(this);
        }
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** The session expired ("006"): back to the login screen, as BaseRequestTask does. */
    public void handleSessionExpired() {
        if (isFinishing()) {
            return;
        }
        hideLoading();
        ToastUtil.show(this, "会话过期，请重新登录");
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }
}
