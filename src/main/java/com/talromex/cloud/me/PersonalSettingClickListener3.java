package com.talromex.cloud.me;

import android.view.View;

class PersonalSettingClickListener3 extends butterknife.internal.b_2 {
  final PersonalSettingFragment fragment;
  final PersonalSettingFragment_ViewBinding binding;

  PersonalSettingClickListener3(PersonalSettingFragment_ViewBinding personalSettingFragment_ViewBinding, PersonalSettingFragment personalSettingFragment) {
    this.binding = personalSettingFragment_ViewBinding;
    this.fragment = personalSettingFragment;
  }

  @Override
  public void a(View view) {
    this.fragment.onViewClicked(view);
  }
}
