/*
 * Binds the eight views of a contact row (check box, photo, name, position text, card icon,
 * sliding view and two root layouts) by id into an
 * AttendDepartmentAndPeopleAdapter.ContactViewHolder. unbind nulls the same eight fields.
 */
package com.talromex.cloud.attend.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.library.widget.SlidingDeleteView;

public class AttendDepartmentAndPeopleAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  private AttendDepartmentAndPeopleAdapter.ContactViewHolder target;

  @UiThread
  public AttendDepartmentAndPeopleAdapter$ContactViewHolder_ViewBinding(
      AttendDepartmentAndPeopleAdapter.ContactViewHolder target, View source) {
    this.target = target;

    // Every lookup is required. If the layout lacks any of these ids, or has a view of another
    // class under one, construction fails, so the layout and the holder's fields must change
    // together.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // rlRoot and rlRootNormal come from two separate ids, rl_root and rl_root_normal, so the
    // layout must contain both.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.ivCardBox = Utils.findRequiredViewAsType(source, R.id.iv_card_box, "field 'ivCardBox'", ImageView.class);
    target.slidingview = Utils.findRequiredViewAsType(source, R.id.slidingview, "field 'slidingview'", SlidingDeleteView.class);
    target.rlRootNormal = Utils.findRequiredViewAsType(source, R.id.rl_root_normal, "field 'rlRootNormal'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendDepartmentAndPeopleAdapter.ContactViewHolder target = this.target;
    // unbind is one-shot: target is cleared on the next line, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.photo = null;
    target.name = null;
    target.rlRoot = null;
    target.tvPosition = null;
    target.ivCardBox = null;
    target.slidingview = null;
    target.rlRootNormal = null;
  }
}
