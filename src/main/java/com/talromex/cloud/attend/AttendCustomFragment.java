/*
 * Fragment that lists the user's customers so that meeting attendees can be picked, plus a search
 * mode that merges local phone contacts with paged server results. onCreateView binds the views,
 * registers with EventBus and calls initViews. initViews builds both adapters and both presenters
 * and asks for customers page 1 with up to 1000 entries. getCustomList drops people already in the
 * meeting, groups the rest by initial and marks the host activity's current selection. searchLocal
 * starts a search; globalCorphInfoSearch and loadMore grow searchResults page by page. Checked
 * items are forwarded to the host MeetingAttendActivity, and the fragment must be attached to that
 * activity for the casts to hold.
 */
package com.talromex.cloud.attend;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.annotation.base.BaseBean;
import com.talromex.adapter.CustomAdapter;
import com.talromex.base.BaseFragment;
import com.talromex.cloud.R;
import com.talromex.cloud.WeakActivityHandler;
import com.talromex.cloud.attend.adapter.SearchContactAdapter;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.dbbean.RecordBean;
import com.talromex.entity.Attendee;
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
import com.talromex.iview.IAttendView;
import com.talromex.iview.ICustomView;
import com.talromex.util.ContactIndexer;
import com.talromex.util.StringUtil;
import com.talromex.util.ToastUtil;
import com.talromex.util.contact.ContactSorter;
import com.talromex.util.contact.LocalContactSearcher;
import com.talromex.view.ClearEditTextView;
import app.core.listener.ContactSelectListener;
import app.presenter2.AddressBookPresenter;
import app.presenter2.CustomPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AttendCustomFragment extends BaseFragment implements IAddressBookView, ICustomView, ContactSelectListener, IAttendView {

    /**
     * Adapter for the grouped customer list; its checked state is refreshed from EventBus events
     * and from the host's selected list.
     */
    private CustomAdapter customAdapter;

    /**
     * Adapter for search results; it calls back into loadMore when paging and into selectPeople
     * when an item is checked.
     */
    private SearchContactAdapter searchAdapter;

    /**
     * Keyword of the running search, kept so that loadMore can request further pages for the same
     * text.
     */
    private String searchKeyword;

    ClearEditTextView etSearch;

    RecyclerView listCustom;

    RecyclerView listSearch;

    private LoginUser loginUser;

    /**
     * Accumulated search rows: local contact matches first, then each server page, re-sorted as a
     * whole after every page.
     */
    private List<CorphbInfo> searchResults = new ArrayList<>();
    /**
     * Current server search page; reset to 1 by searchLocal and increased by loadMore.
     */
    private int pageIndex = 1;
    /**
     * Server page size; a page with fewer rows than this means there is no further page.
     */
    private int pageSize = 30;
    /**
     * Start page and limit for the one-shot customer list request, sent as the strings "1" and
     * "1000".
     */
    private int startPage = 1;
    private int pageLimit = 1000;

    View vNoEdit;
    TextView tvSearch;
    TextView tvCancel;

    AddressBookPresenter customPresenter;

    CustomPresenter contactPresenter;
    LinearLayout letter;
    View rootView;
    /**
     * People already in the meeting, read once when the fragment object is created; it may be
     * null, and both filters then keep every entry.
     */
    private List<Attendee> meetingAttendees = (List<Attendee>) Global.getGlobal().getGlobalData("metting_online_data");


    /**
     * Starts as an empty list handed to CustomAdapter and is replaced by the grouped list in
     * getCustomList.
     */
    List<Corpinhb> customerList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(2131361971, null);
        // Binding has to come before initViews, which uses the bound list, search and letter
        // views.
        ButterKnife.bind(this, rootView);
        // Registration enables onEventMainThread; onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.bind(this, rootView).unbind();
        EventBus.getDefault().unregister(this);
        // Cancels the delayed letter-layout runnable posted in initViews so that it cannot run
        // once the view is gone.
        handler.removeCallbacks(initRunnable);
    }

    @Override
    public void globalSearch(GlobalContact globalContact) {

    }

    @Override
    public void initDepartmentInfo(List<CorpFrameWork> corpFrameWorks) {

    }

    @Override
    public void initPeopleInfo(List<CorphbInfo> corpInfos) {

    }

    @Override
    public void showRearchInfo(List<CorphbInfo> corpInfos) {

    }

    @Override
    public void getUnitContactListByDb(List<CorphInfoBean> corpInfoBeanList) {

    }

    @Override
    public void getUnitContactListByNetWork(UnitContact unitContact, int downloadType) {

    }

    @Override
    public void getUnitList(UnitList unitList) {
    }

    @Override
    public void getZongjiContactList(ZongjiContact zongjiContact) {

    }

    @Override
    public void getChildDeptAndMember(ChildDeptAndMember childDeptAndMember) {

    }

    @Override
    public void getChildDeptByDb(List<RecordBean> childDeptAndMemberBeanList) {
    }

    @Override
    public void getChildDeptMemberByDb(List<CorphInfoBean> corpInfoBeanList) {
    }

    @Override
    public void searchCustomerList(CustomList customList) {
    }

    @Override
    public void getCustomer(Customer customer) {
    }

    @Override
    public void getDownloadUrl(DownloadInfo downloadInfo, int downloadType) {
    }

    /**
     * With no thread mode given, EventBus calls this on the thread that posted the list.
     */
    @Subscribe
    public void onEventMainThread(List<CorphbInfo> corphbInfos) {
        customAdapter.updateCheckedState(corphbInfos);
    }

    @Override
    public void loadMore() {
        // Moves to the next page before asking for it with the stored keyword and the fixed page
        // size.
        pageIndex++;
        customPresenter.removeContact(searchKeyword, pageIndex + "", pageSize + "");
    }

    @Override
    public void error(String result) {
        if (!TextUtils.isEmpty(result)) {
            ToastUtil.showToast(getContext(), result);
        } else {
            // An empty or null message falls back to a string resource.
            ToastUtil.showRes(getContext(), 2131624206);
        }
    }

    @Override
    public void getLocalContactList(List<CorphInfoBean> corpInfoBeanList) {
        List<CorphbInfo> corpinhbList = new ArrayList<>();
        if (corpInfoBeanList != null && corpInfoBeanList.size() > 0) {
            for (CorphInfoBean corphInfoBean : corpInfoBeanList) {
                CorphbInfo corphbInfo = new CorphbInfo();
                corphbInfo.setUserName(corphInfoBean.getUserName());
                corphbInfo.setMobilePhone(corphInfoBean.getMobilePhone());
                corphbInfo.setMobilePhone2(corphInfoBean.getMobilePhone2());
                corphbInfo.setMobilePhone3(corphInfoBean.getMobilePhone3());
                // Local phone contacts carry no user id; they are tagged with user type 7 and
                // added without the self or attendee checks.
                corphbInfo.setUserType(7);
                corpinhbList.add(corphbInfo);

            }

            searchResults.addAll(corpinhbList);
        }
    }

    @Override
    public void globalCorphInfoSearch(GlobalCorphInfoContact globalCorphInfoContact) {

        // Response code "000" is handled as success, "006" as an expired session, and anything
        // else is shown as a toast.
        if (globalCorphInfoContact.getRespCode().equals("000")) {
            List<CorphbInfo> corphbInfos = globalCorphInfoContact.getUserList();
            if (corphbInfos != null && corphbInfos.size() != 0) {
                // A full page (30 rows) leaves loading enabled; a short page, for example 12 rows,
                // ends paging.
                if (corphbInfos.size() < pageSize) {
                    searchAdapter.setNoMoreData(true);
                } else {
                    searchAdapter.setNoMoreData(false);
                }
                for (CorphbInfo corphbInfo : corphbInfos) {
                    // Rows without a user id bypass addSearchResult, whose checks compare user
                    // ids.
                    if (corphbInfo.getUserId() == null) {
                        searchResults.add(corphbInfo);
                        continue;
                    }
                    addSearchResult(corphbInfo);
                }
                corphbInfos = searchResults;
                // Sorting the whole accumulated list, not only the new page, keeps local rows and
                // every page in one order.
                ContactSorter.sort(corphbInfos);
                searchResults = corphbInfos;
                listSearch.setVisibility(View.VISIBLE);
            } else {
                // An empty page ends paging but still refreshes the adapter and the checked marks
                // below.
                searchAdapter.setNoMoreData(true);
            }
            searchAdapter.setCorphbInfos(searchResults);
            // requireNonNull fails if the fragment is detached; the selection lives in the host
            // activity.
            List<CorphbInfo> selectedList = ((MeetingAttendActivity) Objects.requireNonNull(getActivity())).getSelectedList();
            searchAdapter.markChecked(selectedList);
        } else if (globalCorphInfoContact.getRespCode().equals("006")) {
            handleSessionExpired();
        } else {
            ToastUtil.showToast(getContext(), globalCorphInfoContact.getRespDesc());
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_no_edit:
                // Tapping the placeholder switches to edit mode: it hides the placeholder and the
                // search label, shows the field and Cancel, focuses the field and toggles the soft
                // keyboard.
                if (vNoEdit.getVisibility() == View.VISIBLE) {
                    vNoEdit.setVisibility(View.GONE);
                    tvSearch.setVisibility(View.GONE);
                    tvCancel.setVisibility(View.VISIBLE);
                    etSearch.setVisibility(View.VISIBLE);
                    etSearch.setFocusable(true);
                    etSearch.setFocusableInTouchMode(true);
                    etSearch.requestFocus();

                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case R.id.tv_cancel:
                // Cancel restores the placeholder and empties the field.
                if (tvCancel.getVisibility() == View.VISIBLE) {
                    vNoEdit.setVisibility(View.VISIBLE);
                    tvSearch.setVisibility(View.VISIBLE);
                    tvCancel.setVisibility(View.GONE);
                    etSearch.setVisibility(View.GONE);
                    etSearch.setText("");
                }
                break;
        }
    }

    /**
     * Index strip contents: 26 letters plus "#", giving 27 entries.
     */
    String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    int letterHeight;
    TextView word;
    WeakActivityHandler handler;
    Runnable initRunnable;

    public void initLetters() {

        // Every letter gets the same height, letterHeight, which must be set before this runs.
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, letterHeight);
        // Clearing first lets this be called again without duplicating the 27 labels.
        letter.removeAllViews();
        for (int i = 0; i < letters.length; i++) {
            TextView t = new TextView(getContext());
            t.setLayoutParams(ll);
            t.setText(letters[i]);
            t.setPadding(10, 0, 10, 0);
            letter.addView(t);
        }
    }

    public void initViews() {
        loginUser = Global.getGlobal().getLoginUser();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        listCustom.setLayoutManager(linearLayoutManager);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
        listSearch.setLayoutManager(linearLayoutManager2);


        searchAdapter = new SearchContactAdapter(getContext());
        searchAdapter.setShowCheckBox(true);
        searchAdapter.setLoadMoreListener(this);

        searchAdapter.setAttendView(this);
        listSearch.setAdapter(searchAdapter);

        customAdapter = new CustomAdapter(getContext(), customerList);
        customAdapter.setAttendView(this);
        customAdapter.setSelectMode(true);
        listCustom.setAdapter(customAdapter);


        customPresenter = new AddressBookPresenter(this);
        contactPresenter = new CustomPresenter(this);


        // The customer list is requested once, as one large page; the answer arrives in
        // getCustomList.
        contactPresenter.queryCustomerSearch(startPage + "", pageLimit + "");


        etSearch.setOnEditorActionListener(new CustomSearchKeyListener(this));
        etSearch.addTextChangedListener(new CustomSearchWatcher(this));
        handler = new WeakActivityHandler(getActivity());
        initRunnable = new LetterLayoutRunnable(this);
        // The letter strip is laid out 1500 ms after setup through the handler; onDestroyView
        // removes this callback.
        handler.postDelayed(initRunnable, 1500);

        letter.setOnTouchListener(new LetterIndexTouchListener(this));
    }



    @Override
    public void selectPeople(CorphbInfo corphbInfo) {
        ((MeetingAttendActivity) Objects.requireNonNull(getActivity())).onItemChecked(corphbInfo);

    }

    @Override
    public void getCustomList(CustomList customList) {
        // Response codes follow the same "000"/"006"/other scheme as the search callback.
        if (customList.getRespCode().equals("000")) {
            List<Corpinhb> customers = customList.getCustomerList();
            if (customers != null && customers.size() > 0) {
                // Current attendees are removed before grouping, so they never appear as
                // selectable customers.
                customers =  filterAttendees(customers);
                customerList = ContactIndexer.groupCorpinhbByInitial(customers);
                customAdapter.setData(customerList);
                customAdapter.notifyDataSetChanged();
            }
                // The checked marks are refreshed even when the list came back empty, using the
                // host activity's selection.
                List<CorphbInfo> selectedList = ((MeetingAttendActivity) getActivity()).getSelectedList();
          customAdapter.updateCheckedState(selectedList);

        } else if (customList.getRespCode().equals("006")) {
            handleSessionExpired();
        } else {
            ToastUtil.showToast(getContext(), customList.getRespDesc());
        }
    }
    @Override
    public void addCustom(AddCustomResult addCustomResult) {
    }

    @Override
    public void deleteCustom(BaseBean customIDList, int position) {

    }


    final void searchLocal(String key) {
        // A blank or whitespace-only key only hides the result list; searchResults keeps its old
        // rows until the next real search. key must not be null.
        if ("".equals(key.trim())) {
            listSearch.setVisibility(View.GONE);

        } else {
            // A new search starts from scratch: results are cleared, paging goes back to page 1
            // and loading is enabled again.
            searchResults.clear();
            listSearch.setVisibility(View.VISIBLE);
            this.searchKeyword = key;
            pageIndex = 1;
            searchAdapter.setNoMoreData(false);
            // The local contact lookup runs synchronously, so its matches sit in searchResults
            // before any server page is added.
            List<CorphInfoBean> corpinhbsList = LocalContactSearcher.search(getActivity(), key);
            getLocalContactList(corpinhbsList);
            customPresenter.removeContact(searchKeyword, pageIndex + "", pageSize + "");
        }

    }


    private void addSearchResult(CorphbInfo corphbInfo) {
        // The logged-in user's own entry is never offered as a search result.
        if (corphbInfo.getUserId().equals(loginUser.getCorphbInfo().getUserId())) {
            return;
        }
        if (meetingAttendees == null || meetingAttendees.isEmpty()) {
            searchResults.add(corphbInfo);
            return;
        }

        boolean isExist = false;
        // Each attendee is compared with the entry, and the first match stops the loop and leaves
        // the entry out.
        for (Attendee a : meetingAttendees) {
            // 无 userId，号码与名字均有值
            if (StringUtil.isEmpty(a.getUserId()) && !StringUtil.isEmpty(a.getAttendeeName()) && !StringUtil.isEmpty(a.getAttendeePhone())) {
                // An attendee with no user id but with a name and phone matches when the names are
                // equal and the phone equals the entry's binding phone, mobile phone or extension.
                if (a.getAttendeeName().equals(corphbInfo.getUserName())
                        && (a.getAttendeePhone().equals(corphbInfo.getBindingPhone())
                        || a.getAttendeePhone().equals(corphbInfo.getMobilePhone())
                        || a.getAttendeePhone().equals(corphbInfo.getExtNo()))) {
                    isExist = true;
                    break;
                }
            }
            // 等值判断
            if (corphbInfo.getUserId().equals(a.getUserId()) ||
                    "-1".equals(a.getUserId())
                            && (StringUtil.isEmpty(a.getUserId())
                            && !StringUtil.isEmpty(a.getAttendeeName())
                            && !StringUtil.isEmpty(a.getAttendeePhone())
                            && a.getAttendeeName().equals(corphbInfo.getUserName())
                            && a.getAttendeePhone().equals(corphbInfo.getBindingPhone())
                            || a.getAttendeePhone().equals(corphbInfo.getMobilePhone())
                            || a.getAttendeePhone().equals(corphbInfo.getExtNo()))) {
                isExist = true;
                break;
            }
        }
        if (!isExist) {
            searchResults.add(corphbInfo);
        }
    }

    /**
     * 过滤在线列表中的与会人员
     */
    public List<Corpinhb> filterAttendees(List<Corpinhb> customers) {
        List<Corpinhb> results = new ArrayList<>();
        if (meetingAttendees == null || meetingAttendees.isEmpty()) {
            // With no attendees, the same list object comes back unfiltered.
            return customers;
        }
        if (customers == null || customers.isEmpty()) {
            return new ArrayList<>();
        }
        // A customer is dropped only when an attendee has a non-empty phone and both the name and
        // the phone equal the customer's name and mobilePhone1. For example, attendee "Wang" with
        // phone P removes customer "Wang" with mobilePhone1 P, but keeps "Wang" whose mobilePhone1
        // is some other number Q.
        for (Corpinhb corphbInfo : customers) {
            boolean isExist = false;
            for (Attendee a : meetingAttendees) {
                // 号码有值
                if (!StringUtil.isEmpty(a.getAttendeePhone())) {
                    if (a.getAttendeeName().equals(corphbInfo.getUserName()) && a.getAttendeePhone().equals(corphbInfo.getMobilePhone1())) {
                        isExist = true;
                        break;
                    }
                }
            }
            if (!isExist) {
                results.add(corphbInfo);
            }
        }
        return results;
    }
}
