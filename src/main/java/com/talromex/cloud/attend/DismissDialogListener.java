/*
 * Dialog button listener that closes the dialog it belongs to and does nothing else.
 */
package com.talromex.cloud.attend;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

  final MeetingVideoFragment fragment;

  DismissDialogListener(MeetingVideoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
