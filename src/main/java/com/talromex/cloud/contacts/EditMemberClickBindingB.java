/*
 * Relays a debounced click from a bound view to EditMemberActivity.onViewClicked, passing the view
 * so the activity can pick the matching action.
 */
package com.talromex.cloud.contacts;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditMemberClickBindingB
  extends DebouncingOnClickListener
{
  final EditMemberActivity_ViewBinding binding;
  final EditMemberActivity target;
  
  EditMemberClickBindingB(EditMemberActivity_ViewBinding binding, EditMemberActivity target)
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
