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
    if(!this.activity.fromMsg) {
      this.activity.getPresenter().model.changeEnt(PreferenceUtil.getAccount(this.activity.context), PasswordEncoder.encode(PasswordEncoder.encode(this.activity.pwdm)), this.activity.targetEntId);
    } else {
      PreferenceUtil.setNeedChangeEnt(this.activity, true);
      this.activity.finish();
    }

    this.activity.confirmDialog.dismiss();
  }
}
