/*
 * Sends a click on a bound view to BlackListActivity.onViewClicked along with that view. The
 * ButterKnife debouncing base ignores repeat clicks that arrive too quickly.
 */
package com.talromex.cloud.home_page.manager;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BlackListActivityViewClickListener extends DebouncingOnClickListener {
  final BlackListActivity_ViewBinding binding;

  final BlackListActivity activity;

  BlackListActivityViewClickListener(BlackListActivity_ViewBinding binding, BlackListActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
