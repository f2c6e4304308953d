/*
 * Shows the departments under deptCode as a checkable list inside DistributeRangeActivity. It
 * writes straight into that activity's confirm button, selectedCount and allCount, so it only
 * works when hosted there. onCreateView binds the views, registers for events, reads the arguments
 * and asks the presenter for the list. getSearchCorphbList then marks the departments whose codes
 * were passed in "extra_ranges", builds the adapter and posts a Toggle event that this fragment
 * also receives. A CorphbInfo event unchecks one department and takes its users off the activity's
 * count.
 */
package com.talromex.cloud.home_page.manager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import app.event.Toggle;
import app.presenter2.DistributeRangePresenter;

import com.talromex.adapter.SelectableDeptAdapter;
import com.talromex.base.BaseFragment;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.mvpResponse.DistributeRangeInfo;
import com.talromex.iview.IDistributeRangeView;
import com.talromex.util.LogUtil;
import com.talromex.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @ClassName:         DistributeRangeFragment
 */

@Deprecated
public class DistributeRangeFragment extends BaseFragment implements IDistributeRangeView {

    /**
     * Passed to the presenter as enterRegCode; it stays "0" unless the "deptCode" argument
     * overrides it.
     */
    private String deptCode = "0";
    RecyclerView selectDepartList;
    View rootView;

    DistributeRangeActivity activity;
    SelectableDeptAdapter departAdapter;
    List<CorpFrameWork> departFrameWorks = new ArrayList<>();
    DistributeRangePresenter presenter;
    private List<String> rangeCodes = new ArrayList<>();

    /**
     * Also sets the list's layout manager, so it has to run after ButterKnife has bound
     * selectDepartList.
     */
    private void initArguments() {
        if (getArguments() != null) {
            deptCode = getArguments().getString("deptCode", "0");
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        selectDepartList.setLayoutManager(linearLayoutManager);

        if (getArguments() != null) {
            // A value such as "a,b" becomes the two codes a and b; an empty value keeps the empty
            // list.
            String ranges = getArguments().getString("extra_ranges", "");
            if (!ranges.isEmpty()) {
                rangeCodes = Arrays.asList(ranges.split(","));
            }
            LogUtil.debug("什么鬼3", rangeCodes.size() + "");
        }
    }

    private void requestDepartments() {
        searchDepart("", "4", false, deptCode);
    }

    public void searchDepart(String mutilple, String keyword, boolean searchKeyWord, String enterRegCode) {
        // Uses the presenter's lifecycle-aware load with the fixed trailing values 1 and 100000.
        presenter.loadSearchCorphbWithLifecycle(mutilple, keyword, enterRegCode, 1, 100000);
    }

    @Override
    public void error(String error) {
        if (TextUtils.isEmpty(error)) ToastUtil.show(getContext(), getString(R.string.default_error_tip));
        else ToastUtil.show(getContext(), error);
    }

    @Override
    public void getSearchCorphbList(DistributeRangeInfo info) {
        // Only "000" loads data; "006" runs session expiry, and other codes show the server's
        // description.
        if ("000".equals(info.getRespCode())) {
            if (!info.corpFrameWorkList.isEmpty()) {
                int count = 0;//未分配员工数量
                for (CorpFrameWork work : info.corpFrameWorkList) {
                    if (work.getUnBindUserCount() != 0) {//筛选掉多层级部门返回的未分配人数为0的部门；
                        // A department whose code matches any range code is marked checked, and
                        // the search stops at the first match; matched or not, each department
                        // with unassigned users is listed and counted.
                        for (String code : rangeCodes) {
                            if (work.getDeptCode().equals(code)) {
                                work.setChecked(true);
                                CorphbInfo corphbInfo = new CorphbInfo();
                                corphbInfo.setUserPic("add");
                                corphbInfo.setMobilePhone(work.getDeptName());
                                break;
                            }
                        }
                        departFrameWorks.add(work);
                        count += work.getUnBindUserCount();
                    }
                }

                // The label reuses the activity's current selectedCount, and the button is enabled
                // whenever range codes were passed in, whatever that count is.
                activity.tvChooseSure.setText("确定（" + activity.selectedCount + "人）");
                if (rangeCodes.size() > 0) {
                    activity.tvChooseSure.setEnabled(true);
                    activity.tvChooseSure.setTextColor(ContextCompat.getColor(getActivity(), R.color.navigation_text_select));
                }
                activity.allCount.setText("（" + count + "人）");
            }

            LogUtil.debug("返回数量", departFrameWorks.size() + "");
            // Only sizes are compared, so 3 departments returned and 3 range codes passed in give
            // allChecked true.
            boolean allChecked = departFrameWorks.size() == rangeCodes.size();
            EventBus.getDefault().post(new Toggle(allChecked));
            // The adapter is rebuilt on every successful response and given the list, the
            // all-checked state and a row click listener.
            departAdapter = new SelectableDeptAdapter(getActivity(), departFrameWorks);
            selectDepartList.setAdapter(departAdapter);
            departAdapter.setAllChecked(allChecked);
            departAdapter.setListener(new DistributeRangeItemClickListener(this));
        } else if ("006".equals(info.getRespCode())) {
            handleSessionExpired();
        } else {
            ToastUtil.show(getActivity(), info.getRespDesc());
        }
    }

    /**
     * The layout is inflated without a parent, and the order below matters: views are bound before
     * initArguments touches the list, the host is cast before any response writes to it, and the
     * presenter is created before the request.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.framgent_sel_corphb, null);
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        // Throws ClassCastException if the host is any other activity.
        activity = (DistributeRangeActivity) getActivity();
        presenter = new DistributeRangePresenter(this);
        initArguments();
        requestDepartments();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.bind(this, rootView).unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Finds the first department whose name equals the event's mobilePhone field, clears that
     * row's checkbox and subtracts its users from the activity's count. For example, 8 selected
     * minus a department of 3 leaves 5 with the button enabled, while 3 minus 3 leaves 0 and
     * disables it.
     */
    @Subscribe
    public void onEventMainThread(CorphbInfo info) {
        int pos = -1;
        CorpFrameWork departFrameWork = new CorpFrameWork();
        for (int i = 0; i < departFrameWorks.size(); i++) {
            if (departFrameWorks.get(i).getDeptName().equals(info.getMobilePhone())) {
                departFrameWork = departFrameWorks.get(i);
                pos = i;
                break;
            }
        }
        // Nothing changes when no department matches or when the match has an empty name.
        if (!TextUtils.isEmpty(departFrameWork.getDeptName()) && pos != -1) {
            selectDepartList.getLayoutManager().findViewByPosition(pos).findViewById(R.id.check_box).setSelected(false);//更新界面

            activity.selectedCount -= departFrameWork.getUnBindUserCount();
            activity.tvChooseSure.setText("确定（" + activity.selectedCount + "人）");
            if (activity.selectedCount > 0) {
                activity.tvChooseSure.setEnabled(true);
                activity.tvChooseSure.setTextColor(ContextCompat.getColor(getActivity(), R.color.navigation_text_select));
            } else {
                activity.tvChooseSure.setEnabled(false);
                activity.tvChooseSure.setTextColor(ContextCompat.getColor(getActivity(), R.color.task_count_bg));
            }
        }
    }

    /**
     * Applies the posted flag to every row, makes the rows selectable and redraws the list.
     */
    @Subscribe
    public void onEventMainThread(Toggle event) {
        departAdapter.setAllChecked(event.getFlag());
        departAdapter.setSelectable(true);
        departAdapter.notifyDataSetChanged();
    }
}
