/*
 * Connects CheckReportInfoActivity's view fields to the views in its layout. The constructor looks
 * up each view by id under source and assigns it to the matching package-visible field. unbind
 * clears the same fields so the activity no longer holds the views. ButterKnife.bind in the
 * activity's onCreate creates this binding, so the fields are set before the activity's own setup
 * code runs.
 */
package com.talromex.cloud.home_page.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CheckReportInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null to mark the binding as cleared.
   */
  private CheckReportInfoActivity target;

  @UiThread
  public CheckReportInfoActivity_ViewBinding(CheckReportInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType raises an error naming the quoted field if the id is absent or the
    // view has another type. A layout change that drops or retypes one of these views therefore
    // fails during binding, not later as a null field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.llMonthCallListBack = Utils.findRequiredViewAsType(source, R.id.ll_month_call_list_back, "field 'llMonthCallListBack'", LinearLayout.class);
    target.tvMonthCallList = Utils.findRequiredViewAsType(source, R.id.tv_month_call_list, "field 'tvMonthCallList'", TextView.class);
    target.rlMonthCallListTitle = Utils.findRequiredViewAsType(source, R.id.rl_month_call_list_title, "field 'rlMonthCallListTitle'", RelativeLayout.class);
    target.lvMonthCallList = Utils.findRequiredViewAsType(source, R.id.lv_month_call_list, "field 'lvMonthCallList'", ListView.class);
    // The rlCallList field is bound to the rl_month_list view, so the field name and the id
    // differ.
    target.rlCallList = Utils.findRequiredViewAsType(source, R.id.rl_month_list, "field 'rlCallList'", RelativeLayout.class);
    target.tvMonth1 = Utils.findRequiredViewAsType(source, R.id.tv_month1, "field 'tvMonth1'", TextView.class);
    // The viewMonth fields are declared as plain View, so they use findRequiredView with no type
    // check.
    target.viewMonth1 = Utils.findRequiredView(source, R.id.view_month1, "field 'viewMonth1'");
    target.rlMonth1 = Utils.findRequiredViewAsType(source, R.id.rl_month1, "field 'rlMonth1'", RelativeLayout.class);
    target.tvMonth2 = Utils.findRequiredViewAsType(source, R.id.tv_month2, "field 'tvMonth2'", TextView.class);
    target.viewMonth2 = Utils.findRequiredView(source, R.id.view_month2, "field 'viewMonth2'");
    target.rlMonth2 = Utils.findRequiredViewAsType(source, R.id.rl_month2, "field 'rlMonth2'", RelativeLayout.class);
    target.tvMonth3 = Utils.findRequiredViewAsType(source, R.id.tv_month3, "field 'tvMonth3'", TextView.class);
    target.viewMonth3 = Utils.findRequiredView(source, R.id.view_month3, "field 'viewMonth3'");
    target.rlMonth3 = Utils.findRequiredViewAsType(source, R.id.rl_month3, "field 'rlMonth3'", RelativeLayout.class);
    target.tvMonth4 = Utils.findRequiredViewAsType(source, R.id.tv_month4, "field 'tvMonth4'", TextView.class);
    target.viewMonth4 = Utils.findRequiredView(source, R.id.view_month4, "field 'viewMonth4'");
    target.rlMonth4 = Utils.findRequiredViewAsType(source, R.id.rl_month4, "field 'rlMonth4'", RelativeLayout.class);
    target.tvMonth5 = Utils.findRequiredViewAsType(source, R.id.tv_month5, "field 'tvMonth5'", TextView.class);
    target.viewMonth5 = Utils.findRequiredView(source, R.id.view_month5, "field 'viewMonth5'");
    target.rlMonth5 = Utils.findRequiredViewAsType(source, R.id.rl_month5, "field 'rlMonth5'", RelativeLayout.class);
    target.tvMonth6 = Utils.findRequiredViewAsType(source, R.id.tv_month6, "field 'tvMonth6'", TextView.class);
    target.viewMonth6 = Utils.findRequiredView(source, R.id.view_month6, "field 'viewMonth6'");
    target.rlMonth6 = Utils.findRequiredViewAsType(source, R.id.rl_month6, "field 'rlMonth6'", RelativeLayout.class);
    target.rlSixMonth = Utils.findRequiredViewAsType(source, R.id.rl_six_month, "field 'rlSixMonth'", RelativeLayout.class);
    target.rlSixMonthTitle = Utils.findRequiredViewAsType(source, R.id.rl_six_month_title, "field 'rlSixMonthTitle'", RelativeLayout.class);
    // viewPager must be bound here before setupSixMonthPages gives it an adapter.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before clearing the field, so the nulling below still reaches the
    // activity while a second call sees null.
    CheckReportInfoActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field that the constructor sets, in the same order; any field added there must
    // also be cleared here.
    target.ivBack = null;
    target.llMonthCallListBack = null;
    target.tvMonthCallList = null;
    target.rlMonthCallListTitle = null;
    target.lvMonthCallList = null;
    target.rlCallList = null;
    target.tvMonth1 = null;
    target.viewMonth1 = null;
    target.rlMonth1 = null;
    target.tvMonth2 = null;
    target.viewMonth2 = null;
    target.rlMonth2 = null;
    target.tvMonth3 = null;
    target.viewMonth3 = null;
    target.rlMonth3 = null;
    target.tvMonth4 = null;
    target.viewMonth4 = null;
    target.rlMonth4 = null;
    target.tvMonth5 = null;
    target.viewMonth5 = null;
    target.rlMonth5 = null;
    target.tvMonth6 = null;
    target.viewMonth6 = null;
    target.rlMonth6 = null;
    target.rlSixMonth = null;
    target.rlSixMonthTitle = null;
    target.viewPager = null;
  }
}
