/*
 * Confirms deletion by asking the fragment's client presenter to delete the member with
 * corphbInfo's user id, then closes the confirmation dialog.
 */
package com.talromex.cloud.contacts;

import android.app.Dialog;
import android.view.View;

class ContatcInfoCallDialogConfirm
  implements View.OnClickListener
{
  final ContatcInfoFragement fragment;
  final Dialog dialog;
  
  ContatcInfoCallDialogConfirm(ContatcInfoFragement fragment, Dialog dialog)
  {
    this.fragment = fragment;
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View view)
  {
    ContatcInfoFragement target = fragment;
    // corphbInfo must be set here; if it is null this line throws before the dialog is dismissed.
    target.clientPresenter.deleteMember(target.corphbInfo.getUserId());
    dialog.dismiss();
  }
}
