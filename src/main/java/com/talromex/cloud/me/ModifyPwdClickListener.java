/*
 * Same forwarding as the alternate listener: the debouncing base decides whether a click is
 * delivered, and each delivered click goes to the activity's onClick with its view.
 */
package com.talromex.cloud.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ModifyPwdClickListener extends DebouncingOnClickListener {
  final ModifyPwdActivity_ViewBinding binding;

  final ModifyPwdActivity activity;

  ModifyPwdClickListener(ModifyPwdActivity_ViewBinding binding,
      ModifyPwdActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
