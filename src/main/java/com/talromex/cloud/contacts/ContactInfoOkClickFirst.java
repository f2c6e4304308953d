/*
 * Closes the popup menu, then shares to the mini program if the fragment's personInfoOk flag is
 * set; otherwise a toast says there is no such user.
 */
package com.talromex.cloud.contacts;

import android.view.View;

import com.talromex.util.ToastUtil;

class ContactInfoOkClickFirst
  implements View.OnClickListener
{
  final ContatcInfoFragement fragment;
  
  ContactInfoOkClickFirst(ContatcInfoFragement fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    fragment.popupWindow.dismiss();
    ContatcInfoFragement target = fragment;
    if (target.personInfoOk) {
      target.shareToMiniProgram();
    } else {
      ToastUtil.show(target.getContext(), "无此用户");
    }
  }
}
