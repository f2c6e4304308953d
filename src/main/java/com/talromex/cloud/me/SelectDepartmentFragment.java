/*
 * Shows a department list to pick from inside SelectDepartmentActivity. On creation it asks
 * ManagerDeptLoader for the managed department codes. When they arrive, it removes codes nested
 * under another managed code and then asks AddressBookPresenter to load currentDeptCode. The
 * department list then delivered to getChildDeptAndMember is filtered on the first level, the
 * activity's current department is marked, and the adapter is installed. The fragment registers
 * with EventBus in onCreateView and unregisters in onDestroyView.
 */
package com.talromex.cloud.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import app.presenter2.AddressBookPresenter;
import app.presenter2.ManagerDeptLoader;

import com.talromex.adapter.DepartmentAdapter2;
import com.talromex.base.BaseFragment;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.dbbean.RecordBean;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.mvpResponse.ChildDeptAndMember;
import com.talromex.entity.mvpResponse.DownloadInfo;
import com.talromex.entity.mvpResponse.GlobalContact;
import com.talromex.entity.mvpResponse.GlobalCorphInfoContact;
import com.talromex.entity.mvpResponse.ManagerDeptList;
import com.talromex.entity.mvpResponse.UnitContact;
import com.talromex.entity.mvpResponse.UnitList;
import com.talromex.entity.mvpResponse.ZongjiContact;
import com.talromex.global.Global;
import com.talromex.iview.IAddressBookView;
import com.talromex.iview.IManagerDeptView;
import com.talromex.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectDepartmentFragment extends BaseFragment implements IAddressBookView, IManagerDeptView {
    /**
     * Filled by the generated view binding from R.id.select_depart_list when ButterKnife.bind
     * runs.
     */
    RecyclerView selectDepartList;
    View rootView;
    DepartmentAdapter2 adapter;
    SelectDepartmentActivity activity;
    /**
     * Replaced by the response's list rather than copied, so until filtering builds a new list it
     * is the same object as corpFrameWorkList.
     */
    List<CorpFrameWork> departmentList = new ArrayList<CorpFrameWork>();
    AddressBookPresenter contactPresenter;
    /**
     * Position of activity.deptCode in departmentList. If there is no match it keeps its previous
     * value, which starts at 0.
     */
    int selectedIndex;
    /**
     * Stays "0" when no arguments were given. Otherwise it takes the deptCode argument, which is
     * null if the bundle lacks that key.
     */
    String currentDeptCode = "0";
    /**
     * The managed-department filter runs only while this is false and isFirst is true.
     */
    boolean filterApplied = false;
    /**
     * True unless the arguments say otherwise. Only a first-level list is filtered by managed
     * departments.
     */
    boolean isFirst = true;
    ManagerDeptLoader deptPresenter;
    /**
     * Managed department codes with nested codes removed. The filter is skipped while this list is
     * empty.
     */
    List<String> managerDeptCodes = new ArrayList<String>();

    /**
     * Binding comes before initView because initView uses selectDepartList. Both presenters are
     * created before loadData so the request and its callbacks have a target.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_select_department, null);
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        contactPresenter = new AddressBookPresenter(this);
        deptPresenter = new ManagerDeptLoader(this);
        initView();
        loadData();
        return rootView;
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        selectDepartList.setLayoutManager(manager);
        // Later callbacks read deptCode, isAddMember and corpFrameWork from the host activity, so
        // the host is cast here.
        activity = (SelectDepartmentActivity) getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            currentDeptCode = bundle.getString("deptCode");
            isFirst = bundle.getBoolean("isFirst", true);
        }
    }

    /**
     * Only the managed-department request is sent here. The department list is requested from
     * getManagerList once the managed codes are ready.
     */
    private void loadData() {
        deptPresenter.loadManagerDeptsBound();
    }

    /**
     * Address-book callbacks this screen does not use are left empty.
     */
    @Override
    public void getUnitContactListByNetWork(UnitContact entity, int type) {
    }

    @Override
    public void getLocalContactList(List<CorphInfoBean> list) {
    }

    @Override
    public void getUnitList(UnitList unitList) {
    }

    @Override
    public void getUnitContactListByDb(List<CorphInfoBean> beanList) {
    }

    @Override
    public void getZongjiContactList(ZongjiContact entity) {
    }

    @Override
    public void getDownloadUrl(DownloadInfo entity, int type) {
    }

    @Override
    public void globalSearch(GlobalContact entity) {
    }

    @Override
    public void globalCorphInfoSearch(GlobalCorphInfoContact globalCorphInfoContact) {
    }

    @Override
    public void getChildDeptByDb(List<RecordBean> deptBeanList) {
    }

    @Override
    public void getChildDeptMemberByDb(List<CorphInfoBean> phInfoBeanList) {
    }

    /**
     * "000" handles success, "006" goes to handleSessionExpired, and any other code shows respDesc
     * as a toast.
     */
    @Override
    public void getManagerList(ManagerDeptList deptList) {
        if (deptList.getRespCode().equals("000")) {
            // The response's list is used directly, so removeAll below changes it in place.
            managerDeptCodes = deptList.getManagerDepartmentList();
            // drop codes that lie under another managed department
            List<String> repeatList = new ArrayList<>();
            // Every code that starts with a different managed code is collected. With A01 and
            // A0102, A0102 is dropped and A01 stays. Two equal strings are never compared with
            // each other, so exact duplicates both remain.
            for (String deptCode : managerDeptCodes) {
                for (String dept : managerDeptCodes) {
                    if (!dept.equals(deptCode) && dept.startsWith(deptCode)) {
                        repeatList.add(dept);
                    }
                }
            }
            // The set removes repeated entries, and removeAll then deletes every occurrence of
            // each collected code.
            Set<String> set = new HashSet<String>();
            set.addAll(repeatList);
            managerDeptCodes.removeAll(set);
            // This request starts only after pruning, so getChildDeptAndMember filters against the
            // final managed list.
            contactPresenter.loadMemberDetailsPaged(currentDeptCode, "4", 1, 1000000, "", 1);
        } else if (deptList.getRespCode().equals("006")) {
            handleSessionExpired();
        } else {
            ToastUtil.show(getContext(), deptList.getRespDesc());
        }
    }

    /**
     * "000" builds the list, "006" goes to handleSessionExpired, and any other code shows
     * respDesc.
     */
    @Override
    public void getChildDeptAndMember(ChildDeptAndMember entity) {
        if ("000".equals(entity.getRespCode())) {
            // A null list clears the current entries and shows an empty adapter, leaving
            // selectedIndex and activity.corpFrameWork unchanged.
            if (entity.corpFrameWorkList == null) {
                departmentList.clear();
                adapter = new DepartmentAdapter2(departmentList, activity.deptCode);
            } else {
                departmentList = entity.corpFrameWorkList;
                if (!filterApplied && isFirst) {
                    // When adding a member, only the first department whose code is a prefix of
                    // the global entered department code is kept. For example, an entered code
                    // A0102 with [A01, A02] keeps [A01]. If none match, the list becomes empty.
                    if (activity.isAddMember) {
                        if (this.managerDeptCodes != null && this.managerDeptCodes.size() > 0) {
                            List<CorpFrameWork> frameWorks = new ArrayList<CorpFrameWork>();
                            for (CorpFrameWork dept : departmentList) {
                                if (Global.getGlobal().getEnterDeptCode().startsWith(dept.getDeptCode())) {
                                    frameWorks.add(dept);
                                    break;
                                }
                            }
                            departmentList = frameWorks;
                        }
                    } else {
                        // Otherwise a department is kept for each managed code it is a prefix of.
                        // Two managed codes A0101 and A0102 therefore add A01 twice, and a list
                        // with no prefix match becomes empty.
                        if (this.managerDeptCodes != null && this.managerDeptCodes.size() > 0) {
                            List<CorpFrameWork> frameWorks = new ArrayList<CorpFrameWork>();
                            for (String manaDeptCode : managerDeptCodes) {
                                for (CorpFrameWork dept : departmentList) {
                                    if (manaDeptCode.startsWith(dept.getDeptCode())) {
                                        frameWorks.add(dept);
                                    }
                                }
                            }
                            departmentList = frameWorks;
                        }
                    }
                }
                // The last department whose code equals activity.deptCode becomes
                // activity.corpFrameWork. No match leaves it unchanged.
                for (CorpFrameWork dept : departmentList) {
                    if (dept.getDeptCode().equals(activity.deptCode)) {
                        activity.corpFrameWork = dept;
                    }
                }
                adapter = new DepartmentAdapter2(departmentList, activity.deptCode);
                if (!TextUtils.isEmpty(activity.deptCode)) {
                    for (int i = 0; i < departmentList.size(); i++) {
                        if (departmentList.get(i).getDeptCode().equals(activity.deptCode)) {
                            selectedIndex = i;
                        }
                    }
                }
            }
            // The adapter and item listener are set again on every successful reply, including the
            // empty case.
            selectDepartList.setAdapter(adapter);
            adapter.setOnItemClickListener(new DepartmentItemClickListener(this));
        } else if ("006".equals(entity.getRespCode())) {
            handleSessionExpired();
        } else {
            ToastUtil.show(getContext(), entity.getRespDesc());
        }
    }

    /**
     * TextUtils.isEmpty treats null as empty, so a missing message falls back to
     * R.string.server_fail.
     */
    @Override
    public void error(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(getContext(), msg);
        } else {
            ToastUtil.show(getContext(), R.string.server_fail);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Binding again on rootView creates a new Unbinder, and unbinding it clears
        // selectDepartList.
        ButterKnife.bind(this, rootView).unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(CorphbInfo CorpId) {
        adapter.setSelectedCode(activity.deptCode);
        adapter.notifyDataSetChanged();
    }
}
