/*
 * Debounced ButterKnife click listener that forwards each click on a bound view to
 * ModifyPwdActivity.onClick(View) with the clicked view.
 */
package com.talromex.cloud.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ModifyPwdViewClick extends DebouncingOnClickListener {
  final ModifyPwdActivity_ViewBinding binding;

  final ModifyPwdActivity target;

  ModifyPwdViewClick(ModifyPwdActivity_ViewBinding binding, ModifyPwdActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onClick(view);
  }
}
