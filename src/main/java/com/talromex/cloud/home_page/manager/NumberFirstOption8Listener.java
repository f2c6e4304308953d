package com.talromex.cloud.home_page.manager;

import android.view.View;
import android.widget.TextView;

class NumberFirstOption8Listener implements View.OnClickListener {

    final ExtSettingAllFragment fragment;
    final TextView view;

    NumberFirstOption8Listener(ExtSettingAllFragment fragment, TextView view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onClick(View view1) {
        fragment.ownerId = "9";
        fragment.tvExtNumberFirst.setText(view.getText().toString());
        fragment.updateSaveState();
        fragment.numberFirstDialog.dismiss();
    }
}
