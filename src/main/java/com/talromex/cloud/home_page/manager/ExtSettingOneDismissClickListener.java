/*
 * Closes the fragment's dialog without changing any setting, leaving videoFlag and tvExtCallType
 * as they were.
 */
package com.talromex.cloud.home_page.manager;

import android.view.View;

class ExtSettingOneDismissClickListener implements View.OnClickListener {
  final ExtSettingOneFragment fragment;

  ExtSettingOneDismissClickListener(ExtSettingOneFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.dialog.dismiss();
  }
}
