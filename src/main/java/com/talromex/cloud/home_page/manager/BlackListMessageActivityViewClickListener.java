/*
 * Hands a debounced click to BlackListMessageActivity.onViewClicked together with the clicked
 * view. The activity dispatches on that view, and ButterKnife's base class drops rapid repeat
 * clicks before they arrive.
 */
package com.talromex.cloud.home_page.manager;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BlackListMessageActivityViewClickListener extends DebouncingOnClickListener {
  final BlackListMessageActivity_ViewBinding binding;

  final BlackListMessageActivity activity;

  BlackListMessageActivityViewClickListener(BlackListMessageActivity_ViewBinding binding, BlackListMessageActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
