/*
 * Closes the fragment's call dialog on click; callDialog is read at click time, so it must already
 * exist by then.
 */
package com.talromex.cloud.contacts;

import android.view.View;

class ContactInfoDismissCallDialog
  implements View.OnClickListener
{
  final ContatcInfoFragement fragment;
  
  ContactInfoDismissCallDialog(ContatcInfoFragement fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    fragment.callDialog.dismiss();
  }
}
