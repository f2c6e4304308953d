/*
 * Connects ExtSettingBindPhoneActivity to its inflated layout. The constructor looks up each view
 * by id in source and stores it in the matching activity field. It also attaches click listeners
 * to the search placeholder and the cancel button. unbind reverses all of this. The constructor
 * must run before the activity touches any of these fields, and unbind can succeed only once.
 */
package com.talromex.cloud.home_page.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talromex.view.ClearEditTextView;
import com.talromex.widget.BaseRefreshFooter;
import com.talromex.widget.LetterBar;

public class ExtSettingBindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private ExtSettingBindPhoneActivity target;

  /**
   * Kept so unbind can still detach the listener after the activity's field has been cleared.
   */
  private View vNoEditView;

  private View tvCancelView;

  @UiThread
  public ExtSettingBindPhoneActivity_ViewBinding(ExtSettingBindPhoneActivity target, View source) {
    this.target = target;

    // Each required lookup casts to the given type; the description string names the field in the
    // error raised when the view is missing or has another type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.llExtBindPhoneBack = Utils.findRequiredViewAsType(source, R.id.llExtBindPhoneBack, "field 'llExtBindPhoneBack'", LinearLayout.class);
    target.tvExtBindPhone = Utils.findRequiredViewAsType(source, R.id.tvExtBindPhone, "field 'tvExtBindPhone'", TextView.class);
    target.rlExtBindPhoneTitle = Utils.findRequiredViewAsType(source, R.id.rlExtBindPhoneTitle, "field 'rlExtBindPhoneTitle'", RelativeLayout.class);
    target.gvParticipants = Utils.findRequiredViewAsType(source, R.id.gvParticipants, "field 'gvParticipants'", GridView.class);
    target.llChangeBindPhoneList = Utils.findRequiredViewAsType(source, R.id.llChangeBindPhoneList, "field 'llChangeBindPhoneList'", LinearLayout.class);
    target.rlBindPhone = Utils.findRequiredViewAsType(source, R.id.rlBindPhone, "field 'rlBindPhone'", RelativeLayout.class);
    target.lvExtUser = Utils.findRequiredViewAsType(source, R.id.lvExtUser, "field 'lvExtUser'", RecyclerView.class);
    target.letterBar = Utils.findRequiredViewAsType(source, R.id.letterBar, "field 'letterBar'", LetterBar.class);
    target.tvChooseSure = Utils.findRequiredViewAsType(source, R.id.tvChooseSure, "field 'tvChooseSure'", TextView.class);
    target.recuclerCount = Utils.findRequiredViewAsType(source, R.id.recuclerCount, "field 'recuclerCount'", RecyclerView.class);
    target.rlExtUserAll = Utils.findRequiredViewAsType(source, R.id.rlExtUserAll, "field 'rlExtUserAll'", RelativeLayout.class);
    // vNoEdit is declared as a plain View, so no cast is needed; the same view also receives a
    // listener built from this binding and the activity.
    View view = Utils.findRequiredView(source, R.id.vNoEdit, "field 'vNoEdit' and method 'onViewClicked'");
    target.vNoEdit = view;
    vNoEditView = view;
    view.setOnClickListener(new ExtSettingBindPhoneClickListener(this, target));
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", ClearEditTextView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    // tvCancel is looked up once as a View for the listener, then cast for the field.
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new ExtSettingBindPhoneViewClickListener(this, target));
    target.tvLetter = Utils.findRequiredViewAsType(source, R.id.tvLetter, "field 'tvLetter'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.distributeMemberLayout = Utils.findRequiredViewAsType(source, R.id.distributeMemberLayout, "field 'distributeMemberLayout'", RelativeLayout.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", BaseRefreshFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtSettingBindPhoneActivity target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to views after unbinding.
    target.ivBack = null;
    target.llExtBindPhoneBack = null;
    target.tvExtBindPhone = null;
    target.rlExtBindPhoneTitle = null;
    target.gvParticipants = null;
    target.llChangeBindPhoneList = null;
    target.rlBindPhone = null;
    target.lvExtUser = null;
    target.letterBar = null;
    target.tvChooseSure = null;
    target.recuclerCount = null;
    target.rlExtUserAll = null;
    target.vNoEdit = null;
    target.tvSearch = null;
    target.etSearch = null;
    target.tvCancel = null;
    target.tvLetter = null;
    target.refreshLayout = null;
    target.distributeMemberLayout = null;
    target.footer = null;

    // Listeners are removed through the saved views, since the activity's fields are already null
    // at this point.
    vNoEditView.setOnClickListener(null);
    vNoEditView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
