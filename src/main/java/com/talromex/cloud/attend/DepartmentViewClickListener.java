/*
 * Another debounced listener for DepartmentFragment; like DepartmentClickListener3 it forwards the
 * clicked view unchanged to onViewClicked and keeps the binding only as a field.
 */
package com.talromex.cloud.attend;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DepartmentViewClickListener extends DebouncingOnClickListener {
  final DepartmentFragment_ViewBinding binding;

  final DepartmentFragment fragment;

  DepartmentViewClickListener(DepartmentFragment_ViewBinding binding, DepartmentFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
