package com.talromex.cloud.contacts;

import android.view.View;

class ContactInfoDialPbxClick
  implements View.OnClickListener
{
  final ContatcInfoFragement fragment;
  final String phone;
  
  ContactInfoDialPbxClick(ContatcInfoFragement fragment, String phone)
  {
    this.fragment = fragment;
    this.phone = phone;
  }
  
  @Override
  public void onClick(View view)
  {
    if (fragment.userTypeStr.equals("4"))
    {
      fragment.showMoreMenuDialog();
      return;
    }
    if (fragment.openWay == 4)
    {
      fragment.callContact(phone, "ext", null);
    }
    else if (fragment.userType == 0)
    {
      fragment.callContact(phone, "pbx", null);
    }
    else if (fragment.userType == 5)
    {
      fragment.callContact(phone, "pbx", null);
      fragment.saveCustomerRecord();
    }
    else
    {
      fragment.saveContactRecord();
      if (fragment.corphbInfo != null) {
        fragment.callContact(phone, "pbx", fragment.corphbInfo);
      } else if (fragment.corphbInfoAlt != null) {
        fragment.callContact(phone, "pbx", fragment.corphbInfoAlt);
      }
    }
    fragment.callDialog.dismiss();
  }
}
