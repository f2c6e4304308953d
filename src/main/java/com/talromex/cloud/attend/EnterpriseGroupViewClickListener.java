/*
 * Same forwarding as the other EnterpriseGroup listeners: a debounced tap on the bound view calls
 * the fragment's onViewClicked with that view.
 */
package com.talromex.cloud.attend;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EnterpriseGroupViewClickListener extends DebouncingOnClickListener {
  final EnterpriseGroupFragment_ViewBinding binding;

  final EnterpriseGroupFragment fragment;

  EnterpriseGroupViewClickListener(EnterpriseGroupFragment_ViewBinding binding,
      EnterpriseGroupFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
