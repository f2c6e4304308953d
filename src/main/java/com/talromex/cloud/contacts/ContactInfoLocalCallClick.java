/*
 * Places an ordinary phone call to the stored number through the system dialer, after saving a
 * record and reporting the action, then closes the call dialog.
 */
package com.talromex.cloud.contacts;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.talromex.util.ToastUtil;

class ContactInfoLocalCallClick
  implements View.OnClickListener
{
  final ContatcInfoFragement fragment;
  final String phone;
  
  ContactInfoLocalCallClick(ContatcInfoFragement fragment, String phone)
  {
    this.fragment = fragment;
    this.phone = phone;
  }
  
  @Override
  public void onClick(View view)
  {
    // 0 is PERMISSION_GRANTED; without CALL_PHONE a toast says dialing permission was not granted,
    // and no call starts.
    if (ContextCompat.checkSelfPermission(fragment.getContext(), "android.permission.CALL_PHONE") != 0)
    {
      ToastUtil.show(fragment.getContext(), "未授予拨号权限");
    }
    else
    {
      // userType 5 saves a customer record; every other type saves a contact record.
      if (fragment.userType == 5) {
        fragment.saveCustomerRecord();
      } else {
        fragment.saveContactRecord();
      }
      fragment.reportCallAction("localCall");
      Intent intent = new Intent("android.intent.action.CALL");
      intent.setData(Uri.parse("tel:" + phone));
      fragment.startActivity(intent);
    }
    fragment.callDialog.dismiss();
  }
}
