/*
 * Popup action on ContatcInfoFragement: dismisses the popup, then calls requestCollectCard when
 * personInfoOk holds, the same as ContactInfoSecondActionClickListener; otherwise it shows a
 * no-such-user toast.
 */
package com.talromex.cloud.contacts;

import android.view.View;

import com.talromex.util.ToastUtil;

class ContactInfoFifthActionClickListener implements View.OnClickListener {
    final ContatcInfoFragement fragment;

    ContactInfoFifthActionClickListener(ContatcInfoFragement contatcInfoFragement) {
        this.fragment = contatcInfoFragement;
    }

    @Override
    public void onClick(View view) {
        fragment.popupWindow.dismiss();
        if (fragment.personInfoOk) {
            fragment.requestCollectCard();
            return;
        }
        ToastUtil.show(fragment.getContext(), "无此用户");
    }
}
