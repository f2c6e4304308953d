package com.talromex.cloud.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.greendao.gen.CorphInfoBeanDao;
import com.talromex.base.BasicActivity;
import com.talromex.cloud.MyApplication;
import com.talromex.cloud.contacts.adapter.FragmentTabAdapter;
import com.talromex.cloud.contacts.adapter.SearchContactDbAdapter;
import com.talromex.cloud.contacts.fragment.ContactPinYinFragment;
import com.talromex.cloud.contacts.fragment.SortByPositionFragment;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.dbbean.RecordBean;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.ChildDeptAndMember;
import com.talromex.entity.mvpResponse.DownloadInfo;
import com.talromex.entity.mvpResponse.GlobalContact;
import com.talromex.entity.mvpResponse.GlobalCorphInfoContact;
import com.talromex.entity.mvpResponse.UnitContact;
import com.talromex.entity.mvpResponse.UnitList;
import com.talromex.entity.mvpResponse.ZongjiContact;
import com.talromex.global.Global;
import com.talromex.iview.IAddressBookView;
import com.talromex.util.ToastUtil;
import com.talromex.util.contact.ContactDbQuery;
import com.talromex.util.contact.ContactSorter;
import com.talromex.view.TabViewPager;

import java.util.ArrayList;
import java.util.List;

import app.core.listener.ContactSelectListener;
import app.presenter2.AddressBookPresenter;

/**
 * 没有下级部门的部门或单位的成员：按拼音、按职位两个页签，部门内搜索；
 * 有管理权限时可在本部门添加成员、添加部门。
 * extras：corpFrameWork（部门或单位），isUnit。
 */
public class PeopleContactActivity extends BasicActivity implements IAddressBookView, ContactSelectListener {
    private static final int REQUEST_ADD_DEPT = 100;
    private static final int REQUEST_ADD_PEOPLE = 101;
    private static final int PAGE_SIZE = 30;

    TextView tvTitle;
    View noEdit;
    TextView tvSearch;
    EditText etSearch;
    TextView tvCancel;
    TabViewPager pageView;
    RecyclerView searchList;
    TextView searchNoData;
    View addPeople;
    View addDept;

