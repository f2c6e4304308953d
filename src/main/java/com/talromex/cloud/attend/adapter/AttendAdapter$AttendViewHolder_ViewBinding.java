/*
 * Wires the views of one attend row into an AttendAdapter.AttendViewHolder by finding each one by
 * id in the row view, and clears them again in unbind. The holder's fields are only usable after
 * the constructor has run. unbind works once, because it empties target and a later call throws.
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

import com.talromex.widget.RoundedImageView;

public class AttendAdapter$AttendViewHolder_ViewBinding implements Unbinder {
  private AttendAdapter.AttendViewHolder target;

  @UiThread
  public AttendAdapter$AttendViewHolder_ViewBinding(AttendAdapter.AttendViewHolder target,
      View source) {
    this.target = target;

    // recyclerPhoto is the one optional lookup, matching its @Nullable field, so a layout without
    // this id leaves the field null. The other five lookups are required and type-checked, so a
    // missing id or a wrong view class fails while the holder is built.
    target.recyclerPhoto = Utils.findOptionalViewAsType(source, R.id.recyclerPhoto, "field 'recyclerPhoto'", RoundedImageView.class);
    target.viewDeletePhoto = Utils.findRequiredViewAsType(source, R.id.viewDeletePhoto, "field 'viewDeletePhoto'", ImageView.class);
    target.rlViewPhoto = Utils.findRequiredViewAsType(source, R.id.rlViewPhoto, "field 'rlViewPhoto'", RelativeLayout.class);
    target.recyclerPhone = Utils.findRequiredViewAsType(source, R.id.recyclerPhone, "field 'recyclerPhone'", TextView.class);
    target.viewDeletePhone = Utils.findRequiredViewAsType(source, R.id.viewDeletePhone, "field 'viewDeletePhone'", ImageView.class);
    target.rlViewPhone = Utils.findRequiredViewAsType(source, R.id.rlViewPhone, "field 'rlViewPhone'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendAdapter.AttendViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind is stopped by the check above.
    this.target = null;

    target.recyclerPhoto = null;
    target.viewDeletePhoto = null;
    target.rlViewPhoto = null;
    target.recyclerPhone = null;
    target.viewDeletePhone = null;
    target.rlViewPhone = null;
  }
}
