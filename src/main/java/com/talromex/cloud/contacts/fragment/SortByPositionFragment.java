/*
 * Fragment that lists the members of one department, taking them either from the local database or
 * page by page from AddressBookPresenter. onActivityCreated sets up the list and adapter, then
 * loadData picks the source from corpFrameWork: type 1 reads local rows when any exist, otherwise
 * both paths request pages from the network. Network pages arrive in getChildDeptAndMember or
 * getUnitList, which grow members and advance pageNo; database rows arrive in
 * getChildDeptMemberByDb and are applied after a delay through handler. Pull-to-refresh and
 * load-more consult localDataLoaded to decide whether to refetch or just close the footer.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import app.event.RefreshEvent5;
import app.presenter2.AddressBookPresenter;

import com.greendao.gen.CorphInfoBeanDao;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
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
import com.talromex.util.ToastUtil;
import com.talromex.view.ContactItemListener;
import com.talromex.widget.BaseRefreshFooter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the presenter's view callback, the adapter's item listener and the refresh layout's pull
 * and load-more listener.
 */
public class SortByPositionFragment extends BaseFragment implements IAddressBookView,
        ContactItemListener, OnRefreshLoadMoreListener {
    @BindView(R.id.list_position)
    RecyclerView listPosition;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.footer)
    BaseRefreshFooter footer;
    /**
     * Created in loadData; every network request and refreshData go through it, so it must exist
     * before any refresh callback fires.
     */
    AddressBookPresenter presenter;
    PinyinAdapter pinyinAdapter;
    CorpFrameWork corpFrameWork;
    /**
     * Set to 1 for framework type 0 and to 2 for any other type; passed to every presenter request
     * and selects the adapter's department-member mode.
     */
    private int contactType = 1;
    String entId;
    boolean hasManagerPermission;
    private View rootView;
    private Activity activity;
    /**
     * Network pages accumulate here; page 1 replaces the list object, later pages append to it.
     */
    List<CorphInfoBean> members = new ArrayList<>();

    /**
     * Next page to request; reset to 1 on refresh and incremented after each non-empty page.
     */
    int pageNo = 1;
    int pageSize = 20;
    LoginUser loginUser = Global.getGlobal().getLoginUser();
    /**
     * Becomes true once local rows are shown; no code here resets it, so later refreshes and
     * load-more only close the footer.
     */
    boolean localDataLoaded = false;

    /**
     * Runs SortByPositionUpdater; onDestroyView removes the pending runnable and nulls this field.
     */
    WeakActivityHandler handler = new WeakActivityHandler(getActivity());

    Runnable updateRunnable;
    /**
     * Must run after initViews, because it sets the adapter's mode on pinyinAdapter and both paths
     * read corpFrameWork from the arguments.
     */
    private void loadData() {
        corpFrameWork = (CorpFrameWork) getArguments().getSerializable("corpFrameWork");
        if (corpFrameWork != null) {
            if (corpFrameWork.getCorpFrameWorkType() == 0) {
                contactType = 1;
            } else {
                contactType = 2;
            }
            entId = corpFrameWork.getEntId();
        }
        presenter = new AddressBookPresenter(this);
        pageNo = 1;
        // Type 1 frameworks check the local table with the same three filters
        // SortByPositionDbSource uses, so a count above zero means that query will return rows.
        if (corpFrameWork.getCorpFrameWorkType() == 1) {
            Long numberOfLocal = MyApplication.getApplicationInstance().getDaoSession()
                    .getCorphInfoBeanDao().queryBuilder()
                    .where(CorphInfoBeanDao.Properties.localUserId.eq(loginUser.getCorphbInfo().getUserId()),
                            CorphInfoBeanDao.Properties.deptCode.eq(corpFrameWork.getDeptCode()),
                            CorphInfoBeanDao.Properties.entId.eq(entId)).count();
            if (numberOfLocal > 0) {   //如果有本地联系则显示本地联系人列表
                localDataLoaded = true;
                // The query runs on RxSchedulers' threads and is bound to the fragment lifecycle,
                // so a destroyed fragment receives no result.
                Observable.create(new SortByPositionDbSource(this))
                        .compose(bindToLifecycle())
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new SortByPositionConsumer(this));
            } else {
                if (contactType == 2) {
                    presenter.loadUnitListByPage(corpFrameWork.getDeptCode(), corpFrameWork.getEntId(), pageNo, pageSize, contactType);
                }
            }
        } else {
            // Other framework types always search members over the network, starting at page 1
            // with pageSize 20.
            presenter.searchMembers(corpFrameWork.getDeptCode(), "2",
                    pageNo, pageSize, "", contactType, 1);
        }
        if (contactType == 1) {
            pinyinAdapter.setDeptMemberMode(false);
        } else if (contactType == 2) {
            pinyinAdapter.setDeptMemberMode(true);
        }
    }


    /**
     * Builds the list and adapter before loadData; nested scrolling is off so SmartRefreshLayout
     * handles the drag gestures.
     */
    private void initViews() {
        hasManagerPermission = getArguments().getBoolean("hasManagerPermission", false);
        listPosition.setLayoutManager(new LinearLayoutManager(activity));
        listPosition.setNestedScrollingEnabled(false);
        pinyinAdapter = new PinyinAdapter(activity);
        pinyinAdapter.setHasManagerPermission(hasManagerPermission);
        pinyinAdapter.setContactItemListener(this);

        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setFooterHeight(30f);
        listPosition.setAdapter(pinyinAdapter);
    }


    /**
     * An empty or null message falls back to the generic network-error string.
     */
    @Override
    public void error(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.show(getContext(), message);
        } else {
            ToastUtil.show(getContext(), R.string.error_network);
        }
    }

    public void onMessage(String message) {

    }

    /**
     * On "000" the returned CorphbInfo records are copied field by field into CorphInfoBean for
     * the adapter; "006" calls handleSessionExpired, and any other code stops both refresh
     * animations and shows respDesc.
     */
    @Override
    public void getChildDeptAndMember(ChildDeptAndMember response) {
        if (response.getRespCode().equals("000")) {
            List<CorphbInfo> corphbList = response.corphbList;
            List<CorphInfoBean> childrenMemberList = new ArrayList<>();
            if (corphbList != null && corphbList.size() > 0) {
                for (CorphbInfo corphInfo : corphbList) {  //网络返回的是CorphInfo,需要转换一下
                    CorphInfoBean corphInfoBean = new CorphInfoBean();
                    corphInfoBean.setUserName(corphInfo.getUserName());
                    corphInfoBean.setUserId(corphInfo.getUserId());
                    corphInfoBean.setUserType(corphInfo.getUserType());
                    corphInfoBean.setPosition(corphInfo.getPosition());
                    corphInfoBean.setUserPic(corphInfo.getUserPic());
                    corphInfoBean.setCardStatus(corphInfo.getCardStatus());
                    corphInfoBean.setNameJianpin(corphInfo.getNameJianpin());
                    corphInfoBean.setEntId(corphInfo.getEntId());
                    corphInfoBean.setDeptCode(corphInfo.getDeptCode());
                    corphInfoBean.setMobilePhone(corphInfo.getMobilePhone());
                    corphInfoBean.setMobilePhone2(corphInfo.getMobilePhone2());
                    corphInfoBean.setMobilePhone3(corphInfo.getMobilePhone3());
                    childrenMemberList.add(corphInfoBean);
                }
                // Example with pageSize 20: page 1 returns 20 rows, members becomes that list and
                // pageNo 2; page 2 returns 5, members grows to 25 and pageNo becomes 3.
                if (pageNo == 1) {
                    members = childrenMemberList;
                } else {
                    members.addAll(childrenMemberList);
                }
                if (childrenMemberList.size() < pageSize) {
                }
                pinyinAdapter.setData(members);
                pinyinAdapter.notifyDataSetChanged();
                // resetNoMoreData is needed because a previous empty page may have locked
                // load-more; finishing both animations covers whichever gesture started the
                // request.
                refreshLayout.resetNoMoreData();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                pageNo = pageNo + 1;

            } else {
                refreshLayout.finishRefresh();
                // An empty first page clears the list and shows the no-data text; an empty later
                // page keeps the loaded rows and shows the end-of-list text.
                if (pageNo == 1) {
                    members.clear();
                    pinyinAdapter.setData(members);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    footer.setmTextNothing("——无数据——");
                    pinyinAdapter.notifyDataSetChanged();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    footer.setmTextNothing("——已到底部——");
                }
            }

        } else if (response.getRespCode().equals("006")) {
            handleSessionExpired();
        } else {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            ToastUtil.show(getContext(), response.getRespDesc());
        }
    }

    /**
     * Receives pages from loadUnitListByPage and follows the same conversion and pageNo rules as
     * getChildDeptAndMember.
     */
    @Override
    public void getUnitList(UnitList userResponse) {
        if (userResponse.getRespCode().equals("000")) {
            List<CorphbInfo> userList = userResponse.userList;
            List<CorphInfoBean> childrenMemberList = new ArrayList<>();
            if (userList != null && userList.size() > 0) {
                for (CorphbInfo corphbInfo : userList) {
                    CorphInfoBean corphInfoBean = new CorphInfoBean();
                    corphInfoBean.setUserName(corphbInfo.getUserName());
                    corphInfoBean.setUserId(corphbInfo.getUserId());
                    corphInfoBean.setUserType(corphbInfo.getUserType());
                    corphInfoBean.setPosition(corphbInfo.getPosition());
                    corphInfoBean.setUserPic(corphbInfo.getUserPic());
                    corphInfoBean.setCardStatus(corphbInfo.getCardStatus());
                    corphInfoBean.setNameJianpin(corphbInfo.getNameJianpin());
                    corphInfoBean.setEntId(corphbInfo.getEntId());
                    corphInfoBean.setDeptCode(corphbInfo.getDeptCode());
                    corphInfoBean.setMobilePhone(corphbInfo.getMobilePhone());
                    corphInfoBean.setMobilePhone2(corphbInfo.getMobilePhone2());
                    corphInfoBean.setMobilePhone3(corphbInfo.getMobilePhone3());
                    childrenMemberList.add(corphInfoBean);
                }
                if (pageNo == 1) {
                    members = childrenMemberList;
                } else {
                    members.addAll(childrenMemberList);
                }
                pinyinAdapter.setData(members);
                pinyinAdapter.notifyDataSetChanged();
                refreshLayout.resetNoMoreData();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                pageNo = pageNo + 1;
            } else {
                refreshLayout.finishRefresh();
                if (pageNo == 1) {
                    members.clear();
                    pinyinAdapter.setData(members);
                    pinyinAdapter.notifyDataSetChanged();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    footer.setmTextNothing("——无数据——");
                } else {
                    // The no-more-data flag is reset just before setting it again, so the footer
                    // reflects this response.
                    refreshLayout.resetNoMoreData();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    footer.setmTextNothing("——已到底部——");
                }
            }
        } else if (userResponse.getRespCode().equals("006")) {
            handleSessionExpired();
        } else {
            ToastUtil.show(getContext(), userResponse.getRespDesc());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // ButterKnife fills the fields marked @BindView from this inflated root, so they are
        // usable from onActivityCreated onward.
        rootView = inflater.inflate(R.layout.fragment_position, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.activity = getActivity();
        // Registration here pairs with unregister in onDestroyView; RefreshEvent5 posts reach
        // refreshData while the view exists.
        EventBus.getDefault().register(this);
        initViews();
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls listPosition, refreshLayout and footer, so no queued update may touch
        // them afterwards.
        ButterKnife.bind(this, rootView).unbind();
        EventBus.getDefault().unregister(this);
        // Removing updateRunnable stops a pending SortByPositionUpdater from reaching unbound
        // views; since handler is then null, getChildDeptMemberByDb must not run after this point.
        if (handler != null) {
            handler.removeCallbacks(updateRunnable);
            handler = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void getDownloadUrl(DownloadInfo downloadInfo, int operationType) {

    }

    @Override
    public void getZongjiContactList(ZongjiContact zongjiContact) {

    }

    @Override
    public void getChildDeptByDb(List<RecordBean> items) {

    }


    /**
     * Only the latest runnable is kept in updateRunnable, so onDestroyView can cancel just that
     * one; the update is applied 100 ms after posting.
     */
    @Override
    public void getChildDeptMemberByDb(List<CorphInfoBean> items) {
        updateRunnable = new SortByPositionUpdater(this, items);
        handler.postDelayed(updateRunnable, 100);
    }

    @Override
    public void getUnitContactListByNetWork(UnitContact userResponse, int messageType) {

    }

    @Override
    public void getUnitContactListByDb(List<CorphInfoBean> items) {

    }

    @Override
    public void globalSearch(GlobalContact transferEntityResp) {

    }

    @Override
    public void globalCorphInfoSearch(GlobalCorphInfoContact response) {

    }

    @Override
    public void getLocalContactList(List<CorphInfoBean> items) {

    }

    /**
     * Restarts at page 1 with a member search; without a corpFrameWork the department code "0" is
     * sent instead.
     */
    @Subscribe
    public void refreshData(RefreshEvent5 event) { //刷新通讯录页面
        pageNo = 1;
        if (corpFrameWork == null) {
            presenter.searchMembers("0", "2",
                    pageNo, pageSize, "", contactType, 1);
        } else {
            presenter.searchMembers(corpFrameWork.getDeptCode(), "2",
                    pageNo, pageSize, "", contactType, 1);
        }
    }

    @Override
    public void onRefresh(@android.support.annotation.NonNull RefreshLayout refreshLayout) {
        // With local data shown there is nothing to refetch, so the refresh ends at once and the
        // footer text depends on whether the adapter holds any rows.
        if (localDataLoaded) {//只显示本地数据
            refreshLayout.finishRefresh();
            List<CorphInfoBean> data = pinyinAdapter.getData();
            refreshLayout.finishLoadMoreWithNoMoreData();
            if (data != null && data.size() > 0) {
                footer.setmTextNothing("——已到底部——");
            } else {
                footer.setmTextNothing("——无数据——");
            }
        } else {//如果显示网络数据
            // Otherwise the list restarts at page 1, choosing the request the same way loadData
            // does.
            pageNo = 1;
            if (corpFrameWork.getCorpFrameWorkType() == 1) {
                Long numberOfLocal = MyApplication.getApplicationInstance().getDaoSession()
                        .getCorphInfoBeanDao().queryBuilder()
                        .where(CorphInfoBeanDao.Properties.localUserId.eq(loginUser.getCorphbInfo().getUserId()),
                                CorphInfoBeanDao.Properties.deptCode.eq(corpFrameWork.getDeptCode()),
                                CorphInfoBeanDao.Properties.entId.eq(entId)).count();
                if (numberOfLocal <= 0) {
                    if (contactType == 2) {
                        presenter.loadUnitListByPage(corpFrameWork.getDeptCode(), corpFrameWork.getEntId(), pageNo, pageSize, contactType);
                    }
                }
            } else {
                presenter.searchMembers(corpFrameWork.getDeptCode(), "2",
                        pageNo, pageSize, "", contactType, 1);
            }
        }

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Local data is always complete, so load-more only closes and sets the footer text.
        if (localDataLoaded) {
            refreshLayout.finishLoadMore();
            List<CorphInfoBean> data = pinyinAdapter.getData();
            refreshLayout.finishLoadMoreWithNoMoreData();
            if (data != null && data.size() > 0) {
                footer.setmTextNothing("——已到底部——");
            } else {
                footer.setmTextNothing("——无数据——");
            }
        } else {
            // Network mode requests the current pageNo, which getChildDeptAndMember or getUnitList
            // has already advanced past the last page shown.
            if (corpFrameWork.getCorpFrameWorkType() == 1) {
                Long numberOfLocal = MyApplication.getApplicationInstance().getDaoSession()
                        .getCorphInfoBeanDao().queryBuilder()
                        .where(CorphInfoBeanDao.Properties.localUserId.eq(loginUser.getCorphbInfo().getUserId()),
                                CorphInfoBeanDao.Properties.deptCode.eq(corpFrameWork.getDeptCode()),
                                CorphInfoBeanDao.Properties.entId.eq(entId)).count();
                if (numberOfLocal <= 0) {
                    if (contactType == 2) {
                        presenter.loadUnitListByPage(corpFrameWork.getDeptCode(), corpFrameWork.getEntId(), pageNo, pageSize, contactType);
                    }
                }
            } else {
                presenter.searchMembers(corpFrameWork.getDeptCode(), "2",
                        pageNo, pageSize, "", contactType, 1);
            }
        }
    }


    /**
     * Sends the same page-1 request as refreshData, with department "0" when corpFrameWork is
     * null.
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
        if (corpFrameWork == null) {
            presenter.searchMembers("0", "2",
                    pageNo, pageSize, "", contactType, 1);
        } else {
            presenter.searchMembers(corpFrameWork.getDeptCode(), "2",
                    pageNo, pageSize, "", contactType, 1);
        }
    }


}
