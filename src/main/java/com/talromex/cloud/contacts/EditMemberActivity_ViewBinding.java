/*
 * Binds EditMemberActivity to its layout. The constructor assigns sixteen plain views to the
 * activity's fields. It then finds seven panels that both fill a field and get a click listener,
 * and eleven more views that only get a listener. Every listener-bearing view is kept in a private
 * field. unbind checks a guard, clears all activity fields, then detaches and drops every
 * listener. Each listener is built with this binding and the activity; the
 * EditMemberClickListener3 shown forwards to onViewClicked, and the description strings name that
 * method for every listener.
 */
package com.talromex.cloud.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EditMemberActivity_ViewBinding implements Unbinder{
  /**
   * Non-null between construction and unbind; null means the bindings were cleared, and unbind
   * checks for it.
   */
  private EditMemberActivity target;

  /**
   * These eighteen references exist only so unbind can remove each listener.
   */
  private View panelSexView;
  private View panelBirthdayView;
  private View panelMailView;
  private View panelFaxView;
  private View panelWebUrlView;
  private View panelPostCodeView;
  private View panelAddressView;
  private View backView;
  private View birthdayButtonView;
  private View departmentButtonView;
  private View phoneButtonView;
  private View sexOptionView1;
  private View sexOptionView2;
  private View sexOptionView3;
  private View sexOptionView4;
  private View postCodeButtonView;
  private View saveView;
  private View resetPwdView;

  @UiThread
  public EditMemberActivity_ViewBinding(EditMemberActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has the wrong class, naming the field
    // from the quoted text. A layout change that drops any of these views fails here rather than
    // later.
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131232581, "field 'tvTitle'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, 2131231691, "field 'name'", EditText.class);
    target.department = Utils.findRequiredViewAsType(source, 2131230946, "field 'department'", TextView.class);
    target.phone1 = Utils.findRequiredViewAsType(source, 2131231721, "field 'phone1'", TextView.class);
    target.phone2 = Utils.findRequiredViewAsType(source, 2131231722, "field 'phone2'", TextView.class);
    target.phone3 = Utils.findRequiredViewAsType(source, 2131231723, "field 'phone3'", TextView.class);
    target.position = Utils.findRequiredViewAsType(source, 2131231734, "field 'position'", EditText.class);
    target.sex = Utils.findRequiredViewAsType(source, 2131232042, "field 'sex'", TextView.class);
    target.birthday = Utils.findRequiredViewAsType(source, 2131230786, "field 'birthday'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, 2131230973, "field 'email'", EditText.class);
    target.fax = Utils.findRequiredViewAsType(source, 2131231040, "field 'fax'", EditText.class);
    target.web = Utils.findRequiredViewAsType(source, 2131232727, "field 'web'", EditText.class);
    target.postCode = Utils.findRequiredViewAsType(source, 2131231735, "field 'postCode'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, 2131230764, "field 'address'", EditText.class);
    target.resetPwd = Utils.findRequiredViewAsType(source, 2131231758, "field 'resetPwd'", TextView.class);
    target.pwd = Utils.findRequiredViewAsType(source, 2131232100, "field 'pwd'", TextView.class);
    View view;
    // Each panel is looked up once and used both as a field and as a click target, and the
    // description names both for error messages.
    view = Utils.findRequiredView(source, 2131230834, "field 'panelSex' and method 'onViewClicked'");
    // castView checks the type of the view already found instead of searching again.
    target.panelSex = Utils.castView(view, 2131230834, "field 'panelSex'", ConstraintLayout.class);
    panelSexView = view;
    // Id 2131230834 is the case onViewClicked answers by showing the sex dialog.
    view.setOnClickListener(new EditMemberClickD(this, target));
    view = Utils.findRequiredView(source, 2131230820, "field 'panelBirthday' and method 'onViewClicked'");
    target.panelBirthday = Utils.castView(view, 2131230820, "field 'panelBirthday'", ConstraintLayout.class);
    panelBirthdayView = view;
    // Id 2131230820 is onViewClicked's birthday-picker case.
    view.setOnClickListener(new EditMemberActivityClickListener1(this, target));
    view = Utils.findRequiredView(source, 2131230821, "field 'panelMail' and method 'onViewClicked'");
    target.panelMail = Utils.castView(view, 2131230821, "field 'panelMail'", ConstraintLayout.class);
    panelMailView = view;
    // The mail, fax, web-url, post-code and address panels use ids in onViewClicked's group that
    // does nothing.
    view.setOnClickListener(new EditMemberActivityClickListener2(this, target));
    view = Utils.findRequiredView(source, 2131230822, "field 'panelFax' and method 'onViewClicked'");
    target.panelFax = Utils.castView(view, 2131230822, "field 'panelFax'", ConstraintLayout.class);
    panelFaxView = view;
    view.setOnClickListener(new EditMemberClickListener(this, target));
    view = Utils.findRequiredView(source, 2131230823, "field 'panelWebUrl' and method 'onViewClicked'");
    target.panelWebUrl = Utils.castView(view, 2131230823, "field 'panelWebUrl'", ConstraintLayout.class);
    panelWebUrlView = view;
    view.setOnClickListener(new EditMemberClickListener2(this, target));
    view = Utils.findRequiredView(source, 2131230824, "field 'panelPostCode' and method 'onViewClicked'");
    target.panelPostCode = Utils.castView(view, 2131230824, "field 'panelPostCode'", ConstraintLayout.class);
    panelPostCodeView = view;
    view.setOnClickListener(new EditMemberClickListener3(this, target));
    view = Utils.findRequiredView(source, 2131230825, "field 'panelAddress' and method 'onViewClicked'");
    target.panelAddress = Utils.castView(view, 2131230825, "field 'panelAddress'", ConstraintLayout.class);
    panelAddressView = view;
    view.setOnClickListener(new EditMemberClickListener4(this, target));
    // Id 2131232191 is onViewClicked's finish case.
    view = Utils.findRequiredView(source, 2131232191, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new EditMemberClickListenerTwo(this, target));
    // Id 2131230819 falls in onViewClicked's group that does nothing.
    view = Utils.findRequiredView(source, 2131230819, "method 'onViewClicked'");
    birthdayButtonView = view;
    view.setOnClickListener(new EditMemberClickListenerThree(this, target));
    // This id opens the department selector, but only for userType "0".
    view = Utils.findRequiredView(source, 2131230828, "method 'onViewClicked'");
    departmentButtonView = view;
    view.setOnClickListener(new EditMemberClickBinding(this, target));
    // This id opens the phone editor with request code 0.
    view = Utils.findRequiredView(source, 2131230829, "method 'onViewClicked'");
    phoneButtonView = view;
    view.setOnClickListener(new EditMemberClickBindingB(this, target));
    // Ids 2131230830 to 2131230833 have no case in onViewClicked, so clicks on these four views
    // reach only the default branch.
    view = Utils.findRequiredView(source, 2131230830, "method 'onViewClicked'");
    sexOptionView1 = view;
    view.setOnClickListener(new EditMemberClickBindingC(this, target));
    view = Utils.findRequiredView(source, 2131230831, "method 'onViewClicked'");
    sexOptionView2 = view;
    view.setOnClickListener(new EditMemberClickBindingD(this, target));
    view = Utils.findRequiredView(source, 2131230832, "method 'onViewClicked'");
    sexOptionView3 = view;
    view.setOnClickListener(new EditMemberClickBindingE(this, target));
    view = Utils.findRequiredView(source, 2131230833, "method 'onViewClicked'");
    sexOptionView4 = view;
    view.setOnClickListener(new EditMemberClickBindingF(this, target));
    // Id 2131230826 falls in onViewClicked's group that does nothing.
    view = Utils.findRequiredView(source, 2131230826, "method 'onViewClicked'");
    postCodeButtonView = view;
    view.setOnClickListener(new EditMemberClickA(this, target));
    // Save: onViewClicked validates the form and calls presenter.editMember.
    view = Utils.findRequiredView(source, 2131232002, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new EditMemberClickB(this, target));
    // Reset password: onViewClicked calls releasePresenter, which calls presenter.loadEditFields.
    view = Utils.findRequiredView(source, 2131231157, "method 'onViewClicked'");
    resetPwdView = view;
    view.setOnClickListener(new EditMemberClickC(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    EditMemberActivity target = this.target;
    // A second unbind finds target null and throws instead of touching already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-three activity fields are nulled first, so any later use of them in the activity
    // sees null.
    target.tvTitle = null;
    target.name = null;
    target.department = null;
    target.phone1 = null;
    target.phone2 = null;
    target.phone3 = null;
    target.position = null;
    target.sex = null;
    target.birthday = null;
    target.email = null;
    target.fax = null;
    target.web = null;
    target.postCode = null;
    target.address = null;
    target.resetPwd = null;
    target.pwd = null;
    target.panelSex = null;
    target.panelBirthday = null;
    target.panelMail = null;
    target.panelFax = null;
    target.panelWebUrl = null;
    target.panelPostCode = null;
    target.panelAddress = null;

    // Each stored view has its listener removed before the reference is dropped.
    this.panelSexView.setOnClickListener(null);
    this.panelSexView = null;
    this.panelBirthdayView.setOnClickListener(null);
    this.panelBirthdayView = null;
    this.panelMailView.setOnClickListener(null);
    this.panelMailView = null;
    this.panelFaxView.setOnClickListener(null);
    this.panelFaxView = null;
    this.panelWebUrlView.setOnClickListener(null);
    this.panelWebUrlView = null;
    this.panelPostCodeView.setOnClickListener(null);
    this.panelPostCodeView = null;
    this.panelAddressView.setOnClickListener(null);
    this.panelAddressView = null;
    this.backView.setOnClickListener(null);
    this.backView = null;
    this.birthdayButtonView.setOnClickListener(null);
    this.birthdayButtonView = null;
    this.departmentButtonView.setOnClickListener(null);
    this.departmentButtonView = null;
    this.phoneButtonView.setOnClickListener(null);
    this.phoneButtonView = null;
    this.sexOptionView1.setOnClickListener(null);
    this.sexOptionView1 = null;
    this.sexOptionView2.setOnClickListener(null);
    this.sexOptionView2 = null;
    this.sexOptionView3.setOnClickListener(null);
    this.sexOptionView3 = null;
    this.sexOptionView4.setOnClickListener(null);
    this.sexOptionView4 = null;
    this.postCodeButtonView.setOnClickListener(null);
    this.postCodeButtonView = null;
    this.saveView.setOnClickListener(null);
    this.saveView = null;
    this.resetPwdView.setOnClickListener(null);
    this.resetPwdView = null;
  }
}
