/*
 * ButterKnife view binding for SelectDepartmentFragment. The constructor finds
 * R.id.select_depart_list in the source view and assigns it to the fragment's RecyclerView field,
 * and unbind clears that field.
 */
package com.talromex.cloud.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SelectDepartmentFragment_ViewBinding implements Unbinder {
  private SelectDepartmentFragment target;

  @UiThread
  public SelectDepartmentFragment_ViewBinding(SelectDepartmentFragment target, View source) {
    this.target = target;

    target.selectDepartList = Utils.findRequiredViewAsType(source, R.id.select_depart_list, "field 'selectDepartList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDepartmentFragment target = this.target;
    // target is set to null on the first unbind, so a second call throws instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectDepartList = null;
  }
}
