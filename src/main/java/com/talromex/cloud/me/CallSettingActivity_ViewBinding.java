/*
 * Wires CallSettingActivity's title, two switches, root layout and two click targets to views
 * found by id in the source view. unbind undoes all of it and may run only once.
 */
package com.talromex.cloud.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;

public class CallSettingActivity_ViewBinding implements Unbinder {
  private CallSettingActivity target;

  private View closeView;

  private View callHelpView;

  @UiThread
  public CallSettingActivity_ViewBinding(CallSettingActivity target, View source) {
    this.target = target;
    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, 2131232581, "field 'tvTitle'", TextView.class);
    target.swCallIn = butterknife.internal.Utils.findRequiredViewAsType(source, 2131232084, "field 'swCallIn'", Switch.class);
    target.swCallOut = butterknife.internal.Utils.findRequiredViewAsType(source, 2131232085, "field 'swCallOut'", Switch.class);
    // The quoted description appears only in the lookup error, raised if the view is missing or of
    // another type.
    target.rootLayout = butterknife.internal.Utils.findRequiredViewAsType(source, 2131230819, "field 'c1'", ConstraintLayout.class);
    // Close and help are only click targets; they are kept here so unbind can detach their
    // listeners.
    this.closeView = butterknife.internal.Utils.findRequiredView(source, 2131232191, "method 'onViewClicked'");
    this.closeView.setOnClickListener(new CallSettingViewClick(this, target));
    this.callHelpView = butterknife.internal.Utils.findRequiredView(source, 2131230836, "method 'onViewClicked'");
    this.callHelpView.setOnClickListener(new CallSettingViewClickAlt(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    CallSettingActivity target = this.target;
    // Calling unbind again throws, because target was cleared the first time.
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // Fields and listeners are cleared so that neither the views nor the activity stay
      // referenced.
      this.target = null;
      target.tvTitle = null;
      target.swCallIn = null;
      target.swCallOut = null;
      target.rootLayout = null;
      this.closeView.setOnClickListener(null);
      this.closeView = null;
      this.callHelpView.setOnClickListener(null);
      this.callHelpView = null;
    }
  }
}
