/*
 * Finds the name text and delete icon of a name-only row by id, stores them in an
 * AttendAdapter.NameViewHolder, and nulls both again on unbind.
 */
package com.talromex.cloud.attend.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AttendAdapter$NameViewHolder_ViewBinding implements Unbinder {
  private AttendAdapter.NameViewHolder target;

  @UiThread
  public AttendAdapter$NameViewHolder_ViewBinding(AttendAdapter.NameViewHolder target,
      View source) {
    this.target = target;

    // Both lookups are required, so a row layout lacking either id fails when the holder is
    // constructed.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.viewDeletePhone = Utils.findRequiredViewAsType(source, R.id.viewDeletePhone, "field 'viewDeletePhone'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendAdapter.NameViewHolder target = this.target;
    // unbind can run only once, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.viewDeletePhone = null;
  }
}
