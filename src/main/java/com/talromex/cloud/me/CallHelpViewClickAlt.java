/*
 * Debounced ButterKnife click listener that hands the clicked view on to
 * CallHelpActivity.onViewClicked(View), which tells the views apart.
 */
package com.talromex.cloud.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CallHelpViewClickAlt extends DebouncingOnClickListener {
  final CallHelpActivity_ViewBinding binding;

  final CallHelpActivity target;

  CallHelpViewClickAlt(CallHelpActivity_ViewBinding binding, CallHelpActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onViewClicked(view);
  }
}
