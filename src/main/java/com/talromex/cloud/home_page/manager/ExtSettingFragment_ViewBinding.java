/*
 * Fills ExtSettingFragment's vpView from the inflated view and clears it on unbind; a second
 * unbind throws IllegalStateException because target is already null.
 */
package com.talromex.cloud.home_page.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.view.TabViewPager;

public class ExtSettingFragment_ViewBinding implements Unbinder {
  private ExtSettingFragment target;

  @UiThread
  public ExtSettingFragment_ViewBinding(ExtSettingFragment target, View source) {
    this.target = target;

    target.vpView = Utils.findRequiredViewAsType(source, R.id.vpView, "field 'vpView'", TabViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpView = null;
  }
}
