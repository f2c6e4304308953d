/*
 * Shows one of two report screens, picked by the "type" intent extra: this month's call bills
 * loaded through CheckReportPresenter, or a six-month usage view. In six-month mode it works out
 * six "yyyy-MM" keys counting back from the current month. Each key goes to a
 * SixMonthInfoListFragment page of a ViewPager, and six tabs are labelled to match. Tabs and pages
 * stay in step both ways: a tab click calls selectMonth, which moves the pager, and a page swipe
 * reaches selectMonth through MonthPageChangeListener. ButterKnife.bind in onCreate fills the view
 * fields, so every other method depends on that call having run.
 */
package com.talromex.cloud.home_page.manager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.presenter2.CheckReportPresenter;

import com.talromex.adapter.BillListAdapter;
import com.talromex.adapter.FragmentListPagerAdapter2;
import com.talromex.base.BaseFragmentActivity;
import com.talromex.entity.BillListInfo;
import com.talromex.entity.mvpResponse.LastThirtyBillList;
import com.talromex.entity.mvpResponse.MonthBillList;
import com.talromex.entity.mvpResponse.MonthDurationInfo;
import com.talromex.iview.ICheckReportView;
import com.talromex.util.DateUtil;
import com.talromex.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CheckReportInfoActivity extends BaseFragmentActivity implements View.OnClickListener, ICheckReportView {

    ImageView ivBack;

    LinearLayout llMonthCallListBack;
    TextView tvMonthCallList;


    RelativeLayout rlMonthCallListTitle;

    ListView lvMonthCallList;

    RelativeLayout rlCallList;

    // 近6个月报表
    TextView tvMonth1;
    View viewMonth1;
    RelativeLayout rlMonth1;
    TextView tvMonth2;
    View viewMonth2;
    RelativeLayout rlMonth2;
    TextView tvMonth3;
    View viewMonth3;
    RelativeLayout rlMonth3;
    TextView tvMonth4;
    View viewMonth4;
    RelativeLayout rlMonth4;
    TextView tvMonth5;
    View viewMonth5;
    RelativeLayout rlMonth5;
    TextView tvMonth6;
    View viewMonth6;
    RelativeLayout rlMonth6;
    RelativeLayout rlSixMonth;

    RelativeLayout rlSixMonthTitle;

    /**
     * Backing list for the month bill adapter; getCurrentMonthBillList clears and refills it in
     * place on each successful response.
     */
    private List<BillListInfo> billList = new ArrayList<>();
    private String callType;
    private BillListAdapter callListAdapter;
    /**
     * Month number from DateUtil.getMonth for the current date; setupSixMonthPages reads it as a
     * calendar month from 1 to 12.
     */
    private int currentMonth;

    ViewPager viewPager;
    /**
     * Six pages in tab order, newest month first; page index i belongs to tab i + 1.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    private FragmentListPagerAdapter2 pagerAdapter;
    CheckReportPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131361845);
        // Must run before anything touches a view field, because ButterKnife fills them through
        // CheckReportInfoActivity_ViewBinding; the listener loop and initCallListMode below would
        // otherwise hit null fields.
        ButterKnife.bind(this);
        // Created before initCallListMode because the "oneMonth" path calls presenter.loadReports
        // straight away.
        presenter = new CheckReportPresenter(this);
        // The back row and the six month tabs all go to onClick, which picks the action by view
        // id.
        for (View view : new View[]{llMonthCallListBack, rlMonth1, rlMonth2, rlMonth3, rlMonth4, rlMonth5, rlMonth6}) {
            view.setOnClickListener(this);
        }
        initCallListMode();
    }

    /**
     * 选择月份报表
     */
    public void selectMonth(int index) {
        // Clearing every tab first leaves only the chosen one highlighted, and a repeated call
        // with the same index ends in the same state.
        resetMonthTabs();
        // Tabs are numbered 1 to 6 and pages 0 to 5, so index 3 shows page 2. If the pager then
        // reports a page change, MonthPageChangeListener calls back into selectMonth with the same
        // index.
        viewPager.setCurrentItem(index - 1);

        // An index outside 1 to 6 matches no branch and leaves all six tabs in their reset state.
        if (index == 1) {
            tvMonth1.setTextColor(getResources().getColor(2131034178));
            viewMonth1.setVisibility(View.VISIBLE);
        } else if (index == 2) {
            tvMonth2.setTextColor(getResources().getColor(2131034178));
            viewMonth2.setVisibility(View.VISIBLE);
        } else if (index == 3) {
            tvMonth3.setTextColor(getResources().getColor(2131034178));
            viewMonth3.setVisibility(View.VISIBLE);
        } else if (index == 4) {
            tvMonth4.setTextColor(getResources().getColor(2131034178));
            viewMonth4.setVisibility(View.VISIBLE);
        } else if (index == 5) {
            tvMonth5.setTextColor(getResources().getColor(2131034178));
            viewMonth5.setVisibility(View.VISIBLE);
        } else if (index == 6) {
            tvMonth6.setTextColor(getResources().getColor(2131034178));
            viewMonth6.setVisibility(View.VISIBLE);
        }
    }

    // 重置月份报表表头
    public void resetMonthTabs() {
        tvMonth1.setTextColor(getResources().getColor(2131034297));
        tvMonth2.setTextColor(getResources().getColor(2131034297));
        tvMonth3.setTextColor(getResources().getColor(2131034297));
        tvMonth4.setTextColor(getResources().getColor(2131034297));
        tvMonth5.setTextColor(getResources().getColor(2131034297));
        tvMonth6.setTextColor(getResources().getColor(2131034297));
        // Hides the indicator under every tab; selectMonth then shows the one for the chosen tab.
        viewMonth1.setVisibility(View.GONE);
        viewMonth2.setVisibility(View.GONE);
        viewMonth3.setVisibility(View.GONE);
        viewMonth4.setVisibility(View.GONE);
        viewMonth5.setVisibility(View.GONE);
        viewMonth6.setVisibility(View.GONE);
    }

    // 初始化近6个月的分页
    public void setupSixMonthPages(int month) {
        // months[i] is the "yyyy-MM" key for page i: index 0 is the current month and each later
        // index is one month earlier.
        String[] months = new String[6];

        // This year is used for months that have not wrapped past January; wrapped months use year
        // - 1.
        int year = DateUtil.getYear(DateUtil.getCurrentDate());

        // From month 6 on, all six months fall in the current year. Below 6, each branch wraps the
        // rest into December, November and so on of the previous year. Example: month 3 in year Y
        // gives Y-03, Y-02, Y-01, (Y-1)-12, (Y-1)-11, (Y-1)-10, and tabs 2 to 6 read 2月, 1月, 12月,
        // 11月, 10月.
        if (month >= 6) {
            // Tab labels are the bare month number followed by 月, with no year and no zero
            // padding, while the page keys are padded by formatMonth.
            tvMonth2.setText((month - 1) + "月");
            tvMonth3.setText((month - 2) + "月");
            tvMonth4.setText((month - 3) + "月");
            tvMonth5.setText((month - 4) + "月");
            tvMonth6.setText((month - 5) + "月");

            months[0] = year + "-" + formatMonth(month);
            months[1] = year + "-" + formatMonth(month - 1);
            months[2] = year + "-" + formatMonth(month - 2);
            months[3] = year + "-" + formatMonth(month - 3);
            months[4] = year + "-" + formatMonth(month - 4);
            months[5] = year + "-" + formatMonth(month - 5);
        } else if (month == 5) {
            tvMonth2.setText((month - 1) + "月");
            tvMonth3.setText((month - 2) + "月");
            tvMonth4.setText((month - 3) + "月");
            tvMonth5.setText((month - 4) + "月");
            tvMonth6.setText(12 + "月");

            months[0] = year + "-" + formatMonth(month);
            months[1] = year + "-" + formatMonth(month - 1);
            months[2] = year + "-" + formatMonth(month - 2);
            months[3] = year + "-" + formatMonth(month - 3);
            months[4] = year + "-" + formatMonth(month - 4);
            months[5] = (year - 1) + "-" + formatMonth(12);
        } else if (month == 4) {
            tvMonth2.setText((month - 1) + "月");
            tvMonth3.setText((month - 2) + "月");
            tvMonth4.setText((month - 3) + "月");
            tvMonth5.setText(12 + "月");
            tvMonth6.setText(11 + "月");

            months[0] = year + "-" + formatMonth(month);
            months[1] = year + "-" + formatMonth(month - 1);
            months[2] = year + "-" + formatMonth(month - 2);
            months[3] = year + "-" + formatMonth(month - 3);
            months[4] = (year - 1) + "-" + formatMonth(12);
            months[5] = (year - 1) + "-" + formatMonth(11);
        } else if (month == 3) {
            tvMonth2.setText((month - 1) + "月");
            tvMonth3.setText((month - 2) + "月");
            tvMonth4.setText(12 + "月");
            tvMonth5.setText(11 + "月");
            tvMonth6.setText(10 + "月");

            months[0] = year + "-" + formatMonth(month);
            months[1] = year + "-" + formatMonth(month - 1);
            months[2] = year + "-" + formatMonth(month - 2);
            months[3] = (year - 1) + "-" + formatMonth(12);
            months[4] = (year - 1) + "-" + formatMonth(11);
            months[5] = (year - 1) + "-" + formatMonth(10);
        } else if (month == 2) {
            tvMonth2.setText((month - 1) + "月");
            tvMonth3.setText(12 + "月");
            tvMonth4.setText(11 + "月");
            tvMonth5.setText(10 + "月");
            tvMonth6.setText(9 + "月");

            months[0] = year + "-" + formatMonth(month);
            months[1] = year + "-" + formatMonth(month - 1);
            months[2] = (year - 1) + "-" + formatMonth(12);
            months[3] = (year - 1) + "-" + formatMonth(11);
            months[4] = (year - 1) + "-" + formatMonth(10);
            months[5] = (year - 1) + "-" + formatMonth(9);
        } else if (month == 1) {
            tvMonth2.setText(12 + "月");
            tvMonth3.setText(11 + "月");
            tvMonth4.setText(10 + "月");
            tvMonth5.setText(9 + "月");
            tvMonth6.setText(8 + "月");

            months[0] = year + "-" + formatMonth(month);
            months[1] = (year - 1) + "-" + formatMonth(12);
            months[2] = (year - 1) + "-" + formatMonth(11);
            months[3] = (year - 1) + "-" + formatMonth(10);
            months[4] = (year - 1) + "-" + formatMonth(9);
            months[5] = (year - 1) + "-" + formatMonth(8);
        }

        // Each page gets its key when it is built. A month below 1 matches none of the branches
        // above, so the keys passed here are null and the tab labels keep their old text.
        SixMonthInfoListFragment SixMonthInfoListFragment = new SixMonthInfoListFragment(months[0]);
        SixMonthInfoListFragment SixMonthInfoListFragment1 = new SixMonthInfoListFragment(months[1]);
        SixMonthInfoListFragment SixMonthInfoListFragment2 = new SixMonthInfoListFragment(months[2]);
        SixMonthInfoListFragment SixMonthInfoListFragment3 = new SixMonthInfoListFragment(months[3]);
        SixMonthInfoListFragment SixMonthInfoListFragment4 = new SixMonthInfoListFragment(months[4]);
        SixMonthInfoListFragment SixMonthInfoListFragment5 = new SixMonthInfoListFragment(months[5]);

        // Added in key order, so page positions 0 to 5 line up with tabs 1 to 6.
        fragmentList.add(SixMonthInfoListFragment);
        fragmentList.add(SixMonthInfoListFragment1);
        fragmentList.add(SixMonthInfoListFragment2);
        fragmentList.add(SixMonthInfoListFragment3);
        fragmentList.add(SixMonthInfoListFragment4);
        fragmentList.add(SixMonthInfoListFragment5);

        pagerAdapter = new FragmentListPagerAdapter2(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        // The listener is added after this initial setCurrentItem(0), so that first selection does
        // not go through MonthPageChangeListener.
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new MonthPageChangeListener());
    }

    public  String formatMonth(int month) {
        // Pads to two digits: 3 gives "03", while 11 gives "11".
        return month >= 10 ? String.valueOf(month) : "0" + String.valueOf(month);
    }

    @Override
    public void getCurrentMonthDurationInfo(MonthDurationInfo monthDurationInfo) {

    }

    @Override
    public void getLast30DayBillList(LastThirtyBillList lastThirtyBillList) {

    }

    @Override
    public void getCurrentMonthBillList(MonthBillList monthBillList) {
        // Response code "000" fills the list, "006" goes to handleSessionExpired, and any other
        // code shows the server's description in a toast.
        if ("000".equals(monthBillList.getRespCode())) {
            billList.clear();
            // An entry built from an empty string is placed ahead of the server rows, so the
            // adapter sees one more row than the response holds.
            billList.add(new BillListInfo(""));
            billList.addAll(monthBillList.getBillList());
            // A new adapter is made on every successful response and set on the list view,
            // replacing the previous one.
            callListAdapter = new BillListAdapter(this, billList);
            lvMonthCallList.setAdapter(callListAdapter);
            callListAdapter.notifyDataSetChanged();
        } else if ("006".equals(monthBillList.getRespCode())) {
            handleSessionExpired();
        } else {
            ToastUtil.showToast(this, monthBillList.getRespDesc());
        }

    }

    @Override
    public void error(String s) {
        // TextUtils.isEmpty is true for both null and "", so either case falls back to a fixed
        // string resource instead of an empty toast.
        if (TextUtils.isEmpty(s)) {
            ToastUtil.showToast(this, getString(2131624206));
        } else {
            ToastUtil.showToast(this, s);
        }
    }

    // 加载当月话单数据
    public void loadCurrentMonthCallList() {
        // Passes the request to the presenter built in onCreate, which was given this activity as
        // its ICheckReportView.
        presenter.loadReports();
    }


    /**
     * 初始化统计报表任务
     */
    public void initCallListMode() {
        // Only the exact value "oneMonth" selects the bill list; any other value, including a
        // missing extra (null), falls through to the six-month view.
        callType = getIntent().getStringExtra("type");
        if ("oneMonth".equals(callType)) {
            loadCurrentMonthCallList();
            tvMonthCallList.setText("当月话务清单");
            // Each mode shows its own container and hides the other, so only one report is visible
            // at a time.
            rlCallList.setVisibility(View.VISIBLE);
            rlSixMonth.setVisibility(View.GONE);
        } else {
            tvMonthCallList.setText("近6个月使用情况");
            rlCallList.setVisibility(View.GONE);
            rlSixMonth.setVisibility(View.VISIBLE);

            // The month is read once here and stored; setupSixMonthPages reads the year on its own
            // from a second current-date call.
            currentMonth = DateUtil.getMonth(DateUtil.getCurrentDate());
            setupSixMonthPages(currentMonth);
        }
    }

    @Override
    public void onClick(View view) {
        // The six tab ids map to selectMonth(1) through selectMonth(6); a view with no case here
        // does nothing.
        switch (view.getId()) {
            case R.id.ll_month_call_list_back:
                finish();
                break;


            case R.id.rl_month1:
                selectMonth(1);
                break;

            case R.id.rl_month2:
                selectMonth(2);
                break;

            case R.id.rl_month3:
                selectMonth(3);
                break;

            case R.id.rl_month4:
                selectMonth(4);
                break;

            case R.id.rl_month5:
                selectMonth(5);
                break;

            case R.id.rl_month6:
                selectMonth(6);
                break;

            default:
                break;

        }
    }

    /**
     * A non-static inner class so it can call selectMonth on the enclosing activity;
     * setupSixMonthPages registers it on the pager.
     */
    public class MonthPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // Page position p highlights tab p + 1, so the tab marker follows a swipe; positions
            // past 5 do nothing.
            switch (position) {
                case 0:
                    selectMonth(1);
                    break;
                case 1:
                    selectMonth(2);
                    break;
                case 2:
                    selectMonth(3);
                    break;
                case 3:
                    selectMonth(4);
                    break;
                case 4:
                    selectMonth(5);
                    break;
                case 5:
                    selectMonth(6);
                    break;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
