package com.talromex.cloud.me;

import android.app.Dialog;
import android.view.View;

/**
 * 不启用相机权限：关闭提示框，不申请权限
 */
class CameraPermissionCancelListener implements View.OnClickListener {
  final PersonalMsgActivity activity;

  final Dialog dialog;

  CameraPermissionCancelListener(PersonalMsgActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.setOnDismissListener(null);
    dialog.dismiss();
  }
}
