/*
 * Handles a click on one option of ExtSettingAllFragment's call-type dialog. It stores call type
 * "0" on the fragment, shows the text of the TextView given at construction rather than the
 * clicked view, and closes the dialog.
 */
package com.talromex.cloud.home_page.manager;

import android.view.View;
import android.widget.TextView;

class ExtCallTypeClickListener implements View.OnClickListener {
  ExtCallTypeClickListener(ExtSettingAllFragment target, TextView textView) {
    this.fragment = target;
    this.textView = textView;
  }

  @Override
  public void onClick(View view) {
    fragment.callType = "0";
    fragment.tvExtCallType.setText(textView.getText().toString());

    fragment.callTypeDialog.dismiss();
  }

  final ExtSettingAllFragment fragment;

  final TextView textView;
}
