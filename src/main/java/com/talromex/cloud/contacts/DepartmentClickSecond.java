/*
 * Relays a debounced click from a bound view to DepartmentContactActivity.onViewClicked, handing
 * over the view so the activity can branch on which control was pressed.
 */
package com.talromex.cloud.contacts;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DepartmentClickSecond
  extends DebouncingOnClickListener
{
  final DepartmentContactActivity_ViewBinding binding;
  final DepartmentContactActivity target;
  
  DepartmentClickSecond(DepartmentContactActivity_ViewBinding binding, DepartmentContactActivity target)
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
