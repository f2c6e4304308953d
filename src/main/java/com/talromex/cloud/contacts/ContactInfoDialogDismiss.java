/*
 * Closes the Dialog supplied at construction when the attached view is clicked, separately from
 * the dialogs held as fields on the fragment.
 */
package com.talromex.cloud.contacts;

import android.app.Dialog;
import android.view.View;

class ContactInfoDialogDismiss
  implements View.OnClickListener
{
  final ContatcInfoFragement fragment;
  final Dialog dialog;
  
  ContactInfoDialogDismiss(ContatcInfoFragement fragment, Dialog dialog)
  {
    this.fragment = fragment;
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View view)
  {
    dialog.dismiss();
  }
}
