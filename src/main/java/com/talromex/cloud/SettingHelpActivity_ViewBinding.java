package com.talromex.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SettingHelpActivity_ViewBinding implements Unbinder {
  private SettingHelpActivity target;

  private View backView;

  @UiThread
  public SettingHelpActivity_ViewBinding(SettingHelpActivity target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.ll_setting_help_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new SettingHelpClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
