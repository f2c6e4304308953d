/*
 * With a number typed, it calls makeCall with the spaces removed and type "ext". With nothing
 * typed, it shows a prompt, makes the extension indicator visible and saves the extension dial
 * mode. The options dialog is dismissed in both cases.
 */
package com.talromex.cloud.call;

import android.view.View;

import com.talromex.util.PreferenceUtil;
import com.talromex.util.ToastUtil;

class ExtensionCallClickListener implements View.OnClickListener {
    final CallFragment dialer;
    ExtensionCallClickListener(CallFragment dialer) {
        this.dialer = dialer;
    }
    public void onClick(View v) {
        if ("".equals(dialer.numberText.getText().toString().trim())) {
            ToastUtil.showToast(dialer.getActivity(), "请先输入要呼叫的号码 ");
            dialer.extensionLayout.setVisibility(View.VISIBLE);
            dialer.localLayout.setVisibility(View.GONE);
            dialer.switchboardLayout.setVisibility(View.INVISIBLE);
            PreferenceUtil.saveDialMode(dialer.getContext(), "分机");
        } else {
            dialer.makeCall(dialer.numberText.getText().toString().trim().replaceAll(" ", ""), "ext");
        }
        dialer.callOptionsDialog.dismiss();
    }
}
