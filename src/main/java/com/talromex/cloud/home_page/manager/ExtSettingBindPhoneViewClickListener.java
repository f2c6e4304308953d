/*
 * Forwards a debounced click to ExtSettingBindPhoneActivity.onViewClicked with the tapped view.
 * The DebouncingOnClickListener base swallows rapid repeat clicks so each tap reaches the activity
 * once.
 */
package com.talromex.cloud.home_page.manager;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExtSettingBindPhoneViewClickListener extends DebouncingOnClickListener {
  final ExtSettingBindPhoneActivity_ViewBinding binding;

  final ExtSettingBindPhoneActivity activity;

  ExtSettingBindPhoneViewClickListener(ExtSettingBindPhoneActivity_ViewBinding binding, ExtSettingBindPhoneActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
