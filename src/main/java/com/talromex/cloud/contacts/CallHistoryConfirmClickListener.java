/*
 * Click handler that clears the fragment's isBlackPending flag, calls queryBlackStatus, then
 * dismisses the bottom dialog, in that order.
 */
package com.talromex.cloud.contacts;

import android.view.View;

class CallHistoryConfirmClickListener implements View.OnClickListener {
  final ContatcCallHistoryFragment fragment;

  CallHistoryConfirmClickListener(ContatcCallHistoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.isBlackPending = false;
    fragment.queryBlackStatus();
    fragment.bottomDialog.dismiss();
  }
}
