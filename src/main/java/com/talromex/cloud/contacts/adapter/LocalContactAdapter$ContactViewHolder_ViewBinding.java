/*
 * Binds the seven views of a local contact row into a LocalContactAdapter.ContactViewHolder and
 * clears them again. The constructor looks up each view by id in the row's root view and writes it
 * into the holder's package-visible fields. unbind nulls those fields and the stored target so the
 * holder no longer references the views. Each binding can be unbound only once.
 */
package com.talromex.cloud.contacts.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.library.widget.SlidingDeleteView;
import com.talromex.cloud.R;

public class LocalContactAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  private LocalContactAdapter.ContactViewHolder target;

  @UiThread
  public LocalContactAdapter$ContactViewHolder_ViewBinding(LocalContactAdapter.ContactViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field when the id is missing or the view
    // has another type, so the layout and the holder's field types must stay in step.
    target.photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'photo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'phone'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    // The divider is kept as a plain View, so only its presence is checked, not its type.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootView'", LinearLayout.class);
    target.slidingview = Utils.findRequiredViewAsType(source, R.id.sliding_view, "field 'slidingview'", SlidingDeleteView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalContactAdapter.ContactViewHolder target = this.target;
    if (target == null) {
      // A second unbind throws instead of silently doing nothing.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.photo = null;
    target.name = null;
    target.phone = null;
    target.rlRoot = null;
    target.line = null;
    target.rootView = null;
    target.slidingview = null;
  }
}
