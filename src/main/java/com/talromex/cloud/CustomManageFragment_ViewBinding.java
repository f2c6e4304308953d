/*
 * Assigns CustomManageFragment's pager field from a root view by id, and sets it back to null on
 * unbind.
 */
package com.talromex.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.view.TabViewPager;

public class CustomManageFragment_ViewBinding implements Unbinder {
  private CustomManageFragment target;

  @UiThread
  public CustomManageFragment_ViewBinding(CustomManageFragment target, View source) {
    this.target = target;

    target.vpView = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vpView'", TabViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomManageFragment target = this.target;
    // target is cleared first, so unbinding the same binding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpView = null;
  }
}
