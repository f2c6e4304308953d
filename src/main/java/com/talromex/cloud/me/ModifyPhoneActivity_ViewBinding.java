/*
 * Binds ModifyPhoneActivity's views in the Butter Knife style. The constructor looks up the add
 * icon, back layout and phone list in the source view, assigns them to the activity's fields, and
 * routes taps on tv_affirm through ModifyPhoneClickListener to onViewClicked. unbind reverses this
 * once; a second call throws because target is already null.
 */
package com.talromex.cloud.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  private ModifyPhoneActivity target;

  /**
   * Kept so unbind can detach its click listener.
   */
  private View affirmView;

  @UiThread
  public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the layout lacks one of these ids or the view has another
    // type.
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.modigyPhoneList = Utils.findRequiredViewAsType(source, R.id.modigy_phone_list, "field 'modigyPhoneList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_affirm, "method 'onViewClicked'");
    affirmView = view;
    view.setOnClickListener(new ModifyPhoneClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAdd = null;
    target.back = null;
    target.modigyPhoneList = null;

    affirmView.setOnClickListener(null);
    affirmView = null;
  }
}
