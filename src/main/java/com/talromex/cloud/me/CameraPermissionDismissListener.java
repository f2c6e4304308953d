/*
 * When the dialog it is attached to is dismissed, asks the system for the camera permission with
 * request code 21. Runtime permission requests need API 23.
 */
package com.talromex.cloud.me;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Build;
import android.support.annotation.RequiresApi;

class CameraPermissionDismissListener implements DialogInterface.OnDismissListener {
  final PersonalMsgActivity activity;

  CameraPermissionDismissListener(PersonalMsgActivity activity) {
    this.activity = activity;
  }

  @RequiresApi(api = Build.VERSION_CODES.M)
  @Override
  public void onDismiss(DialogInterface dialog) {
    //权限申请
    activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 21);
  }
}
