package com.talromex.cloud.me;

import android.app.Dialog;
import android.view.View;

/**
 * 启用相机权限：关闭提示框，由提示框的关闭监听申请权限
 */
class CameraPermissionConfirmListener implements View.OnClickListener {
  final PersonalMsgActivity activity;

  final Dialog dialog;

  CameraPermissionConfirmListener(PersonalMsgActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }
}
