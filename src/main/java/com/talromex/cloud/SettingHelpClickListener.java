/*
 * Forwards a debounced click to the help settings activity's onViewClicked, which takes no
 * argument, so every view bound to this listener triggers the same action.
 */
package com.talromex.cloud;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingHelpClickListener extends DebouncingOnClickListener {
  final SettingHelpActivity_ViewBinding binding;

  final SettingHelpActivity activity;

  SettingHelpClickListener(SettingHelpActivity_ViewBinding binding,
      SettingHelpActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked();
  }
}
