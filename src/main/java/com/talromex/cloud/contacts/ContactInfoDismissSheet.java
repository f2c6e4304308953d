/*
 * Closes the fragment's tip dialog on click, reading tipDialog from the fragment at the moment the
 * click happens.
 */
package com.talromex.cloud.contacts;

import android.view.View;

class ContactInfoDismissSheet
  implements View.OnClickListener
{
  final ContatcInfoFragement fragment;
  
  ContactInfoDismissSheet(ContatcInfoFragement fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    fragment.tipDialog.dismiss();
  }
}
