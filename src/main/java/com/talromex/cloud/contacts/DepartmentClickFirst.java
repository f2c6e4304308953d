/*
 * Forwards a debounced click on a bound view to DepartmentContactActivity.onViewClicked, which
 * receives the clicked view so it can tell which control fired.
 */
package com.talromex.cloud.contacts;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DepartmentClickFirst
  extends DebouncingOnClickListener
{
  final DepartmentContactActivity_ViewBinding binding;
  final DepartmentContactActivity target;
  
  DepartmentClickFirst(DepartmentContactActivity_ViewBinding binding, DepartmentContactActivity target)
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
