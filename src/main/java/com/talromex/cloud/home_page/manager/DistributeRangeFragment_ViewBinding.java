/*
 * Binds the fragment's selectDepartList to the all_list RecyclerView in the given root, and throws
 * if that view is missing.
 */
package com.talromex.cloud.home_page.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DistributeRangeFragment_ViewBinding implements Unbinder {
  private DistributeRangeFragment target;

  @UiThread
  public DistributeRangeFragment_ViewBinding(DistributeRangeFragment target, View source) {
    this.target = target;

    target.selectDepartList = Utils.findRequiredViewAsType(source, R.id.all_list, "field 'selectDepartList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributeRangeFragment target = this.target;
    // Clears the field once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectDepartList = null;
  }
}
