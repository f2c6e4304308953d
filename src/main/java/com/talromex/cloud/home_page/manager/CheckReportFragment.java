/*
 * Shows a billing report screen: this month's call-out, call-in and package minutes, up to five of
 * this month's bills, and a 30-day line chart. onCreateView finds the views, creates the presenter
 * and then triggers three presenter loads, whose results come back through the ICheckReportView
 * callbacks. The chart callback merges the server's daily records into a fixed 30-slot window
 * prepared in initData. A response code of "000" is handled as success. A code of "006" sends the
 * user to the login screen and finishes the open activities.
 */
package com.talromex.cloud.home_page.manager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.presenter2.CheckReportPresenter;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.library.utils.ActivityManager2;
import com.talromex.adapter.BillListAdapter;
import com.talromex.base.BaseFragment;
import com.talromex.cloud.LoginActivity;
import com.talromex.cloud.R;
import com.talromex.entity.BillListInfo;
import com.talromex.entity.DailyBillListInfo;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.LastThirtyBillList;
import com.talromex.entity.mvpResponse.MonthBillList;
import com.talromex.entity.mvpResponse.MonthDurationInfo;
import com.talromex.global.Global;
import com.talromex.iview.ICheckReportView;
import com.talromex.util.DateUtil;
import com.talromex.util.ToastUtil;
import com.talromex.view.CircleBarView;
import com.talromex.widget.WrapContentListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 账单详情
 */
public class CheckReportFragment extends BaseFragment implements View.OnClickListener, ICheckReportView {

    private View rootView;
    TextView tvMonthCallAllTip;
    CircleBarView circleView;
    TextView tvCallOutTime;
    LinearLayout llCalloutTime;
    View tvLineView;
    TextView tvCallOutTip;
    TextView tvMonthCallAll;
    ImageView ivImageCallAll;
    TextView tvCallIn;
    LinearLayout llMonthCallInfo;
    LinearLayout llListTop;
    WrapContentListView lvMonthCallInfo;
    RelativeLayout rlSixMonthInfo;
    TextView tvTip;
    LineChart lineChart;
    private List<BillListInfo> billList;
    private BillListAdapter adapter;
    /**
     * Filled from the month-duration response; a packageDuration of -1 is handled as having no
     * package limit.
     */
    private int callOutDuration;
    private int callInDuration;
    private int packageDuration;
    /**
     * Thirty date-keyed slots for the chart, built in initData before any data arrives; fillChart
     * swaps slots for server records in place.
     */
    List<DailyBillListInfo> dailyBills = new ArrayList<>();
    /**
     * Last raw list from the 30-day response, which may cover only some of the 30 dates.
     */
    private List<DailyBillListInfo> dailyBillList;
    private CheckReportPresenter presenter;
    private LoginUser loginUser = Global.getGlobal().getLoginUser();


    /**
     * Needs lineChart to be found already, so it runs at the end of initViews. Granularity 1 keeps
     * x labels on whole indexes 0–29. Both axes start at 0, and the left axis adds 10% headroom
     * above the highest value. The right axis is disabled, so both lines share the left scale.
     */
    private void initChart() {
        lineChart.getDescription().setEnabled(false);
        lineChart.setBackgroundColor(Color.WHITE);
        DateAxisFormatter formatter = new DateAxisFormatter(this);

        XAxis xAxis = lineChart.getXAxis();
        //设置x轴显示位置在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setAxisMinimum(0f);
        xAxis.setValueFormatter(formatter);

        IntAxisFormatter axisFormatter = new IntAxisFormatter(this);
        YAxis leftAxis = lineChart.getAxisLeft();
        // Asks for about 8 labels; false lets the chart choose round values instead of forcing
        // exactly 8.
        leftAxis.setLabelCount(8, false);
        leftAxis.setValueFormatter(axisFormatter);
        //设置显示位置在图形外侧
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(10f);
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);

