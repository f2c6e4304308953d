/*
 * Shows one level of the organisation address book as a list of child departments and members
 * grouped by initial, plus a keyword search in a second list; the level is the top level, or a
 * department or unit from the "corpFrameWork" extra. onCreate sets up presenters, EventBus and
 * cache flags, then loadData reads greenDAO on a background thread or requests pages over the
 * network. Replies arrive through the view callbacks, which share pageNo, noMoreData, userList and
 * deptList. performSearch collects local matches, cached units queried directly and uncached units
 * fetched one at a time via searchNextUnit into localContacts, re-sorted after each batch, and
 * pageHasMore decides whether more can load.
 */
package com.talromex.cloud.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.event.RefreshEvent5;
import app.core.listener.ContactSelectListener;
import com.app.listener.LoadMoreListener;
import app.presenter2.AddressBookPresenter;
import app.presenter2.CustomPresenter;
import app.presenter2.ManagerDeptLoader;

import butterknife.BindView;
import butterknife.OnClick;

import com.annotation.base.BaseBean;
import com.greendao.gen.CorpFrameWorkBeanDao;
import com.greendao.gen.CorphInfoBeanDao;
import com.talromex.base.BasicActivity;
import com.talromex.cloud.MyApplication;
import com.talromex.cloud.R;
import com.talromex.cloud.contacts.adapter.OrgContactAdapter;
import com.talromex.cloud.contacts.adapter.SearchContactDbAdapter;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.dbbean.RecordBean;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.Corpinhb;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.AddCustomResult;
import com.talromex.entity.mvpResponse.ChildDeptAndMember;
import com.talromex.entity.mvpResponse.CustomList;
import com.talromex.entity.mvpResponse.Customer;
import com.talromex.entity.mvpResponse.DownloadInfo;
import com.talromex.entity.mvpResponse.GlobalContact;
import com.talromex.entity.mvpResponse.GlobalCorphInfoContact;
import com.talromex.entity.mvpResponse.ManagerDeptList;
import com.talromex.entity.mvpResponse.UnitContact;
import com.talromex.entity.mvpResponse.UnitList;
import com.talromex.entity.mvpResponse.ZongjiContact;
import com.talromex.global.Global;
import com.talromex.iview.IAddressBookView;
import com.talromex.iview.ICustomView;
import com.talromex.iview.IManagerDeptView;
import com.talromex.util.ContactIndexer;
import com.talromex.util.ToastUtil;
import com.talromex.util.contact.ContactDbQuery;
import com.talromex.util.contact.ContactSorter;
import com.talromex.util.contact.LocalContactSearcher;
import com.talromex.view.ContactItemListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 组织通讯录界面
 */

public class DepartmentContactActivity extends BasicActivity implements IAddressBookView, ContactItemListener, ContactSelectListener,LoadMoreListener, ICustomView, IManagerDeptView {

    View titleLayout;
    /**
     * Second list, shown inside rlSearch while a keyword search is active and backed by
     * searchAdapter.
     */
    private RecyclerView searchResultList;
    private TextView titleText;
    private View backButton;
    EditText searchEdit;
    View searchButton;
    View contactTab;
    View addButton;
    /**
     * Main list of child departments and members; initView turns off its nested scrolling.
     */
    @BindView(R.id.recyclerview)
    RecyclerView deptContactList;
    @BindView(R.id.tv_parent_dept)
    TextView parentDept;
    @BindView(R.id.manager_dept)
    RelativeLayout manager;
    /**
     * Footer shown once the last member page has arrived, or when a first page has departments but
     * no members.
     */
    @BindView(R.id.bottom)
    TextView bottom;
    /**
     * Empty-state label, shown only when a first page has neither departments nor members.
     */
    @BindView(R.id.tv_no_data)
    TextView noData;
    @BindView(R.id.rl_meeting_list_title)
    LinearLayout rlMeetingListTitle;//常联系人列表标题布局
    @BindView(R.id.sc_contact)
    ScrollView scContact;
    @BindView(R.id.tv_search_no_data_tip)
    TextView searchNoData;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;

