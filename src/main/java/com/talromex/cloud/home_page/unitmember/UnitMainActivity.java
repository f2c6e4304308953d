/*
 * Shows the unit address book: the top-level unit list, frequent contacts and a contact search
 * that merges several sources into one sorted result list. initViews wires the adapters and the
 * presenter, loads frequent contacts, and loads units either through the presenter or from the
 * cached framework table when offline. The presenter answers through the IAddressBookView
 * callbacks, which fill corpFrameWorks and contactList. A search over uncached units is chained
 * one unit at a time by loadNextUnit, using each unit's index in corpFrameWorks. Unit downloads
 * start in getDownloadUrl, and DownloadProgressEvent and DownloadRateEvent update the unit at the
 * same index, so the list order must stay stable while a download runs.
 */
package com.talromex.cloud.home_page.unitmember;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.event.CorpRefreshEvent;
import app.event.DownloadProgressEvent;
import app.event.DownloadRateEvent;
import app.event.FrequentRefreshEvent;
import app.event.RefreshEvent5;
import app.core.listener.ContactSelectListener;
import app.core.listener.UnitDownloadCallback;
import app.presenter2.AddressBookPresenter;

import com.greendao.gen.CorpFrameWorkBeanDao;
import com.greendao.gen.CorphInfoBeanDao;
import com.talromex.base.BasicActivity;
import com.talromex.cloud.LoginActivity;
import com.talromex.cloud.MyApplication;
import com.talromex.cloud.R;
import com.talromex.cloud.home_page.FloatPermissionDialog;
import com.talromex.cloud.WeakActivityHandler;
import com.talromex.cloud.contacts.LocalContactActivity;
import com.talromex.cloud.contacts.adapter.DepartmentAdapter2;
import com.talromex.cloud.contacts.adapter.SearchContactDbAdapter;
import com.talromex.cloud.contacts.adapter.SimpleUserAdapter;
import com.talromex.dbbean.ContactBean;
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
import com.talromex.receiver.OnePixelReceiver;
import com.talromex.service.CallListenerService;
import com.talromex.service.DownloadUnitFileService;
import com.talromex.util.LogUtil;
import com.talromex.util.PreferenceUtil;
import com.talromex.util.ScreenUtils;
import com.talromex.util.ToastUtil;
import com.talromex.util.WindowUtil;
import com.talromex.util.contact.ContactDbQuery;
import com.talromex.util.contact.ContactSorter;
import com.talromex.util.contact.LocalContactSearcher;
import com.talromex.view.ClearEditTextView;
import com.talromex.widget.WrapContentRecyclerView;

