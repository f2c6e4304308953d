/*
 * Hides the short number warning when delete is pressed while etExtShortNumber is empty.
 */
package com.talromex.cloud.home_page.manager;

import android.view.KeyEvent;
import android.view.View;

//响应键盘
class ExtSettingOneKeyListener implements View.OnKeyListener {
  final ExtSettingOneFragment fragment;

  ExtSettingOneKeyListener(ExtSettingOneFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onKey(View view, int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_DEL && fragment.etExtShortNumber.getText().length() == 0) {
      fragment.tvWarning.setVisibility(View.GONE);
    }
    // Returning false leaves the key event unconsumed, so the field still handles it normally.
    return false;
  }
}
