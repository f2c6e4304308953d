/*
 * Binds the four views of a ConfirmdViewHolder by resource id and clears them on unbind. The
 * constructor looks up each required view under the source view and casts it to its expected type.
 * A missing id or a wrong widget type fails right away with an exception that names the field.
 * unbind works once; a second call throws IllegalStateException.
 */
package com.talromex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.R;

public class ConfirmBlackListAdapter$ConfirmdViewHolder_ViewBinding implements Unbinder {
  private ConfirmBlackListAdapter.ConfirmdViewHolder target;

  @UiThread
  public ConfirmBlackListAdapter$ConfirmdViewHolder_ViewBinding(
      ConfirmBlackListAdapter.ConfirmdViewHolder target, View source) {
    this.target = target;

    target.tvBlackListApplyName = Utils.findRequiredViewAsType(source, R.id.tv_confirm_black_name, "field 'tvBlackListApplyName'", TextView.class);
    target.tvBlackListApplyPhone = Utils.findRequiredViewAsType(source, R.id.tv_confirm_black_phone, "field 'tvBlackListApplyPhone'", TextView.class);
    target.btnConfirmBlack = Utils.findRequiredViewAsType(source, R.id.btn_confirm_cancel_black, "field 'btnConfirmBlack'", Button.class);
    target.rlCallHistory = Utils.findRequiredViewAsType(source, R.id.rl_confirm_black_call, "field 'rlCallHistory'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmBlackListAdapter.ConfirmdViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what lets a repeated unbind be detected by the check above.
    this.target = null;

    target.tvBlackListApplyName = null;
    target.tvBlackListApplyPhone = null;
    target.btnConfirmBlack = null;
    target.rlCallHistory = null;
  }
}
