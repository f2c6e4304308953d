/*
 * Handles the call type option that stores "2" in videoFlag. It puts the option's label into
 * tvExtCallType, then dismisses the dialog.
 */
package com.talromex.cloud.home_page.manager;

import android.view.View;
import android.widget.TextView;

class ExtSettingOneCallTypeTwoClickListener implements View.OnClickListener {
  final ExtSettingOneFragment fragment;

  final TextView option;

  ExtSettingOneCallTypeTwoClickListener(ExtSettingOneFragment fragment, TextView option) {
    this.fragment = fragment;
    this.option = option;
  }

  @Override
  public void onClick(View view) {
    fragment.videoFlag = "2";
    fragment.tvExtCallType.setText(option.getText().toString());
    fragment.dialog.dismiss();
  }
}
