/*
 * Drives the contacts tab: a grid of frequent contacts read from the local greenDAO cache, a list
 * of top-level units fetched through AddressBookPresenter (or rebuilt from cached rows when
 * offline), and a keyword search whose results come from several sources. Search results from
 * phone contacts, cached unit contacts, paged unit requests and customer requests are all appended
 * to contactList, re-sorted with ContactSorter and pushed to searchAdapter. The shared state for a
 * search round is keyword, pageNo and pageHasMore. Unit file downloads start in getDownloadUrl and
 * report back through EventBus events that carry the row position in corpFrameWorks. The lifecycle
 * order is: onCreateView binds the views and runs initViews, onActivityCreated registers for
 * events, the first onResume loads the units, and onDestroyView unregisters.
 */
package com.talromex.cloud.contacts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annotation.base.BaseBean;
import com.greendao.gen.CorpFrameWorkBeanDao;
import com.greendao.gen.CorphInfoBeanDao;
import com.greendao.gen.ContactBeanDao;
import com.talromex.base.BaseFragment;
import com.talromex.cloud.CustomGroupActivity;
import com.talromex.cloud.MyApplication;
import com.talromex.cloud.R;
import com.talromex.cloud.WeakActivityHandler;
import com.talromex.cloud.contacts.adapter.DepartmentAdapter2;
import com.talromex.cloud.contacts.adapter.SearchContactDbAdapter;
import com.talromex.cloud.contacts.adapter.SimpleUserAdapter;
import com.talromex.dbbean.ContactBean;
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
import com.talromex.entity.mvpResponse.UnitContact;
import com.talromex.entity.mvpResponse.UnitList;
import com.talromex.entity.mvpResponse.ZongjiContact;
import com.talromex.global.Global;
import com.talromex.iview.IAddressBookView;
import com.talromex.iview.ICustomView;
import com.talromex.service.DownloadUnitFileService;
import com.talromex.util.LogUtil;
import com.talromex.util.PreferenceUtil;
import com.talromex.util.ScreenUtils;
import com.talromex.util.ToastUtil;
import com.talromex.util.contact.ContactDbQuery;
import com.talromex.util.contact.ContactSorter;
import com.talromex.util.contact.LocalContactSearcher;
import com.talromex.view.ClearEditTextView;
import com.talromex.widget.WrapContentRecyclerView;

import app.event.CorpRefreshEvent;
import app.event.DownloadProgressEvent;
import app.event.DownloadRateEvent;
import app.event.FrequentRefreshEvent;
import app.event.RefreshEvent;
import app.event.RefreshEvent5;
import app.core.listener.ContactSelectListener;
import app.core.listener.UnitDownloadCallback;
import app.presenter2.AddressBookPresenter;
import app.presenter2.CustomPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Acts as the view for both AddressBookPresenter and CustomPresenter, and as the progress and
 * selection listener for the unit and search adapters, so most public methods here are callbacks
 * that fire when a request or a user action finishes.
 */
public class ContactsFragment extends BaseFragment implements IAddressBookView, UnitDownloadCallback, ContactSelectListener, ICustomView {