    AddressBookPresenter addressBookPresenter;
    CustomPresenter zongjiPresenter;
    boolean isUnit;
    /**
     * Set by getManagerList and pushed to the adapter through setManageable; initView forces it
     * false for any page whose type is not 0.
     */
    private boolean isManager;
    ManagerDeptLoader managerPresenter;
    int corpFrameWorkType;
    OrgContactAdapter adapter;
    CorpFrameWork corpFrameWork;//如果为空说明是最顶层部门
    List<CorpFrameWork> deptList = new ArrayList<>();
    /**
     * Accumulates member pages: page 1 replaces it and later pages append to it.
     */
    List<CorphbInfo> userList = new ArrayList<>();
    /**
     * pageNo restarts at 1 on every full reload. pageSize 20 is also the end test: a page with
     * fewer than 20 members means there are no more pages.
     */
    int pageNo=1,pageSize=20, userType;
    /**
     * noMoreData stops onLoadMore from requesting; searchFinished stops loadMore from asking
     * addContact for further pages.
     */
    boolean noMoreData, searchFinished;
    /**
     * Last non-empty search term, reused by searchNextUnit and loadMore for later units and pages.
     */
    private String keyword = "";
    LoginUser loginUser = Global.getGlobal().getLoginUser();
    /**
     * One entry per search batch: true when that batch returned a full searchPageSize page. The
     * search adapter offers more only if any entry is true.
     */
    List<Boolean> pageHasMore = new ArrayList<>();
    List<CorpFrameWork> frameworkList = new ArrayList<>();//搜索时需要用到的部门列表
    /**
     * True when greenDAO holds departments or members for this department; it moves loadData and
     * onLoadMore off the network path.
     */
    boolean inLocalDb=false;
    SearchContactDbAdapter searchAdapter;
    /**
     * Merged search results from every source; each new search clears it.
     */
    private List<CorphInfoBean> localContacts = new ArrayList<>();
    boolean searching=false;
    /**
     * True when any cached contacts exist for the logged-in user. It decides whether search walks
     * frameworkList unit by unit or goes straight to addContact.
     */
    private boolean hasUnitDb=false, isSearchMode=false;
    /**
     * Search paging is kept apart from list paging: 30 rows per page, starting at page 1.
     */
    private int searchPage = 1, searchPageSize = 30;
    String entId;
    /**
     * Request codes for the two add screens; onActivityResult reloads on either code whatever the
     * resultCode.
     */
    private final int REQUEST_ADD_DEPT=100,REQUEST_ADD_PEOPLE=101;
    /**
     * Filled by getChildDeptAndMember and getUnitList only when corpFrameWorkType is 1, then
     * passed to AddDepartActivity as deptNameList.
     */
    ArrayList<String> deptNames=new ArrayList<>();//部门名称列表，用于添加部门


    @Override
    protected int getLayoutId() {
        return R.layout.activity_department_contact;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are optional; without corpFrameWork the title becomes the user's enterprise
        // name below.
        isUnit = getIntent().getBooleanExtra("isUnit", false);
        corpFrameWork = (CorpFrameWork) getIntent().getSerializableExtra("corpFrameWork");
        userType = Global.getGlobal().getLoginUser().getCorphbInfo().getUserType();
        addressBookPresenter = new AddressBookPresenter(this);
        zongjiPresenter = new CustomPresenter(this);
        managerPresenter=new ManagerDeptLoader(this);
        // Unit list used by search; when it is null or empty, search goes to addContact only.
        frameworkList = MyApplication.getApplicationInstance().getCorpFrameWorks();
        // Matched by unregister in onDestroy; refreshData receives RefreshEvent5 through this
        // registration.
        EventBus.getDefault().register(this);
        // Must run before the setText calls below, because titleText is only assigned inside
        // initView.
        initView();

        //查询是否有单位列表的缓存
        long subsCount = ContactDbQuery.countByUser(loginUser.getCorphbInfo().getUserId());
        // Any cached contact for this user, in any unit, enables the per-unit cached search.
        if (subsCount > 0) {
            hasUnitDb = true;
        } else {
            hasUnitDb = false;
        }

        if (corpFrameWork != null) {
            corpFrameWorkType = corpFrameWork.getCorpFrameWorkType();
            entId = corpFrameWork.getEntId();
            // A missing entId becomes "" so the greenDAO eq() conditions below get a value.
            if (TextUtils.isEmpty(entId)) {
                entId = "";
            }

            //查询该部门是否有缓存
            long deptSubsCount = MyApplication.getApplicationInstance().getDaoSession().getCorpFrameWorkBeanDao().queryBuilder()
                    .where(CorpFrameWorkBeanDao.Properties.userId.eq(loginUser.getCorphbInfo().getUserId()), CorpFrameWorkBeanDao.Properties.entId.eq(entId), CorpFrameWorkBeanDao.Properties.deptCode.eq(corpFrameWork.getDeptCode()))
                    .count();
            long userSubsCount = MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao().queryBuilder()
                    .where(
                            CorphInfoBeanDao.Properties.localUserId.eq(loginUser.getCorphbInfo().getUserId()),
                            CorphInfoBeanDao.Properties.deptCode.eq(corpFrameWork.getDeptCode()),
                            CorphInfoBeanDao.Properties.entId.eq(entId))
                    .count();
            // Both counts are scoped to the logged-in user, this entId and this deptCode; either
            // count being non-zero marks the page as cached.
            if (deptSubsCount > 0 || userSubsCount > 0) {
                inLocalDb = true;
            }
            titleText.setText(corpFrameWork.getDeptName());
            parentDept.setText(corpFrameWork.getDeptName());
        } else {//顶层通讯录标题进去的时候显示单位名字
            titleText.setText(loginUser.getCorphbInfo().getCorpglInfo().getEntName());
            parentDept.setText(loginUser.getCorphbInfo().getCorpglInfo().getEntName());

        }
        // Runs last, so corpFrameWorkType, entId and inLocalDb are already set.
        loadData();
    }

