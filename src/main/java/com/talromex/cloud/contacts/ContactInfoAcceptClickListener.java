/*
 * Popup action on ContatcInfoFragement: closes the popup first, then with personInfoOk set raises
 * pendingEditCheck and asks personInfoPresenter for the manager's bound departments; without valid
 * person info it only shows a no-such-user toast.
 */
package com.talromex.cloud.contacts;

import android.view.View;

import com.talromex.util.ToastUtil;

class ContactInfoAcceptClickListener implements View.OnClickListener {
    final ContatcInfoFragement fragment;

    ContactInfoAcceptClickListener(ContatcInfoFragement contatcInfoFragement) {
        this.fragment = contatcInfoFragement;
    }

    @Override
    public void onClick(View view) {
        fragment.popupWindow.dismiss();
        if (fragment.personInfoOk) {
            fragment.pendingEditCheck = true;
            fragment.personInfoPresenter.loadManagerDeptsBound();
            return;
        }
        ToastUtil.show(fragment.getContext(), "无此用户");
    }
}
