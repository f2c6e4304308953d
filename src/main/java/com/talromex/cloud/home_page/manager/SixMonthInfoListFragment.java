/*
 * Shows one month's daily bills in a list, fetched through a SixMonthListPresenter that reports
 * back to this fragment as an ISixMonthListView. onCreateView inflates the layout, creates the
 * presenter, finds the list view and queries the month given at construction. Results arrive in
 * monthBillList and failures in error. Code 000 installs a new DailyBillAdapter, 006 goes to
 * handleSessionExpired, and any other code shows the response description as a toast.
 */
package com.talromex.cloud.home_page.manager;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import app.presenter2.SixMonthListPresenter;

import com.talromex.adapter.DailyBillAdapter;
import com.talromex.base.BaseFragment;
import com.talromex.entity.DailyBillListInfo;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.HistoryMonthBillList;
import com.talromex.global.Global;
import com.talromex.iview.ISixMonthListView;
import com.talromex.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class SixMonthInfoListFragment extends BaseFragment implements ISixMonthListView{


    ListView lvMonthList;
    private DailyBillAdapter adapter;
    private List<DailyBillListInfo> dailyBillList;
    private View rootView;
    SixMonthListPresenter presenter;
    private LoginUser loginUser= Global.getGlobal().getLoginUser();
    private String queryMonth;


    /**
     * queryMonth is set only here, so every loadData call queries the month passed at
     * construction.
     */
    @SuppressLint("ValidFragment")
    public SixMonthInfoListFragment(String month) {
        this.queryMonth=month;
    }


    public void queryBills(String month) {
        presenter.querySixMonthList(month);
    }


    @Override
    public void error(String message) {
        // TextUtils.isEmpty treats null and "" alike, and both fall back to the request_failed
        // string.
        if (TextUtils.isEmpty(message)){
            ToastUtil.show(getContext(),getString(R.string.request_failed));
        }else {
            ToastUtil.show(getContext(),message);
        }
    }


    public void loadData() {

        queryBills(queryMonth);
    }

    @Override
    public void monthBillList(HistoryMonthBillList list) {
        dailyBillList=new ArrayList<>();
        DailyBillListInfo d=new DailyBillListInfo("");
        dailyBillList.add(d);
        // Only code 000 shows the response's dailyBillList, and a new adapter is built on each
        // success instead of updating the previous one.
        if ("000".equals(list.getRespCode())){
            dailyBillList = list.dailyBillList;
            adapter=new DailyBillAdapter(getActivity(),dailyBillList);
            lvMonthList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }else if("006".equals(list.getRespCode())){
            handleSessionExpired();
        }else {
            ToastUtil.show(getContext(),list.getRespDesc());
        }
    }

    /**
     * 初始化每个视图
     */
    public void initViews() {
        lvMonthList = (ListView) rootView.findViewById(R.id.lv_month_list);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_six_month_info, container, false);
        // The presenter is created and the list view found before loadData. This gives queryBills
        // a presenter and gives a response a non-null lvMonthList.
        presenter = new SixMonthListPresenter(this);
        initViews();
        loadData();
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.bind(this, rootView).unbind();
    }
}
