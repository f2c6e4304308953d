/*
 * Connects the activity's view fields to views in the inflated layout by id and later clears them
 * again. The constructor looks up each required view in source and assigns it to a package-visible
 * field of the activity. ButterKnife's findRequired helpers throw if an id is absent or has the
 * wrong type. unbind nulls the same fields and drops the target, so a second call fails.
 */
package com.talromex.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AttendeeContactActivity_ViewBinding implements Unbinder {
  private AttendeeContactActivity target;

  @UiThread
  public AttendeeContactActivity_ViewBinding(AttendeeContactActivity target, View source) {
    // The target is kept only so unbind can reach the same activity later.
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // ll_choose_top, tv_choose_count and tv_choose_sure are the same views that initViews looks up
    // again into llChooseTop, tvChooseCount and confirmView.
    target.llChooseBack = Utils.findRequiredViewAsType(source, R.id.ll_choose_top, "field 'llChooseBack'", LinearLayout.class);
    target.tvTitel = Utils.findRequiredViewAsType(source, R.id.tv_attend_titel, "field 'tvTitel'", TextView.class);
    target.rlChooseTitle = Utils.findRequiredViewAsType(source, R.id.rl_chooseTitle, "field 'rlChooseTitle'", RelativeLayout.class);
    target.viewChooseTitle = Utils.findRequiredView(source, R.id.view_chooseTitle, "field 'viewChooseTitle'");
    // etSearch and lvSearch are set only here, so onCreate can attach its search listeners only
    // after binding.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.viewAttendeeLine = Utils.findRequiredView(source, R.id.view_attendeeLine, "field 'viewAttendeeLine'");
    target.ivEditPhone = Utils.findRequiredViewAsType(source, R.id.iv_editPhone, "field 'ivEditPhone'", ImageView.class);
    target.rlEditPhone = Utils.findRequiredViewAsType(source, R.id.rl_editPhone, "field 'rlEditPhone'", RelativeLayout.class);
    target.viewLineChoose = Utils.findRequiredView(source, R.id.view_lineChoose, "field 'viewLineChoose'");
    target.ivCustomItem = Utils.findRequiredViewAsType(source, R.id.iv_customItem, "field 'ivCustomItem'", ImageView.class);
    target.rlCustomItem = Utils.findRequiredViewAsType(source, R.id.rl_customItem, "field 'rlCustomItem'", RelativeLayout.class);
    target.lvSearch = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'lvSearch'", ListView.class);
    target.fragmentChooseUser = Utils.findRequiredViewAsType(source, R.id.fragment_chooseUser, "field 'fragmentChooseUser'", FrameLayout.class);
    target.tvChooseTip = Utils.findRequiredViewAsType(source, R.id.tv_choose_tip, "field 'tvChooseTip'", TextView.class);
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose_count, "field 'tvChoose'", TextView.class);
    target.tvChooseSure = Utils.findRequiredViewAsType(source, R.id.tv_choose_sure, "field 'tvChooseSure'", TextView.class);
    // recycler_count is a different view from recycler_choose, which initViews uses for the
    // selected-people strip.
    target.recuclerCount = Utils.findRequiredViewAsType(source, R.id.recycler_count, "field 'recuclerCount'", RecyclerView.class);
    target.rlBottomChoose = Utils.findRequiredViewAsType(source, R.id.rl_bottom_choose, "field 'rlBottomChoose'", RelativeLayout.class);
    target.frameSearch = Utils.findRequiredViewAsType(source, R.id.frame_search, "field 'frameSearch'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendeeContactActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a failure further on still leaves this binding
    // marked as used.
    this.target = null;

    target.ivBack = null;
    target.llChooseBack = null;
    target.tvTitel = null;
    target.rlChooseTitle = null;
    target.viewChooseTitle = null;
    target.etSearch = null;
    target.rlSearch = null;
    target.viewAttendeeLine = null;
    target.ivEditPhone = null;
    target.rlEditPhone = null;
    target.viewLineChoose = null;
    target.ivCustomItem = null;
    target.rlCustomItem = null;
    target.lvSearch = null;
    target.fragmentChooseUser = null;
    target.tvChooseTip = null;
    target.tvChoose = null;
    target.tvChooseSure = null;
    target.recuclerCount = null;
    target.rlBottomChoose = null;
    target.frameSearch = null;
  }
}
