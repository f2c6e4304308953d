/*
 * Password change screen for the logged-in user. It shows the user's mobile number, requests a
 * verification code for it, and submits the new password together with the code and the token that
 * came back. onCreate builds two presenters, fills the phone field, attaches ModifyPwdCodeWatcher
 * to the three inputs and prepares the countdown timer. The code reply arrives in
 * ModifyPwdCallback.getCode, which stores msgToken; confirm will not submit until that token is
 * set and the inputs pass their checks. Success and error replies also arrive through
 * ModifyPwdCallback, created by createPresenter.
 */
package com.talromex.cloud.me;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.callback.BaseModifyPwdCallback;
import app.presenter.ModifyPwdPresenterImpl;
import app.presenter2.ModifyPwdPresenter2;

import com.talromex.cloud.R;

import com.annotation.base.BaseBean;
import com.annotation.mvp.presenter.ModifyPwdPresenter;
import com.telbelix.base.MvpActivity;
import com.talromex.entity.mvpResponse.GetModifyPwdCode;
import com.talromex.global.Global;
import com.talromex.iview.IModifyPwdView;
import com.talromex.util.PreferenceUtil;
import com.talromex.util.ScreenUtils;
import com.wellanex.mvpuse.http.HttpResultError;
import com.wellanex.mvpuse.result.ResultError;

public class ModifyPwdActivity extends MvpActivity<ModifyPwdActivity.ModifyPwdCallback> implements IModifyPwdView {

  EditText etCode;
  EditText etNewPwd;
  EditText etConfirmPwd;
  TextView getCode;
  TextView confirmModify;
  TextView title;
  TextView phone;

  ModifyPwdPresenter presenter7;
  ModifyPwdPresenter2 codePresenter;

  CountDownTimer countDownTimer;
  boolean isCounting = false;
  int countdownSeconds = 60;

  String phoneNumber;
  /**
   * Token from the code reply: empty until ModifyPwdCallback.getCode runs, and required before
   * confirm submits.
   */
  String msgToken;

  @Override
  protected int getLayoutId() {
    return 2131361880;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    title.setText(getString(2131624193));
    // presenter7 takes getPresenter() as its second argument and issues both the code request and
    // the password change.
    presenter7 = new ModifyPwdPresenterImpl(this, getPresenter(), null);
    codePresenter = new ModifyPwdPresenter2(this, this);
    // Preferences are tried first; an empty value falls back to the number on the global login
    // user.
    phoneNumber = PreferenceUtil.getMobilePhone(this);
    if (!ScreenUtils.isNotEmpty(phoneNumber)) {
      phoneNumber = Global.getGlobal().getLoginUser().getCorphbInfo().getMobilePhone();
    }
    phone.setText(phoneNumber);
    etCode.addTextChangedListener(new ModifyPwdCodeWatcher(this));
    etNewPwd.addTextChangedListener(new ModifyPwdCodeWatcher(this));
    etConfirmPwd.addTextChangedListener(new ModifyPwdCodeWatcher(this));
    // 60000 ms with a 1000 ms interval gives 60 ticks; the timer is created once and restarted by
    // each code request.
    countDownTimer = new CodeCountDownTimer(this, 60000L, 1000L);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancels the countdown so it stops ticking once the activity is destroyed.
    countDownTimer.cancel();
    countDownTimer = null;
  }

  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.exit:
        finish();
        break;
      case R.id.get_code:
          if (!TextUtils.isEmpty(phone.getText().toString().trim())) {
            // The code is requested and the countdown started only when the phone field is
            // non-empty.
            presenter7.modifyPwdGetCode(phone.getText().toString().trim());
            countDownTimer.start();
          }
        break;
      case R.id.confirm_modify:
        // Checks run in order: token present, code filled, both passwords filled, passwords equal,
        // then ScreenUtils.isValidPassword. The first failure shows a toast and nothing is sent.
        ScreenUtils.hideKeyboard(ModifyPwdActivity.this, v);
        if (TextUtils.isEmpty(msgToken)) {
          showToast("验证码未获取");
          return;
        }
        String mCode = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(mCode)) {
          showToast("验证码未填写");
          return;
        }
        String newPwd = etNewPwd.getText().toString().trim();
        String confirmPwd = etConfirmPwd.getText().toString().trim();
        if (TextUtils.isEmpty(newPwd)) {
          showToast("新密码未填写");
          return;
        }
        if (TextUtils.isEmpty(confirmPwd)) {
          showToast("确认密码未填写");
          return;
        }
        if (!newPwd.equals(confirmPwd)) {
          showToast("输入的密码不一致");
          return;
        } else {
          if (ScreenUtils.isValidPassword(newPwd)) {
            presenter7.modifyPwd(newPwd, mCode, msgToken);
          } else {
            showToast("密码格式不正确，密码中必须有特殊字符、英文字母和数字且长度为8位");
          }
        }
        break;
    }
  }

  /**
   * Handles presenter replies. Success shows a toast and closes the screen. Errors are turned into
   * toasts from ResultError data ids or HttpResultError messages. getCode stores the token that
   * confirm needs.
   */
  class ModifyPwdCallback extends BaseModifyPwdCallback<ModifyPwdCallback> {
    private ModifyPwdActivity activity;

    ModifyPwdCallback(ModifyPwdActivity activity) {
      super(activity);
      this.activity = activity;
    }

    @Override
    public void onModifySuccess(GetModifyPwdCode modifyPwdCode) {
      ModifyPwdActivity.this.showToast("修改成功");
      ModifyPwdActivity.this.finish();
    }

    @Override
    public void error(Object o) {
      if (o instanceof ResultError) {
        ResultError error = (ResultError) o;
        if (error.getData() != null) {
          // ResultError data is cast to an int; only the two ids compared here produce a toast,
          // and other values show nothing.
          int resId = (int) error.getData();
          if (resId == 2131230995) {
            Toast.makeText(activity, "无数据", Toast.LENGTH_SHORT).show();
          } else if (resId == 2131230994) {
            Toast.makeText(activity, "网络错误", Toast.LENGTH_SHORT).show();
          }
        }
      }
      if (o instanceof HttpResultError) {
        HttpResultError httpError = (HttpResultError) o;
        // An HttpResultError is shown only when it carries a non-empty error code string.
        if (!TextUtils.isEmpty(httpError.getErrorCodeStr())) {
          ModifyPwdActivity.this.showToast(httpError.getMessage());
        }
      }
    }

    @Override
    public void getCode(GetModifyPwdCode modifyPwdCode) {
      msgToken = modifyPwdCode.getMsgToken();
    }
  }

  // Enables the confirm button only when all three inputs are filled
  public void updateConfirmButton() {
    if (!TextUtils.isEmpty(etCode.getText().toString().trim())
        && !TextUtils.isEmpty(etNewPwd.getText().toString().trim())
        && !TextUtils.isEmpty(etConfirmPwd.getText().toString().trim())) {
      confirmModify.setClickable(true);
      confirmModify.setBackground(getResources().getDrawable(2131165305));
    } else {
      confirmModify.setClickable(false);
      confirmModify.setBackground(getResources().getDrawable(2131165307));
    }
  }

  @Override
  protected ModifyPwdCallback createPresenter() {
    return new ModifyPwdCallback(this);
  }

  /**
   * Both IModifyPwdView methods are empty, so msgToken is set only through
   * ModifyPwdCallback.getCode.
   */
  @Override
  public void modifyPwd(BaseBean response) {

  }

  @Override
  public void getCode(GetModifyPwdCode response) {

  }
}
