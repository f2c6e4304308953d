package com.talromex.cloud.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talromex.base.BasicActivity;
import com.talromex.cloud.contacts.adapter.SelectDepartAdapter;
import com.talromex.cloud.contacts.adapter.SelectDepartBottomAdapter;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.dbbean.RecordBean;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.mvpResponse.ChildDeptAndMember;
import com.talromex.entity.mvpResponse.DownloadInfo;
import com.talromex.entity.mvpResponse.GlobalContact;
import com.talromex.entity.mvpResponse.GlobalCorphInfoContact;
import com.talromex.entity.mvpResponse.UnitContact;
import com.talromex.entity.mvpResponse.UnitList;
import com.talromex.entity.mvpResponse.ZongjiContact;
import com.talromex.iview.IAddressBookView;
import com.talromex.util.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.presenter2.AddressBookPresenter;

/**
 * 切换部门：从顶层逐级进入下级部门，选中一个部门后确定，结果 "selectDepart"（CorpFrameWork）。
 */
public class SwitchDepartActivity extends BasicActivity implements IAddressBookView,
        SelectDepartAdapter.OnDepartSelectListener, SelectDepartBottomAdapter.OnDepartRemoveListener {

    RecyclerView departList;
    RecyclerView selectedList;

    AddressBookPresenter presenter;
    SelectDepartAdapter departAdapter;
    SelectDepartBottomAdapter selectedAdapter;
    List<CorpFrameWork> departs = new ArrayList<>();
    List<CorpFrameWork> selectedDeparts = new ArrayList<>();
    /** 已进入的上级部门编码 */
    LinkedList<String> parentCodes = new LinkedList<>();
    String currentCode = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_switch_depart;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new AddressBookPresenter(this);
        departList.setLayoutManager(new LinearLayoutManager(this));
        departAdapter = new SelectDepartAdapter();
        departAdapter.setListener(this);
        departList.setAdapter(departAdapter);
        selectedList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectedAdapter = new SelectDepartBottomAdapter();
        selectedAdapter.setData(selectedDeparts);
        selectedAdapter.setListener(this);
        selectedList.setAdapter(selectedAdapter);
        loadDeparts(currentCode);
    }

    private void loadDeparts(String deptCode) {
        currentCode = deptCode;
        showLoading();
        presenter.queryMembers(deptCode, "1", 1, 1000, "", 1, 1);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                if (parentCodes.isEmpty()) {
                    finish();
                } else {
                    loadDeparts(parentCodes.removeLast());
                }
                break;
            case R.id.tv_sure:
                if (selectedDeparts.isEmpty()) {
                    ToastUtil.show(this, "请选择部门");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("selectDepart", selectedDeparts.get(0));
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onDepartChecked(CorpFrameWork work, boolean checked) {
        selectedDeparts.clear();
        if (checked) {
            selectedDeparts.add(work);
        }
        selectedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSubDepartmentClick(String deptCode) {
        parentCodes.add(currentCode);
        loadDeparts(deptCode);
    }

    @Override
    public void onDepartRemoved(CorpFrameWork work) {
        for (CorpFrameWork depart : departs) {
            if (depart.getDeptCode().equals(work.getDeptCode())) {
                depart.setChecked(false);
            }
        }
        departAdapter.notifyDataSetChanged();
    }

    @Override
    public void getChildDeptAndMember(ChildDeptAndMember result) {
        hideLoading();
        if ("000".equals(result.getRespCode())) {
            departs = result.corpFrameWorkList != null ? result.corpFrameWorkList : new ArrayList<CorpFrameWork>();
            for (CorpFrameWork depart : departs) {
                depart.setChecked(!selectedDeparts.isEmpty()
                        && depart.getDeptCode().equals(selectedDeparts.get(0).getDeptCode()));
            }
            departAdapter.setData(departs);
            departAdapter.notifyDataSetChanged();
        } else if ("006".equals(result.getRespCode())) {
            handleSessionExpired();
        } else {
            ToastUtil.show(this, result.getRespDesc());
        }
    }

    @Override
    public void error(String message) {
        hideLoading();
        ToastUtil.show(this, message);
    }

    @Override
    public void getUnitContactListByDb(List<CorphInfoBean> data) {
    }

    @Override
    public void getUnitContactListByNetWork(UnitContact unitContact, int type) {
    }

    @Override
    public void getZongjiContactList(ZongjiContact zongjiContact) {
    }

    @Override
    public void globalSearch(GlobalContact globalContact) {
    }

    @Override
    public void getLocalContactList(List<CorphInfoBean> list) {
    }

    @Override
    public void getUnitList(UnitList unitList) {
    }

    @Override
    public void getChildDeptByDb(List<RecordBean> recordBeans) {
    }

    @Override
    public void globalCorphInfoSearch(GlobalCorphInfoContact globalCorphInfoContact) {
    }

    @Override
    public void getChildDeptMemberByDb(List<CorphInfoBean> list) {
    }

    @Override
    public void getDownloadUrl(DownloadInfo downloadInfo, int flag) {
    }
}
