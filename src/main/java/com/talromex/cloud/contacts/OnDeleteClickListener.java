package com.talromex.cloud.contacts;

import android.view.View;

/** 删除与该号码的全部通话记录。 */
class OnDeleteClickListener implements View.OnClickListener {
    final ContatcCallHistoryFragment fragment;

    OnDeleteClickListener(ContatcCallHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popupWindow.dismiss();
        fragment.submitBlack(fragment.emptyParams, "true", fragment.bindPhone);
    }
}
