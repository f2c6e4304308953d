/*
 * Handles the extension dial choice in the call dialog by choosing how ContatcInfoFragement places
 * the call from its user state, then closing the dialog.
 */
package com.talromex.cloud.contacts;

import android.view.View;

class ContactInfoDialExtClick
  implements View.OnClickListener
{
  final ContatcInfoFragement fragment;
  final String phone;
  
  ContactInfoDialExtClick(ContatcInfoFragement fragment, String phone)
  {
    this.fragment = fragment;
    this.phone = phone;
  }
  
  @Override
  public void onClick(View view)
  {
    // A userTypeStr of "4" only shows the tip dialog; the return skips the dismiss below, so the
    // call dialog stays open.
    if (fragment.userTypeStr.equals("4"))
    {
      fragment.showTipDialog();
      return;
    }
    if (fragment.openWay == 4)
    {
      fragment.call(phone, "ext", null);
    }
    else if (fragment.userType == 0)
    {
      fragment.call(phone, "ext", null);
    }
    else if (fragment.userType == 5)
    {
      fragment.call(phone, "ext", null);
      fragment.saveCustomerRecord();
    }
    else
    {
      // The contact record is saved before dialing; when neither corphbInfo nor contactInfo is
      // set, no call is placed but the dialog still closes.
      fragment.saveContactRecord();
      if (fragment.corphbInfo != null) {
        fragment.call(phone, "ext", fragment.corphbInfo);
      } else if (fragment.contactInfo != null) {
        fragment.call(phone, "ext", fragment.contactInfo);
      }
    }
    fragment.callDialog.dismiss();
  }
}
