/*
 * Click handler that closes the fragment's subCardDialog and changes nothing else.
 */
package com.talromex.cloud.me;

import android.view.View;

class PersonalSettingDismissClickListener implements View.OnClickListener {
  final PersonalSettingFragment fragment;

  PersonalSettingDismissClickListener(PersonalSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    this.fragment.subCardDialog.dismiss();
  }
}
