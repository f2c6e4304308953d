package com.talromex.base;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.talromex.cloud.LoginActivity;
import com.talromex.util.LoadingDialogUtils;
import com.talromex.util.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxFragment;

/** The tabs' and tools' fragment base: loading and session-expired helpers. */
public class BaseFragment extends RxFragment {

    private Dialog loadingDialog;

    public void showLoading() {
        if (getActivity() == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogUtils.createLoadingDialog(getActivity());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showMessage(String message) {
        if (getActivity() != null) {
            ToastUtil.show(getActivity(), message);
        }
    }

    /** The session expired ("006"): back to the login screen, as BaseRequestTask does. */
    public void handleSessionExpired() {
        hideLoading();
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ToastUtil.show(activity, "会话过期，请重新登录");
        startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }

    @Override
    public void onDestroyView() {
        hideLoading();
        super.onDestroyView();
    }
}
