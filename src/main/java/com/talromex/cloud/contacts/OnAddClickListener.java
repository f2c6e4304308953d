package com.talromex.cloud.contacts;

import android.view.View;

/** 非管理员：标记号码进黑名单，先在底部菜单里确认。 */
class OnAddClickListener implements View.OnClickListener {
    final ContatcCallHistoryFragment fragment;

    OnAddClickListener(ContatcCallHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popupWindow.dismiss();
        fragment.showBottomMenu();
    }
}
