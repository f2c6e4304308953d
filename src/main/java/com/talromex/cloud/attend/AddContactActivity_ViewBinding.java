/*
 * View binding for AddContactActivity. The constructor finds the two text fields and the confirm
 * button in the source view, stores them on the activity, and attaches click listeners to the
 * confirm and cancel views. unbind clears those fields and listeners, and a second call throws
 * IllegalStateException.
 */
package com.talromex.cloud.attend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.talromex.cloud.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AddContactActivity_ViewBinding implements Unbinder {
  private AddContactActivity target;

  private View btnSureView;
  private View cancelView;

  @UiThread
  public AddContactActivity_ViewBinding(AddContactActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new AddContactClickListener(this, target));
    // Cancel is looked up only for its click handler, so it is kept in cancelView but not stored
    // on the activity.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new AddContactSecondaryClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    AddContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhoneNum = null;
    target.btnSure = null;

    // Removing the listeners stops the views from holding the binding and the activity after
    // unbind.
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
