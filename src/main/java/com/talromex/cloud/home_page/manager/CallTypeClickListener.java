/*
 * Click handler for one option in the fragment's call-type dialog: it sets the fragment's callType
 * to "1", copies the tapped option's label into tvExtCallType, and then closes the dialog.
 */
package com.talromex.cloud.home_page.manager;

import android.view.View;
import android.widget.TextView;

class CallTypeClickListener implements View.OnClickListener {
    final ExtSettingAllFragment fragment;
    final TextView view;

    CallTypeClickListener(final ExtSettingAllFragment fragment,
        final TextView view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        fragment.callType = "1";
        fragment.tvExtCallType.setText(view.getText().toString());
        fragment.callTypeDialog.dismiss();
    }
}
