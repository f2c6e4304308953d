package com.talromex.cloud.me;

import android.os.CountDownTimer;

import com.talromex.cloud.R;

/**
 * 获取验证码后的倒数：按钮显示剩余秒数且不可点，数完恢复。
 */
class CodeCountDownTimer extends CountDownTimer {
  final ModifyPwdActivity activity;

  CodeCountDownTimer(ModifyPwdActivity activity, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.activity = activity;
  }

  @Override
  public void onTick(long millisUntilFinished) {
    activity.isCounting = true;
    activity.countdownSeconds = (int) ((millisUntilFinished + 999) / 1000);
    activity.getCode.setClickable(false);
    activity.getCode.setText(activity.countdownSeconds + "s");
  }

  @Override
  public void onFinish() {
    activity.isCounting = false;
    activity.countdownSeconds = 60;
    activity.getCode.setClickable(true);
    activity.getCode.setText(activity.getString(R.string.start_get_code));
  }
}
