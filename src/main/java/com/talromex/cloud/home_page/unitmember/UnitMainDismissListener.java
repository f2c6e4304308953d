/*
 * Dialog dismiss callback for the unit main screen; it keeps a reference to the activity but does
 * nothing when the dialog closes.
 */
package com.talromex.cloud.home_page.unitmember;

import android.content.DialogInterface;
import android.support.annotation.RequiresApi;

class UnitMainDismissListener implements DialogInterface.OnDismissListener {
  final UnitMainActivity activity;

  UnitMainDismissListener(UnitMainActivity unitMainActivity) {
    this.activity = unitMainActivity;
  }

  @Override
  @RequiresApi(
      api = 23
  )
  public void onDismiss(DialogInterface dialog) {
  }}
