/*
 * Shows a department's members in a RecyclerView with pull-to-refresh and page-by-page load-more.
 * onActivityCreated creates the presenter, registers on EventBus, builds the adapter in initView
 * and then starts loading in initData. initData chooses between a local database read,
 * loadUnitListByPage and searchMembers, depending on the "corpFrameWork" argument. The presenter
 * callbacks getChildDeptAndMember and getUnitList copy each CorphbInfo into a CorphInfoBean, then
 * replace or extend contactList according to pageIndex, regroup it into the adapter and advance
 * pageIndex. Once cached rows are found, the dataFromDb flag makes later pull and load-more
 * gestures finish at once instead of calling the presenter.
 */
package com.talromex.cloud.contacts.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import app.event.RefreshEvent5;
import app.presenter2.AddressBookPresenter;

import com.greendao.gen.CorphInfoBeanDao;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talromex.base.BaseFragment;
import com.talromex.cloud.MyApplication;
import com.talromex.cloud.R;
import com.talromex.cloud.WeakActivityHandler;
import com.talromex.cloud.contacts.adapter.PinyinAdapter;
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
import com.talromex.http.RxSchedulers;
import com.talromex.iview.IAddressBookView;
import com.talromex.util.ContactIndexer;
import com.talromex.util.LogUtil;
import com.talromex.util.ToastUtil;
import com.talromex.view.ContactItemListener;
import com.talromex.widget.BaseRefreshFooter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the presenter's view, the adapter's item listener and the refresh layout's listener;
 * initView wires the last two roles.
 */
public class ContactPinYinFragment extends BaseFragment implements IAddressBookView, ContactItemListener, com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {
    RecyclerView listContact;
    private View rootView;
    private Activity activity;
    /**
     * Read from the "hasManagerPermission" argument, defaulting to false, and handed to the
     * adapter in initView.
     */
    private boolean hasManagerPermission;//是否拥有管理员权限
    //每页记录行数
    int pageSize = 20;
    //页数
    int pageIndex = 1;
    PinyinAdapter pinyinAdapter;
    CorpFrameWork corpFrameWork;
    //企业ID
    String entId;
    //用户对象
    LoginUser loginUser = Global.getGlobal().getLoginUser();
    AddressBookPresenter presenter;
    /**
     * Holds every page loaded so far; a first-page result swaps in a new list object rather than
     * clearing this one.
     */
    List<CorphInfoBean> contactList = new ArrayList<>();
    SmartRefreshLayout refreshLayout;
    BaseRefreshFooter footer;
    //数据是否从数据库读取的
    boolean dataFromDb = false;

    /**
     * Example: a type-1 framework with 3 cached rows reads from the database; with 0 rows it calls
     * loadUnitListByPage for page 1. Any other type calls searchMembers with its dept code, and a
     * missing framework uses "0".
     */
    private void initData() {
        Bundle arguments = getArguments();
        // The arguments bundle must have been set, because it is read without a null check.
        corpFrameWork = (CorpFrameWork) arguments.getSerializable("corpFrameWork");
        if (corpFrameWork != null) {
            entId = corpFrameWork.getEntId();
        }

        pageIndex = 1;
        if (corpFrameWork != null) {
            if (corpFrameWork.getCorpFrameWorkType() == 1) {
                pinyinAdapter.setDeptMemberMode(true);
                //有缓存先去读缓存
                long l = MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao().queryBuilder().where(
                        CorphInfoBeanDao.Properties.localUserId.eq(loginUser.getCorphbInfo().getUserId()), CorphInfoBeanDao.Properties.deptCode.eq(corpFrameWork.getDeptCode()),
                        CorphInfoBeanDao.Properties.entId.eq(entId)
                ).count();
                if (l > 0) {
                    dataFromDb = true;
                    // Both CorphInfoDbSource and DbMemberConsumer receive this fragment; the
                    // stream passes through bindToLifecycle and RxSchedulers.applySchedulers on
                    // its way.
                    Observable.create(new CorphInfoDbSource(this))
                            .compose(bindToLifecycle())
                            .compose(RxSchedulers.applySchedulers())
                            .subscribe(new DbMemberConsumer(this));
                } else {
                    // pageIndex was just set to 1, so this fetches the first page.
                    presenter.loadUnitListByPage(corpFrameWork.getDeptCode(),
                            corpFrameWork.getEntId(),
                            pageIndex,
                            pageSize,
                            1);
                }
            } else {
                pinyinAdapter.setDeptMemberMode(false);
                presenter.searchMembers(corpFrameWork.getDeptCode(),
                        "2",
                        pageIndex,
                        pageSize,
                        "",
                        1,
                        1);
            }
        } else {
            //未传入部门时从根部门加载
            pinyinAdapter.setDeptMemberMode(false);
            presenter.searchMembers("0",
                    "2",
                    pageIndex,
                    pageSize,
                    "",
                    1,
                    1);
        }
    }

