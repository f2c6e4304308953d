/*
 * Places a call through the phone's own dialer. Without the CALL_PHONE permission it shows a
 * toast, and with nothing typed it prompts for a number. Otherwise it shows the local indicator,
 * saves the local dial mode, reports a "localCall" event and starts ACTION_CALL. The options
 * dialog is dismissed in every case.
 */
package com.talromex.cloud.call;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.talromex.util.PreferenceUtil;
import com.talromex.util.ToastUtil;

class LocalCallClickListener implements View.OnClickListener {
    final CallFragment dialer;
    /**
     * Fixed when the listener is built; the call dials this value, and numberText is read only for
     * the emptiness check.
     */
    final String phoneNumber;
    LocalCallClickListener(CallFragment dialer, String phoneNumber) {
        this.dialer = dialer;
        this.phoneNumber = phoneNumber;
    }
    public void onClick(View v) {
        // Starting ACTION_CALL requires CALL_PHONE, so the permission is checked before any intent
        // is built.
        if (ContextCompat.checkSelfPermission(dialer.getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ToastUtil.showToast(dialer.getContext(), "未授予拨号权限");
        } else {
            if ("".equals(dialer.numberText.getText().toString().trim())) {
                ToastUtil.showToast(dialer.getActivity(), "请先输入要呼叫的号码 ");
            } else {
                dialer.extensionLayout.setVisibility(View.GONE);
                dialer.localLayout.setVisibility(View.VISIBLE);
                dialer.switchboardLayout.setVisibility(View.INVISIBLE);
                PreferenceUtil.saveDialMode(dialer.getContext(), "本地");
                dialer.reportCallEvent("localCall");
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + phoneNumber);
                intent.setData(data);
                dialer.startActivity(intent);
            }
        }
        dialer.callOptionsDialog.dismiss();
    }
}
