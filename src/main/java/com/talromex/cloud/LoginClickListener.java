/*
 * Handles the login button. After a one-second click throttle and a check that the policy was
 * accepted, it reads either the code inputs or the password inputs and saves them. It then calls
 * the presenter's login and shows the loading state.
 */
package com.talromex.cloud;

import android.text.TextUtils;
import android.view.View;

import com.talromex.util.AppInfoUtil;
import com.talromex.util.PasswordEncoder;
import com.talromex.util.PreferenceUtil;

import java.util.Calendar;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        // Ignore clicks within one second of the previous one
        if (timeInMillis - this.activity.sessionStartTime > 1000) {
            this.activity.sessionStartTime = timeInMillis;
            if (this.activity.agreedPolicy) {
                if (this.activity.loginByCode) {
                    this.activity.bindingPhone = this.activity.cetExtensionCode.getText().toString().trim();
                    this.activity.pendingCode = this.activity.cetCode.getText().toString().trim();
                    // In code mode the password is blanked, and the two stored password keys are
                    // removed below.
                    this.activity.loginPassword = "";
                    // savedAccount is checked before the code, so when both are missing only the
                    // first toast shows.
                    if (TextUtils.isEmpty(this.activity.savedAccount)) {
                        this.activity.showToast("未获取验证码");
                        return;
                    } else if (TextUtils.isEmpty(this.activity.pendingCode)) {
                        this.activity.showToast("验证码不能为空");
                        return;
                    } else {
                        PreferenceUtil.saveCode(this.activity, this.activity.pendingCode);
                        PreferenceUtil.saveAccount(this.activity, this.activity.bindingPhone);
                        PreferenceUtil.remove(this.activity, "userPassword");
                        PreferenceUtil.remove(this.activity, "LogePassword");
                    }
                } else {
                    this.activity.bindingPhone = this.activity.etAccount.getText().toString().trim();
                    this.activity.loginPassword = this.activity.etPassword.getText().toString().trim();
                    PreferenceUtil.saveAccount(this.activity, this.activity.bindingPhone);
                    PreferenceUtil.saveAccount(this.activity.context, this.activity.bindingPhone);
                    PreferenceUtil.savePassword(this.activity, this.activity.loginPassword);
                    PreferenceUtil.savePassword(this.activity.context, this.activity.loginPassword);
                }
                // The password goes through PasswordEncoder.encode twice; in code mode that is the
                // empty string.
                this.activity.getPresenter().presenter.login(this.activity.bindingPhone, PasswordEncoder.encode(PasswordEncoder.encode(this.activity.loginPassword)), null, this.activity.savedAccount, this.activity.pendingCode, String.valueOf(AppInfoUtil.getVersionCode()));
                this.activity.showLoading();
                return;
            }
            this.activity.showToast("请先同意《云总机隐私政策服务条款》");
        }
    }
}