    /**
     * Must run before initData, which calls pinyinAdapter, and after ButterKnife has bound
     * listContact and refreshLayout in onCreateView.
     */
    private void initView() {
        Bundle arguments = getArguments();
        //是否拥有管理员权限
        hasManagerPermission = arguments.getBoolean("hasManagerPermission", false);
        listContact.setLayoutManager(new LinearLayoutManager(activity));
        pinyinAdapter = new PinyinAdapter(activity);
        pinyinAdapter.setHasManagerPermission(hasManagerPermission);
        listContact.setNestedScrollingEnabled(false);
        listContact.setAdapter(pinyinAdapter);
        pinyinAdapter.setContactItemListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setFooterHeight(30f);
    }

    /**
     * A null or empty message falls back to the contact_net_error_hint string resource.
     */
    @Override
    public void error(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(getContext(), msg);
        } else {
            ToastUtil.show(getContext(), R.string.contact_net_error_hint);
        }
    }

    public void onCodeReceived(String code) {

    }

    @Override
    public void globalSearch(GlobalContact globalContact) {

    }

    @Override
    public void globalCorphInfoSearch(GlobalCorphInfoContact globalCorphInfoSearch) {

    }

    @Override
    public void getLocalContactList(List<CorphInfoBean> lists) {

    }

    @Override
    public void getZongjiContactList(ZongjiContact zongjiContact) {

    }

    @Override
    public void getUnitContactListByNetWork(UnitContact unitContact, int unitGroupId) {

    }

    @Override
    public void getUnitContactListByDb(List<CorphInfoBean> lists) {

    }

    @Override
    public void getDownloadUrl(DownloadInfo downloadInfo, int position) {

    }

    /**
     * Example with pageSize 20: page 1 returns 20 rows, so contactList becomes those 20 and
     * pageIndex becomes 2; page 2 then returns none, so load-more ends with the bottom text and
     * pageIndex stays 2.
     */
    @Override
    public void getChildDeptAndMember(ChildDeptAndMember childDeptAndMember) {
        if (childDeptAndMember.getRespCode().equals("000")) {
            //部门下的成员列表
            List<CorphbInfo> corphbList = childDeptAndMember.corphbList;
            List<CorphInfoBean> contactWaitAddList = new ArrayList<>();
            // A null list and an empty list are handled the same way.
            if (corphbList == null || corphbList.size() <= 0) {
                // Called in both branches below so the pull spinner always stops.
                refreshLayout.finishRefresh();
                //没有任何账户
                if (pageIndex == 1) {
                    // Clearing and then regrouping makes the adapter show an empty list after a
                    // refresh that returns nothing.
                    contactList.clear();
                    pinyinAdapter.setData(ContactIndexer.groupCorphInfoBeansByInitial(contactList));
                    pinyinAdapter.notifyDataSetChanged();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    footer.setmTextNothing("——无数据——");
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    footer.setmTextNothing("——已到底部——");
                }
            } else {
                //如果有账户
                for (CorphbInfo info : corphbList) {
                    // Only these twelve fields are copied; the other fields of each new
                    // CorphInfoBean keep their defaults.
                    CorphInfoBean corphInfoBean = new CorphInfoBean();
                    corphInfoBean.setUserName(info.getUserName());
                    corphInfoBean.setUserId(info.getUserId());
                    corphInfoBean.setUserType(info.getUserType());
                    corphInfoBean.setPosition(info.getPosition());
                    corphInfoBean.setUserPic(info.getUserPic());
                    corphInfoBean.setCardStatus(info.getCardStatus());
                    corphInfoBean.setNameJianpin(info.getNameJianpin());
                    corphInfoBean.setEntId(info.getEntId());
                    corphInfoBean.setDeptCode(info.getDeptCode());
                    corphInfoBean.setMobilePhone(info.getMobilePhone());
                    corphInfoBean.setMobilePhone2(info.getMobilePhone2());
                    corphInfoBean.setMobilePhone3(info.getMobilePhone3());
                    contactWaitAddList.add(corphInfoBean);
                }
                if (pageIndex == 1) {
                    // Page 1 takes the new list, dropping earlier pages; later pages append to it.
                    contactList = contactWaitAddList;
                } else {
                    contactList.addAll(contactWaitAddList);
                }
                int size = contactWaitAddList.size();
                int newTotalCount = pageSize;
                // The whole accumulated list is regrouped on every page, not just the new rows.
                pinyinAdapter.setData(ContactIndexer.groupCorphInfoBeansByInitial(contactList));
                pinyinAdapter.notifyDataSetChanged();
                // Clears any earlier no-more-data state, so load-more works again after a refresh
                // that returned rows.
                refreshLayout.resetNoMoreData();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Advanced only here, after rows have been applied.
                pageIndex = pageIndex + 1;
            }
        } else if (childDeptAndMember.getRespCode().equals("006")) {
            // Code "006" goes to handleSessionExpired instead of touching the list.
            handleSessionExpired();
        } else {
            // For any other code, contactList and pageIndex stay as they were.
            ToastUtil.show(getContext(), childDeptAndMember.getRespDesc());
        }
    }

    /**
     * Same flow as getChildDeptAndMember, but it reads userList from the loadUnitListByPage
     * result.
     */
    @Override
    public void getUnitList(UnitList unitList) {
        if (unitList.getRespCode().equals("000")) {
            List<CorphbInfo> userList = unitList.userList;
            if (userList == null || userList.size() <= 0) {
                refreshLayout.finishRefresh();
                //没有任何账户
                if (pageIndex == 1) {
                    contactList.clear();
                    pinyinAdapter.setData(ContactIndexer.groupCorphInfoBeansByInitial(contactList));
                    pinyinAdapter.notifyDataSetChanged();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    footer.setmTextNothing("——无数据——");
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    footer.setmTextNothing("——已到底部——");
                }
            } else {
                List<CorphInfoBean> contactWaitAddList = new ArrayList<>();
                //如果有账户
                for (CorphbInfo info : userList) {
                    CorphInfoBean corphInfoBean = new CorphInfoBean();
                    corphInfoBean.setUserName(info.getUserName());
                    corphInfoBean.setUserId(info.getUserId());
                    corphInfoBean.setUserType(info.getUserType());
                    corphInfoBean.setPosition(info.getPosition());
                    corphInfoBean.setUserPic(info.getUserPic());
                    corphInfoBean.setCardStatus(info.getCardStatus());
                    corphInfoBean.setNameJianpin(info.getNameJianpin());
                    corphInfoBean.setEntId(info.getEntId());
                    corphInfoBean.setDeptCode(info.getDeptCode());
                    corphInfoBean.setMobilePhone(info.getMobilePhone());
                    corphInfoBean.setMobilePhone2(info.getMobilePhone2());
                    corphInfoBean.setMobilePhone3(info.getMobilePhone3());
                    contactWaitAddList.add(corphInfoBean);
                }
                if (pageIndex == 1) {
                    contactList = contactWaitAddList;
                } else {
                    contactList.addAll(contactWaitAddList);
                }
                pinyinAdapter.setData(ContactIndexer.groupCorphInfoBeansByInitial(contactList));
                pinyinAdapter.notifyDataSetChanged();
                refreshLayout.resetNoMoreData();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                pageIndex = pageIndex + 1;
            }
        } else if (unitList.getRespCode().equals("006")) {
            handleSessionExpired();
        } else {
            ToastUtil.show(getContext(), unitList.getRespDesc());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding the view fills listContact, refreshLayout and footer, which initView and the
        // callbacks use later.
        rootView = inflater.inflate(R.layout.fragment_contact_pinyin_layout, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The presenter is created here, before initView and initData, because initData calls it
        // at once.
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        presenter = new AddressBookPresenter(this);
        // Lets refreshData receive RefreshEvent5; onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        //初始化
        initView();
        //赋值
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Binds a fresh ViewBinding and unbinds it at once, which sets the three view fields back
        // to null.
        butterknife.ButterKnife.bind(this, rootView).unbind();
        EventBus.getDefault().unregister(this);
        // Removes any pending dbLoadRunnable so it cannot run after the view is gone.
        if (handler != null) {
            handler.removeCallbacks(dbLoadRunnable);
            handler = null;
        }
    }

    /**
     * Keeps the last runnable posted by getChildDeptMemberByDb so onDestroyView can cancel it.
     */
    Runnable dbLoadRunnable;

    /**
     * Restarts from page 1 and always goes through searchMembers, whatever the framework type.
     */
    @Subscribe
    public void refreshData(RefreshEvent5 refreshEvent) {
        pageIndex = 1;
        if (corpFrameWork == null) {
            presenter.searchMembers("0",
                    "2",
                    pageIndex,
                    pageSize,
                    "",
                    1,
                    1);
        } else {
            presenter.searchMembers(corpFrameWork.getDeptCode(),
                    "2",
                    pageIndex,
                    pageSize,
                    "",
                    1,
                    1);
        }
    }

    /**
     * Created when the field is initialised, and set to null in onDestroyView.
     */
    WeakActivityHandler handler = new WeakActivityHandler(getActivity());

    @Override
    public void getChildDeptByDb(List<RecordBean> lists) {

    }

    @Override
    public void getChildDeptMemberByDb(List<CorphInfoBean> lists) {
        // Each call replaces the field, so only the runnable posted most recently can be removed
        // later.
        dbLoadRunnable = new PinyinListUpdater(this, lists);
        // Runs the PinyinListUpdater after 100 ms on this handler.
        handler.postDelayed(dbLoadRunnable, 100);
    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Cached data has no further pages, so load-more ends at once; the footer text depends on
        // whether the adapter holds any items.
        if (dataFromDb) {
            refreshLayout.finishLoadMore();
            List<CorphInfoBean> corphInfoBeans = pinyinAdapter.getData();
            refreshLayout.finishLoadMoreWithNoMoreData();
            if (corphInfoBeans != null && corphInfoBeans.size() > 0) {
                footer.setmTextNothing("——已到底部——");
            } else {
                footer.setmTextNothing("——无数据——");
            }
        } else {
            loadPage();
        }
    }

    /**
     * Requests the page at the current pageIndex and leaves the callbacks to advance it.
     */
    public void loadPage() {
        if (corpFrameWork == null) {
            presenter.searchMembers("0",
                    "2",
                    pageIndex,
                    pageSize,
                    "",
                    1,
                    1);
            // Without a framework, members are loaded from the root dept "0".
            return;
        }
        if (corpFrameWork.getCorpFrameWorkType() == 1) {
            //如果没有查询到数据库准备好数据时，才去加载更多
            if (!dataFromDb) {
                presenter.loadUnitListByPage(corpFrameWork.getDeptCode(),
                        corpFrameWork.getEntId(),
                        pageIndex,
                        pageSize,
                        1);
            }
        } else {
            LogUtil.log("reloadMoreSearchData", "" + pageIndex);
            presenter.searchMembers(corpFrameWork.getDeptCode(),
                    "2",
                    pageIndex,
                    pageSize,
                    "",
                    1,
                    1);
        }
    }

    /**
     * This no-argument overload resets to page 1 and always calls searchMembers.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        if (corpFrameWork == null) {
            presenter.searchMembers("0",
                    "2",
                    pageIndex,
                    pageSize,
                    "",
                    1,
                    1);
        } else {
            presenter.searchMembers(corpFrameWork.getDeptCode(),
                    "2",
                    pageIndex,
                    pageSize,
                    "",
                    1,
                    1);
        }
    }

    /**
     * Called by the pull gesture; in database mode it only stops the spinner and sets the footer
     * text.
     */
    @Override
    public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        if (dataFromDb) {
            refreshLayout.finishRefresh();
            List<CorphInfoBean> corphInfoBeans = pinyinAdapter.getData();
            refreshLayout.finishLoadMoreWithNoMoreData();
            if (corphInfoBeans != null && corphInfoBeans.size() > 0) {
                footer.setmTextNothing("——已到底部——");
            } else {
                footer.setmTextNothing("——无数据——");
            }
        } else {
            // The reset makes the coming callback replace contactList rather than append to it.
            pageIndex = 1;
            loadPage();
        }
    }
}
