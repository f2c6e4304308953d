package com.talromex.cloud.me;

import android.view.View;

import com.talromex.util.PasswordEncoder;
import com.talromex.util.PreferenceUtil;

class EnterConfirmClickListener implements View.OnClickListener {
  final EnterChooseActivity activity;

  EnterConfirmClickListener(EnterChooseActivity enterChooseActivity) {
    this.activity = enterChooseActivity;
  }

  @Override
  public void onClick(View view) {
    // The switch the dialog confirms (from the "Me" tab): into the chosen enterprise with the saved account
    String password = this.activity.pwdm != null ? this.activity.pwdm : PreferenceUtil.getPassword(this.activity.context);
    // pwdm takes precedence over the stored password when it is non-null. The password is encoded
    // twice before being passed to changeEnt.
    this.activity.getPresenter().model.changeEnt(PreferenceUtil.getAccount(this.activity.context), PasswordEncoder.encode(PasswordEncoder.encode(password)), this.activity.targetEntId);
    this.activity.confirmDialog.dismiss();
  }
}
