/*
 * Relays a debounced click from a bound view to SwitchDepartActivity.onViewClicked, handing over
 * the view so the activity can branch on which control was pressed.
 */
package com.talromex.cloud.contacts;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SwitchDepartClickSecond
  extends DebouncingOnClickListener
{
  final SwitchDepartActivity_ViewBinding binding;
  final SwitchDepartActivity target;
  
  SwitchDepartClickSecond(SwitchDepartActivity_ViewBinding binding, SwitchDepartActivity target)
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
