/*
 * Binds the activity's title, switch and list views by id and wires the back container to a click
 * listener; unbind clears them and throws if called twice.
 */
package com.talromex.cloud.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.cloud.R;

public class ContactUpdateActivity_ViewBinding implements Unbinder {
  private ContactUpdateActivity target;

  /**
   * No activity field holds this view, so the reference is kept only to remove its listener on
   * unbind.
   */
  private View backView;

  @UiThread
  public ContactUpdateActivity_ViewBinding(ContactUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.swAuto = Utils.findRequiredViewAsType(source, R.id.sw_auto, "field 'swAuto'", Switch.class);
    target.unitList = Utils.findRequiredViewAsType(source, R.id.unit_list, "field 'unitList'", RecyclerView.class);
    // Only the click method uses this view, hence the "method 'onViewClicked'" description shown
    // in any lookup error.
    view = Utils.findRequiredView(source, R.id.rl_unit_update_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new ContactUpdateViewClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactUpdateActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitle = null;
    target.swAuto = null;
    target.unitList = null;

    // Detaching the listener stops the back container from calling into the activity after unbind.
    backView.setOnClickListener(null);
    backView = null;
  }
}
