/*
 * Calls MenuDetailActivity.onViewClicked with no arguments when the bound view is clicked.
 * ButterKnife's debouncing base filters out rapid repeat taps.
 */
package com.talromex.cloud.home_page.manager;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MenuDetailActivityClickListener extends DebouncingOnClickListener {
  final MenuDetailActivity_ViewBinding binding;

  final MenuDetailActivity activity;

  MenuDetailActivityClickListener(MenuDetailActivity_ViewBinding binding, MenuDetailActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked();
  }
}
