/*
 * Click handler that only dismisses the call-history fragment's bottom dialog and changes no other
 * fragment state.
 */
package com.talromex.cloud.contacts;

import android.view.View;

class CallHistoryDismissClickListener implements View.OnClickListener {
  final ContatcCallHistoryFragment fragment;

  CallHistoryDismissClickListener(ContatcCallHistoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.bottomDialog.dismiss();
  }
}