    private void loadData() {
        // Cached path: only a unit page reads the DB here, querying on the io scheduler and
        // handing the result to DepartmentChildDeptConsumer on the main thread.
        if (inLocalDb) {
           if (isUnit){
               Observable.create(new DepartmentChildDeptObservable(this))
                       .subscribeOn(Schedulers.io())//指定在子线程中进行查询
                       .observeOn(AndroidSchedulers.mainThread())//的到结果后指定在 UI 线程中
                       .subscribe(new DepartmentChildDeptConsumer(this));
           }
        } else {//没有该页面的定制化缓存，走网络
           // Network path restarts at page 1 and hides both footers until the reply decides them.
           pageNo = 1;
            bottom.setVisibility(View.GONE);
            noData.setVisibility(View.GONE);
            // corpFrameWorkType keeps its default 0 when corpFrameWork is null, so the unit-list
            // branch is only reached with a non-null corpFrameWork. Member queries send "0" as the
            // department code when there is none.
            if (corpFrameWorkType == 0) {
                if (corpFrameWork==null){
                    addressBookPresenter.queryMembers("0", "1", pageNo, pageSize,"", 1,1);
                }else {
                    addressBookPresenter.queryMembers(corpFrameWork.getDeptCode(), "1", pageNo, pageSize,"", 1,1);
                }
            } else {
                addressBookPresenter.loadUnitList(corpFrameWork.getDeptCode(),corpFrameWork.getEntId(), pageNo, pageSize, 1);
            }
        }
    }

