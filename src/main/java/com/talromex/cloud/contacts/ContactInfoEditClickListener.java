/*
 * Popup action on ContatcInfoFragement: dismisses the popup, then, when personInfoOk holds, calls
 * requestCancelCollection with the fragment's parentTag; otherwise it just shows a no-such-user
 * toast.
 */
package com.talromex.cloud.contacts;

import android.view.View;

import com.talromex.util.ToastUtil;

class ContactInfoEditClickListener implements View.OnClickListener {
    final ContatcInfoFragement fragment;

    ContactInfoEditClickListener(ContatcInfoFragement contatcInfoFragement) {
        this.fragment = contatcInfoFragement;
    }

    @Override
    public void onClick(View view) {
        fragment.popupWindow.dismiss();
        if (fragment.personInfoOk) {
            fragment.requestCancelCollection(fragment.parentTag);
            return;
        }
        ToastUtil.show(fragment.getContext(), "无此用户");
    }
}
