/*
 * Passes a debounced click on a bound view to CompanyContactsFragment.onViewClicked, which gets
 * the view itself and picks the matching action from it.
 */
package com.talromex.cloud.contacts;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CompanyContactsClickBindingC
  extends DebouncingOnClickListener
{
  final CompanyContactsFragment_ViewBinding binding;
  final CompanyContactsFragment target;
  
  CompanyContactsClickBindingC(CompanyContactsFragment_ViewBinding binding, CompanyContactsFragment target)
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
