/*
 * Closes the fragment's open dial pad on a touch of the panel and consumes that touch. Otherwise,
 * including when no dialer exists, the touch passes on.
 */
package com.talromex.cloud.call;

import android.view.MotionEvent;
import android.view.View;

class PanelTouchListener implements View.OnTouchListener {
  final BaseCallListFragment fragment;

  PanelTouchListener(BaseCallListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    if (fragment.dialer != null && fragment.dialer.isDialPadShown()) {
      fragment.dialer.setDialPadShown(false);
      return true;
    }

    return false;
  }
}
