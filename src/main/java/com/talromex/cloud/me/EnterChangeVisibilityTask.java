/*
 * Runs on the UI thread after the company info call. It shows the fragment's enterprise-switch row
 * only when the returned list has at least two entries.
 */
package com.talromex.cloud.me;

import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

class EnterChangeVisibilityTask implements Runnable {
  final CompanyInfoCallback parentCallback;

  final List enterList;

  EnterChangeVisibilityTask(CompanyInfoCallback parentCallback, List enterList) {
    this.parentCallback = parentCallback;
    this.enterList = enterList;
  }

  @Override
  public void run() {
    // The enterprise switch entry is only shown when there is more than one enterprise
    if (this.enterList == null || this.enterList.size() <= 1) {
      RelativeLayout rlEnterChange = this.parentCallback.fragment.rlEnterChange;
      // Both branches skip the change when the fragment's row reference is null.
      if (rlEnterChange != null) {
        rlEnterChange.setVisibility(View.GONE);
      }

      return;
    }

    RelativeLayout rlEnterChange = this.parentCallback.fragment.rlEnterChange;
    if (rlEnterChange != null) {
      rlEnterChange.setVisibility(View.VISIBLE);
    }
  }
}
