/*
 * Popup action on ContatcInfoFragement that closes the popup and, when personInfoOk holds, opens
 * EditMemberActivity for the shown member; otherwise it shows a no-such-user toast.
 */
package com.talromex.cloud.contacts;

import android.content.Intent;
import android.view.View;

import com.talromex.util.ToastUtil;

class ContactInfoEditMemberClickListener implements View.OnClickListener {
    final ContatcInfoFragement fragment;

    ContactInfoEditMemberClickListener(ContatcInfoFragement contatcInfoFragement) {
        this.fragment = contatcInfoFragement;
    }

    @Override
    public void onClick(View view) {
        fragment.popupWindow.dismiss();
        if (fragment.personInfoOk) {
            // corphbInfo goes in the "data" extra, so its type must stay storable in an Intent
            // extra for this call to compile.
            fragment.startActivity(new Intent(fragment.getActivity(), EditMemberActivity.class).putExtra("data", this.fragment.corphbInfo));
            return;
        }
        ToastUtil.show(fragment.getContext(), "无此用户");
    }
}
