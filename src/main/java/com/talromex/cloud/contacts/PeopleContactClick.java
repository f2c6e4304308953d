/*
 * Forwards a debounced click on a bound view to PeopleContactActivity.onViewClicked, which
 * receives the clicked view so it can tell which control fired.
 */
package com.talromex.cloud.contacts;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PeopleContactClick
  extends DebouncingOnClickListener
{
  final PeopleContactActivity_ViewBinding binding;
  final PeopleContactActivity target;
  
  PeopleContactClick(PeopleContactActivity_ViewBinding binding, PeopleContactActivity target)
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
