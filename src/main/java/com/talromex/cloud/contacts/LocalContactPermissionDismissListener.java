/*
 * Dismiss handler for the permission-explanation dialog. However the dialog closes, it asks the
 * activity to request READ_CONTACTS with request code 1. It needs API 23 because
 * Activity.requestPermissions appears only there.
 */
package com.talromex.cloud.contacts;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Build;
import android.support.annotation.RequiresApi;

class LocalContactPermissionDismissListener implements DialogInterface.OnDismissListener {
  final LocalContactActivity activity;

  LocalContactPermissionDismissListener(LocalContactActivity activity) {
    this.activity = activity;
  }

  @RequiresApi(api = Build.VERSION_CODES.M)
  @Override
  public void onDismiss(DialogInterface dialog) {
    activity.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1);
  }
}
