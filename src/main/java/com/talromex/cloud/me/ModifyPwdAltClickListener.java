/*
 * Debounced click handler that passes each click it accepts straight to the password activity's
 * onClick; the constructor keeps the binding and the activity it was given.
 */
package com.talromex.cloud.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ModifyPwdAltClickListener extends DebouncingOnClickListener {
  final ModifyPwdActivity_ViewBinding binding;

  final ModifyPwdActivity activity;

  ModifyPwdAltClickListener(ModifyPwdActivity_ViewBinding binding,
      ModifyPwdActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
