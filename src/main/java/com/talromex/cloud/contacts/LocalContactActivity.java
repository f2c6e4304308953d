/*
 * Shows the phone's own address book as a letter-grouped list, and swaps it for a merged search
 * list while a keyword is typed. Local contacts are read only after READ_CONTACTS is granted,
 * split from '#'-joined strings, sorted by pinyin letter and given header rows. Each search resets
 * paging, adds device matches, then for each organisation either queries the greenDAO table or
 * calls AddressBookPresenter; network replies chain through loadNextEntPage to loadDeptMembers.
 * Every source appends to corphInfoList, which is re-sorted and handed to the search adapter,
 * while pageFullFlags decides whether more pages are offered; a RefreshEvent5 reruns the search.
 */
package com.talromex.cloud.contacts;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.annotation.base.BaseBean;
import com.greendao.gen.CorphInfoBeanDao;
import com.library.utils.ContactsUtil;
import com.talromex.base.BasicActivity;
import com.talromex.bean.PhoneContact;
import com.talromex.cloud.MyApplication;
import com.talromex.cloud.contacts.adapter.LocalContactAdapter;
import com.talromex.cloud.contacts.adapter.SearchContactDbAdapter;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.dbbean.RecordBean;
import com.talromex.entity.CorpFrameWork;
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
import com.talromex.view.ClearEditTextView;
import com.talromex.widget.LetterBar;
import com.talromex.util.PinyinUtil;
import com.talromex.util.ToastUtil;
import com.talromex.util.contact.ContactDbQuery;
import com.talromex.util.contact.ContactSorter;
import com.talromex.util.contact.LocalContactSearcher;
import app.event.RefreshEvent5;
import app.presenter2.AddressBookPresenter;
import app.presenter2.CustomPresenter;
import app.core.listener.ContactSelectListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocalContactActivity extends BasicActivity implements IAddressBookView, ContactSelectListener, ICustomView {
    View vNoEdit;
    TextView tvSearch;
    ClearEditTextView etSearch;
    TextView tvCancel;
    RecyclerView listLocalContact;
    RecyclerView listSearchContact;
    LinearLayout letter;
    LetterBar letterBar;
    TextView tvLetter;
    TextView tvTitle;
    TextView searchNoData;
    LocalContactAdapter adapter;
    private SearchContactDbAdapter searchAdapter;
    AddressBookPresenter netPresenter;
    CustomPresenter zongjiPresenter;
    /**
     * Results gathered from every source for the current keyword; cleared at the start of each
     * search and reassigned to whatever ContactSorter.sort returns after each append.
     */
    private List<CorphInfoBean> corphInfoList = new ArrayList<>();
    private List<PhoneContact> phoneContacts;
    /**
     * Raw device contacts, each a '#'-joined string that loadLocalContacts splits into two to four
     * parts.
     */
    String[] rawContacts = new String[0];
    /**
     * Organisations walked by index during a search; currentEntIndex and the index passed to
     * loadChildDepts both point into this list.
     */
    List<CorpFrameWork> corpFrameworks = new ArrayList<>();
    /**
     * Captured once when the activity is constructed, so a later change of the global login user
     * is not seen here.
     */
    private LoginUser loginUser = Global.getGlobal().getLoginUser();
    /**
     * 机构与云总机一起搜索时，标记页面是否装满
     */
    List<Boolean> pageFullFlags = new ArrayList<>();
    /**
     * 机构与云总机一起搜索没搜完标志
     */
    boolean globalSearchPending = false;
    /**
     * Index of the first organisation with no local rows for the current search, or -1 when there
     * is none; loadNextEntPage sets it back to -1 once the chain finishes.
     */
    int currentEntIndex = -1;
    /**
     * 本机通讯录是否为企业员工
     */
    boolean isEnterpriseUser;
    /**
     * 搜索页面加载
     */
    private int pageIndex = 1;
    /**
     * A source that returns fewer rows than this (30) is recorded as not full, so a page of 12
     * adds false to pageFullFlags and a page of 30 adds true.
     */
    private int pageSize = 30;
    private String keyword = "";
    /**
     * Read from the login user; when it equals 4 the loadDeptMembers request is skipped and the
     * search ends after the organisations.
     */
    int userType;
    LinearLayoutManager layoutManager;
    /**
     * Written only by globalSearch; the adapter's own no-more-data flag is what the list actually
     * uses.
     */
    boolean noMoreData;

    @Override
    protected int getLayoutId() {
        // Layout resource consumed by BasicActivity.
        return 2131361872;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    protected void initViews() {
        tvTitle.setText(getString(2131624146));
        // Read before the presenters exist, because search and loadNextEntPage test it on every
        // request.
        userType = (Global.getGlobal().getLoginUser()).getCorphbInfo().getUserType();
        corpFrameworks = MyApplication.getApplicationInstance().getCorpFrameWorks();
        layoutManager = new LinearLayoutManager(this);
        listLocalContact.setLayoutManager(layoutManager);
        adapter = new LocalContactAdapter(this);
        listLocalContact.setAdapter(adapter);
        listSearchContact.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new SearchContactDbAdapter(this);
        searchAdapter.setListener(this);
        listSearchContact.setAdapter(searchAdapter);
        // True when the local database holds any rows for this user; this decides whether searches
        // go per organisation or straight to addContact.
        if (ContactDbQuery.countByUser(loginUser.getCorphbInfo().getUserId()) > 0) {
            isEnterpriseUser = true;
        } else {
            isEnterpriseUser = false;
        }
        initPresenters();
        // When permission is missing, checkContactPermission has already asked for it or shown the
        // rationale, and onRequestPermissionsResult loads the contacts once it is granted.
        boolean result = checkContactPermission();
        if (result) {
            loadLocalContacts();
        }
        initLetterBar();

        etSearch.setOnEditorActionListener(new SearchEditorActionListener(this));
        // Every text change reruns search, so clearing the field brings the local list back.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });
        // Must be matched by the unregister in onDestroy, or the bus would keep a reference to a
        // finished activity.
        EventBus.getDefault().register(this);
    }

    /**
     * Handles the three views wired up by the view binding: one closes the activity, one cancels
     * search mode, one opens it.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131232191:
                finish();
                break;
            case 2131232247:
                if (tvCancel.getVisibility() == View.VISIBLE) {
                    vNoEdit.setVisibility(View.VISIBLE);
                    tvSearch.setVisibility(View.VISIBLE);
                    tvCancel.setVisibility(View.GONE);
                    etSearch.setVisibility(View.GONE);
                    // Clearing the text fires the watcher, which calls search with an empty string
                    // and shows the local list again.
                    etSearch.setText("");
                }
                break;
            case 2131232664:
                if (vNoEdit.getVisibility() == View.VISIBLE) {
                    vNoEdit.setVisibility(View.GONE);
                    tvSearch.setVisibility(View.GONE);
                    tvCancel.setVisibility(View.VISIBLE);
                    etSearch.setVisibility(View.VISIBLE);
                    // The field is made focusable before requesting focus so the forced soft
                    // keyboard attaches to it.
                    etSearch.setFocusable(true);
                    etSearch.setFocusableInTouchMode(true);
                    etSearch.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) context.getSystemService
                            (Context.INPUT_METHOD_SERVICE);
                    inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                }
                break;
        }
    }

    /**
     * Empty input just restores the local list; anything else starts a new search from page 1. For
     * example, with two organisations where only the second has local rows, the second is read
     * from the database and the first is requested over the network.
     */
    void search(String kw) {
        if ("".equals(kw.trim())) {
            listLocalContact.setVisibility(View.VISIBLE);
            listSearchContact.setVisibility(View.GONE);
            searchNoData.setVisibility(View.GONE);
        } else {
            listLocalContact.setVisibility(View.GONE);
            listSearchContact.setVisibility(View.VISIBLE);
            // All paging state is reset here so results from an earlier keyword never mix with the
            // new ones.
            keyword = kw;
            searchAdapter.setNoMoreData(false);
            pageIndex = 1;
            corphInfoList.clear();
            pageFullFlags.clear();

            // Matches from the device address book are added first, before any organisation or
            // network results.
            getLocalContactList(LocalContactSearcher.search(context, kw));
            if (corpFrameworks != null && corpFrameworks.size() > 0) {
                if (isEnterpriseUser) {
                    // Organisations with local rows are answered from the database at once; the
                    // first one without local rows is remembered and fetched over the network
                    // afterwards.
                    for (int i = 0; i < corpFrameworks.size(); i++) {
                        CorpFrameWork corpFrameWork = corpFrameworks.get(i);
                        long count = ContactDbQuery.countByUserAndEnt(loginUser.getCorphbInfo().getUserId
                                (), corpFrameWork.getEntId
                                ());
                        if (count > 0) {
                            CorphInfoBeanDao corphInfoBeanDao = MyApplication.getApplicationInstance
                                    ().getDaoSession().getCorphInfoBeanDao();
                            // The two where conditions are ANDed with one OR group over name,
                            // mobile phone and nameJianpin, so a row matches when it belongs to
                            // this user and organisation and any of the three contains the
                            // keyword.
                            List<CorphInfoBean> usersOfCurrentEnt = corphInfoBeanDao.queryBuilder().where
                                    (CorphInfoBeanDao.Properties.localUserId.eq(loginUser.getCorphbInfo().getUserId
                                            ()), CorphInfoBeanDao.Properties.entId.eq(corpFrameWork.getEntId
                                    ())).whereOr(CorphInfoBeanDao.Properties
                                    .userName.like("%" + kw + "%"), CorphInfoBeanDao
                                    .Properties.mobilePhone.like("%" + kw + "%"), CorphInfoBeanDao.Properties
                                    .nameJianpin.like("%" + kw + "%"))
                                    .list();
                            getUnitContactListByDb(usersOfCurrentEnt);
                        } else {
                            if (currentEntIndex == -1) {
                                currentEntIndex = i;
                            }
                        }
                    }
                    // Only one organisation is requested here; the reply handler passes its index
                    // to loadNextEntPage, which requests the rest one at a time.
                    if (currentEntIndex != -1) {
                        showLoading();
                        CorpFrameWork corpFrameWork = corpFrameworks.get(currentEntIndex);
                        netPresenter.loadChildDepts(corpFrameWork.getEntId(), kw, pageIndex, pageSize, currentEntIndex);
                    } else {
                        // When every organisation had local rows, the search goes straight to
                        // loadDeptMembers, and for userType 4 nothing more is requested.
                        if (userType != 4) {
                            netPresenter.loadDeptMembers("" + pageIndex, "" + pageSize, keyword);
                        }
                    }
                } else {
                    // Users with no local rows are searched through addContact alone, using the
                    // same page and page size.
                    netPresenter.addContact(kw, "" + pageIndex, "" + pageSize);
                }
            } else {
                netPresenter.addContact(kw, "" + pageIndex, "" + pageSize);
            }
        }
    }

    /**
     * Returns true only when READ_CONTACTS is already granted; otherwise it shows the rationale
     * dialog or requests the permission with request code 1, which onRequestPermissionsResult
     * checks for.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean checkContactPermission() {
        //判断是否拥有权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager
                .PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
                showPermissionRationale();
            } else {
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1);
            }
            return false;
        }
        return true;
    }

    /**
     * 获取手机通讯录
     * 并对获取到的联系人列表加上索引
     */
    private void loadLocalContacts() {
        rawContacts = ContactsUtil.getPhoneContacts(this);
        phoneContacts = new ArrayList<>();
        for (String rawContact : rawContacts) {
            if (rawContact == null) {
                continue;
            }
            // Two parts fill the first two PhoneContact arguments and leave the rest empty, three
            // or four fill more, and any other count, such as one or five, drops the entry.
            String[] temp = rawContact.split("#");
            if (temp.length == 2) {
                phoneContacts.add(new PhoneContact(temp[0], temp[1], "", ""));
            } else if (temp.length == 3) {
                phoneContacts.add(new PhoneContact(temp[0], temp[1], temp[2], ""));
            } else if (temp.length == 4) {
                phoneContacts.add(new PhoneContact(temp[0], temp[1], temp[2], temp[3]));
            }
        }
        // With no usable entries the adapter is left as it was.
        if (phoneContacts.size() == 0) {
            return;
        }
        List<String> letters = new ArrayList<>();
        for (PhoneContact contact : phoneContacts) {
            // Each contact's sort letter is derived from the pinyin of its userName.
            contact.letter = PinyinUtil.getSortLetter(contact.userName);
        }
        // 根据 Collator 排序
        Collections.sort(phoneContacts, (lhs, rhs) -> Global.collator.compare(lhs.letter, rhs.letter));
        List<PhoneContact> addLetterContacts = groupByLetter(phoneContacts);
        adapter.setContacts(addLetterContacts);
        adapter.notifyDataSetChanged();
    }

    private void initPresenters() {
        netPresenter = new AddressBookPresenter(this);
        zongjiPresenter = new CustomPresenter(this);
    }

    private void initLetterBar() {
        LocalContactLetterBarListener localContactLetterBarListener = new LocalContactLetterBarListener(this);
        letterBar.setOnLetterChangeListener(localContactLetterBarListener
        );
    }


    private void showPermissionRationale() {
        Dialog dialog = new Dialog(this, 2131689472);
        // The dismiss, confirm and cancel handlers all get the activity and, for the buttons, the
        // dialog itself.
        dialog.setOnDismissListener(new LocalContactPermissionDismissListener(this));
        View view = LayoutInflater.from(this).inflate(2131361957, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView confirm = (TextView) view.findViewById(2131232079);
        TextView content = (TextView) view.findViewById(2131230915);
        TextView cancel = (TextView) view.findViewById(2131230857);
        confirm.setText("启用");
        title.setText("启用手机联系人访问权限");
        content.setText("启用后，可在云总机中查看手机通讯录，可使用总机号或分机号进行拨打手机通讯录。");
        confirm.setOnClickListener(new LocalContactDialogDismissListener(this, dialog));
        cancel.setOnClickListener(new LocalContactDialogCloseListener(this, dialog));
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // The dialog is centred and given full width with content height, and these attributes
        // must be set after setContentView so the window exists.
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * 授权结果的回调方法
     *
     * @param requestCode  请求码
     * @param permissions  授权的权限
     * @param grantResults 授权结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case (1): {
                // Request code 1 matches checkContactPermission, and only the first result is
                // checked because only one permission is requested.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadLocalContacts();
                } else {
                    Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }


    @Override
    public void error(String msg) {
        // Hides the progress view, then shows the given message or, when it is empty, a fixed
        // string resource.
        hideLoading();
        if (!TextUtils.isEmpty(msg))
            ToastUtil.showToast(this, msg);
        else
            ToastUtil.showRes(this, 2131624206);
    }

    @Override
    public void getUnitContactListByNetWork(UnitContact bean, int i) {
        // Only code "000" adds results; "006" goes to handleSessionExpired and any other code
        // shows the response description.
        if (bean.getRespCode().equals("000")) {
            List<CorphInfoBean> users = bean.getUserList();

            if (users != null && users.size() > 0) {
                if (users.size() < pageSize) {
                    pageFullFlags.add(false);
                } else {
                    pageFullFlags.add(true);
                }
                searchNoData.setVisibility(View.GONE);
                corphInfoList.addAll(users);
                corphInfoList = ContactSorter.sort(corphInfoList);
                searchAdapter.setData(corphInfoList);
            } else {
                pageFullFlags.add(false);
            }
            searchAdapter.notifyDataSetChanged();
        } else if (bean.getRespCode().equals("006")) {
            handleSessionExpired();
        } else {
            ToastUtil.showToast(this, bean.getRespDesc());
        }
        loadNextEntPage(i);
    }

    /**
     * Skips, by recursion, each organisation that has local rows and requests the next one that
     * does not. For example, with three organisations after index 0, if index 1 has rows the call
     * recurses to 1 and then requests index 2. After the last one it starts loadDeptMembers, or,
     * for userType 4, finishes the search.
     */
    public void loadNextEntPage(int currentIndex) {
        if (currentIndex < corpFrameworks.size() - 1) {
            CorpFrameWork nextEnt = corpFrameworks.get(currentIndex + 1);
            long count = ContactDbQuery.countByUserAndEnt(loginUser.getCorphbInfo().getUserId(), nextEnt.getEntId());
            if (count > 0) {
                loadNextEntPage(currentIndex + 1);
            } else {
                netPresenter.loadChildDepts(nextEnt.getEntId(), keyword, pageIndex, pageSize, currentIndex + 1);
            }
        } else {
            currentEntIndex = -1;
            if (userType != 4) {
                netPresenter.loadDeptMembers("" + pageIndex, "" + pageSize, keyword);
            } else {
                hideLoading();
                // More pages are offered when at least one source returned a full page.
                if (pageFullFlags.contains(true)) {
                    searchAdapter.setNoMoreData(false);
                } else {
                    searchAdapter.setNoMoreData(true);
                }
                searchAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void getChildDeptAndMember(ChildDeptAndMember bean) {

    }

    @Override
    public void getChildDeptByDb(List<RecordBean> list) {

    }

    @Override
    public void getChildDeptMemberByDb(List<CorphInfoBean> list) {

    }

    @Override
    public void addCustom(AddCustomResult bean) {

    }

    @Override
    public void deleteCustom(BaseBean bean, int i) {

    }

    @Override
    public void getCustomer(Customer bean) {

    }

    @Override
    public void getDownloadUrl(DownloadInfo bean, int  i) {

    }

    @Override
    public void getUnitList(UnitList bean) {

    }


    @Override
    public void globalCorphInfoSearch(GlobalCorphInfoContact bean) {

    }

    @Override
    public void globalSearch(GlobalContact bean) {
        if (bean.getRespCode().equals("000")) {
            List<CorphInfoBean> users = bean.getUserList();
            if (users != null && users.size() > 0) {
                searchNoData.setVisibility(View.GONE);
                corphInfoList.addAll(users);
                corphInfoList = ContactSorter.sort(corphInfoList);
                if (users.size() < pageSize) {
                    noMoreData = true;
                    searchAdapter.setNoMoreData(true);
                }
                searchAdapter.setData(corphInfoList);
            } else {
                // An empty first page shows the no-data view only when nothing has been gathered
                // from other sources; otherwise it just marks the end of the list.
                if (pageIndex == 1) {
                    if (corphInfoList.size() == 0) {
                        searchNoData.setVisibility(View.VISIBLE);
                    } else {
                        searchNoData.setVisibility(View.GONE);
                        searchAdapter.setNoMoreData(true);
                    }
                } else {
                    searchAdapter.setNoMoreData(true);
                }
                noMoreData = true;
            }
            searchAdapter.notifyDataSetChanged();
        } else if (bean.getRespCode().equals("006")) {
            handleSessionExpired();
        } else {
            ToastUtil.showToast(this, bean.getRespDesc());
        }
    }


    @Override
    public void getCustomList(CustomList customList) {

    }

    @Override
    public void searchCustomerList(CustomList bean) {
        if (bean.getRespCode().equals("000")) {
            List<CorphInfoBean> customCropInfoList = new ArrayList<>();
            if (bean.getCustomerList() != null) {
                for (Corpinhb corpinhb : bean.getCustomerList()) {
                    CorphInfoBean corphInfoBean = new CorphInfoBean();
                    corphInfoBean.setUserId(corpinhb.getCustId());
                    corphInfoBean.setUserType(5);
                    corphInfoBean.setMobilePhone(corpinhb.getMobilePhone1());
                    corphInfoBean.setUserName(corpinhb.getUserName());
                    if (!TextUtils.isEmpty(corpinhb.getDuty())) {
                        corphInfoBean.setPosition(corpinhb.getDuty());
                    }
                    if (!TextUtils.isEmpty(corpinhb.getDept())) {
                        corphInfoBean.setDeptName(corpinhb.getDept());
                    }
                    if (!TextUtils.isEmpty(corpinhb.getCompanyName())) {
                        corphInfoBean.setEntName(corpinhb.getCompanyName());
                    }
                    customCropInfoList.add(corphInfoBean);
                }
            }
            if (customCropInfoList.size() > 0) {
                if (customCropInfoList.size() < pageSize) {
                    pageFullFlags.add(false);
                } else {
                    pageFullFlags.add(true);
                }
                searchNoData.setVisibility(View.GONE);
                corphInfoList.addAll(customCropInfoList);
                corphInfoList = ContactSorter.sort(corphInfoList);
                searchAdapter.setData(corphInfoList);
            } else {
                pageFullFlags.add(false);
            }

            // This reply is the last step of the chain, so the flags from every source decide
            // whether more pages are offered.
            if (pageFullFlags.contains(true)) {
                searchAdapter.setNoMoreData(false);
            } else {
                searchAdapter.setNoMoreData(true);
            }

            searchAdapter.notifyDataSetChanged();
        } else if (bean.getRespCode().equals("006")) {
            handleSessionExpired();
        } else {
            ToastUtil.showToast(this, bean.getRespDesc());
        }
    }


    @Override
    public void getLocalContactList(List<CorphInfoBean> list) {
        if (list != null && list.size() > 0) {
            corphInfoList.addAll(list);
            corphInfoList = ContactSorter.sort(corphInfoList);
            searchAdapter.setData(corphInfoList);
            searchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getZongjiContactList(ZongjiContact bean) {
        hideLoading();
        if (bean.getRespCode().equals("000")) {
            List<CorphInfoBean> users = bean.getUserList();
            if (users != null && users.size() > 0) {
                if (users.size() < pageSize) {
                    pageFullFlags.add(false);
                } else {
                    pageFullFlags.add(true);
                }
                searchNoData.setVisibility(View.GONE);
                corphInfoList.addAll(users);
                corphInfoList = ContactSorter.sort(corphInfoList);
                searchAdapter.setData(corphInfoList);
            } else {
                pageFullFlags.add(false);
            }
            if (globalSearchPending) {
                if (pageFullFlags.contains(true)) {
                    searchAdapter.setNoMoreData(false);
                } else {
                    searchAdapter.setNoMoreData(true);
                }
                searchAdapter.notifyDataSetChanged();
            } else {
                zongjiPresenter.loadCustomerList("" + pageIndex, "" + pageSize, keyword);
            }

        } else if (bean.getRespCode().equals("006")) {
            handleSessionExpired();
        } else {
            ToastUtil.showToast(this, bean.getRespDesc());
        }
    }


    @Override
    public void getUnitContactListByDb(List<CorphInfoBean> list) {
        if (list != null && list.size() > 0) {
            corphInfoList.addAll(list);
            corphInfoList = ContactSorter.sort(corphInfoList);
            searchAdapter.setData(corphInfoList);
            searchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadMore() {
        pageIndex++;
        pageFullFlags.clear();
        if (corpFrameworks != null && corpFrameworks.size() > 0) {
            if (isEnterpriseUser) {
                CorpFrameWork corpFrameWork = corpFrameworks.get(0);
                long count = ContactDbQuery.countByUserAndEnt(loginUser.getCorphbInfo().getUserId(), corpFrameWork
                        .getEntId());
                // 仅当第一个机构在本地没有数据时才从网络加载下一页
                if (count <= 0) {
                    showLoading();
                    netPresenter.loadChildDepts(corpFrameWork.getEntId(), keyword, pageIndex, pageSize, 0);
                }
            } else {
                netPresenter.addContact(keyword, "" + pageIndex, "" + pageSize);
            }
        } else {
            netPresenter.addContact(keyword, "" + pageIndex, "" + pageSize);
        }
    }

    /**
     * 按照首字母给list分组
     *
     * @param phoneContacts 已按首字母排序的联系人
     * @return 每组联系人前插入一个只含首字母的PhoneContact的list
     */
    private List<PhoneContact> groupByLetter(List<PhoneContact> phoneContacts) {
        List<PhoneContact> rearrangeContacts = new ArrayList<>();
        String letter;
        if (phoneContacts != null && phoneContacts.size() > 0) {
            letter = phoneContacts.get(0).letter;
        } else {
            letter = "";
        }
        rearrangeContacts.add(new PhoneContact(letter));
        for (PhoneContact contact :
                phoneContacts) {
            if (!letter.equals(contact.letter)) {
                rearrangeContacts.add(new PhoneContact(contact.letter));
                letter = contact.letter;
            }
            rearrangeContacts.add(contact);
        }
        return rearrangeContacts;
    }

    /**
     * 查找首字母在列表中的位置
     */
    public int findLetterPosition(String letter, List<PhoneContact> phoneContacts) {
        int position = 0;
        if (phoneContacts != null) {
            for (int i = 0; i < phoneContacts.size(); i++) {
                PhoneContact phoneContact = phoneContacts.get(i);
                String firstLetter = phoneContact.letter;
                if (firstLetter.equals(letter) || firstLetter.compareTo(letter) > 0) {
                    break;
                } else {
                    position++;
                }
            }
        }
        return position;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void refreshData(RefreshEvent5 event) {
        search(etSearch.getText().toString().trim());
    }
}