    private void initView() {
        titleLayout = findViewById(R.id.title_layout);
        searchResultList = (RecyclerView) findViewById(R.id.rv_search_result);
        titleText = (TextView) findViewById(R.id.tv_title);
        backButton = findViewById(R.id.back);
        // Each listener is a helper object that receives this activity to act on its fields.
        backButton.setOnClickListener(new DepartmentBackClickListener(this));
        searchEdit = (EditText) findViewById(R.id.search);
        searchButton = findViewById(R.id.iv_search);
        contactTab = findViewById(R.id.contact_tab);
        addButton = findViewById(R.id.create);

        searchButton.setOnClickListener(new DepartmentSearchClickListener(this));

        addButton.setOnClickListener(new DepartmentResetSearchClickListener(this));
        
        searchEdit.setOnEditorActionListener(new DepartmentSearchEditorActionListener(this));

        searchEdit.addTextChangedListener(new DepartmentSearchTextWatcher(this));
        if (isSearchMode) {
            if (loginUser.getCorphbInfo().getUserType() != 0) {//非管理员不显示该项
                manager.setVisibility(View.GONE);
            }
        } else {
            // Unit pages skip the manager check entirely; for other pages getManagerList later
            // decides whether the manager row stays.
            if (!isUnit) {//子部门点进来应该判断是否是管理人员，顶层直接来的不用显示
                if (loginUser.getCorphbInfo().getUserType() == 0) {//管理员显示该项
                    managerPresenter.loadManagerDepts();
                } else {
                    manager.setVisibility(View.GONE);
                }
            }
        }
        // A page whose type is not 0 hides the frequent-contacts title and cannot be managed.
        if (corpFrameWork!=null&&corpFrameWork.getCorpFrameWorkType()!=0){
            rlMeetingListTitle.setVisibility(View.GONE);
            isManager=false;
        }else{
            rlMeetingListTitle.setVisibility(View.VISIBLE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        deptContactList.setLayoutManager(layoutManager);

        adapter = new OrgContactAdapter(context);
        // Deletable only on unit pages. Manageable uses isManager as it stands now, and
        // getManagerList updates it when its reply arrives.
        adapter.setDeletable(isUnit);
        adapter.setManageable(isManager);
        adapter.setListener(this);
        adapter.setLoadMoreListener(this);
        deptContactList.setNestedScrollingEnabled(false);
        deptContactList.setAdapter(adapter);

        searchResultList.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new SearchContactDbAdapter(context);
        searchAdapter.setListener(this);
        searchResultList.setAdapter(searchAdapter);

    }


   

    /**
     * Also hides the loading indicator. TextUtils.isEmpty covers null, so a null message falls
     * back to the generic network-error string.
     */
    @Override
    public void error(String msg) {
        hideLoading();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(this, msg);
        } else {
            ToastUtil.show(this, R.string.string_network_error);
        }
    }


    @Override
    public void getChildDeptAndMember(ChildDeptAndMember childDeptAndMember) {
        // Response code "000" is handled as success and "006" as an expired session; any other
        // code shows the server's description. The other callbacks follow the same pattern.
        if (childDeptAndMember.getRespCode().equals("000")) {
            deptList = childDeptAndMember.corpFrameWorkList;
            if (deptList != null && deptList.size() > 0) {
                noData.setVisibility(View.GONE);
            }
            // The department list is replaced on every reply, load-more pages included.
            adapter.setDepts(deptList);
            List<CorphbInfo> newUserList = childDeptAndMember.corphbList;
            // Example with pageSize 20: page 1 returning 20 members sets noMoreData false; a later
            // page returning 7 appends them, sets noMoreData and shows the footer.
            if (newUserList != null && newUserList.size() != 0) {
                //是否有数据，是否还有更多
                if (pageNo == 1) {
                    userList = newUserList;
                } else {
                    userList.addAll(newUserList);
                }
                if (newUserList.size() < pageSize) {
                    noMoreData = true;
                    bottom.setVisibility(View.VISIBLE);
                } else {
                    noMoreData = false;
                }
                // The adapter always receives the whole accumulated list regrouped by initial, not
                // just the new page.
                adapter.setContacts(ContactIndexer.groupCorphbInfoByInitial(userList));
                noData.setVisibility(View.GONE);
            } else {
                noMoreData = true;
                // An empty first page clears the list. The empty-state label appears only if there
                // are also no departments; otherwise the footer shows.
                if (pageNo == 1) {
                    userList.clear();
                    adapter.setContacts(userList);
                    if (deptList != null && deptList.size() != 0) {
                        noData.setVisibility(View.GONE);
                        bottom.setVisibility(View.VISIBLE);
                    } else {
                        noData.setVisibility(View.VISIBLE);
                        bottom.setVisibility(View.GONE);
                    }
                } else {
                    bottom.setVisibility(View.VISIBLE);
                }
            }

            //刷新列表
            adapter.notifyDataSetChanged();
            // Names are collected only for units, for the deptNameList handed to
            // AddDepartActivity.
            if (corpFrameWorkType == 1) {
                //如果是单位需要把部门列表放到拿出来
                for (int i = 0; i < deptList.size(); i++) {
                    deptNames.add(deptList.get(i).getDeptName());
                }
            }
        } else if (childDeptAndMember.getRespCode().equals("006")) {
            handleSessionExpired();
        } else {
            ToastUtil.show(this, childDeptAndMember.getRespDesc());
        }
    }



    @Override
    public void getChildDeptMemberByDb(List<CorphInfoBean> list) {

        // The cached members are processed by DepartmentMemberListObservable on the io scheduler,
        // and DepartmentMemberListConsumer applies the result on the main thread.
        Observable.create(new DepartmentMemberListObservable(this,list))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DepartmentMemberListConsumer(this));

    }

