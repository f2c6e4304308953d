/*
 * Handles a call click from the dialer's call-options dialog. It first reads the saved call mode.
 * If the mode is "online" and the SDK user is not logged in, it opens IpCallActivity for an
 * outgoing call to the typed number. Otherwise it shows the switchboard indicator, saves that dial
 * mode and calls makeCall with type "pbx".
 */
package com.talromex.cloud.call;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.talromex.jaltatia.SDKManager;
import com.talromex.global.Global;
import com.talromex.util.LogUtil;
import com.talromex.util.PreferenceUtil;
import com.talromex.util.ToastUtil;

class DialClickListener implements View.OnClickListener {
    final CallFragment dialer;
    DialClickListener(CallFragment dialer) {
        this.dialer = dialer;
    }

    /**
     * 呼叫
     *
     * @param v 点击的view
     */
    public void onClick(View v) {
        /**
         * 获取当前的呼叫方式
         */
        dialer.callMode = PreferenceUtil.getCallMode(dialer.getActivity());
        if (!SDKManager.getInstance(dialer.getActivity()).isUserLoggedIn() && ("online".equals(dialer.callMode))) {
            // Spaces are removed before the emptiness check, so input made only of spaces counts
            // as empty.
            if (TextUtils.isEmpty(dialer.numberText.getText().toString().trim().replace(" ", ""))) {
                ToastUtil.showToast(dialer.getActivity(), "请先输入要呼叫的号码 ");
                return;
            }
            LogUtil.debug("未注册", "未注册");

            Intent intent1 = new Intent(dialer.getActivity(), IpCallActivity.class);
            intent1.putExtra("type", "callOut");
            // The typed number is stored on the login user's directory entry, and that user is set
            // globally before IpCallActivity starts.
            dialer.loginUser.getCorphbInfo().setSipPhone(dialer.numberText.getText().toString().replace(" ", ""));
            Global.getGlobal().setLoginUser(dialer.loginUser);
            intent1.putExtra("showNumberType", "pbx");
            intent1.putExtra("called", dialer.numberText.getText().toString().replace(" ", ""));// 需要呼叫的电话
            intent1.putExtra("callName", "");
            dialer.startActivity(intent1);

            // Clears the typed number and returns early, so the options dialog is not dismissed on
            // this path.
            dialer.numberText.setText("");
            return;
        } else {
            // This path checks only the trimmed text; inner spaces are removed when the number
            // goes to makeCall, so "138 0000" becomes "1380000".
            if ("".equals(dialer.numberText.getText().toString().trim())) {
                ToastUtil.showToast(dialer.getActivity(), "请先输入要呼叫的号码 ");
            } else {
                dialer.extensionLayout.setVisibility(View.GONE);
                dialer.localLayout.setVisibility(View.GONE);
                dialer.switchboardLayout.setVisibility(View.VISIBLE);
                PreferenceUtil.saveDialMode(dialer.getContext(), "总机");
                dialer.makeCall(dialer.numberText.getText().toString().trim().replaceAll(" ", ""), "pbx");
            }
        }
        dialer.callOptionsDialog.dismiss();
    }
}
