/*
 * Lets the user pick which departments to assign and returns that choice to the caller. Codes
 * passed in the "extra_ranges" extra as a comma-separated string are preselected once the
 * presenter delivers the department list to getSearchCorphbList. Two adapters are given the
 * activity's lists: a horizontal strip of chosen departments and a vertical list of all of them.
 * The selection changes through EventBus select and remove events or through the select-all
 * toggle, and each path ends in updateSureButton, so the confirm label and state follow
 * selectedFrameWorks. Confirming returns the chosen department codes and their total
 * unassigned-user count with RESULT_OK.
 */
package com.talromex.cloud.home_page.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.mvp.event.CorpFrameWorkRemoveEvent;
import app.mvp.event.CorpFrameWorkSelectEvent;
import app.presenter2.DistributeRangePresenter;

import com.talromex.adapter.CorpFrameWorkAdapter;
import com.talromex.adapter.CorpFrameworkAdapter;
import com.talromex.base.BaseFragmentActivity;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.mvpResponse.DistributeRangeInfo;
import com.talromex.iview.IDistributeRangeView;
import com.talromex.util.LogUtil;
import com.talromex.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @ClassName: DistributeRangeActivity
 * @Description: 分配范围
 */

public class DistributeRangeActivity extends BaseFragmentActivity implements IDistributeRangeView{
    RecyclerView allList;
    RecyclerView selectList;
    TextView tvTitle;
    TextView tvChooseTip;
    TextView tvChoose;
    public TextView tvChooseSure;
    DistributeRangePresenter presenter;
    CorpFrameWorkAdapter selectAdapter;
    CorpFrameworkAdapter allAdapter;
    TextView selectAll;
    TextView allCount;
    View vBg;
    /**
     * Sum of getUnBindUserCount over the selected departments; updateSureButton rebuilds it from
     * scratch, and confirming rebuilds it again, rather than adjusting it step by step.
     */
    public int selectedCount;
    /**
     * Filled only when confirming, from the selected departments in list order, and sent back as
     * the "addCorphbInfoList" result extra.
     */
    public List<String> deptCodes = new ArrayList<>();
    /**
     * Mirrors the select-all checkbox; onViewClicked reads it to decide whether a tap clears or
     * fills the selection.
     */
    boolean allSelected = false;
    List<CorpFrameWork> selectedFrameWorks = new ArrayList<>();
    List<CorpFrameWork> allFrameWorks = new ArrayList<>();
    /**
     * Codes to preselect. When the extra is non-empty this becomes a fixed-size Arrays.asList
     * view, so it is only read and never added to.
     */
    List<String> rangeCodes = new ArrayList<>();

    /**
     * Routes fixed arguments through searchCorp, which hands the presenter keyword "4",
     * enterRegCode "0" and the trailing values 1 and 100000.
     */
    private void requestDistributeList() {
        searchCorp("", "4", false, "0");
    }

    /**
     * Recomputes the total from selectedFrameWorks and updates the confirm button. With two
     * departments of 3 and 5 unassigned users it reads 确定（8人） and is enabled; an empty selection
     * gives 0 and leaves it disabled in the grey task_count_bg colour.
     */
    final void updateSureButton() {
        selectedCount = 0;
        for (CorpFrameWork work : selectedFrameWorks) {
            selectedCount += work.getUnBindUserCount();
        }
        if (selectedCount <= 0) {
            tvChooseSure.setTextColor(getResources().getColor(R.color.task_count_bg));
            tvChooseSure.setEnabled(false);
        } else {
            tvChooseSure.setTextColor(getResources().getColor(R.color.navigation_text_select));
            tvChooseSure.setEnabled(true);
        }
        tvChooseSure.setText("确定（" + selectedCount + "人）");
    }

    @Override
    public void error(String error) {
        // A null or empty message falls back to the default error string.
        if (TextUtils.isEmpty(error)) ToastUtil.show(this, getString(R.string.default_error_tip));
        else ToastUtil.show(this, error);
    }

