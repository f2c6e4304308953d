/*
 * Forwards a debounced click to ExtSettingBindPhoneActivity.onViewClicked with the clicked view.
 * ButterKnife's DebouncingOnClickListener drops rapid repeats before doClick runs.
 */
package com.talromex.cloud.home_page.manager;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExtSettingBindPhoneClickListener extends DebouncingOnClickListener {
  final ExtSettingBindPhoneActivity_ViewBinding binding;

  final ExtSettingBindPhoneActivity activity;

  ExtSettingBindPhoneClickListener(ExtSettingBindPhoneActivity_ViewBinding binding, ExtSettingBindPhoneActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
