/*
 * Closes the fragment's number-count dialog on a tap without writing any of the fragment's fields,
 * so the earlier choice stays as it was.
 */
package com.talromex.cloud.home_page.manager;

import android.view.View;

class ExtSettingDismissListener implements View.OnClickListener {
  final ExtSettingAllFragment fragment;

  ExtSettingDismissListener(ExtSettingAllFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.numberCountDialog.dismiss();
  }
}