        //设置图例
        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);

        // enable highlighting while dragging
        lineChart.setHighlightPerDragEnabled(true);
        lineChart.setMarkerView(new MyMarkView(getActivity(), R.layout.custom_marker_view));

    }

    /**
     * Despite the name, it only forwards the text to the presenter as a keyword load; initData
     * passes it the converted current date.
     */
    public void showLoading(String loadText) {
        presenter.loadReportByKeyword(loadText);
    }

    @Override
    public void error(String error) {
        // An empty or null message falls back to the generic request-error string.
        if (TextUtils.isEmpty(error)) {
            ToastUtil.show(getContext(), getString(R.string.request_error));
        } else {
            ToastUtil.show(getContext(), error);
        }
    }

    @Override
    public void getCurrentMonthBillList(MonthBillList monthBillInfo) {
        // When the list is null, nothing is shown. When it has 5 or more bills, only the first
        // five go to the adapter; for example, 8 bills give items 0–4. When it has fewer, the
        // whole list is used.
        if ("000".equals(monthBillInfo.getRespCode())) {
            billList = monthBillInfo.getBillList();
            if (billList != null) {
                List<BillListInfo> five_billList = new ArrayList<>();
                if (billList.size() >= 5) {
                    for (int i = 0; i < 5; i++) {
                        five_billList.add(billList.get(i));
                    }
                    adapter = new BillListAdapter(getActivity(), five_billList);
                    lvMonthCallInfo.setAdapter(adapter);
                } else {
                    adapter = new BillListAdapter(getActivity(), billList);
                    lvMonthCallInfo.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();
            }
        } else if ("006".equals(monthBillInfo.getRespCode())) {
            // The login screen is started before this activity and the rest of the stack are
            // finished, so the app is never left without a screen.
            getActivity().startActivity(new Intent(getContext(), LoginActivity.class));
            getActivity().finish();
            ActivityManager2.getInstance().finishAll();
        } else {
            ToastUtil.show(getContext(), monthBillInfo.getRespDesc());
        }
    }

    /**
     * 本月计费时长
     */
    @Override
    public void getCurrentMonthDurationInfo(MonthDurationInfo info) {
        if ("000".equals(info.getRespCode())) {
            callInDuration = info.getCallInDuration();
            callOutDuration = info.getCallOutDuration();
            packageDuration = info.getPackageDurtaion();
            tvCallOutTime.setText(String.valueOf(callOutDuration));
            // With -1 the summary line is hidden and the ring gets equal progress and total (1.0
            // of 1.0). Otherwise it gets call-out minutes against package minutes, e.g. 30 of 100.
            if (packageDuration == -1) {
                tvMonthCallAll.setVisibility(View.GONE);
                circleView.setProgress(1.0f, 1.0f);
            } else {
                tvMonthCallAll.setVisibility(View.VISIBLE);
                tvMonthCallAll.setText("您已订购的套餐" + String.valueOf(packageDuration) + "分钟," + "已呼出" + String.valueOf(callOutDuration) + "分钟");
                circleView.setProgress(callOutDuration, packageDuration);
            }
            tvCallIn.setText(String.valueOf(callInDuration));
        }
    }

    /**
     * 最近30天账单信息
     */
    @Override
    public void getLast30DayBillList(LastThirtyBillList last30BillInfo) {
        if ("000".equals(last30BillInfo.getRespCode())) {
            dailyBillList = last30BillInfo.dailyBillList;
            if (dailyBillList != null) {
                fillChart(dailyBillList);
            }
        } else if ("006".equals(last30BillInfo.getRespCode())) {
            getActivity().startActivity(new Intent(getContext(), LoginActivity.class));
            getActivity().finish();
            ActivityManager2.getInstance().finishAll();
        } else {
            ToastUtil.show(getContext(), last30BillInfo.getRespDesc());
        }
    }

    /**
     * 当月账单
     */
    public void loadCurrentMonthBills() {
        presenter.loadReportList();
    }

    /**
     * Slot i gets the date offset by 29 - i days from now: slot 0 uses 29 and slot 29 uses 0. Each
     * slot is formatted as "yyyy-MM-dd" so it can be matched against server dates by string. The
     * slots must exist before loadLast30DayBills, whose result is merged into them.
     */
    public void initData() {
        for (int i = 0; i < 30; i++) {
            String date = DateUtil.format("yyyy-MM-dd", DateUtil.offsetDays(new Date(), 29 - i));
            DailyBillListInfo dailyBillInfo = new DailyBillListInfo(date);
            dailyBillInfo.setCallInDuration(0);
            dailyBills.add(dailyBillInfo);
        }

        loadCurrentMonthBills();

        loadLast30DayBills();

        showLoading(DateUtil.convert(DateUtil.current()));
    }

    /**
     * Looks views up directly on rootView, so it must run after inflation and before initChart,
     * which uses lineChart.
     */
    public void initViews() {
        tvCallOutTime = rootView.findViewById(R.id.tv_callout_time);
        tvMonthCallAll = rootView.findViewById(R.id.tv_month_call_all);
        tvCallIn = rootView.findViewById(R.id.tv_call_in);
        circleView = rootView.findViewById(R.id.circle_view);
        llMonthCallInfo = rootView.findViewById(R.id.ll_last_one_month_call);
        lvMonthCallInfo = rootView.findViewById(R.id.lv_last_one_month);
        rlSixMonthInfo = rootView.findViewById(R.id.rl_last_six_month_call);
        lineChart = rootView.findViewById(R.id.line_chart);
        llMonthCallInfo.setOnClickListener(this);
        rlSixMonthInfo.setOnClickListener(this);
        initChart();
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_last_one_month_call:
                intent = new Intent(getActivity(), CheckReportInfoActivity.class);
                intent.putExtra("type", "oneMonth");
                startActivity(intent);
                break;
            case R.id.rl_last_six_month_call:
                intent = new Intent(getActivity(), CheckReportInfoActivity.class);
                intent.putExtra("type", "sixMonth");
                startActivity(intent);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: views must exist before initViews, and the presenter must exist before
        // initData, which calls it three times.
        rootView = inflater.inflate(R.layout.fragment_check_report, container, false);
        initViews();
        presenter = new CheckReportPresenter(this);
        initData();
        // Binding reassigns the same view fields from the same layout and adds the views that
        // initViews does not look up; it throws if any bound id is missing.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the presenter after super means any later call into the load methods will
        // throw.
        presenter = null;
        // Creates a new binding over rootView and unbinds it at once, which sets every bound view
        // field to null.
        ButterKnife.bind(this, rootView).unbind();
    }

    /**
     * 30天账单
     */
    public void loadLast30DayBills() {
        presenter.loadReportDetail();
    }

    /**
     * Each of the 30 slots takes the first server record with an equal date string; unmatched
     * slots keep their placeholder. Because dailyBills is changed in place, records from earlier
     * calls stay unless replaced.
     */
    private void fillChart(List<DailyBillListInfo> dailyBillList) {
        for (int i = 0; i < dailyBills.size(); i++) {
            DailyBillListInfo billInfo = dailyBills.get(i);
            for (int j = 0; j < dailyBillList.size(); j++) {
                if (billInfo.getDate().equals(dailyBillList.get(j).getDate())) {
                    dailyBills.set(i, dailyBillList.get(j));
                    break;
                }
            }
        }
        List<Entry> values1 = new ArrayList<>();
        List<Entry> values2 = new ArrayList<>();
        for (int i = 0; i < dailyBills.size(); i++) {
            // The x value is the slot index, not a date, so labels depend on the x-axis formatter;
            // call-out duration feeds the first line and call-in count feeds the second.
            float val = dailyBills.get(i).getCallOutDuration();
            values1.add(new Entry(i, val));
            values2.add(new Entry(i, dailyBills.get(i).getCallInCount()));
        }

        LineDataSet set1;


        // create a dataset and give it a type
        set1 = new LineDataSet(values1, "");
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(getResources().getColor(R.color.color_blue));
        set1.setDrawCircles(false);

        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        set1.setValueTextSize(10f);
        // Per-point values are hidden; numbers appear only in the marker when a point is
        // highlighted.
        set1.setDrawValues(false);
        set1.setDrawFilled(true);


        LineDataSet set2 = new LineDataSet(values2, "");
        set2.setAxisDependency(YAxis.AxisDependency.LEFT);
        set2.setDrawCircles(false);
        set2.setColor(getResources().getColor(R.color.color_light_blue));
        set2.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        set2.setValueTextSize(10f);
        set2.setDrawValues(false);
        set2.setDrawFilled(true);


        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets
        dataSets.add(set2);

        LineData data = new LineData(dataSets);


        // set data
        lineChart.setData(data);
        // Lines draw left to right over 2 seconds; invalidate forces a redraw with the new data.
        lineChart.animateX(2000);
        lineChart.invalidate();
    }

    /**
     * Popup shown at a highlighted chart point, showing the point's y value.
     */
    public class MyMarkView extends MarkerView {

        TextView tvValue;

        public MyMarkView(Context context, int layoutResource) {
            super(context, layoutResource);
            tvValue = (TextView) findViewById(R.id.chart_mark_value);
        }

        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            // The y value is truncated to an int, so 12.7 shows as "12". The text is set before
            // the superclass refresh so the marker is measured with the new content.
            tvValue.setText(String.valueOf((int) e.getY()));
            super.refreshContent(e, highlight);
        }
    }
}
