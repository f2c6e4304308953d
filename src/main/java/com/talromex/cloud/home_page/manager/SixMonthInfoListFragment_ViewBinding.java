/*
 * Binds a SixMonthInfoListFragment's lvMonthList field to the R.id.lv_month_list ListView in the
 * given view tree, and nulls it again on unbind.
 */
package com.talromex.cloud.home_page.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SixMonthInfoListFragment_ViewBinding implements Unbinder {
  private SixMonthInfoListFragment target;

  @UiThread
  public SixMonthInfoListFragment_ViewBinding(SixMonthInfoListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the view is missing, so a
    // layout without this id breaks at bind time.
    target.lvMonthList = Utils.findRequiredViewAsType(source, R.id.lv_month_list, "field 'lvMonthList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SixMonthInfoListFragment target = this.target;
    // The stored target is cleared before the field, so a second unbind call throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvMonthList = null;
  }
}
