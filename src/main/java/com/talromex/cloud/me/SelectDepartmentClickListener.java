/*
 * Debounced click handler created by SelectDepartmentActivity_ViewBinding that forwards each
 * accepted tap's view to SelectDepartmentActivity.onViewClicked.
 */
package com.talromex.cloud.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectDepartmentClickListener extends DebouncingOnClickListener {
  final SelectDepartmentActivity_ViewBinding binding;
  final SelectDepartmentActivity activity;

  SelectDepartmentClickListener(SelectDepartmentActivity_ViewBinding var1, SelectDepartmentActivity var2) {
    this.binding = var1;
    this.activity = var2;
  }

  @Override
  public void doClick(View p0) {
    this.activity.onViewClicked(p0);
  }
}
