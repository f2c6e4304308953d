package com.talromex.cloud.contacts;

import android.content.Intent;
import android.view.View;

import com.talromex.cloud.AddCustomActivity;

/** 把号码保存为客户。 */
class OnAddCustomClickListener implements View.OnClickListener {
    final ContatcCallHistoryFragment fragment;

    OnAddCustomClickListener(ContatcCallHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popupWindow.dismiss();
        Intent intent = new Intent(fragment.getActivity(), AddCustomActivity.class);
        intent.putExtra("mobilPhone", fragment.bindPhone);
        intent.putExtra("type", "save");
        fragment.startActivity(intent);
    }
}
