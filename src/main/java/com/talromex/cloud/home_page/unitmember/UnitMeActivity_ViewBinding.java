/*
 * Binds the profile screen's eight display views into UnitMeActivity's fields. It also attaches a
 * separate click listener, built with this binding and the activity, to eight tappable views whose
 * ids match the cases in UnitMeActivity.onViewClicked. Lookups throw, naming the field or method,
 * if an id is missing or has the wrong type. unbind can run only once; it nulls the activity's
 * fields, detaches every listener and drops the stored views.
 */
package com.talromex.cloud.home_page.unitmember;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.cloud.R;
import com.talromex.widget.RoundedImageView;

public class UnitMeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; the guard in unbind relies on this.
   */
  private UnitMeActivity target;

  /**
   * Each stored view is a tappable row with no field in the activity. They are kept only so that
   * unbind can remove their listeners.
   */
  private View view2131232191;

  private View view2131230843;

  private View view2131230838;

  private View view2131230839;

  private View view2131230842;

  private View view2131230840;

  private View view2131230837;

  private View view2131230841;

  /**
   * Runs on the UI thread. All display fields are filled before any listener is attached, so no
   * click can run while a text view is still unbound.
   */
  @UiThread
  public UnitMeActivity_ViewBinding(UnitMeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.loginAccount = Utils.findRequiredViewAsType(source, R.id.loginAccount, "field 'loginAccount'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.department = Utils.findRequiredViewAsType(source, R.id.department, "field 'department'", TextView.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    // These views are looked up only for their clicks, so a missing id reports the method name
    // instead of a field.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131232191 = view;
    view.setOnClickListener(new UnitMeFirstClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.cl_invite, "method 'onViewClicked'");
    view2131230843 = view;
    view.setOnClickListener(new UnitMeSecondClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.cl_contacts, "method 'onViewClicked'");
    view2131230838 = view;
    view.setOnClickListener(new UnitMeThirdClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.cl_help, "method 'onViewClicked'");
    view2131230839 = view;
    view.setOnClickListener(new UnitMeFourthClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.cl_privacy, "method 'onViewClicked'");
    view2131230842 = view;
    view.setOnClickListener(new UnitMeFifthClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.cl_logout, "method 'onViewClicked'");
    view2131230840 = view;
    view.setOnClickListener(new UnitMeSixthClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.cl_callSetting, "method 'onViewClicked'");
    view2131230837 = view;
    view.setOnClickListener(new UnitMeSeventhClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.cl_modifyPwd, "method 'onViewClicked'");
    view2131230841 = view;
    view.setOnClickListener(new UnitMeEighthClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    UnitMeActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the eight display fields exist on the activity; the tappable rows are cleared below
    // through the stored views.
    target.tvTitle = null;
    target.ivAvatar = null;
    target.name = null;
    target.loginAccount = null;
    target.company = null;
    target.department = null;
    target.position = null;
    target.email = null;

    // Detaching the listeners removes each view's link back to this binding and the activity.
    view2131232191.setOnClickListener(null);
    view2131232191 = null;
    view2131230843.setOnClickListener(null);
    view2131230843 = null;
    view2131230838.setOnClickListener(null);
    view2131230838 = null;
    view2131230839.setOnClickListener(null);
    view2131230839 = null;
    view2131230842.setOnClickListener(null);
    view2131230842 = null;
    view2131230840.setOnClickListener(null);
    view2131230840 = null;
    view2131230837.setOnClickListener(null);
    view2131230837 = null;
    view2131230841.setOnClickListener(null);
    view2131230841 = null;
  }
}