    @Override
    public void getSearchCorphbList(DistributeRangeInfo info) {
        // Only "000" loads data; "006" goes to the base class's session-expiry handling, and any
        // other code shows the server's description.
        if ("000".equals(info.getRespCode())) {
            //如果返回列表不为空
            if (!info.corpFrameWorkList.isEmpty()) {
                int count = 0;//未分配员工数量
                for (CorpFrameWork work : info.corpFrameWorkList) {
                    // Departments with no unassigned users are dropped from both lists and from
                    // the total, so they can neither be picked nor counted.
                    if (work.getUnBindUserCount() != 0) {
                        //筛选掉多层级部门返回的未分配人数为0的部门；
                        if (rangeCodes.size() > 0 && rangeCodes.contains(work.getDeptCode())) {
                            selectedFrameWorks.add(work);
                        }
                        allFrameWorks.add(work);
                        count += work.getUnBindUserCount();
                    }
                }
                //更新已选人数
                updateSureButton();
                allCount.setText("（" + count + "人）");
            }
            //全选状态恢复
            boolean allChecked = false;
            // Equal sizes tick select-all; if both lists are empty, 0 equals 0 and this also
            // counts as all selected.
            if (selectedFrameWorks.size() == allFrameWorks.size()) {
                allChecked = true;
            }

            if (allChecked) {
                selectAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_check_box_checked, 0, 0, 0);
                allSelected = true;
            }

            allAdapter.setDepts(allFrameWorks);
            allAdapter.setSelectedDepts(selectedFrameWorks);
            allAdapter.setAllChecked(allChecked);
            allAdapter.notifyDataSetChanged();

            selectAdapter.setWorks(selectedFrameWorks);
            selectAdapter.notifyDataSetChanged();
        } else if ("006".equals(info.getRespCode())) {
            handleSessionExpired();
        } else {
            ToastUtil.show(this, info.getRespDesc());
        }
    }

    /**
     * Must run after the views are bound and the presenter exists, because it ends by starting the
     * request. An extra such as "a,b" becomes the two codes a and b.
     */
    protected void initViews() {
        String ranges = "";
        if (getIntent().getExtras() != null) {
            ranges = getIntent().getExtras().getString("extra_ranges", "");
        }
        if (!ranges.isEmpty()) {
            rangeCodes = Arrays.asList(ranges.split(","));
        }
        LogUtil.debug("什么鬼2", ranges);
        tvTitle.setText("分配范围");
        //已选部门
        LinearLayoutManager linearLayoutManagerSelected = new LinearLayoutManager(this);
        linearLayoutManagerSelected.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectList.setLayoutManager(linearLayoutManagerSelected);

        LinearLayoutManager linearLayoutManagerAll = new LinearLayoutManager(this);
        linearLayoutManagerAll.setOrientation(LinearLayoutManager.VERTICAL);
        allList.setLayoutManager(linearLayoutManagerAll);

        selectAdapter = new CorpFrameWorkAdapter(selectedFrameWorks);
        selectList.setAdapter(selectAdapter);
        selectAdapter.setOnItemClickListener(new CorpFrameWorkRemovedListener(this));

        allAdapter = new CorpFrameworkAdapter(allFrameWorks);
        allList.setAdapter(allAdapter);

        // The button starts disabled with zero people until the response, or a later selection,
        // calls updateSureButton.
        tvChooseSure.setText("确定（0人）");
        tvChooseSure.setEnabled(false);
        tvChooseSure.setTextColor(ContextCompat.getColor(this, R.color.task_count_bg));
        requestDistributeList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organization);
        // Binding comes before initViews, which uses the bound views, and the presenter is created
        // before initViews starts the request through it; the EventBus registration made
        // afterwards is undone in onDestroy.
        ButterKnife.bind(this);
        presenter = new DistributeRangePresenter(this);
        initViews();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Adds the department reported as selected and ticks select-all once the selection is as large
     * as the full list.
     */
    @Subscribe
    public void onEventMainThread(CorpFrameWorkSelectEvent event) {
        selectedFrameWorks.add(event.work);
        if (selectedFrameWorks.size() == allFrameWorks.size()) {
            selectAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_check_box_checked, 0, 0, 0);
            allSelected = true;
        }
        updateSureButton();
        allAdapter.setSelectedDepts(selectedFrameWorks);
        selectAdapter.setWorks(selectedFrameWorks);
        selectAdapter.notifyDataSetChanged();
    }

    /**
     * Any removal unticks select-all, then removes the department by equality and refreshes the
     * button and both adapters' data.
     */
    @Subscribe
    public void onEventMainThread(CorpFrameWorkRemoveEvent event) {
        selectAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_check_box_uncheck, 0, 0, 0);
        allSelected = false;
        selectedFrameWorks.remove(event.work);
        updateSureButton();
        allAdapter.setSelectedDepts(selectedFrameWorks);
        selectAdapter.setWorks(selectedFrameWorks);
        selectAdapter.notifyDataSetChanged();
    }

    /**
     * Select-all and the all-count label run the same toggle. When everything is already selected
     * they clear the selection; otherwise they copy every department in allFrameWorks into it.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.select_all:
                if (allSelected) {
                    selectAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_check_box_uncheck, 0, 0, 0);
                    allSelected = false;
                    selectedFrameWorks.clear();
                    updateSureButton();
                    allAdapter.setAllChecked(false);
                    allAdapter.setSelectedDepts(selectedFrameWorks);
                    allAdapter.notifyDataSetChanged();

                    selectAdapter.setWorks(selectedFrameWorks);
                    selectAdapter.notifyDataSetChanged();
                } else {
                    selectAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_check_box_checked, 0, 0, 0);
                    allSelected = true;
                    selectedFrameWorks.clear();
                    for (CorpFrameWork work : allFrameWorks) {
                        selectedFrameWorks.add(work);
                    }
                    updateSureButton();
                    allAdapter.setAllChecked(true);
                    allAdapter.setSelectedDepts(selectedFrameWorks);
                    allAdapter.notifyDataSetChanged();

                    selectAdapter.setWorks(selectedFrameWorks);
                    selectAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.all_count:
                if (allSelected) {
                    selectAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_check_box_uncheck, 0, 0, 0);
                    allSelected = false;
                    selectedFrameWorks.clear();
                    updateSureButton();
                    allAdapter.setAllChecked(false);
                    allAdapter.setSelectedDepts(selectedFrameWorks);
                    allAdapter.notifyDataSetChanged();

                    selectAdapter.setWorks(selectedFrameWorks);
                    selectAdapter.notifyDataSetChanged();
                } else {
                    selectAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_check_box_checked, 0, 0, 0);
                    allSelected = true;
                    selectedFrameWorks.clear();
                    for (CorpFrameWork work : allFrameWorks) {
                        selectedFrameWorks.add(work);
                    }
                    updateSureButton();
                    allAdapter.setSelectedDepts(selectedFrameWorks);
                    allAdapter.setAllChecked(true);
                    allAdapter.notifyDataSetChanged();

                    selectAdapter.setWorks(selectedFrameWorks);
                    selectAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_choose_sure:
                // Confirming with nothing selected does nothing; otherwise the codes and a freshly
                // summed count are returned and the screen closes.
                if (selectedFrameWorks.size() > 0) {
                    //添加已选部门
                    deptCodes.clear();
                    selectedCount = 0;
                    for (CorpFrameWork work : selectedFrameWorks) {
                        deptCodes.add(work.getDeptCode());
                        selectedCount += work.getUnBindUserCount();
                    }
                    Intent intent = new Intent();
                    // The cast works because deptCodes is an ArrayList, which is Serializable.
                    intent.putExtra("addCorphbInfoList", (Serializable) deptCodes);
                    intent.putExtra("count", selectedCount);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    public void searchCorp(String mutilple, String keyword, boolean searchKeyWord, String enterRegCode) {
        presenter.loadSearchCorphb(mutilple, keyword, enterRegCode, 1, 100000);
    }
}
