package com.talromex.cloud.contacts;

import android.view.View;

import org.json.JSONArray;

/** 管理员：把号码加入黑名单（待加黑时）。 */
class OnBlackClickListener implements View.OnClickListener {
    final ContatcCallHistoryFragment fragment;
    final View separator;
    final View deleteCall;

    OnBlackClickListener(ContatcCallHistoryFragment fragment, View separator, View deleteCall) {
        this.fragment = fragment;
        this.separator = separator;
        this.deleteCall = deleteCall;
    }

    @Override
    public void onClick(View v) {
        fragment.popupWindow.dismiss();
        fragment.blackParams = new JSONArray();
        fragment.blackParams.put(fragment.bindPhone);
        fragment.addToBlack();
        separator.setVisibility(View.GONE);
        deleteCall.setVisibility(View.GONE);
    }
}