    CorpFrameWork corpFrameWork;
    boolean isUnit;
    boolean hasManagerPermission;
    LoginUser loginUser = Global.getGlobal().getLoginUser();
    AddressBookPresenter presenter;
    SearchContactDbAdapter searchAdapter;
    List<CorphInfoBean> searchResults = new ArrayList<>();
    String keyword = "";
    int searchPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_people_contact;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        corpFrameWork = (CorpFrameWork) getIntent().getSerializableExtra("corpFrameWork");
        isUnit = getIntent().getBooleanExtra("isUnit", false);
        hasManagerPermission = corpFrameWork != null && corpFrameWork.getCorpFrameWorkType() == 0
                && (corpFrameWork.isCanManager() || (!isUnit && loginUser.getCorphbInfo().getUserType() == 0));
        presenter = new AddressBookPresenter(this);
        initView();
    }

    private void initView() {
        if (corpFrameWork != null) {
            tvTitle.setText(corpFrameWork.getDeptName());
        }
        addPeople.setVisibility(hasManagerPermission ? View.VISIBLE : View.GONE);
        addDept.setVisibility(hasManagerPermission ? View.VISIBLE : View.GONE);

        Bundle args = new Bundle();
        args.putSerializable("corpFrameWork", corpFrameWork);
        args.putBoolean("hasManagerPermission", hasManagerPermission);
        ContactPinYinFragment pinYinFragment = new ContactPinYinFragment();
        pinYinFragment.setArguments(args);
        SortByPositionFragment positionFragment = new SortByPositionFragment();
        positionFragment.setArguments(args);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(pinYinFragment);
        fragments.add(positionFragment);
        pageView.setTabTitles(new String[]{"按姓名", "按职位"}, getResources().getDisplayMetrics().widthPixels / 2);
        pageView.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments));

        searchList.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new SearchContactDbAdapter(this);
        searchAdapter.setListener(this);
        searchList.setAdapter(searchAdapter);

        noEdit.setOnClickListener(new PeopleSearchOpenClickListener(this));
        tvCancel.setOnClickListener(new PeopleSearchCloseClickListener(this));
        etSearch.setOnEditorActionListener(new PeopleSearchEditorActionListener(this));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_add_people:
                Intent people = new Intent(this, AddPeopleActivity.class);
                people.putExtra("parentCode", corpFrameWork.getDeptCode());
                people.putExtra("deptName", corpFrameWork.getDeptName());
                startActivityForResult(people, REQUEST_ADD_PEOPLE);
                break;
            case R.id.tv_add_dept:
                Intent dept = new Intent(this, AddDepartActivity.class);
                dept.putExtra("parentCode", corpFrameWork.getDeptCode());
                dept.putStringArrayListExtra("deptNameList", new ArrayList<String>());
                startActivityForResult(dept, REQUEST_ADD_DEPT);
                break;
        }
    }

    /** 在本部门（单位）的成员里按姓名、号码、简拼查找；空关键字回到成员列表 */
    public void searchContact(String content) {
        keyword = content.trim();
        searchPage = 1;
        searchResults.clear();
        if (TextUtils.isEmpty(keyword)) {
            pageView.setVisibility(View.VISIBLE);
            searchList.setVisibility(View.GONE);
            searchNoData.setVisibility(View.GONE);
            return;
        }
        pageView.setVisibility(View.GONE);
        searchList.setVisibility(View.VISIBLE);
        searchNoData.setVisibility(View.GONE);
        String userId = loginUser.getCorphbInfo().getUserId();
        if (corpFrameWork.getCorpFrameWorkType() == 1
                && ContactDbQuery.countByUserAndEnt(userId, corpFrameWork.getEntId()) > 0) {
            List<CorphInfoBean> list = MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao().queryBuilder()
                    .where(CorphInfoBeanDao.Properties.localUserId.eq(userId),
                            CorphInfoBeanDao.Properties.entId.eq(corpFrameWork.getEntId()),
                            CorphInfoBeanDao.Properties.deptCode.eq(corpFrameWork.getDeptCode()))
                    .whereOr(CorphInfoBeanDao.Properties.userName.like("%" + keyword + "%"),
                            CorphInfoBeanDao.Properties.mobilePhone.like("%" + keyword + "%"),
                            CorphInfoBeanDao.Properties.nameJianpin.like("%" + keyword + "%"))
                    .list();
            searchAdapter.setNoMoreData(true);
            showSearchResults(list);
        } else {
            loadSearchPage();
        }
    }

    private void loadSearchPage() {
        showLoading();
        if (corpFrameWork.getCorpFrameWorkType() == 1) {
            presenter.loadChildDepts(corpFrameWork.getEntId(), keyword, searchPage, PAGE_SIZE, 0);
        } else {
            presenter.queryMembers(corpFrameWork.getDeptCode(), "1", searchPage, PAGE_SIZE, keyword, 1, 1);
        }
    }

    private void showSearchResults(List<CorphInfoBean> list) {
        if (list != null) {
            searchResults.addAll(list);
        }
        searchResults = ContactSorter.sort(searchResults);
        searchAdapter.setData(searchResults);
        searchAdapter.notifyDataSetChanged();
        searchNoData.setVisibility(searchResults.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadMore() {
        searchPage++;
        loadSearchPage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && !TextUtils.isEmpty(keyword)) {
            searchContact(keyword);
        }
    }

    @Override
    public void error(String message) {
        hideLoading();
        ToastUtil.show(this, TextUtils.isEmpty(message) ? getString(R.string.contact_net_error_hint) : message);
    }

    @Override
    public void getChildDeptAndMember(ChildDeptAndMember result) {
        hideLoading();
        if ("000".equals(result.getRespCode())) {
            List<CorphInfoBean> list = new ArrayList<>();
            if (result.corphbList != null) {
                for (CorphbInfo info : result.corphbList) {
                    CorphInfoBean bean = new CorphInfoBean();
                    bean.setUserId(info.getUserId());
                    bean.setUserName(info.getUserName());
                    bean.setUserType(info.getUserType());
                    bean.setPosition(info.getPosition());
                    bean.setUserPic(info.getUserPic());
                    bean.setCardStatus(info.getCardStatus());
                    bean.setEntId(info.getEntId());
                    bean.setDeptCode(info.getDeptCode());
                    bean.setMobilePhone(info.getMobilePhone());
                    bean.setMobilePhone2(info.getMobilePhone2());
                    bean.setMobilePhone3(info.getMobilePhone3());
                    list.add(bean);
                }
            }
            searchAdapter.setNoMoreData(list.size() < PAGE_SIZE);
            showSearchResults(list);
        } else if ("006".equals(result.getRespCode())) {
            handleSessionExpired();
        } else {
            ToastUtil.show(this, result.getRespDesc());
        }
    }

    @Override
    public void getUnitContactListByNetWork(UnitContact result, int type) {
        hideLoading();
        if ("000".equals(result.getRespCode())) {
            List<CorphInfoBean> list = result.getUserList();
            searchAdapter.setNoMoreData(list == null || list.size() < PAGE_SIZE);
            showSearchResults(list);
        } else if ("006".equals(result.getRespCode())) {
            handleSessionExpired();
        } else {
            ToastUtil.show(this, result.getRespDesc());
        }
    }

    @Override
    public void getUnitContactListByDb(List<CorphInfoBean> data) {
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
