/*
 * Debounced click handler for the confirm view bound by ModifyPhoneActivity_ViewBinding; each
 * accepted tap calls ModifyPhoneActivity.onViewClicked.
 */
package com.talromex.cloud.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ModifyPhoneClickListener extends DebouncingOnClickListener {
  final ModifyPhoneActivity_ViewBinding binding;
  final ModifyPhoneActivity activity;

  ModifyPhoneClickListener(ModifyPhoneActivity_ViewBinding var1, ModifyPhoneActivity var2) {
    this.binding = var1;
    this.activity = var2;
  }

  @Override
  public void doClick(View p0) {
    this.activity.onViewClicked();
  }
}
