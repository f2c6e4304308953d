/*
 * Handles a tap on the fifth option of the fragment's number-count dialog: it sets orgId to "5",
 * copies that option's label into the count field, calls updateSaveState, then closes the dialog.
 */
package com.talromex.cloud.home_page.manager;

import android.view.View;
import android.widget.TextView;

class ExtNumberOptionFiveListener implements View.OnClickListener {
  final ExtSettingAllFragment fragment;

  final TextView view;

  ExtNumberOptionFiveListener(ExtSettingAllFragment fragment, TextView view) {
    this.fragment = fragment;
    this.view = view;
  }

  @Override
  public void onClick(View view) {
    fragment.orgId = "5";
    // Reads the label from the TextView captured at construction, not from the clicked view
    // parameter.
    fragment.tvExtNumberCount.setText(this.view.getText().toString());
    fragment.updateSaveState();
    fragment.numberCountDialog.dismiss();
  }
}
