/*
 * Forwards a debounced click on a login screen view to the activity's onViewClicked, passing the
 * clicked view so the activity can tell which one fired.
 */
package com.talromex.cloud;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginBindingClickListener extends DebouncingOnClickListener {
  final LoginActivity_ViewBinding binding;

  final LoginActivity activity;

  LoginBindingClickListener(LoginActivity_ViewBinding binding, LoginActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
