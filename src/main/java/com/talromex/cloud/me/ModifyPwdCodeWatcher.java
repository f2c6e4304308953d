/*
 * Text watcher used as three instances on ModifyPwdActivity's code and password fields; each text
 * change re-runs updateConfirmButton so the confirm button follows whether all three fields are
 * filled.
 */
package com.talromex.cloud.me;

import android.text.Editable;
import android.text.TextWatcher;

class ModifyPwdCodeWatcher implements TextWatcher {
  final ModifyPwdActivity activity;

  ModifyPwdCodeWatcher(ModifyPwdActivity var1) {
    this.activity = var1;
  }

  @Override
  public void afterTextChanged(Editable p0) {

  }

  @Override
  public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

  }

  @Override
  public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
    this.activity.updateConfirmButton();
  }
}
