/*
 * Connects the report fragment's view fields to the matching views of its inflated layout by id,
 * and clears them again. The constructor assigns every field at once, and unbind sets the same
 * fields back to null. A binding can be unbound only once.
 */
package com.talromex.cloud.home_page.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.talromex.cloud.R;
import com.talromex.view.CircleBarView;
import com.talromex.widget.WrapContentListView;

public class CheckReportFragment_ViewBinding implements Unbinder {
    private CheckReportFragment target;

    @UiThread
    public CheckReportFragment_ViewBinding(CheckReportFragment target, View source) {
        this.target = target;

        target.tvMonthCallAllTip = Utils.findRequiredViewAsType(source, R.id.tv_month_call_all_tip, "field 'tvMonthCallAllTip'", TextView.class);
        target.circleView = Utils.findRequiredViewAsType(source, R.id.circle_view, "field 'circleView'", CircleBarView.class);
        target.tvCallOutTime = Utils.findRequiredViewAsType(source, R.id.tv_callout_time, "field 'tvCallOutTime'", TextView.class);
        target.llCalloutTime = Utils.findRequiredViewAsType(source, R.id.ll_callout_time, "field 'llCalloutTime'", LinearLayout.class);
        // tvLineView is a plain View, so no type cast or type check is applied.
        target.tvLineView = Utils.findRequiredView(source, R.id.tv_view_line, "field 'tvLineView'");
        target.tvCallOutTip = Utils.findRequiredViewAsType(source, R.id.tv_call_out_tip, "field 'tvCallOutTip'", TextView.class);
        target.tvMonthCallAll = Utils.findRequiredViewAsType(source, R.id.tv_month_call_all, "field 'tvMonthCallAll'", TextView.class);
        target.ivImageCallAll = Utils.findRequiredViewAsType(source, R.id.iv_month_right_all, "field 'ivImageCallAll'", ImageView.class);
        target.tvCallIn = Utils.findRequiredViewAsType(source, R.id.tv_call_in, "field 'tvCallIn'", TextView.class);
        target.llMonthCallInfo = Utils.findRequiredViewAsType(source, R.id.ll_last_one_month_call, "field 'llMonthCallInfo'", LinearLayout.class);
        target.llListTop = Utils.findRequiredViewAsType(source, R.id.ll_last_one_month_top, "field 'llListTop'", LinearLayout.class);
        target.lvMonthCallInfo = Utils.findRequiredViewAsType(source, R.id.lv_last_one_month, "field 'lvMonthCallInfo'", WrapContentListView.class);
        target.rlSixMonthInfo = Utils.findRequiredViewAsType(source, R.id.rl_last_six_month_call, "field 'rlSixMonthInfo'", RelativeLayout.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_call_in_tip, "field 'tvTip'", TextView.class);
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckReportFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the views be released once the fragment's view is destroyed;
        // code that reads these fields afterwards will see null.
        target.tvMonthCallAllTip = null;
        target.circleView = null;
        target.tvCallOutTime = null;
        target.llCalloutTime = null;
        target.tvLineView = null;
        target.tvCallOutTip = null;
        target.tvMonthCallAll = null;
        target.ivImageCallAll = null;
        target.tvCallIn = null;
        target.llMonthCallInfo = null;
        target.llListTop = null;
        target.lvMonthCallInfo = null;
        target.rlSixMonthInfo = null;
        target.tvTip = null;
        target.lineChart = null;
    }
}
