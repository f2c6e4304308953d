package com.talromex.cloud.contacts;

import android.view.View;

/** 非管理员：取消对号码的黑名单标记（先查状态，再移出）。 */
class OnRemoveClickListener implements View.OnClickListener {
    final ContatcCallHistoryFragment fragment;

    OnRemoveClickListener(ContatcCallHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popupWindow.dismiss();
        fragment.isBlackPending = true;
        fragment.queryBlackStatus();
    }
}
