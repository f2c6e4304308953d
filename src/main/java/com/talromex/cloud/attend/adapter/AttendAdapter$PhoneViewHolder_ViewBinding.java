/*
 * Fills an AttendAdapter.PhoneViewHolder with the phone text, its delete icon and the surrounding
 * layout, each found by id in the row view. unbind nulls the same three fields.
 */
package com.talromex.cloud.attend.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AttendAdapter$PhoneViewHolder_ViewBinding implements Unbinder {
  private AttendAdapter.PhoneViewHolder target;

  @UiThread
  public AttendAdapter$PhoneViewHolder_ViewBinding(AttendAdapter.PhoneViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required and checks the view class, so a missing id or a view of another type
    // fails while the holder is built.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.viewDeletePhone = Utils.findRequiredViewAsType(source, R.id.viewDeletePhone, "field 'viewDeletePhone'", ImageView.class);
    target.rlViewPhone = Utils.findRequiredViewAsType(source, R.id.rlViewPhone, "field 'rlViewPhone'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendAdapter.PhoneViewHolder target = this.target;
    // A second unbind throws here, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.viewDeletePhone = null;
    target.rlViewPhone = null;
  }
}
