/*
 * Forwards a debounced click on a bound view to SwitchDepartActivity.onViewClicked, which receives
 * the clicked view so it can tell which control fired.
 */
package com.talromex.cloud.contacts;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SwitchDepartClickFirst
  extends DebouncingOnClickListener
{
  final SwitchDepartActivity_ViewBinding binding;
  final SwitchDepartActivity target;
  
  SwitchDepartClickFirst(SwitchDepartActivity_ViewBinding binding, SwitchDepartActivity target)
  {
    this.binding = binding;
    this.target = target;
  }
  
  @Override
  public void doClick(View view)
  {
    target.onViewClicked(view);
  }
}