    Runnable pendingRunnable;
    /**
     * Holds the task that getUnitList posts with a 100 ms delay.
     */
    Runnable refreshRunnable;
    private Activity activity;
    private View rootView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.contact_iv_no_edit_enable)
    View vNoEdit;
    @BindView(R.id.contacts_et_search)
    ClearEditTextView etSearch;
    @BindView(R.id.contacts_tv_cancel)
    TextView tvCancel;
    @BindView(R.id.line10)
    View line10;
    @BindView(R.id.card_case)
    TextView cardCase;
    @BindView(R.id.line11)
    View line11;
    @BindView(R.id.contacts_custom)
    TextView custom;

    @BindView(R.id.contacts_app)
    ConstraintLayout appContact;

    @BindView(R.id.contacts_local)
    TextView localContact;
    @BindView(R.id.contacts_frequent_contacts)
    ConstraintLayout frequentContact;
    @BindView(R.id.contacts_unit_contacts)
    ConstraintLayout unitContact;
    @BindView(R.id.contacts_frequent_contacts_grid)
    RecyclerView frequentContactGrid;
    @BindView(R.id.contacts_contact_list)
    WrapContentRecyclerView unitContactList;
    @BindView(R.id.contacts_company)
    TextView company;
    @BindView(R.id.contacts_root_layout)
    LinearLayout root;
    @BindView(R.id.contacts_sv)
    ScrollView svContact;
    @BindView(R.id.contacts_rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.contacts_tv_search)
    TextView tvSearch;
    @BindView(R.id.contacts_no_data)
    TextView noData;
    @BindView(R.id.lv_local)
    RecyclerView lvSearch;

    /**
     * Built from frequentDbList in the same order, so one index (selectedPosition) addresses the
     * same contact in both lists.
     */
    List<CorphbInfo> frequentContacts = new ArrayList<>();
    List<ContactBean> frequentDbList;
    private SimpleUserAdapter frequentAdapter;

    /**
     * Its positions double as the download position sent to DownloadUnitFileService and read back
     * from progress and rate events, so rows must not be reordered while a download runs.
     */
    DepartmentAdapter2 unitAdapter;
    List<CorpFrameWork> corpFrameWorks = new ArrayList<>();
    /**
     * Collects the results of the current search round; each source appends to it and it is then
     * replaced by the sorted copy from ContactSorter.
     */
    List<CorphInfoBean> contactList = new ArrayList<>();
    private SearchContactDbAdapter searchAdapter;
    WeakActivityHandler handler;
    /**
     * Makes sure loadCorpFrameWorks runs only on the first onResume; later reloads come from
     * CorpRefreshEvent.
     */
    boolean firstLoad = true;
    boolean needRefresh = true;
    boolean hasMoreLocal = true;
    /**
     * Read once when the fragment is constructed; every database filter below uses this user's id.
     */
    LoginUser loginUser = Global.getGlobal().getLoginUser();
    /**
     * One entry per page response in the current round: true when the page came back full
     * (PAGE_SIZE rows). If any entry is true, the adapter offers more data. The list is cleared
     * when a new search starts and on each loadMore.
     */
    List<Boolean> pageHasMore = new ArrayList<>();
    private String userTypeStr;

    AddressBookPresenter unitPresenter;
    CustomPresenter customPresenter;


    protected void initViews() {
        tvBack.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.add_contact));
        cardCase.setVisibility(View.VISIBLE);
        line10.setVisibility(View.VISIBLE);
        // The customer address book entry and its divider are shown only when the user has a
        // permission object that allows it; a null permission hides them.
        if (loginUser.getPermission() != null) {
            if (loginUser.getPermission().isCustomerAddrBook()) {
                custom.setVisibility(View.VISIBLE);
                line11.setVisibility(View.VISIBLE);
            } else {
                custom.setVisibility(View.GONE);
                line11.setVisibility(View.GONE);
            }
        } else {
            custom.setVisibility(View.GONE);
            line11.setVisibility(View.GONE);
        }
        handler = new WeakActivityHandler(getActivity());
        userTypeStr = String.valueOf(loginUser.getCorphbInfo().getUserType());
        //用户类型为4时隐藏“应用”入口
        if (userTypeStr.equals("4")) {
            appContact.setVisibility(View.GONE);
        }
        // Decides the search strategy: when the count is above zero, searchKeyword walks the units
        // one by one and uses cached contacts where they exist; otherwise it makes a single
        // updateContact request.
        if (ContactDbQuery.countByUser(loginUser.getCorphbInfo().getUserId()) > 0) {
            hasSubDeptData = true;
        } else {
            hasSubDeptData = false;
        }
        // Frequent contacts are laid out three per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        frequentContactGrid.setLayoutManager(layoutManager);
        LinearLayoutManager listLayoutManager = new LinearLayoutManager(getActivity());
        listLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        unitContactList.setLayoutManager(listLayoutManager);
        unitContactList.setNestedScrollingEnabled(false);
        company.setText(loginUser.getCorphbInfo().getCorpglInfo().getEntName());
        lvSearch.setLayoutManager(new LinearLayoutManager(getActivity()));
        searchAdapter = new SearchContactDbAdapter(getActivity());
        lvSearch.setNestedScrollingEnabled(false);
        searchAdapter.setListener(this);
        lvSearch.setAdapter(searchAdapter);

        loadFrequentContacts();

        // The adapter is given the same corpFrameWorks list that later code mutates in place
        // before it calls refreshCorpFrameWorks and notify.
        unitAdapter = new DepartmentAdapter2(corpFrameWorks);
        unitAdapter.setProgressListener(this);
        unitContactList.setAdapter(unitAdapter);
        unitAdapter.setOnItemClickListener(new ContactsItemClickListener2(ContactsFragment.this));

        unitAdapter.setOnDownLoadClickListener(new ContactsItemActionListener(ContactsFragment.this));

        etSearch.setOnEditorActionListener(new ContactsEditorActionListener(ContactsFragment.this));
        etSearch.addTextChangedListener(new ContactsSearchTextWatcher(ContactsFragment.this));

    }

    /**
     * Also set to true once a unit download reaches 100 percent, so later searches take the
     * per-unit path.
     */
    boolean hasSubDeptData;

    /**
     * Also the only place the presenters are created, so searchKeyword, loadMore and the download
     * callbacks depend on this having run once (the first onResume ensures it). A CorpRefreshEvent
     * calls it again and replaces both presenters.
     */
    public void loadCorpFrameWorks() {
        unitPresenter = new AddressBookPresenter(this);
        customPresenter = new CustomPresenter(this);
        // With a network connection the unit list is requested and arrives later in getUnitList;
        // without one it is rebuilt from cached rows.
        if (ScreenUtils.isNetworkConnected(getContext()))
            unitPresenter.loadUnitListByPage("0", "", 1, 1000000, 1);
        else {
            corpFrameWorks.clear();
            // Offline root units are the cached rows for this user whose parentCode is "0".
            List<RecordBean> list =  MyApplication.getApplicationInstance().getDaoSession().getCorpFrameWorkBeanDao().queryBuilder()
                    .where(CorpFrameWorkBeanDao.Properties.userId.eq(loginUser.getCorphbInfo().getUserId()),
                            CorpFrameWorkBeanDao.Properties.parentCode.eq("0")).list();
            if (list != null && list.size() > 0) {

                for (RecordBean item : list) {
                    CorpFrameWork info = new CorpFrameWork();
                    // Cached rows store the department code in title, the entId in summary and the
                    // department name in content.
                    info.setDeptCode(item.getTitle());

                    info.setEntId(item.getSummary());
                    info.setDeptName(item.getContent());

                    info.setCorpFrameWorkType(1);
                    // A unit is marked as having sub-departments when at least one cached row for
                    // the same user and entId uses this unit's code as its parentCode.
                    if (MyApplication.getApplicationInstance().getDaoSession().getCorpFrameWorkBeanDao().queryBuilder()
                            .where(CorpFrameWorkBeanDao.Properties.userId.eq(loginUser.getCorphbInfo().getUserId()),
                                    CorpFrameWorkBeanDao.Properties.entId.eq(info.getEntId()),
                                    CorpFrameWorkBeanDao.Properties.parentCode.eq(info.getDeptCode()))
                            .count() > 0) {
                        info.setHasSubDepartment(true);
                    }
                    info.setDownloading(false);
                    info.setDownloadFailure(false);
                    info.setAutoLoadContact(false);
                    corpFrameWorks.add(info);
                }
                if (unitContact.getVisibility() == View.GONE) {
                    unitContact.setVisibility(View.VISIBLE);
                }
                unitAdapter.refreshCorpFrameWorks(corpFrameWorks);
                MyApplication.getApplicationInstance().setCorpFrameWorks(corpFrameWorks);
                unitAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Undoes onCreateView and onActivityCreated. It cancels the pending handler task, releases the
     * bound views by binding again and unbinding at once, and stops event delivery so no callback
     * touches destroyed views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacks(pendingRunnable);
        handler = null;
        ButterKnife.bind(this, rootView).unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();


        // This fragment receives its own event. Because a plain @Subscribe handler runs
        // synchronously on the posting thread, the refresh check runs before loadCorpFrameWorks
        // below, so on the first resume it sees only what corpFrameWorks already holds.
        EventBus.getDefault().post(new RefreshEvent());

        if (firstLoad) {
            firstLoad = false;
            loadCorpFrameWorks();
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);

        activity = getActivity();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root view does not take layout parameters from the
        // container.
        rootView = inflater.inflate(R.layout.fragment_contacts, null);
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    /**
     * Flags units whose data is already cached so the adapter can load them again. For example, a
     * unit at index 2 with 0 cached department rows and 15 cached contacts gets autoLoadContact
     * set to true and only row 2 is refreshed. When auto-update is off, the whole list is simply
     * redrawn.
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        if (PreferenceUtil.isAutoUpdate(getActivity())) {
            for (int i = 0; i < corpFrameWorks.size(); i++) {
                CorpFrameWork oldBean = corpFrameWorks.get(i);
                // Both counts are scoped to the logged-in user and the unit's entId; either one
                // being non-zero counts as cached data.
                long deptCountOld = MyApplication.getApplicationInstance().getDaoSession().getCorpFrameWorkBeanDao().queryBuilder().where(CorpFrameWorkBeanDao.Properties.userId.eq(loginUser.getCorphbInfo().getUserId()))
                        .where(CorpFrameWorkBeanDao.Properties.entId.eq(oldBean.getEntId())).count();
                long contactCountOld = MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao().queryBuilder().where(CorphInfoBeanDao.Properties.localUserId.eq(loginUser.getCorphbInfo().getUserId()))
                        .where(CorphInfoBeanDao.Properties.entId.eq(oldBean.getEntId())).count();
                if (deptCountOld != 0 || contactCountOld != 0) {
                    oldBean.setAutoLoadContact(true);
                    corpFrameWorks.set(i, oldBean);
                    unitAdapter.refreshCorpFrameWorks(corpFrameWorks);
                    unitAdapter.notifyItemChanged(i, oldBean);
                }
            }
        } else {
            unitAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载常用联系人
  */
    private void loadFrequentContacts() {
        // Frequent contacts are ContactBean rows whose Remark holds the owner's user id; the loop
        // below reads the other columns as contact fields.
        frequentDbList = MyApplication.getApplicationInstance().getDaoSession().getContactBeanDao().queryBuilder().where(ContactBeanDao.Properties.Remark.eq(loginUser.getCorphbInfo().getUserId())).list();
        if (frequentDbList != null && frequentDbList.size() > 0) {
            frequentContact.setVisibility(View.VISIBLE);
            frequentContacts.clear();
            for (ContactBean item : frequentDbList) {
                // The columns are reused: Name holds the userId, Department the user name, Level
                // the user type and AvatarUrl the entId.
                CorphbInfo corphbInfo = new CorphbInfo();
                corphbInfo.setUserId(item.getName());
                corphbInfo.setUserName(item.getDepartment());
                corphbInfo.setUserType(item.getLevel());
                corphbInfo.setEntId(item.getAvatarUrl());
                // Only rows without a userId carry phone numbers: Email holds the first mobile
                // number, and Phone and Address hold optional second and third numbers, which are
                // copied only when non-empty.
                if (TextUtils.isEmpty(item.getName())) {
                    corphbInfo.setMobilePhone(item.getEmail());
                    String phone = item.getPhone();
                    if (!TextUtils.isEmpty(phone)) {
                        corphbInfo.setMobilePhone2(phone);
                    }
                    String address = item.getAddress();
                    if (!TextUtils.isEmpty(address)) {
                        corphbInfo.setMobilePhone3(address);
                    }
                }
                frequentContacts.add(corphbInfo);
            }
            frequentAdapter = new SimpleUserAdapter(frequentContacts);
            frequentContactGrid.setAdapter(frequentAdapter);
            frequentAdapter.setOnItemClickListener(new ContactsItemClickListener(ContactsFragment.this));
        } else {
            frequentContact.setVisibility(View.GONE);
        }
    }

    /**
     * Ends any loading indicator and shows the server message, or a generic download-failure text
     * when the message is empty or null.
     */
    @Override
    public void error(String message) {//错误信息
        hideLoading();
        if (!TextUtils.isEmpty(message)) {//不等于空
            ToastUtil.showText(getContext(), message);
        } else {
            ToastUtil.showRes(getContext(), R.string.failed_to_download);
        }
    }

    /**
     * Index into frequentContacts and frequentDbList that getCustomer reads; it starts at -1.
     */
    int selectedPosition = -1;

    @Override
    public void getCustomer(Customer customer) {
        // On "000" the selected frequent contact opens in ContactInfoActivity with way 5; the
        // member object carries the id, name and first mobile number taken from the grid entry.
        if (customer.getRespCode().equals("000")) {
            Corpinhb member = new Corpinhb();
            member.setCustId(frequentContacts.get(selectedPosition).getUserId());
            member.setUserName(frequentContacts.get(selectedPosition).getUserName());
            member.setMobilePhone1(frequentContacts.get(selectedPosition).getMobilePhone());

            startActivity(new Intent(getActivity(), ContactInfoActivity.class).putExtra("openContactInfoWay", 5).putExtra("userType", frequentContacts.get(selectedPosition).getUserType()).putExtra("corpinhb", member));
        } else if (customer.getRespCode().equals("006")) {//表明当前用户未登录
            handleSessionExpired();//返回到登录界面
        } else {
            // Code "102" removes the selected cached frequent contact and rebuilds the grid before
            // the server text is shown; any other code only shows that text.
            if (customer.getRespCode().equals("102")) {
                MyApplication.getApplicationInstance().getDaoSession().getContactBeanDao().delete(frequentDbList.get(selectedPosition));
                loadFrequentContacts();
            }
            ToastUtil.showText(getContext(), customer.getRespDesc());
        }
    }

    /**
     * 获取下载链接
     * @param result
     * @param position
     */
    @Override
    public void getDownloadUrl(DownloadInfo result, int position) {
        // On success the unit's URL is stored and DownloadUnitFileService is started. The position
        // put in the bundle is how later DownloadProgressEvent and DownloadRateEvent find this row
        // again.
        if (result.getRespCode().equals("000")) {
            int userLevel = result.userLevel;
           Intent intent = new Intent(getActivity(), DownloadUnitFileService.class);
            Bundle bundle = new Bundle();
            CorpFrameWork corpFrameWork = corpFrameWorks.get(position);

            corpFrameWork.setDownloadUrl(result.fileUrl);
            corpFrameWorks.set(position,corpFrameWork);
            bundle.putString("url", result.fileUrl);
            bundle.putString("entId", result.entId);

            bundle.putInt("position", position);
            bundle.putInt("userLevel", userLevel);
            intent.putExtras(bundle);
            // requireNonNull turns a detached fragment into an immediate exception instead of a
            // later null failure.
            Objects.requireNonNull(getActivity()).startService(intent);
        } else if (result.getRespCode().equals("006")) {
            handleSessionExpired();//返回到登录界面

        } else {
            // On failure the row is switched to the failed state (not downloading, not
            // auto-loading) and only that row is redrawn.
            ToastUtil.showText(getActivity(), result.getRespDesc());
            CorpFrameWork corpFrameWork = corpFrameWorks.get(position);
            corpFrameWork.setAutoLoadContact(false);
            corpFrameWork.setDownloading(false);
            corpFrameWork.setDownloadFailure(true);
            corpFrameWorks.set(position, corpFrameWork);
            unitAdapter.refreshCorpFrameWorks(corpFrameWorks);
            unitAdapter.notifyItemChanged(position, corpFrameWork);
        }
    }

    /**
     * Receives the phone book matches at the start of a search; null or empty input leaves
     * contactList and the adapter untouched.
     */
    @Override
    public void getLocalContactList(List<CorphInfoBean> contactInfoBeans) {//获取联系人

        if (contactInfoBeans != null && contactInfoBeans.size() > 0) {//联系人

            contactList.addAll(contactInfoBeans);
            // ContactSorter returns the list that is kept, so contactList now refers to that
            // result, and it is handed to the adapter again.
            contactList = ContactSorter.sort(contactList);
            searchAdapter.setData(contactList);//设置联系人适配器列表
            searchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getUnitContactListByDb(List<CorphInfoBean> contactInfoBeans) {//通过本地数据库来获取单位联系人
        if (contactInfoBeans != null && contactInfoBeans.size() > 0) {//获取单位的联系人
            contactList.addAll(contactInfoBeans);
            contactList = ContactSorter.sort(contactList);
            searchAdapter.setData(contactList);
            searchAdapter.notifyDataSetChanged();
            noData.setVisibility(View.GONE);
        }
    }

    /**
     * Handles one page of a single unit's contacts. For example, 30 rows (equal to PAGE_SIZE)
     * records true in pageHasMore, while 12 rows or an empty page records false.
     */
    @Override
    public void getUnitContactListByNetWork(UnitContact result, int nextPageInt) {

        if (result.getRespCode().equals("000")) {
            List<CorphInfoBean> contactBeans = result.getUserList();
            if (contactBeans != null && contactBeans.size() > 0) {
                if (contactBeans.size() < PAGE_SIZE) {
                    pageHasMore.add(false);
                } else {
                    pageHasMore.add(true);
                }
                noData.setVisibility(View.GONE);

                contactList.addAll(contactBeans);
                contactList = ContactSorter.sort(contactList);
                searchAdapter.setData(contactList);
            } else {
                pageHasMore.add(false);
            }
            searchAdapter.notifyDataSetChanged();
        } else if (result.getRespCode().equals("006")) {//未登录
            handleSessionExpired();//返回登录界面
        } else {
            ToastUtil.showText(getActivity(), result.getRespDesc());
        }

        // Runs whatever the response code was, so a failed unit does not stop the walk;
        // nextPageInt is treated by loadNextUnitPage as the index of the unit just handled.
        loadNextUnitPage(nextPageInt);
    }

    /**
     * The result is not applied here. UnitListUpdateRunnable does that after a 100 ms delay on the
     * handler.
     */
    @Override
    public void getUnitList(UnitList result) {//获取单位列表

        refreshRunnable = new UnitListUpdateRunnable(ContactsFragment.this, result);
        handler.postDelayed(refreshRunnable, 100);
    }

    /**
     * Adds one page of department contacts to the search results and stops the loading indicator
     * started by searchKeyword or loadMore.
     */
    @Override
    public void getZongjiContactList(ZongjiContact result) {
        hideLoading();
        if (result.getRespCode().equals("000")) {//获取到了数据
            List<CorphInfoBean> contactBeans = result.getUserList();
            if (contactBeans != null && contactBeans.size() > 0) {
                if (contactBeans.size() < PAGE_SIZE) {
                    pageHasMore.add(false);
                } else {
                    pageHasMore.add(true);
                }
                noData.setVisibility(View.GONE);
                contactList.addAll(contactBeans);
                contactList = ContactSorter.sort(contactList);
                searchAdapter.setData(contactList);
            } else {
                pageHasMore.add(false);
            }
            // While isSearching is false, a customer query for the same page and keyword follows;
            // its result reaches searchCustomerList through getCustomList, which settles the
            // no-more-data flag. Otherwise the flag is decided here from pageHasMore.
            if (!isSearching) {
                customPresenter.queryCustomerDetail(pageNo + "", "30", keyword);
            } else {
                if (pageHasMore.contains(true)) {
                    searchAdapter.setNoMoreData(false);
                } else {
                    searchAdapter.setNoMoreData(true);
                }
                searchAdapter.setData(contactList);
                searchAdapter.notifyDataSetChanged();
            }
        } else if (result.getRespCode().equals("006")) {//未登录
            handleSessionExpired();
        } else {
            ToastUtil.showText(getActivity(), result.getRespDesc());
        }
    }


    /**
     * Handles a single-request search. The no-more flag depends only on this page: fewer than
     * PAGE_SIZE rows means no more.
     */
    @Override
    public void globalSearch(GlobalContact result) {
        if (result.getRespCode().equals("000")) {
            List<CorphInfoBean> contactBeans = result.getUserList();
            if (contactBeans != null && contactBeans.size() > 0) {
                noData.setVisibility(View.GONE);
                contactList.addAll(contactBeans);
                if (contactBeans.size() < PAGE_SIZE)
                    searchAdapter.setNoMoreData(true);
                else
                    searchAdapter.setNoMoreData(false);
                contactList = ContactSorter.sort(contactList);
                searchAdapter.setData(contactList);

            } else {
                // An empty first page shows the empty-state text only when nothing else, such as
                // phone book matches, is already in contactList.
                if (pageNo == 1) {
                    if (contactList.size() == 0) {
                        noData.setVisibility(View.VISIBLE);
                    } else {
                        noData.setVisibility(View.GONE);
                        searchAdapter.setNoMoreData(true);
                    }
                } else {
                    searchAdapter.setNoMoreData(true);
                }
            }
            searchAdapter.notifyDataSetChanged();
        } else if (result.getRespCode().equals("006")) {//未登录
            handleSessionExpired();
        } else {
            ToastUtil.showText(getActivity(), result.getRespDesc());
        }
    }

    @Override
    public void globalCorphInfoSearch(GlobalCorphInfoContact result) {

    }

    public ContactsFragment() {

    }


    /**
     * 1-based page number for the current search round; it goes to the server as a string in most
     * calls.
     */
    private int pageNo = 1;
    /**
     * Page size for every paged request; a page with exactly this many rows is taken to mean more
     * may follow.
     */
    private final int PAGE_SIZE = 30;
    private boolean isSearching = false;//是否正在搜索

    /**
     * One handler for several views. The two search cases toggle between the placeholder and the
     * real search box, and the rest open other screens.
     */
    @OnClick({R.id.v_no_edit, R.id.tv_cancel, R.id.card_case, R.id.local_contact, 2131230773})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_no_edit:
                // Opening the search box also moves focus to it and toggles the soft keyboard; the
                // check keeps a second tap from toggling the keyboard closed again.
                if (vNoEdit.getVisibility() == View.VISIBLE) {
                    vNoEdit.setVisibility(View.GONE);
                    tvSearch.setVisibility(View.GONE);
                    tvCancel.setVisibility(View.VISIBLE);
                    etSearch.setVisibility(View.VISIBLE);
                    etSearch.setFocusable(true);
                    etSearch.setFocusableInTouchMode(true);
                    etSearch.requestFocus();
                    ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            // Cancelling restores the placeholder and empties the search text.
            case R.id.tv_cancel:
                if (tvCancel.getVisibility() == View.VISIBLE) {
                    vNoEdit.setVisibility(View.VISIBLE);
                    tvSearch.setVisibility(View.VISIBLE);
                    tvCancel.setVisibility(View.GONE);
                    etSearch.setVisibility(View.GONE);
                    etSearch.setText("");
                }
                break;
            case R.id.card_case:
                startActivity(new Intent(getActivity(), CardBoxActivity.class));

                break;
            case R.id.local_contact:
                startActivity(new Intent(getActivity(), LocalContactActivity.class));

                break;
            case 2131230773:
                startActivity(new Intent(getActivity(), DepartmentContactActivity.class));

                break;
        }
    }


    /**
     * 自定义
     *
     */
    @Override
    public void addCustom(AddCustomResult addCustomResult) {

    }

    @Override
    public void getCustomList(CustomList result) {
        searchCustomerList(result);
    }

    @Override
    public void deleteCustom(BaseBean baseBean, int position) {

    }

    @Override
    public void getChildDeptAndMember(ChildDeptAndMember member) {

    }

    @Override
    public void getChildDeptByDb(List<RecordBean> list) {

    }

    @Override
    public void getChildDeptMemberByDb(List<CorphInfoBean> list) {

    }


    //自定义查询

    @Override
    public void searchCustomerList(CustomList result) {
        // Maps each Corpinhb customer to a CorphInfoBean so customers can share the contact search
        // list.
        if (result.getRespCode().equals("000")) {
            List<CorphInfoBean> corphInfoBeans = new ArrayList<>();
            if (result.getCustomerList() != null) {
                for (Corpinhb corpinhb : result.getCustomerList()) {
                    CorphInfoBean bean = new CorphInfoBean();
                    bean.setUserId(corpinhb.getCustId());
                    // User type 5 marks these rows as customers; position, department and company
                    // are copied only when they are non-empty.
                    bean.setUserType(5);

                    bean.setMobilePhone(corpinhb.getMobilePhone1());
                    bean.setUserName(corpinhb.getUserName());
                    if (!TextUtils.isEmpty(corpinhb.getDuty()))
                        bean.setPosition(corpinhb.getDuty());
                    if (!TextUtils.isEmpty(corpinhb.getDept()))
                        bean.setDeptName(corpinhb.getDept());
                    if (!TextUtils.isEmpty(corpinhb.getCompanyName()))
                        bean.setEntName(corpinhb.getCompanyName());
                    corphInfoBeans.add(bean);
                }
            }
            if (corphInfoBeans.size() > 0) {
                if (corphInfoBeans.size() < PAGE_SIZE)
                    pageHasMore.add(false);
                else
                    pageHasMore.add(true);
                noData.setVisibility(View.GONE);
                contactList.addAll(corphInfoBeans);
                contactList = ContactSorter.sort(contactList);
                searchAdapter.setData(contactList);
            } else {
                pageHasMore.add(false);
            }

            // Decides the no-more flag for the whole round. For example, a full unit page (true)
            // plus 5 customers (false) gives a list that contains true, so more data is still
            // offered.
            if (pageHasMore.contains(true)) {
                searchAdapter.setNoMoreData(false);
            } else {
                searchAdapter.setNoMoreData(true);
            }
            searchAdapter.notifyDataSetChanged();
        } else if (result.getRespCode().equals("006")) {//未登录
            handleSessionExpired();
        } else {
            ToastUtil.showText(getContext(), result.getRespDesc());
        }
    }

    /**
     * Starts a search round or leaves search mode. Empty text only switches back to the main
     * scroll view and keeps the old results.
     */
    final void searchKeyword(String content) {
        needRefresh = true;
        if ("".equals(content)) {
            svContact.setVisibility(View.VISIBLE);
            rlSearch.setVisibility(View.GONE);
        } else {
            // A new keyword resets the round: page 1, empty results, no page flags, and the
            // more-data footer re-enabled.
            keyword = content;
            pageNo = 1;
            searchAdapter.setNoMoreData(false);
            contactList.clear();
            svContact.setVisibility(View.GONE);
            rlSearch.setVisibility(View.VISIBLE);
            pageHasMore.clear();
            // Phone book matches are added first and run synchronously, so they are always in the
            // list before any server page arrives.
            getLocalContactList(LocalContactSearcher.search(activity, content));
            if (corpFrameWorks != null && corpFrameWorks.size() > 0) {
                // Per-unit path: units with cached contacts are searched locally right away, and
                // the first unit without a cache starts the network walk.
                if (hasSubDeptData) {
                    int needDownloadItemIndex = -1;
                    for (int i = 0; i < corpFrameWorks.size(); i++) {
                        CorpFrameWork item = corpFrameWorks.get(i);
                        if (ContactDbQuery.countByUserAndEnt(loginUser.getCorphbInfo().getUserId(), item.getEntId()) > 0) {
                            // The local match is a SQL LIKE on name, mobile phone or nameJianpin,
                            // limited to this user and unit. Any % or _ typed by the user acts as
                            // a wildcard.
                            getUnitContactListByDb(MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao().queryBuilder()
                                    .where(CorphInfoBeanDao.Properties.localUserId.eq(loginUser.getCorphbInfo().getUserId()),
                                            CorphInfoBeanDao.Properties.entId.eq(item.getEntId()))
                                    .whereOr(CorphInfoBeanDao.Properties.userName.like("%" + content + "%"),
                                            CorphInfoBeanDao.Properties.mobilePhone.like("%" + content + "%"),
                                            CorphInfoBeanDao.Properties.nameJianpin.like("%" + content + "%"))
                                    .list());
                        } else {
                            // Only the first uncached unit is remembered; loadNextUnitPage finds
                            // the later ones.
                            if (needDownloadItemIndex == -1) {
                                needDownloadItemIndex = i;
                            }
                        }
                    }
                    // Example with units [A cached, B not, C not]: A is read from the database,
                    // needDownloadItemIndex becomes 1, and B is requested with index 1, so the
                    // walk continues from B. If all units are cached, the department request is
                    // made at once.
                    if (needDownloadItemIndex != -1) {
                        showLoading();
                        CorpFrameWork item = corpFrameWorks.get(needDownloadItemIndex);
                        unitPresenter.loadChildDeptsPaged(item.getEntId(), content, pageNo, PAGE_SIZE, needDownloadItemIndex);
                    } else {
                        unitPresenter.loadDeptContacts(pageNo + "", PAGE_SIZE + "", keyword);
                    }
                } else {
                    unitPresenter.updateContact(content, pageNo + "", PAGE_SIZE + "");
                }
            } else {
                unitPresenter.updateContact(content, pageNo + "", PAGE_SIZE + "");
            }
        }
    }



    private String keyword = "";

    /**
     * Moves the round to the next page and clears the page flags so the new responses decide
     * whether more remain.
     */
    @Override
    public void loadMore() {
        pageNo = pageNo + 1;
        pageHasMore.clear();
        if (corpFrameWorks != null && corpFrameWorks.size() > 0) {
            if (hasSubDeptData) {
                // On the per-unit path only the first unit is asked for the next page, and only
                // when it has no cached contacts; otherwise no request is made here.
                CorpFrameWork item = corpFrameWorks.get(0);
                if (ContactDbQuery.countByUserAndEnt(loginUser.getCorphbInfo().getUserId(), item.getEntId()) <= 0) {
                    showLoading();
                    unitPresenter.loadChildDeptsPaged(item.getEntId(), keyword, pageNo, PAGE_SIZE, 0);
                }
            } else {
                unitPresenter.updateContact(keyword, pageNo + "", PAGE_SIZE + "");
            }
        } else {
            unitPresenter.updateContact(keyword, pageNo + "", PAGE_SIZE + "");
        }
    }

    /**
     * Delegates a paged summary query for one unit to the presenter.
     */
    public void searchUnitContacts(String entId, String keyWord, int nextPageInt) {
        unitPresenter.loadDeptSummaryPaged(keyWord, entId, nextPageInt);
    }

    //依次加载下一个单位的联系人，本地已有数据的单位跳过
    public void loadNextUnitPage(int currentLoadUnitIndex) {
        // Example with 3 units: called with 0, it checks unit 1; if unit 1 is cached it recurses
        // with 1 and checks unit 2. Called with the last index (2), it ends the walk with the
        // department request. Recursion depth is at most the unit count.
        if (currentLoadUnitIndex < corpFrameWorks.size() - 1) {
            CorpFrameWork item = corpFrameWorks.get(currentLoadUnitIndex + 1);
            if (ContactDbQuery.countByUserAndEnt(loginUser.getCorphbInfo().getUserId(), item.getEntId()) > 0) {
                loadNextUnitPage(currentLoadUnitIndex + 1);
            } else {
                unitPresenter.loadChildDeptsPaged(item.getEntId(), keyword, pageNo, PAGE_SIZE, currentLoadUnitIndex + 1);
            }
        } else {
            unitPresenter.loadDeptContacts(pageNo + "", PAGE_SIZE + "", keyword);
        }
    }




    /**
     * Fired when the frequent contacts table changes; the grid and its adapter are rebuilt.
     */
    @Subscribe
    public void onEventMainThread(FrequentRefreshEvent event) {

        loadFrequentContacts();
    }

 //重新刷新
    @Subscribe
    public void onEventMainThread(CorpRefreshEvent event) {

        // Reloads the unit list from the network or the cache, and creates the presenters again.
        loadCorpFrameWorks();
    }

/**
 * 搜索关键词
 */
    @Subscribe
    public void onEventMainThread(RefreshEvent5 event) {
        // Repeats the search for the current trimmed text from page 1; empty text just leaves
        // search mode.
        pageNo = 1;
        searchKeyword(etSearch.getText().toString().trim());
    }

    /**
     * Applies download progress for the unit at event.position. An error message puts the row into
     * the failed state; otherwise the failed and auto-load flags are cleared and the rate is
     * updated.
     */
    @Subscribe
    public void onEventMainThread(DownloadProgressEvent event) {
        // The row redraw is posted with runOnUiThread because this plain subscriber runs on
        // whatever thread posted the event.
        if (!TextUtils.isEmpty(event.errorMessage)) {
            ToastUtil.showText(getActivity(), event.errorMessage);
            CorpFrameWork item = corpFrameWorks.get(event.position);
            item.setDownloadFailure(true);
            item.setAutoLoadContact(false);
            item.setDownloading(false);
            corpFrameWorks.set(event.position, item);
            unitAdapter.refreshCorpFrameWorks(corpFrameWorks);
            getActivity().runOnUiThread(new DeptItemChangeTask(ContactsFragment.this, event, item));
        } else {
            LogUtil.log("progress", "收到进度   " + event.progress);
            CorpFrameWork item = corpFrameWorks.get(event.position);
            item.setDownloadFailure(false);
            item.setAutoLoadContact(false);
            // Values above 100 are ignored. For example, 100 ends the download, stores a rate of
            // 100 and turns on hasSubDeptData, while 45 only stores the rate.
            if (event.progress <= 100) {
                if (event.progress == 100) {
                    item.setDownloading(false);
                    hasSubDeptData = true;
                }
                item.setRate(event.progress);
                corpFrameWorks.set(event.position, item);
                unitAdapter.refreshCorpFrameWorks(corpFrameWorks);
                getActivity().runOnUiThread(new ContactItemChangeTask(ContactsFragment.this, event, item));
            }
        }


    }


    /**
     * Opens the customer group screen; this view is visible only when initViews found the customer
     * address book permission.
     */
    @OnClick(R.id.contacts_custom)
    public void onViewClicked() {
        Intent intent=new Intent(getContext(),CustomGroupActivity.class);
        startActivity(intent);

    }

    /**
     * Stores the latest rate on the row without notifying the adapter, so it becomes visible on
     * the next redraw of that row.
     */
    @Subscribe
    public void onEventMainThread(DownloadRateEvent event) {
        CorpFrameWork item = corpFrameWorks.get(event.position);
        item.setRate(event.rate);
        corpFrameWorks.set(event.position, item);
    }
}
