/*
 * Binds CallHelpActivity's fields and click listeners to views found by resource id in the given
 * source, and clears them again. The constructor must run before the activity's initViews uses the
 * fields, and unbind may run only once.
 */
package com.talromex.cloud.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

public class CallHelpActivity_ViewBinding implements Unbinder {
  private CallHelpActivity target;

  private View nextView;

  private View backView;

  private View closeView;

  @UiThread
  public CallHelpActivity_ViewBinding(CallHelpActivity target, View source) {
    this.target = target;
    // Required lookups throw if the id is missing or the view has the wrong type; the quoted text
    // names the field in that error.
    target.ivHelp = butterknife.internal.Utils.findRequiredViewAsType(source, 2131231260, "field 'ivHelp'", ImageView.class);
    View view = butterknife.internal.Utils.findRequiredView(source, 2131231694, "field 'next' and method 'onViewClicked'");
    target.next = butterknife.internal.Utils.castView(view, 2131231694, "field 'next'", TextView.class);
    this.nextView = view;
    // The next view is both a field and a click target, so it is also kept here, to detach its
    // listener on unbind.
    this.nextView.setOnClickListener(new CallHelpViewClick(this, target));
    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, 2131232581, "field 'tvTitle'", TextView.class);
    // Back and close are click targets only, so they get no activity field.
    this.backView = butterknife.internal.Utils.findRequiredView(source, 2131231420, "method 'onViewClicked'");
    this.backView.setOnClickListener(new CallHelpViewClickAlt(this, target));
    this.closeView = butterknife.internal.Utils.findRequiredView(source, 2131232191, "method 'onViewClicked' and method 'onViewClicked'");
    this.closeView.setOnClickListener(new CallHelpViewClickAndFinish(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    CallHelpActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // Nulling the activity's fields and removing the listeners drops the references between
      // views, activity and binding.
      this.target = null;
      target.ivHelp = null;
      target.next = null;
      target.tvTitle = null;
      this.nextView.setOnClickListener(null);
      this.nextView = null;
      this.backView.setOnClickListener(null);
      this.backView = null;
      this.closeView.setOnClickListener(null);
      this.closeView = null;
    }
  }
}
