/*
 * Wires DistributeRangeActivity to its layout. The constructor looks up each required view in
 * source by id and casts it into the matching activity field. It gives the four clickable views
 * (select_all, all_count, tv_choose_sure, iv_back) listener objects built from this binding and
 * the target. It keeps those views so that unbind can detach their listeners after clearing the
 * activity's fields.
 */
package com.talromex.cloud.home_page.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DistributeRangeActivity_ViewBinding implements Unbinder {
  private DistributeRangeActivity target;

  private View viewSelectAll;
  private View viewAllCount;
  private View viewChooseSure;
  private View viewBack;

  @UiThread
  public DistributeRangeActivity_ViewBinding(final DistributeRangeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string is used only in that
    // error message.
    target.vBg = Utils.findRequiredView(source, R.id.v_bg, "field 'vBg'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // These views serve as both fields and click targets, so each is fetched once, cast, kept for
    // unbind and given its listener.
    view = Utils.findRequiredView(source, R.id.select_all, "field 'selectAll' and method 'onViewClicked'");
    target.selectAll = Utils.castView(view, R.id.select_all, "field 'selectAll'", TextView.class);
    viewSelectAll = view;
    view.setOnClickListener(new DistributeRangeFirstClick(this, target));
    view = Utils.findRequiredView(source, R.id.all_count, "field 'allCount' and method 'onViewClicked'");
    target.allCount = Utils.castView(view, R.id.all_count, "field 'allCount'", TextView.class);
    viewAllCount = view;
    view.setOnClickListener(new DistributeRangeSecondClick(this, target));
    target.tvChooseTip = Utils.findRequiredViewAsType(source, R.id.tv_choose_tip, "field 'tvChooseTip'", TextView.class);
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_sure, "field 'tvChooseSure' and method 'onViewClicked'");
    target.tvChooseSure = Utils.castView(view, R.id.tv_choose_sure, "field 'tvChooseSure'", TextView.class);
    viewChooseSure = view;
    view.setOnClickListener(new DistributeRangeThirdClick(this, target));
    target.selectList = Utils.findRequiredViewAsType(source, R.id.select_list, "field 'selectList'", RecyclerView.class);
    target.allList = Utils.findRequiredViewAsType(source, R.id.all_list, "field 'allList'", RecyclerView.class);
    // The back arrow is only a click target and is not stored in the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DistributeRangeFourthClick(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributeRangeActivity target = this.target;
    // unbind works only once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vBg = null;
    target.tvTitle = null;
    target.selectAll = null;
    target.allCount = null;
    target.tvChooseTip = null;
    target.tvChoose = null;
    target.tvChooseSure = null;
    target.selectList = null;
    target.allList = null;

    // Listeners are removed after the fields are cleared, so the views stop holding listeners that
    // were built with the activity.
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewAllCount.setOnClickListener(null);
    viewAllCount = null;
    viewChooseSure.setOnClickListener(null);
    viewChooseSure = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
