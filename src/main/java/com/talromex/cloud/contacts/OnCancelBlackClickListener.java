package com.talromex.cloud.contacts;

import android.view.View;

import org.json.JSONArray;

/** 管理员：把号码移出黑名单。 */
class OnCancelBlackClickListener implements View.OnClickListener {
    final ContatcCallHistoryFragment fragment;
    final View separator;
    final View deleteCall;

    OnCancelBlackClickListener(ContatcCallHistoryFragment fragment, View separator, View deleteCall) {
        this.fragment = fragment;
        this.separator = separator;
        this.deleteCall = deleteCall;
    }

    @Override
    public void onClick(View v) {
        fragment.popupWindow.dismiss();
        fragment.blackParams = new JSONArray();
        fragment.blackParams.put(fragment.bindPhone);
        fragment.removeFromBlack();
        separator.setVisibility(View.VISIBLE);
        deleteCall.setVisibility(View.VISIBLE);
    }
}