    @Override
    public void getChildDeptByDb(List<RecordBean> rbList) {
        // Same thread split as getChildDeptMemberByDb, for cached department records.
        Observable.create(new DepartmentListObservable(this, rbList))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DepartmentListConsumer(this));

    }

    @Override
    public void getLocalContactList(List<CorphInfoBean> list) {
        // Adds to localContacts rather than replacing it, then re-sorts the whole set. A null or
        // empty list leaves the search list untouched.
        if (list != null && list.size() > 0) {
            localContacts.addAll(list);
            localContacts = ContactSorter.sort(localContacts);
            searchAdapter.setData(localContacts);
            searchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getUnitContactListByDb(List<CorphInfoBean> list) {
        // Same merge as getLocalContactList for one cached unit's matches; it also hides the
        // no-result tip.
        if (list != null && list.size() > 0) {
            localContacts.addAll(list);
            localContacts = ContactSorter.sort(localContacts);
            searchAdapter.setData(localContacts);
            searchAdapter.notifyDataSetChanged();
            searchNoData.setVisibility(View.GONE);
        }
    }

   @Override
    public void getManagerList(ManagerDeptList managerDept) {
       if (managerDept.getRespCode().equals("000")) {
           List<String> managerDepartmentList = managerDept.getManagerDepartmentList();
           if (managerDepartmentList != null && managerDepartmentList.size() > 0) {

               // isManager becomes true as soon as any managed code starts with this page's code,
               // so managed "0102" counts for page "01". With no corpFrameWork every code is
               // skipped and the row is hidden.
               for (String deptCode : managerDepartmentList) {
                   if (corpFrameWork == null) {
                       manager.setVisibility(View.GONE);
                       continue;
                   }
                   if (deptCode.startsWith(corpFrameWork.getDeptCode())) {
                       isManager = true;
                       break;
                   }

               }
               if (!isManager) {
                   manager.setVisibility(View.GONE);
               }

           } else {
               // An empty or missing managed list grants management of this page.
               isManager = true;
           }
           adapter.setManageable(isManager);

       } else if (managerDept.getRespCode().equals("006")) {
           handleSessionExpired();
       } else {
           ToastUtil.show(this, managerDept.getRespDesc());
       }

   }

    @Override
    public void getUnitContactListByNetWork(UnitContact contact, int position) {
        if (contact.getRespCode().equals("000")) {
            List<CorphInfoBean> responseList = contact.getUserList();
            if (responseList != null && responseList.size() > 0) {
                // A batch with fewer than 30 rows, or an empty batch, records that this unit has
                // no more.
                if (responseList.size() < searchPageSize) {
                    pageHasMore.add(false);
                } else {
                    pageHasMore.add(true);
                }

                searchNoData.setVisibility(View.GONE);
                localContacts.addAll(responseList);
                localContacts = ContactSorter.sort(localContacts);
                searchAdapter.setData(localContacts);
            } else {
                pageHasMore.add(false);
            }
            searchAdapter.notifyDataSetChanged();
        } else if (contact.getRespCode().equals("006")) {
            handleSessionExpired();
        } else {
            ToastUtil.show(this, contact.getRespDesc());
        }
        // Runs after every outcome, error codes included, so one failing unit does not stop the
        // walk over the remaining units.
        searchNextUnit(position);//需要根据所有单位是否搜索过滤完来做判定，所以写在这里
    }

    @Override
    public void getUnitList(UnitList unitList) {
        if (unitList.getRespCode().equals("000")) {
            deptList = unitList.getAddrFrameworkList();
            if (deptList != null && deptList.size() > 0) {
                noData.setVisibility(View.GONE);
            }
            adapter.setDepts(deptList);
            List<CorphbInfo> newUserList = unitList.userList;
            if (newUserList != null && newUserList.size() != 0) {
                // Page 1 first sets the raw list on the adapter; the grouped list set a few steps
                // later replaces it.
                if (pageNo == 1) {
                    userList = newUserList;
                    adapter.setContacts(userList);
                } else {
                    userList.addAll(newUserList);
                }
                if (newUserList.size() < pageSize) {
                    bottom.setVisibility(View.VISIBLE);
                    noMoreData = true;
                } else {
                    noMoreData = false;
                }
                adapter.setContacts(ContactIndexer.groupCorphbInfoByInitial(userList));
                noData.setVisibility(View.GONE);
            } else {
                noMoreData = true;
                if (pageNo == 1) {
                    userList.clear();
                    adapter.setContacts(userList);
                    if (deptList != null && deptList.size() != 0) {
                        bottom.setVisibility(View.VISIBLE);
                        noData.setVisibility(View.GONE);
                    } else {
                        noData.setVisibility(View.VISIBLE);
                        bottom.setVisibility(View.GONE);
                    }
                } else {
                    bottom.setVisibility(View.VISIBLE);
                }
            }

            //刷新列表
            adapter.notifyDataSetChanged();
            // pageNo advances here after each successful unit page; onLoadMore also increments it
            // before requesting.
            pageNo++;
            if (corpFrameWorkType == 1) {
                for (int i = 0; i < deptList.size(); i++) {
                    deptNames.add(deptList.get(i).getDeptName());
                }
            }
        } else if (unitList.getRespCode().equals("006")) {
            handleSessionExpired();
        } else {
            ToastUtil.show(this, unitList.getRespDesc());
        }
    }

    @Override
    public void getZongjiContactList(ZongjiContact contact) {
        hideLoading();
        if (contact.getRespCode().equals("000")) {
            List<CorphInfoBean> responseList = contact.getUserList();
            if (responseList != null && responseList.size() > 0) {
                if (responseList.size() < searchPageSize) {
                    pageHasMore.add(false);
                } else {
                    pageHasMore.add(true);
                }

                searchNoData.setVisibility(View.GONE);
                localContacts.addAll(responseList);
                localContacts = ContactSorter.sort(localContacts);
                searchAdapter.setData(localContacts);
            } else {
                pageHasMore.add(false);
            }

            // In search mode the batch flags decide whether the adapter offers more. Otherwise
            // this reply chains into loadCustomerList with the current search text, searchPage and
            // searchPageSize.
            if (isSearchMode) {

                if (pageHasMore.contains(true)) {
                    searchAdapter.setNoMoreData(false);
                } else {
                    searchAdapter.setNoMoreData(true);
                }
                searchAdapter.notifyDataSetChanged();
            } else {
                zongjiPresenter.loadCustomerList(searchPage + "", searchPageSize + "", searchEdit.getText().toString());
            }
        } else if (contact.getRespCode().equals("006")) {
            handleSessionExpired();
        } else {
            ToastUtil.show(this, contact.getRespDesc());
        }

    }

    @Override
    public void globalSearch(GlobalContact contact) {
        if (contact.getRespCode().equals("000")) {
            List<CorphInfoBean> responseList = contact.getUserList();
            if (responseList != null && responseList.size() > 0) {
                searchNoData.setVisibility(View.GONE);
                localContacts.addAll(responseList);
                localContacts = ContactSorter.sort(localContacts);
                // A short batch ends the search: searchFinished stops loadMore from requesting
                // further pages.
                if (responseList.size() < searchPageSize) {
                    searchFinished = true;
                    searchAdapter.setNoMoreData(true);
                }
                searchAdapter.setData(localContacts);
            } else {
                // Empty reply: on page 1 the no-result tip shows only if nothing local matched. On
                // any page the search is marked finished.
                if (searchPage == 1) {
                    if (localContacts.size() == 0) {
                        searchNoData.setVisibility(View.VISIBLE);
                    } else {
                        searchNoData.setVisibility(View.GONE);
                        searchAdapter.setNoMoreData(true);
                    }
                } else {
                    searchAdapter.setNoMoreData(true);
                }
                searchFinished=true;

            }
            searchAdapter.notifyDataSetChanged();
        } else if (contact.getRespCode().equals("006")) {
            handleSessionExpired();
        } else {
            ToastUtil.show(this, contact.getRespDesc());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Either add screen triggers a reload on return, even when the user cancelled.
        if (requestCode==REQUEST_ADD_DEPT||requestCode==REQUEST_ADD_PEOPLE){
            loadData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate so that EventBus stops delivering to this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.tv_add_dept, R.id.tv_add_people})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_dept:
                Intent intent = new Intent(this, AddDepartActivity.class);
                // The top level uses parent code "0", the same code that loadData sends for it.
                if (corpFrameWork==null) {
                    intent.putExtra("parentCode", "0");
                } else {
                    intent.putExtra("parentCode", corpFrameWork.getDeptCode());
                }
                intent.putStringArrayListExtra("deptNameList", deptNames);
                startActivityForResult(intent, REQUEST_ADD_DEPT);
                break;
            case R.id.tv_add_people:
                Intent intent2 = new Intent(this, AddPeopleActivity.class);
                if (corpFrameWork==null) {
                    intent2.putExtra("parentCode", "0");
                } else {
                    intent2.putExtra("parentCode", corpFrameWork.getDeptCode());
                    // deptName is only sent when there is a current department.
                    intent2.putExtra("deptName", corpFrameWork.getDeptName());
                }
                startActivityForResult(intent2, REQUEST_ADD_PEOPLE);
                break;
        }
    }

    @Subscribe
    public void refreshData(RefreshEvent5 refreshEvent5) {
        // Always reloads from the network, even for a cached page; type 1 loads the unit list and
        // any other type queries members.
        pageNo = 1;
        bottom.setVisibility(View.GONE);
        noData.setVisibility(View.GONE);
        if (corpFrameWork == null) {
            addressBookPresenter.queryMembers("0", "1", pageNo, pageSize, "",1,1);
        } else if (corpFrameWork.getCorpFrameWorkType() == 1) {
            // 1.单位 0.部门
            addressBookPresenter.loadUnitList(corpFrameWork.getDeptCode(),corpFrameWork.getEntId(), pageNo, pageSize, 1);
        } else {
            addressBookPresenter.queryMembers(corpFrameWork.getDeptCode(), "1", pageNo, pageSize,"", 1,1);
        }
        // An active search is rerun from its first page using the current text.
        if (searching) {
            searchPage = 1;
            performSearch(searchEdit.getText().toString().trim());
        }
    }

    @Override
    public void searchCustomerList(CustomList customList) {
        if (customList.getRespCode().equals("000")) {
            List<CorphInfoBean> responseList = new ArrayList<>();
            if (customList.getCustomerList() != null) {
                // Each customer becomes a CorphInfoBean with userType 5 so it can merge into
                // localContacts with the other results. Duty, dept and company name are copied
                // only when non-empty.
                for (Corpinhb corpinhb : customList.getCustomerList()) {
                    CorphInfoBean bean = new CorphInfoBean();
                    bean.setUserId(corpinhb.getCustId());
                    bean.setUserType(5);
                    bean.setMobilePhone(corpinhb.getMobilePhone1());
                    bean.setUserName(corpinhb.getUserName());
                    if (!TextUtils.isEmpty(corpinhb.getDuty())) {
                        bean.setPosition(corpinhb.getDuty());
                    }
                    if (!TextUtils.isEmpty(corpinhb.getDept())) {
                        bean.setDeptName(corpinhb.getDept());
                    }
                    if (!TextUtils.isEmpty(corpinhb.getCompanyName())) {
                        bean.setEntName(corpinhb.getCompanyName());
                    }

                    responseList.add(bean);
                }
            }

            if (responseList != null && responseList.size() > 0) {
                if (responseList.size() < searchPageSize) {
                    pageHasMore.add(false);
                } else {
                    pageHasMore.add(true);
                }
                searchNoData.setVisibility(View.GONE);
                localContacts.addAll(responseList);
                localContacts = ContactSorter.sort(localContacts);
                searchAdapter.setData(localContacts);
            } else {
                pageHasMore.add(false);
            }

            // Checks every batch recorded since pageHasMore was last cleared, not only this one.
            if (pageHasMore.contains(true)) {
                searchAdapter.setNoMoreData(false);
            } else {
                searchAdapter.setNoMoreData(true);
            }
            searchAdapter.notifyDataSetChanged();
        } else if (customList.getRespCode().equals("006")) {
            handleSessionExpired();
        } else {
            ToastUtil.show(this, customList.getRespDesc());
        }
    }
    
    final void performSearch(String keyword) {

        // An empty keyword only restores the contact view; the results and paging state of the
        // last search are kept.
        if (TextUtils.isEmpty(keyword)) {
            scContact.setVisibility(View.VISIBLE);
            rlSearch.setVisibility(View.GONE);
            rlMeetingListTitle.setVisibility(View.VISIBLE);
        } else {
            searching = true;

            scContact.setVisibility(View.GONE);
            rlSearch.setVisibility(View.VISIBLE);
            rlMeetingListTitle.setVisibility(View.GONE);
            this.keyword = keyword;
            // A new search resets paging, the merged results and the batch flags before any source
            // adds to them.
            searchPage = 1;
            searchAdapter.setNoMoreData(false);
            localContacts.clear();
            pageHasMore.clear();

            // Local matches are fetched synchronously and shown first.
            List<CorphInfoBean> contactList = LocalContactSearcher.search(context, keyword);
            getLocalContactList(contactList);
            if (frameworkList != null && frameworkList.size() > 0) {
                // Per-unit path: cached units are queried in greenDAO right away. Only the first
                // uncached unit is requested here, and searchNextUnit carries on from its index.
                if (hasUnitDb) {
                    int firstNetworkIndex = -1;
                    for (int i = 0; i < frameworkList.size(); i++) {
                        CorpFrameWork framework = frameworkList.get(i);
                        //查询该单位是否有缓存
                        long subsCount = ContactDbQuery.countByUserAndEnt(loginUser.getCorphbInfo().getUserId(), framework.getEntId());
                        // The where and whereOr groups are ANDed: a row matches when it belongs to
                        // this user and unit and the keyword appears in userName, mobilePhone or
                        // nameJianpin. For example, keyword "138" matches any phone containing
                        // 138.
                        if (subsCount > 0) {
                            //有缓存则查询本地数据
                            List<CorphInfoBean> dbcontactList = MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao().queryBuilder()
                                    .where(
                                            CorphInfoBeanDao.Properties.localUserId.eq(loginUser.getCorphbInfo().getUserId()),
                                            CorphInfoBeanDao.Properties.entId.eq(framework.getEntId()))
                                    .whereOr(
                                            CorphInfoBeanDao.Properties.userName.like("%" + keyword + "%"),
                                            CorphInfoBeanDao.Properties.mobilePhone.like("%" + keyword + "%"),
                                            CorphInfoBeanDao.Properties.nameJianpin.like("%" + keyword + "%")
                                    ).list();
                            getUnitContactListByDb(dbcontactList);
                        } else {//走网络搜索
                            if (firstNetworkIndex == -1) {
                                firstNetworkIndex = i;
                            }
                        }
                    }
                    if (firstNetworkIndex != -1) {
                        showLoading();
                        CorpFrameWork framework = frameworkList.get(firstNetworkIndex);
                        addressBookPresenter.loadChildDepts(framework.getEntId(), keyword, searchPage, searchPageSize, firstNetworkIndex);
                    } else {
                        // When every unit is cached, the member search is the last step, and it is
                        // skipped for userType 4.
                        if (userType != 4) {
                            addressBookPresenter.loadDeptMembers(searchPage + "", searchPageSize + "", keyword);
                        }
                    }
                } else {//走网络搜索
                    // Without cached units the whole search goes to addContact, paged by
                    // searchPage.
                    addressBookPresenter.addContact(keyword, searchPage + "", searchPageSize + "");
                }

            } else {
                //走网络搜索
                addressBookPresenter.addContact(keyword, searchPage + "", searchPageSize + "");
            }
        }
    }

    /**
     * Walks frameworkList recursively from index + 1, skipping cached units until it finds one to
     * request. Past the last unit it requests department members, or for userType 4 hides loading
     * and sets the more flag from pageHasMore. Example with three units where unit 1 is cached:
     * searchNextUnit(0) skips to searchNextUnit(1), which requests unit 2; that reply's
     * searchNextUnit(2) reaches the end.
     */
    public void searchNextUnit(int index) {
        if (index < (frameworkList.size() - 1)) {
            CorpFrameWork framework = frameworkList.get(index + 1);
            //查询该单位是否有缓存
            long subsCount = ContactDbQuery.countByUserAndEnt(loginUser.getCorphbInfo().getUserId(), framework.getEntId());
            if (subsCount > 0) {
                searchNextUnit(index + 1);
            } else {
                //走网络搜索
                addressBookPresenter.loadChildDepts(framework.getEntId(), keyword, searchPage, searchPageSize, index + 1);

            }
        } else {
            if (userType != 4) {
                addressBookPresenter.loadDeptMembers(searchPage + "", searchPageSize + "", keyword);
            } else {
                hideLoading();
                if (pageHasMore.contains(true)) {
                    searchAdapter.setNoMoreData(false);
                } else {
                    searchAdapter.setNoMoreData(true);
                }

                searchAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Reruns loadData, so a cached unit page rereads the DB rather than the network.
        loadData();
    }

    @Override
    public void showMessage(String message) {
        // The popup is posted through runOnUiThread, so this can be called from any thread.
        runOnUiThread(new DepartmentSuccessPopupRunnable(this, message));
    }


    @Override
    public void onLoadMore() {
        // pageNo advances before any check, so a cached page or one with noMoreData still moves
        // the counter without a request; the next loadData resets it to 1.
        pageNo++;
        if (!inLocalDb) {
            if (!noMoreData){

                // Same request choice as loadData's network path, at the next page.
                if (corpFrameWorkType == 0) {
                    if (corpFrameWork==null){
                        addressBookPresenter.queryMembers("0", "1", pageNo, pageSize,"", 1,1);
                    }else {
                        addressBookPresenter.queryMembers(corpFrameWork.getDeptCode(), "1", pageNo, pageSize,"", 1,1);
                    }
                } else {
                    addressBookPresenter.loadUnitList(corpFrameWork.getDeptCode(),corpFrameWork.getEntId(), pageNo, pageSize, 1);
                }
            }
        }

    }

    @Override
    public void loadMore() {
        // Starts a new search batch: the page advances and the previous batch flags are dropped.
        searchPage++;
        pageHasMore.clear();
        if (frameworkList != null && frameworkList.size() > 0) {
            if (hasUnitDb) {
                // Only the first unit is considered. If it is uncached it is requested at index 0
                // and its reply walks on through searchNextUnit; cached units are not queried
                // again because their DB search was unpaged.
                CorpFrameWork framework = frameworkList.get(0);
                //查询该单位是否有缓存
                long subsCount = ContactDbQuery.countByUserAndEnt(loginUser.getCorphbInfo().getUserId(), framework.getEntId());
                if (subsCount > 0) {
                    //有缓存则查询本地数据,已经做过查询了，所以这里不再做
                } else {
                    //走网络搜索
                    showLoading();
                    addressBookPresenter.loadChildDepts(framework.getEntId(), keyword, searchPage, searchPageSize, 0);
                }
            } else {//走网络搜索
                // addContact is repeated only until globalSearch marks the search finished.
                if (!searchFinished){
                    addressBookPresenter.addContact(keyword, searchPage + "", searchPageSize + "");
                }
            }

        } else {
            if (!searchFinished) {
                addressBookPresenter.addContact(keyword, searchPage + "", searchPageSize + "");
            }

        }
    }

    /**
     * This callback and the ones below are required by the implemented view interfaces and are
     * ignored by this screen.
     */
    @Override
    public void addCustom(AddCustomResult addCustom) {

    }

    @Override
    public void getCustomer(Customer addCustom) {

    }

    @Override
    public void getCustomList(CustomList customList) {

    }

    @Override
    public void deleteCustom(BaseBean baseBean, int position) {

    }

    @Override
    public void getDownloadUrl(DownloadInfo downloadInfo, int position) {

    }
    @Override
    public void globalCorphInfoSearch(GlobalCorphInfoContact contact) {

    }
}
