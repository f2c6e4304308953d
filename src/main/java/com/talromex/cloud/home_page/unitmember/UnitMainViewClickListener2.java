/*
 * Second debounced click handler for a bound view; like the first, it hands every accepted click
 * to the same activity onViewClicked method.
 */
package com.talromex.cloud.home_page.unitmember;

import android.view.View;

class UnitMainViewClickListener2 extends butterknife.internal.DebouncingOnClickListener {
  final UnitMainActivity activity;
  final UnitMainActivity_ViewBinding binding;

  UnitMainViewClickListener2(UnitMainActivity_ViewBinding viewBinding, UnitMainActivity unitMainActivity) {
    this.binding = viewBinding;
    this.activity = unitMainActivity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onViewClicked(view);
  }
}
