package com.talromex.cloud.attend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talromex.cloud.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MeetAddPhoneActivity_ViewBinding implements Unbinder {
  private MeetAddPhoneActivity target;

  private View tvSureView;
  private View cancelView;

  @UiThread
  public MeetAddPhoneActivity_ViewBinding(MeetAddPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.etInputName = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'etInputName'", EditText.class);
    target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new MeetAddPhoneClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new MeetAddPhoneSecondaryClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetAddPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputName = null;
    target.etInputPhone = null;
    target.tvSure = null;

    tvSureView.setOnClickListener(null);
    tvSureView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
