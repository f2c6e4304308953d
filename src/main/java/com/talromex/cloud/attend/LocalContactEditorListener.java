/*
 * Searches local contacts with the field's current text when the Enter key is released.
 */
package com.talromex.cloud.attend;

import android.view.KeyEvent;
import android.widget.TextView;

import com.talromex.util.LogUtil;

class LocalContactEditorListener implements TextView.OnEditorActionListener {
  final LocalContactFragment fragment;

  LocalContactEditorListener(LocalContactFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Only Enter key events (66, KEYCODE_ENTER) count; returning true on key-down consumes it so
    // the search runs only on release (action 1, ACTION_UP).
    if(event == null || 66 != event.getKeyCode()) {
      return false;
    }
    if(event.getAction() != 1){
      return true;
    }
    LogUtil.debug("onEditorAction", "onEditorAction");
    fragment.searchContacts(v.getText().toString());
    return true;
  }
}
