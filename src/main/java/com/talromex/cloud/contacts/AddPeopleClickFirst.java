/*
 * Forwards a debounced click on one of the bound views to AddPeopleActivity.onViewClicked, which
 * receives the clicked view so it can tell which control fired.
 */
package com.talromex.cloud.contacts;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddPeopleClickFirst
  extends DebouncingOnClickListener
{
  final AddPeopleActivity_ViewBinding binding;
  final AddPeopleActivity target;
  
  AddPeopleClickFirst(AddPeopleActivity_ViewBinding binding, AddPeopleActivity target)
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