import floatwindow.permission.util.FloatPermissionUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class UnitMainActivity extends BasicActivity implements IAddressBookView, UnitDownloadCallback,
        ContactSelectListener {

    /**
     * Only used to post the one-time contact refresh runnable in initViews.
     */
    WeakActivityHandler contactHandler = new WeakActivityHandler(this);
    View vNoEdit;
    TextView tvSearch;
    TextView tvBack;
    TextView tvTitle;
    ConstraintLayout frequentContact;
    RecyclerView frequentContactGrid;
    ClearEditTextView etSearch;
    TextView tvCancel;
    RecyclerView searchList;
    AddressBookPresenter addressBookPresenter;
    List<CorphbInfo> frequentUsers = new ArrayList<>();//常用联系人
    private SimpleUserAdapter frequentAdapter;
    ConstraintLayout root;
    ScrollView svContact;
    TextView appContactCompany;
    ImageView unitMe;
    ConstraintLayout appContact;
    ConstraintLayout unitContact;
    WrapContentRecyclerView unitContactList;
    ConstraintLayout searchListLayout;

    int screenWidth;//屏幕宽度
    private SearchContactDbAdapter searchAdapter;

    /**
     * Top-level units, one per adapter row. Its indices are the positions carried by download
     * events, adapter notifications and loadNextUnit, so it must not be reordered while requests
     * or downloads are pending. getUnitList replaces the whole list, and the offline path clears
     * and refills it in place.
     */
    List<CorpFrameWork> corpFrameWorks = new ArrayList<>();
    TextView noData;
    /**
     * Accumulates search results from every source for the current keyword. It is cleared only
     * when a new search starts, and it is reassigned to a freshly sorted list each time rows are
     * added.
     */
    List<CorphInfoBean> contactList = new ArrayList<>();
    /**
     * A page returned with fewer than pageSize rows is taken to mean there is no further page. For
     * example, 12 rows means the end, while 30 rows means more may exist.
     */
    int pageSize = 30;
    /**
     * Starts at 1 for each new search and RefreshEvent5, and loadMore increments it.
     */
    int pageIndex = 1;
    /**
     * Created in initViews and used to run UnitMainSizeRunnable 1500 ms after setup.
     */
    WeakActivityHandler mHandler;
    int lastTouchX;
    int lastTouchY;
    int unitMeWidth;
    int unitMeHeight;
    int verticalOffset;
    OnePixelReceiver onePixelReceiver;

    /**
     * The value sendRefreshMessage puts in Message.what for refreshHandler.
     */
    private final int refreshMessageCode = 5;    //刷新
    @SuppressLint("HandlerLeak")
    WeakActivityHandler refreshHandler = new UnitMainMessageHandler(this, this);

    /**
     * Read once when the activity is constructed. Every database query here filters on this user's
     * getCorphbInfo().getUserId(), so a logged-in user must exist before the activity is created.
     */
    LoginUser loginUser = Global.getGlobal().getLoginUser();
    /**
     * Chooses the search path. When true, each unit is searched in the local database or, if
     * uncached, through loadChildDepts. When false, a single global addContact query is made.
     * initViews sets it from the user's cached row count, and a download reaching 100 sets it to
     * true.
     */
    boolean hasFrameworkCache;//是否有架构缓存，默认没有

    @Override
    protected int getLayoutId() {
        return 2131361895;
    }

    DepartmentAdapter2 departmentAdapter;
    /**
     * Starting at 0 makes the first back press always show the toast, because the current time
     * minus 0 is far above 2000.
     */
    private long lastBackPressTime = 0; // 上次点击返回键的时间戳

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public void getUnitList(UnitList unitList) {

        if (unitList.getRespCode().equals("000")) {
            List<CorpFrameWork> corpFrameWorks = unitList.getAddrFrameworkList();
            if (corpFrameWorks != null && corpFrameWorks.size() != 0) {
                // The unit section is shown only when the response holds at least one unit.
                unitContact.setVisibility(View.VISIBLE);
            } else {
                unitContact.setVisibility(View.GONE);
            }
            this.corpFrameWorks = corpFrameWorks;
            MyApplication.getApplicationInstance().setCorpFrameWorks(corpFrameWorks);
            departmentAdapter.setCorpFrameWorks(corpFrameWorks);
            // With auto update on, each unit is flagged by whether this user already has cached
            // framework rows or contacts for its entId. For example, a unit at index 2 with 0
            // framework rows and 5 contacts gets autoLoadContact true, and only item 2 is redrawn.
            if( PreferenceUtil.isAutoUpdate(UnitMainActivity.this)) {
                for (int i = 0; i < this.corpFrameWorks.size(); i++) {
                    CorpFrameWork corpFrameWork = this.corpFrameWorks.get(i);
                    long frameworkCount = MyApplication.getApplicationInstance().getDaoSession().getCorpFrameWorkBeanDao()
                            .queryBuilder().where(CorpFrameWorkBeanDao.Properties.userId.eq(loginUser.getCorphbInfo().getUserId()))
                            .where(CorpFrameWorkBeanDao.Properties.entId.eq(corpFrameWork.getEntId()))
                            .count();
                    long contactCount = MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao()
                            .queryBuilder().where(CorphInfoBeanDao.Properties.localUserId.eq(loginUser.getCorphbInfo().getUserId()))
                            .where(CorphInfoBeanDao.Properties.entId.eq(corpFrameWork.getEntId()))
                            .count();
                    if (frameworkCount == 0 && contactCount == 0) {
                        // Units without a cache are flagged but not redrawn individually in this
                        // branch.
                        corpFrameWork.setAutoLoadContact(false);
                    } else {
                        //本地已有该单位的缓存数据
                        corpFrameWork.setAutoLoadContact(true);
                        this.corpFrameWorks.set(i, corpFrameWork);
                        departmentAdapter.refreshCorpFrameWorks(this.corpFrameWorks);
                        departmentAdapter.notifyItemChanged(i, corpFrameWork);
                    }
                }
            }else {
                departmentAdapter.notifyDataSetChanged();
            }
        } else if (unitList.getRespCode().equals("006")) {
            handleSessionExpired();
        } else {
            ToastUtil.show(UnitMainActivity.this, unitList.getRespDesc());
        }
    }

    @Override
    public void getDownloadUrl(DownloadInfo downloadInfo, int position) {
        if (downloadInfo.getRespCode().equals("000")) {
            int userLevel = downloadInfo.userLevel;
            Intent intent = new Intent(this, DownloadUnitFileService.class);
            Bundle bundle = new Bundle();
            CorpFrameWork frameWork = this.corpFrameWorks.get(position);
            frameWork.setDownloadUrl(downloadInfo.fileUrl);
            this.corpFrameWorks.set(position, frameWork);
            bundle.putInt("position", position);
            bundle.putString("url", downloadInfo.fileUrl);
            bundle.putString("entId", downloadInfo.entId);
            bundle.putInt("userLevel", userLevel);
            intent.putExtras(bundle);
            startService(intent);
        } else if (downloadInfo.getRespCode().equals("006")) {
            handleSessionExpired();
        } else {
            // On failure the unit is shown as failed, not downloading and not auto-loaded, and
            // only its row is redrawn before the toast.
            CorpFrameWork frameWork = this.corpFrameWorks.get(position);
            frameWork.setAutoLoadContact(false);
            frameWork.setDownloading(false);
            frameWork.setDownloadFailure(true);
            this.corpFrameWorks.set(position, frameWork);
            departmentAdapter.refreshCorpFrameWorks(this.corpFrameWorks);
            departmentAdapter.notifyItemChanged(position, frameWork);
            ToastUtil.show(UnitMainActivity.this, downloadInfo.getRespDesc());
        }

    }

    @Override
    public void error(String err) {
        hideLoading();
        // A null or empty message falls back to a string resource.
        if (TextUtils.isEmpty(err)) {
            ToastUtil.showRes(UnitMainActivity.this, 2131624206);
        } else {
            ToastUtil.show(UnitMainActivity.this, err);
        }
    }

    @Override
    public void getChildDeptAndMember(ChildDeptAndMember childDeptAndMember) {

    }

    @Override
    public void getChildDeptByDb(List<RecordBean> recordBeans) {

    }

    @Override
    public void getChildDeptMemberByDb(List<CorphInfoBean> corphInfoBeans) {

    }

    @Override
    public void getLocalContactList(List<CorphInfoBean> localContactList) {
        if (localContactList != null && localContactList.size() > 0) {
            contactList.addAll(localContactList);
            contactList = ContactSorter.sort(contactList);
            searchAdapter.setData(contactList);
            searchAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void getZongjiContactList(ZongjiContact zongjiContact) {

    }

    @Override
    public void globalSearch(GlobalContact globalContact) {
        if (globalContact.getRespCode().equals("000")) {
            List<CorphInfoBean> userList = globalContact.getUserList();
            if (userList != null && userList.size() > 0) {
                contactList.addAll(userList);
                // A page with fewer than pageSize rows ends paging.
                if (userList.size() < pageSize) {
                    searchAdapter.setNoMoreData(true);
                } else {
                    searchAdapter.setNoMoreData(false);
                }
                contactList = ContactSorter.sort(contactList);
                searchAdapter.setData(contactList);
            } else {
                // An empty first page shows the no-data view only if contactList is still empty.
                // Results merged earlier from the local search keep the list visible and just stop
                // paging.
                if (pageIndex == 1) {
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
        } else if (globalContact.getRespCode().equals("006")) {
            handleSessionExpired();
        } else {
            ToastUtil.show(UnitMainActivity.this, globalContact.getRespDesc());
        }
    }

    @Override
    public void globalCorphInfoSearch(GlobalCorphInfoContact globalContact) {

    }

    @Override
    public void getUnitContactListByNetWork(UnitContact unitContact, int position) {
        if (unitContact.getRespCode().equals("000")) {
            List<CorphInfoBean> userList = unitContact.getUserList();
            if (userList != null && userList.size() > 0) {
                if (userList.size() < pageSize) {
                    hasMorePages.add(false);
                } else {
                    hasMorePages.add(true);
                }
                noData.setVisibility(View.GONE);
                contactList.addAll(userList);
                contactList = ContactSorter.sort(contactList);
                searchAdapter.setData(contactList);
                searchAdapter.notifyDataSetChanged();
            }
        } else if (unitContact.getRespCode().equals("006")) {
            handleSessionExpired();
        } else {
            ToastUtil.show(UnitMainActivity.this, unitContact.getRespCode());
        }
        // Called on every outcome, including errors, so the chain moves on to the next unit and
        // eventually hides the loading view. For example, with units 0 to 3 where unit 1 is
        // cached, the response for unit 0 leads to a request for unit 2.
        loadNextUnit(position);
    }

    @Override
    public void getUnitContactListByDb(List<CorphInfoBean> unitContactList) {
        if (unitContactList != null && unitContactList.size() > 0) {
            contactList.addAll(unitContactList);
            contactList = ContactSorter.sort(contactList);
            searchAdapter.setData(contactList);
            searchAdapter.notifyDataSetChanged();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                startActivity(new Intent(this, LocalContactActivity.class));
                break;
            // The placeholder view and the edit field swap visibility. Cancel reverses the swap
            // and empties the search text.
            case R.id.v_noEdit:
                if (vNoEdit.getVisibility() == View.VISIBLE) {
                    vNoEdit.setVisibility(View.GONE);
                    tvSearch.setVisibility(View.GONE);
                    tvCancel.setVisibility(View.VISIBLE);
                    etSearch.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_cancel:
                if (tvCancel.getVisibility() == View.VISIBLE) {
                    vNoEdit.setVisibility(View.VISIBLE);
                    tvSearch.setVisibility(View.VISIBLE);
                    tvCancel.setVisibility(View.GONE);
                    etSearch.setVisibility(View.GONE);
                    etSearch.setText("");
                }
                break;
            // Request code 1 is matched in onActivityResult, where RESULT_OK is treated as a
            // logout.
            case R.id.unitMe:
                startActivityForResult(new Intent(UnitMainActivity.this, UnitMeActivity.class), 1);
                break;
        }
    }

    private void showFloatPermissionDialog() {
        // The dismiss listener and the two button listeners all receive the dialog, so each can
        // close it.
        final Dialog dialog = FloatPermissionDialog.create(this, "来电时显示名片信息，请允许本项权限");
        dialog.setOnDismissListener(new UnitMainDismissListener(this));
        dialog.findViewById(2131232079).setOnClickListener(new UnitMainDialogConfirmListener(this, dialog));
        dialog.findViewById(2131230857).setOnClickListener(new UnitMainDialogDismissListener(this, dialog));
        dialog.show();
    }

    /**
     * Setup order matters. The adapters and the presenter must exist before loadFrequentContacts
     * and loadCorpFrameworks fill them. hasFrameworkCache is computed before any search can run.
     */
    protected void initViews() {
        tvTitle.setText(getString(2131624027));
        tvBack.setVisibility(View.GONE);
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        screenWidth = ScreenUtils.getScreenWidth(this);
        addressBookPresenter = new AddressBookPresenter(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        frequentContactGrid.setLayoutManager(gridLayoutManager);
        LinearLayoutManager unitLayoutManager = new LinearLayoutManager(this);
        unitLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        unitContactList.setLayoutManager(unitLayoutManager);
        unitContactList.setNestedScrollingEnabled(false);
        departmentAdapter = new DepartmentAdapter2(corpFrameWorks);
        departmentAdapter.setProgressListener(this);
        unitContactList.setAdapter(departmentAdapter);
        departmentAdapter.setOnItemClickListener(new UnitMemberItemClickListener(this));
        departmentAdapter.setOnDownLoadClickListener(new UnitMemberDeleteListener(this));
        searchList.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new SearchContactDbAdapter(this);
        searchAdapter.setListener(this);
        searchList.setAdapter(searchAdapter);
        loadFrequentContacts();
        // Any cached contact for this user switches search to the per-unit path.
        if (ContactDbQuery.countByUser(loginUser.getCorphbInfo().getUserId()) > 0) {
            hasFrameworkCache = true;
        } else {
            hasFrameworkCache = false;
        }
        loadCorpFrameworks();
        mHandler = new WeakActivityHandler(this);
        mHandler.postDelayed(new UnitMainSizeRunnable(this), 1500);
        unitMe.setOnTouchListener(new UnitMainTouchListener(this));
        etSearch.addTextChangedListener(new UnitMainSearchTextWatcher(this));
        etSearch.setOnEditorActionListener(new UnitMainSearchActionListener(this));
        if (!FloatPermissionUtil.checkPermission(this)) {
            showFloatPermissionDialog();
        }
        //开启常驻后台服务
        Intent listenerService = new Intent(UnitMainActivity.this, CallListenerService.class);
        // From API 26 a background app may not start a plain service, so a foreground start is
        // used there.
        if (Build.VERSION.SDK_INT >= 26) {
            startForegroundService(listenerService);
        } else {
            startService(listenerService);
        }
        String hasRefreshContactDb = PreferenceUtil.getRefreshContactDbFlag(mContext);
        // An empty or "false" flag is set to "true" before the delayed refresh is posted, so the
        // refresh runs once until the flag is reset elsewhere.
        if ("".equals(hasRefreshContactDb.trim()) || "false".equals(hasRefreshContactDb)) {
            PreferenceUtil.setRefreshContactDbFlag(mContext, "true");
            contactHandler.postDelayed(new UnitMainRefreshRunnable(this), 1000);
        }
        //监听屏幕开关状态
        onePixelReceiver = OnePixelReceiver.register(this);
    }

    public void sendRefreshMessage() {
        // Message.obtain takes a message from the system pool rather than allocating one.
        Message message = Message.obtain();
        message.what = refreshMessageCode;
        refreshHandler.sendMessage(message);
    }

    /**
     * 刷新本地通讯录：已缓存的单位重新下载
     */
    final void handleRefreshMessage() {
        // The loop index is passed as the position, so the restarted download's progress updates
        // the same row. Units without cached contacts are skipped.
        for (int i = 0; i < corpFrameWorks.size(); i++) {
            CorpFrameWork corpFrameWork = corpFrameWorks.get(i);
            if (ContactDbQuery.countByUserAndEnt(loginUser.getCorphbInfo().getUserId(), corpFrameWork.getEntId()) > 0) {
                new UnitMemberDeleteListener(this).onDownloadClick(corpFrameWork.getEntId(), corpFrameWork.getDeptCode(), i);
            }
        }
    }

    public void showMorePopup() {

        View popupView = LayoutInflater.from(mContext).inflate(2131362145, null);

        // The last constructor argument makes the popup focusable.
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置触摸有效
        popupWindow.setTouchable(true);
        View search = popupView.findViewById(2131232273);
        search.setOnClickListener(new UnitMainHelpPopupListener(this, popupWindow));
        View refresh = popupView.findViewById(2131232267);
        refresh.setOnClickListener(new UnitMainPopupCloseListener(this, popupWindow));
        View help = popupView.findViewById(2131232270);
        help.setOnClickListener(new UnitMainPopupCallListener(this, popupWindow));
        popupWindow.setOnDismissListener(new UnitMainPopupDismissCallback(this));
        // The window is dimmed to 0.4 alpha before showing, and UnitMainPopupDismissCallback runs
        // when the popup closes.
        WindowUtil.setBackgroundAlpha(0.4f, this);
        View root = UnitMainActivity.this.findViewById(2131232000);
        popupWindow.showAtLocation(root, Gravity.CENTER,
                0, 0);
    }

    /**
     * Runs a new search. Empty text returns to the main scroll view. Any other text resets paging
     * and results, stores the keyword for loadMore and loadNextUnit, and then merges results from
     * each source.
     */
    final void search(String search) {
        if ("".equals(search)) {
            svContact.setVisibility(View.VISIBLE);
            searchListLayout.setVisibility(View.GONE);
        } else {
            pageIndex = 1;
            contactList.clear();
            searchAdapter.setNoMoreData(false);
            svContact.setVisibility(View.GONE);
            searchListLayout.setVisibility(View.VISIBLE);
            keyword = search;
            hasMorePages.clear();
            getLocalContactList(LocalContactSearcher.search(mContext, search));
            //进行本地缓存表查找或者调用接口查找
            if (corpFrameWorks != null && corpFrameWorks.size() > 0) {
                if (hasFrameworkCache) {
                    int cacheIndex = -1;
                    for (int i = 0; i < corpFrameWorks.size(); i++) {
                        CorpFrameWork corpFrameWork = corpFrameWorks.get(i);
                        long contactCount = ContactDbQuery.countByUserAndEnt(loginUser.getCorphbInfo().getUserId(), corpFrameWork.getEntId());
                        if (contactCount > 0) {
                            // The greenDAO where conditions are ANDed with one OR group. The
                            // result is this user and this unit, with the text appearing anywhere
                            // in the name, mobile phone or extension number.
                            List<CorphInfoBean> unitContacts = MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao()
                                    .queryBuilder().where(CorphInfoBeanDao.Properties.localUserId.eq(loginUser.getCorphbInfo().getUserId()))
                                    .where(CorphInfoBeanDao.Properties.entId.eq(corpFrameWork.getEntId()))
                                    .whereOr(CorphInfoBeanDao.Properties.userName.like("%" + search + "%")
                                            , CorphInfoBeanDao.Properties.mobilePhone.like("%" + search + "%")
                                            , CorphInfoBeanDao.Properties.extNo.like("%" + search + "%"))
                                    .list();
                            getUnitContactListByDb(unitContacts);
                        } else {
                            // Only the first uncached unit is requested here, and loadNextUnit
                            // requests the rest one by one.
                            if (cacheIndex == -1) {
                                cacheIndex = i;
                            }
                        }
                    }
                    if (cacheIndex != -1) {
                        CorpFrameWork frameWork = corpFrameWorks.get(cacheIndex);
                        showLoading();
                        addressBookPresenter.loadChildDepts(frameWork.getEntId(), search, pageIndex, pageSize, cacheIndex);
                    }
                } else {
                    // Without a cache, one global query covers all units, and its reply goes to
                    // globalSearch.
                    addressBookPresenter.addContact(search, "" + pageIndex, "" + pageSize);
                }
            }
        }
    }

    private String keyword;

    /**
     * order is the index just handled. Cached units are skipped by recursing to the next index.
     * Once the last index is passed, loading ends, and paging stays open if any unit reported a
     * full page.
     */
    public void loadNextUnit(int order) {
        if (order < corpFrameWorks.size() - 1) {
            CorpFrameWork frameWork = corpFrameWorks.get(order + 1);
            long contactCount = ContactDbQuery.countByUserAndEnt(loginUser.getCorphbInfo().getUserId(), frameWork.getEntId());
            if (contactCount > 0) {
                loadNextUnit(order + 1);
            } else {
                addressBookPresenter.loadChildDepts(frameWork.getEntId(), keyword, pageIndex, pageSize, order + 1);
            }
        } else {
            hideLoading();
            if (hasMorePages.contains(true)) {
                searchAdapter.setNoMoreData(false);
            } else {
                searchAdapter.setNoMoreData(true);
            }
            searchAdapter.notifyDataSetChanged();
        }
    }

    private void loadFrequentContacts() {
        // Fields are copied as they stand: name to userId, department to userName and level to
        // userType. Only when name is empty are email, phone and address placed in the three
        // mobile phone slots. A new adapter is built on every call.
        List<ContactBean> contactBeans = ContactDbQuery.queryFrequentContacts(loginUser.getCorphbInfo().getUserId());
        if (contactBeans != null && contactBeans.size() > 0) {
            frequentContact.setVisibility(View.VISIBLE);
            frequentUsers.clear();
            for (ContactBean contactBean : contactBeans) {
                CorphbInfo corphbInfo = new CorphbInfo();
                corphbInfo.setUserId(contactBean.getName());
                corphbInfo.setUserName(contactBean.getDepartment());
                corphbInfo.setUserType(contactBean.getLevel());
                if (TextUtils.isEmpty(contactBean.getName())) {
                    corphbInfo.setMobilePhone(contactBean.getEmail());
                    if (!TextUtils.isEmpty(contactBean.getPhone())) {
                        corphbInfo.setMobilePhone2(contactBean.getPhone());
                    }
                    if (!TextUtils.isEmpty(contactBean.getAddress())) {
                        corphbInfo.setMobilePhone3(contactBean.getAddress());
                    }
                }
                frequentUsers.add(corphbInfo);
            }
            frequentAdapter = new SimpleUserAdapter(frequentUsers);
            frequentContactGrid.setAdapter(frequentAdapter);
            frequentAdapter.setOnItemClickListener(new UnitMainContactClickListener(this));
        } else {
            frequentContact.setVisibility(View.GONE);
        }
    }

    public void loadDeptSummary(String deptCode, String entId, int position) {
        addressBookPresenter.loadDeptSummary(deptCode, entId, position);
    }

    @Override
    public void onDestroy() {
        // Reverses the registrations made in initViews.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        addressBookPresenter = null;
        unregisterReceiver(onePixelReceiver);
    }

    @Subscribe
    public void onEventMainThread(FrequentRefreshEvent frequentRefreshEvent) {
        loadFrequentContacts();
    }

    @Subscribe
    public void onEventMainThread(CorpRefreshEvent corpRefreshEvent) {
        loadCorpFrameworks();
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent5 refreshEvent) {
        pageIndex = 1;
        search(etSearch.getText().toString().trim());
    }

    @Subscribe
    public void onEventMainThread(DownloadProgressEvent event) {
        if (!TextUtils.isEmpty(event.errorMessage)) {
            ToastUtil.show(UnitMainActivity.this, event.errorMessage);
            CorpFrameWork frameWork = corpFrameWorks.get(event.position);
            frameWork.setDownloadFailure(true);
            frameWork.setAutoLoadContact(false);
            frameWork.setDownloading(false);
            corpFrameWorks.set(event.position, frameWork);
            departmentAdapter.refreshCorpFrameWorks(corpFrameWorks);
            runOnUiThread(new UnitMainFirstRefreshRunnable(this, event, frameWork));
        } else {
            LogUtil.debug("progress", "收到进度   " + event.progress);
            CorpFrameWork frameWork = corpFrameWorks.get(event.position);

            frameWork.setDownloadFailure(false);
            frameWork.setAutoLoadContact(false);
            // Values above 100 are ignored. A value of 45 sets the rate to 45 while the download
            // continues. A value of 100 stops the downloading state and sets hasFrameworkCache, so
            // later searches use the database path.
            if (event.progress <= 100) {
                if (event.progress == 100) {
                    frameWork.setDownloading(false);
                    hasFrameworkCache = true;
                }
                frameWork.setRate(event.progress);
                corpFrameWorks.set(event.position, frameWork);
                departmentAdapter.refreshCorpFrameWorks(corpFrameWorks);
                runOnUiThread(new UnitMainSecondRefreshRunnable(this, event, frameWork));
            }
        }
    }

    @Subscribe
    public void onEventMainThread(DownloadRateEvent rateEvent) {
        CorpFrameWork frameWork = corpFrameWorks.get(rateEvent.position);
        frameWork.setRate(rateEvent.rate);
        corpFrameWorks.set(rateEvent.position, frameWork);
    }

    @Override
    public void loadMore() {
        pageIndex++;
        hasMorePages.clear();
        if (corpFrameWorks != null && corpFrameWorks.size() > 0) {
            // In cache mode only unit 0 is checked. If it is uncached, its page is requested as
            // order 0 and loadNextUnit continues from there. If it is cached, no request is made.
            if (hasFrameworkCache) {
                CorpFrameWork frameWork = corpFrameWorks.get(0);
                long contactCount = ContactDbQuery.countByUserAndEnt(loginUser.getCorphbInfo().getUserId(), frameWork.getEntId());
                if (contactCount <= 0) {
                    showLoading();
                    addressBookPresenter.loadChildDepts(frameWork.getEntId(), keyword, pageIndex, pageSize, 0);
                }
            } else {
                addressBookPresenter.addContact(keyword, "" + pageIndex, "" + pageSize);
            }
        }
    }

    /**
     * One entry per non-empty unit page in the current round. It is cleared for each new search
     * and each loadMore, and any true entry keeps paging open.
     */
    List<Boolean> hasMorePages = new ArrayList<>();

    /**
     * When online, the unit list is requested through the presenter, and getUnitList applies the
     * reply. When offline, units are rebuilt from this user's cached framework rows whose
     * parentCode is "0".
     */
    private void loadCorpFrameworks() {
        if (ScreenUtils.isNetworkConnected(this)) {
            addressBookPresenter.loadUnitList("0", "", 1, 1000000, 1);
        } else {
            corpFrameWorks.clear();
            List<RecordBean> list = MyApplication.getApplicationInstance().getDaoSession().getCorpFrameWorkBeanDao().queryBuilder().where(CorpFrameWorkBeanDao.Properties.userId.eq(loginUser.getCorphbInfo().getUserId()),
                    CorpFrameWorkBeanDao.Properties.parentCode.eq("0")).list();
            if (list != null && list.size() > 0) {
                for (RecordBean recordBean:list) {
                    CorpFrameWork corpFrameWork = new CorpFrameWork();
                    // RecordBean columns map as title to deptCode, summary to entId and content to
                    // deptName.
                    corpFrameWork.setDeptCode(recordBean.getTitle());
                    corpFrameWork.setEntId(recordBean.getSummary());
                    corpFrameWork.setDeptName(recordBean.getContent());
                    corpFrameWork.setCorpFrameWorkType(1);
                    long count = MyApplication.getApplicationInstance().getDaoSession().getCorpFrameWorkBeanDao().queryBuilder().where(CorpFrameWorkBeanDao.Properties.userId.eq(loginUser.getCorphbInfo().getUserId()),
                            CorpFrameWorkBeanDao.Properties.entId.eq(corpFrameWork.getEntId()), CorpFrameWorkBeanDao.Properties.parentCode.eq(corpFrameWork.getDeptCode())).count();
                    // A unit has sub-departments when some cached row in the same entId names its
                    // deptCode as parentCode.
                    if (count > 0) {
                        corpFrameWork.setHasSubDepartment(true);
                    }
                    corpFrameWorks.add(corpFrameWork);
                }
                // With no cached rows, the cleared list is left as it is and the adapter is not
                // notified.
                if (unitContact.getVisibility() == View.GONE) {
                    unitContact.setVisibility(View.VISIBLE);
                }
                departmentAdapter.refreshCorpFrameWorks(corpFrameWorks);
                MyApplication.getApplicationInstance().setCorpFrameWorks(corpFrameWorks);
                departmentAdapter.notifyDataSetChanged();
            }
        }
    }

    final void requestOverlayPermission() {
        // From API 23 this opens the system overlay settings screen for this package, with the
        // action read by reflection. Any failure falls back to a toast asking the user to enable
        // the permission manually.
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                Class clazz = Settings.class;
                Field field = clazz.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");

                //通过小窗口权限界面进入
                Intent intent = new Intent(field.get(null).toString());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(this, "请在悬浮窗管理中打开权限", Toast.LENGTH_LONG).show();
            }
        } else {
            FloatPermissionUtil.applyPermission(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A logout from UnitMeActivity stops the call listener service, opens the login screen and
        // closes this activity.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                //退出登录回调
                stopService(new Intent(UnitMainActivity.this, CallListenerService.class));
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Repeats the cache-flag pass from getUnitList, so rows reflect downloads or removals made
        // while away. Before the first unit list arrives the list is empty and the loop does
        // nothing.
        if( PreferenceUtil.isAutoUpdate(UnitMainActivity.this)){
            for (int i = 0; i < this.corpFrameWorks.size(); i++) {
                CorpFrameWork corpFrameWork = this.corpFrameWorks.get(i);
                long frameworkCount = MyApplication.getApplicationInstance().getDaoSession().getCorpFrameWorkBeanDao()
                        .queryBuilder().where(CorpFrameWorkBeanDao.Properties.userId.eq(loginUser.getCorphbInfo().getUserId()))
                        .where(CorpFrameWorkBeanDao.Properties.entId.eq(corpFrameWork.getEntId()))
                        .count();
                long contactCount = MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao()
                        .queryBuilder().where(CorphInfoBeanDao.Properties.localUserId.eq(loginUser.getCorphbInfo().getUserId()))
                        .where(CorphInfoBeanDao.Properties.entId.eq(corpFrameWork.getEntId()))
                        .count();
                if(frameworkCount == 0 && contactCount == 0){
                    corpFrameWork.setAutoLoadContact(false);
                }else {
                    //本地已有该单位的缓存数据
                    corpFrameWork.setAutoLoadContact(true);
                    this.corpFrameWorks.set(i, corpFrameWork);
                    departmentAdapter.refreshCorpFrameWorks(this.corpFrameWorks);
                    departmentAdapter.notifyItemChanged(i, corpFrameWork);
                }
            }
        }else {
            departmentAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two back presses within 2000 ms send the user to the home screen instead of finishing
        // the activity. For example, a press at 10000 ms shows the toast, and a press at 11500 ms
        // is 1500 ms later, so home opens. Returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 检查当前时间和上次按压时间的间隔
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // 打开home界面
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            }
            return true; // 消耗事件
        }
        return super.onKeyDown(keyCode, event);
    }

}
