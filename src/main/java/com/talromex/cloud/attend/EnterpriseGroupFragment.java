/*
 * Shows one level of an enterprise address book inside the meeting-attendee picker: a department
 * list, a paged people list grouped under letter headers, and a search list, with check marks
 * following the host activity's selection. onActivityCreated builds the adapters, then loadData
 * sends the first page request through AddressBookPresenter. It picks the member query or the unit
 * query from the CorpFrameWork argument, and onLoadMore repeats that request for the next page.
 * The callbacks getChildDeptAndMember and getUnitList group each page by pinyin initial, drop
 * contacts already online in the meeting, append the rest to contactList and refresh the adapter.
 * Search merges local device contacts with paged server results in searchResults. Selection
 * updates arrive through EventBus, and taps are forwarded to MeetingAttendActivity.
 */
package com.talromex.cloud.attend;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talromex.base.BaseFragment;
import com.talromex.cloud.attend.adapter.AttendDepartmentAdapter;
import com.talromex.cloud.attend.adapter.AttendPeopleAdapter;
import com.talromex.cloud.attend.adapter.SearchContactAdapter;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.dbbean.RecordBean;
import com.talromex.entity.Attendee;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.mvpResponse.ChildDeptAndMember;
import com.talromex.entity.mvpResponse.DownloadInfo;
import com.talromex.entity.mvpResponse.GlobalContact;
import com.talromex.entity.mvpResponse.GlobalCorphInfoContact;
import com.talromex.entity.mvpResponse.UnitContact;
import com.talromex.entity.mvpResponse.UnitList;
import com.talromex.entity.mvpResponse.ZongjiContact;
import com.talromex.global.Global;
import com.talromex.iview.IAddressBookView;
import com.talromex.iview.IAttendView;
import com.talromex.util.PinyinUtil;
import com.talromex.util.StringUtil;
import com.talromex.util.ToastUtil;
import com.talromex.util.contact.ContactSorter;
import com.talromex.util.contact.LocalContactSearcher;
import com.talromex.view.ClearEditTextView;
import com.talromex.view.TabViewPager;

import app.presenter2.AddressBookPresenter;
import app.core.listener.ContactSelectListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EnterpriseGroupFragment extends BaseFragment implements IAttendView, IAddressBookView, ContactSelectListener, AttendPeopleAdapter.LoadMoreListener {

    RecyclerView listGroup;
    RecyclerView listPeople;
    ClearEditTextView etSearch;
    TabViewPager vpView;
    RelativeLayout llNoSearch;
    RecyclerView listSearch;
    ScrollView slNoSearch;
    View vNoEdit;
    TextView tvSearch;
    TextView tvCancel;
    private AttendDepartmentAdapter departmentAdapter;
    private AttendPeopleAdapter peopleAdapter;
    private SearchContactAdapter searchAdapter;
    private View rootView;
    private CorpFrameWork corpFrameWork;
    private int corpFrameWorkType;
    /**
     * loadData replaces this with the activity's selectedList, so check marks follow the list the
     * activity owns, not a private copy.
     */
    private List<CorphbInfo> selectedAttendees = new ArrayList<>();
    /**
     * Read once when the fragment instance is created. Contacts matching these online attendees
     * are removed from every page and every server search result.
     */
    private List<Attendee> onlineAttendees = (List<Attendee>) Global.getGlobal().getGlobalData("metting_online_data");
    /**
     * Accumulates every loaded page, including the letter header rows that groupByFirstChar
     * inserts.
     */
    List<CorphbInfo> contactList = new ArrayList<>();
    AddressBookPresenter contactPresenter;
    /**
     * A response that arrives while pageNo is 1 clears contactList first, so the first page
     * replaces any earlier list instead of appending to it.
     */
    int pageNo = 1;
    int pageSize = 30;
    private int searchPageNo = 1;
    private int searchPageSize = 30;
    /**
     * Kept so that loadMore asks for further pages of the same query.
     */
    private String searchKeyword = "";
    List<CorphbInfo> searchResults = new ArrayList<>();
    private Activity activity;

    /**
     * A blank or whitespace-only keyword only shows the placeholder. Any other keyword resets
     * paging and results, adds local matches at once, then asks the presenter for server page 1.
     */
    final void search(String keyword) {
        if ("".equals(keyword.trim())) {
            slNoSearch.setVisibility(View.VISIBLE);
            listSearch.setVisibility(View.GONE);
        } else {
            slNoSearch.setVisibility(View.GONE);
            listSearch.setVisibility(View.VISIBLE);
            searchResults.clear();
            searchPageNo = 1;
            searchKeyword = keyword;
            // Local matches enter searchResults first. Later server pages are appended after them,
            // and the combined list is sorted in globalCorphInfoSearch.
            getLocalContactList(LocalContactSearcher.search(getContext(), keyword));
            contactPresenter.removeContact(searchKeyword, "" + searchPageNo, "" + searchPageSize);
        }
    }

    /**
     * Must run after setupAdapters, because the response callbacks write into peopleAdapter and
     * departmentAdapter.
     */
    private void loadData() {
        corpFrameWork = (CorpFrameWork) getArguments().getSerializable("corpFrameWork");
        selectedAttendees = ((MeetingAttendActivity) getActivity()).selectedList;
        contactPresenter = new AddressBookPresenter(this);
        // With no CorpFrameWork argument, members are requested for dept code "0". A framework of
        // type 0 queries its dept members; any other type loads a unit list by entId.
        if (corpFrameWork == null) {
            contactPresenter.searchMembers("0", "1", pageNo, pageSize, "", 1, 1);
        } else {
            corpFrameWorkType = corpFrameWork.getCorpFrameWorkType();
            if (corpFrameWork.getCorpFrameWorkType() == 0) {
                contactPresenter.searchMembers(corpFrameWork.getDeptCode(), "1", pageNo, pageSize, "", 1, 1);
            } else {
                contactPresenter.loadUnitListByPage(corpFrameWork.getDeptCode(), corpFrameWork.getEntId(), pageNo, pageSize, 1);
            }
        }
    }

    private void setupAdapters() {
        listGroup.setLayoutManager(new LinearLayoutManager(activity));
        listPeople.setLayoutManager(new LinearLayoutManager(activity));
        listGroup.setNestedScrollingEnabled(false);
        listPeople.setNestedScrollingEnabled(false);
        departmentAdapter = new AttendDepartmentAdapter(activity);
        listGroup.setAdapter(departmentAdapter);
        peopleAdapter = new AttendPeopleAdapter(activity);
        // The cast selects AttendPeopleAdapter's listener interface, whose onLoadMore pages the
        // people list; the search adapter is given this fragment for the search paging in
        // loadMore.
        peopleAdapter.setLoadMoreListener((AttendPeopleAdapter.LoadMoreListener) this);
        listPeople.setAdapter(peopleAdapter);
        peopleAdapter.setAttendView(this);
        listSearch.setLayoutManager(new LinearLayoutManager(activity));
        searchAdapter = new SearchContactAdapter(activity);
        searchAdapter.setShowCheckBox(true);
        searchAdapter.setLoadMoreListener(this);
        listSearch.setAdapter(searchAdapter);
        searchAdapter.setAttendView(this);
        // Both listeners get this fragment; what they call is set in those classes.
        etSearch.setOnEditorActionListener(new EnterpriseGroupEditorListener(this));
        etSearch.addTextChangedListener(new SearchInputWatcher(this));
    }

    @Override
    public void loadMore() {
        // Pages further into the current search. Results are appended to searchResults and not
        // reset, unlike in search.
        searchPageNo = searchPageNo + 1;
        contactPresenter.removeContact(searchKeyword, "" + searchPageNo, "" + searchPageSize);
    }

    @Override
    public void error(String desc) {
        // An empty server description falls back to a fixed string resource.
        if (!TextUtils.isEmpty(desc)) {
            ToastUtil.show(getContext(), desc);
        } else {
            ToastUtil.show(getContext(), 2131624206);
        }
    }

    @Override
    public void initDepartmentInfo(List<CorpFrameWork> datas) {

    }

    @Override
    public void initPeopleInfo(List<CorphbInfo> datas) {

    }

    @Override
    public void getChildDeptByDb(List<RecordBean> datas) {

    }

    @Override
    public void getChildDeptMemberByDb(List<CorphInfoBean> datas) {

    }

    @Override
    public void getChildDeptAndMember(ChildDeptAndMember data) {
        // "000" is handled as success, "006" is handed to handleSessionExpired, and any other code
        // shows the server's description.
        if (data.getRespCode().equals("000")) {
            List<CorpFrameWork> lists = data.corpFrameWorkList;
            // Departments are replaced only when the response has some, so an empty or missing
            // list leaves the previous department rows visible.
            if (lists != null && lists.size() > 0) {
                departmentAdapter.setDepartments(lists);
                departmentAdapter.notifyDataSetChanged();
            }

            List<CorphbInfo> list = data.corphbList;

            if (pageNo == 1) {
                contactList.clear();
            }
            List<CorphbInfo> newList;
            List<CorphbInfo> p;
            if (contactList.size() > 0) {
                if (list != null && list.size() > 0) {
                    // Passing the letter of the last loaded contact stops a duplicate header when
                    // one letter continues across pages: a list ending in a B name plus a new page
                    // B, B, C yields B, B, header C, C.
                    newList = groupByFirstChar(list, PinyinUtil.getSortLetter(contactList.get(contactList.size() - 1).getUserName()));
                    // The size compared with pageSize counts header rows and excludes the removed
                    // own entry. For example, 29 contacts spanning two new letters give 31 rows
                    // and still report more data.
                    if (newList.size() < pageSize) {
                        peopleAdapter.setNoMoreData(true);
                    } else {
                        peopleAdapter.setNoMoreData(false);
                    }
                } else {
                    // An empty page ends paging but still runs through the filter and refreshes
                    // the adapter.
                    newList = new ArrayList<>();
                    peopleAdapter.setNoMoreData(true);
                }
            } else {
                if (list != null && list.size() > 0) {
                    newList = groupByFirstChar(list, null);
                    if (newList.size() < pageSize) {
                        peopleAdapter.setNoMoreData(true);
                    } else {
                        peopleAdapter.setNoMoreData(false);
                    }
                } else {
                    newList = new ArrayList<>();
                    peopleAdapter.setNoMoreData(true);
                }
            }
            p = filterOnlineAttendees(newList);
            contactList.addAll(p);
            peopleAdapter.setCorphbInfos(contactList);
            // Re-marks checks after every page so newly added rows show selections made earlier.
            peopleAdapter.markChecked(selectedAttendees);
            peopleAdapter.notifyDataSetChanged();
        } else if (data.getRespCode().equals("006")) {
            handleSessionExpired();
        } else {
            ToastUtil.show(getContext(), data.getRespDesc());
        }
    }

    @Override
    public void getZongjiContactList(ZongjiContact response) {

    }

    @Override
    public void getUnitContactListByDb(List<CorphInfoBean> datas) {

    }

    @Override
    public void getUnitContactListByNetWork(UnitContact response, int okLength) {

    }

    @Override
    public void getLocalContactList(List<CorphInfoBean> lists) {
        // Copies only name and the three mobile numbers into new CorphbInfo objects tagged with
        // user type 7. These results are not filtered against online attendees.
        List<CorphbInfo> corphbInfos = new ArrayList<>();
        if (lists != null && lists.size() > 0) {
            for (CorphInfoBean c : lists) {
                CorphbInfo corphbInfo = new CorphbInfo();
                corphbInfo.setUserName(c.getUserName());
                corphbInfo.setMobilePhone(c.getMobilePhone());
                corphbInfo.setMobilePhone2(c.getMobilePhone2());
                corphbInfo.setMobilePhone3(c.getMobilePhone3());
                corphbInfo.setUserType(7);
                corphbInfos.add(corphbInfo);
            }
            // The search adapter is not updated here. Only globalCorphInfoSearch passes
            // searchResults to it, so local matches appear once a server result arrives.
            searchResults.addAll(corphbInfos);
        }
    }

    @Override
    public void getUnitList(UnitList data) {
        // Same page handling as getChildDeptAndMember, but it reads the departments from
        // getAddrFrameworkList and the people from userList.
        if (data.getRespCode().equals("000")) {
            List<CorpFrameWork> lists = data.getAddrFrameworkList();
            if (lists != null && lists.size() > 0) {
                departmentAdapter.setDepartments(lists);
                departmentAdapter.notifyDataSetChanged();
            }

            List<CorphbInfo> list = data.userList;
            if (pageNo == 1) {
                contactList.clear();
            }
            List<CorphbInfo> newList;
            List<CorphbInfo> p;
            if (contactList.size() > 0) {
                if (list != null && list.size() > 0) {
                    newList = groupByFirstChar(list, PinyinUtil.getSortLetter(contactList.get(contactList.size() - 1).getUserName()));
                    if (newList.size() < pageSize) {
                        peopleAdapter.setNoMoreData(true);
                    } else {
                        peopleAdapter.setNoMoreData(false);
                    }
                } else {
                    newList = new ArrayList<>();
                    peopleAdapter.setNoMoreData(true);
                }
            } else {
                if (list != null && list.size() > 0) {
                    newList = groupByFirstChar(list, null);
                    if (newList.size() < pageSize) {
                        peopleAdapter.setNoMoreData(true);
                    } else {
                        peopleAdapter.setNoMoreData(false);
                    }
                } else {
                    newList = new ArrayList<>();
                    peopleAdapter.setNoMoreData(true);
                }
            }
            p = filterOnlineAttendees(newList);
            contactList.addAll(p);
            peopleAdapter.setCorphbInfos(contactList);
            peopleAdapter.markChecked(selectedAttendees);
            peopleAdapter.notifyDataSetChanged();
        } else if (data.getRespCode().equals("006")) {
            handleSessionExpired();
        } else {
            ToastUtil.show(getContext(), data.getRespDesc());
        }
    }

    @Override
    public void globalCorphInfoSearch(GlobalCorphInfoContact data) {
        if (data.getRespCode().equals("000")) {
            List<CorphbInfo> list = data.getUserList();
            if (list != null && list.size() != 0) {
                // A short page (fewer than 30 users) ends search paging. The check runs before
                // filtering, so removed online attendees do not count toward it.
                if (list.size() < searchPageSize) {
                    searchAdapter.setNoMoreData(true);
                } else {
                    searchAdapter.setNoMoreData(false);
                }
                List<CorphbInfo> p = filterOnlineAttendees(list);
                searchResults.addAll(p);
                // Sorting the whole accumulated list after each page interleaves local and server
                // results instead of keeping pages in order.
                ContactSorter.sort(searchResults);
            } else {
                searchAdapter.setNoMoreData(true);
            }
            searchAdapter.setCorphbInfos(searchResults);
            searchAdapter.markChecked(selectedAttendees);
        } else if (data.getRespCode().equals("006")) {
            handleSessionExpired();
        } else {
            ToastUtil.show(getContext(), data.getRespDesc());
        }
    }

    @Override
    public void globalSearch(GlobalContact result) {

    }

    @Override
    public void getDownloadUrl(DownloadInfo result, int position) {

    }

    @Override
    public void onLoadMore() {
        // The page number is incremented before the request and never rolled back if the request
        // fails.
        pageNo = pageNo + 1;
        if (corpFrameWork == null) {
            contactPresenter.searchMembers("0", "1", pageNo, pageSize, "", 1, 1);
        } else {
            // Repeats loadData's choice of query so that later pages come from the same source as
            // the first.
            corpFrameWorkType = corpFrameWork.getCorpFrameWorkType();
            if (corpFrameWork.getCorpFrameWorkType() == 0) {
                contactPresenter.searchMembers(corpFrameWork.getDeptCode(), "1", pageNo, pageSize, "", 1, 1);
            } else {
                contactPresenter.loadUnitListByPage(corpFrameWork.getDeptCode(), corpFrameWork.getEntId(), pageNo, pageSize, 1);
            }
        }
    }

    @Override
    public void showRearchInfo(List<CorphbInfo> data) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        setupAdapters();
        loadData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check avoids EventBus's error on double registration if onCreate runs again for the
        // same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so root layout parameters from the XML are not applied.
        rootView = inflater.inflate(2131361994, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate so no events reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Creates a fresh binding and unbinds it right away. That unbind nulls the view fields and
        // removes their click listeners.
        ButterKnife.bind(this, rootView).unbind();
    }

    @Subscribe
    public void onEventMainThread(List<CorphbInfo> selectedData) {
        peopleAdapter.markChecked(selectedData);
        searchAdapter.markChecked(selectedData);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores people check marks from the shared selection when the screen returns, covering
        // changes made while it was hidden.
        peopleAdapter.markChecked(selectedAttendees);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        // Clicks on the search field itself are accepted and ignored.
        if (id == R.id.etSearch) {
            // clicks on the search field itself need no handling
        } else if (id != R.id.tvCancel) {
            // Switches into edit mode only from the idle state: it hides the placeholder and
            // label, shows the cancel button and the field, focuses it and toggles the soft
            // keyboard.
            if (id == R.id.v_no_edit &&
                    vNoEdit.getVisibility() == View.VISIBLE) {
                vNoEdit.setVisibility(View.GONE);
                tvSearch.setVisibility(View.GONE);
                tvCancel.setVisibility(View.VISIBLE);
                etSearch.setVisibility(View.VISIBLE);
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                ((InputMethodManager) activity.getSystemService("input_method")).toggleSoftInput(0, 2);
            }
        } else if (tvCancel.getVisibility() == View.VISIBLE) {
            // Cancel restores the idle state and clears the query text.
            vNoEdit.setVisibility(View.VISIBLE);
            tvSearch.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.GONE);
            etSearch.setVisibility(View.GONE);
            etSearch.setText("");
        }
    }

    /**
     * The activity owns the selection; this fragment only forwards the tapped contact.
     */
    @Override
    public void selectPeople(CorphbInfo corphbInfo) {
        ((MeetingAttendActivity) activity).onItemChecked(corphbInfo);
    }

    // Drops the contacts that are already attending the online meeting
    private List<CorphbInfo> filterOnlineAttendees(List<CorphbInfo> selectedAttendees) {
        // The parameter shadows the selectedAttendees field; here it is the page being filtered. A
        // contact matches an online attendee by equal user ids when both ids are set. Otherwise it
        // must have an equal name and a phone equal to the binding phone, the mobile phone or the
        // extension.
        List<CorphbInfo> unOntheLineList = new ArrayList<>();
        if (onlineAttendees == null || onlineAttendees.isEmpty()) {
            // With nothing online the same list object is returned unfiltered.
            return selectedAttendees;
        }

        if (selectedAttendees == null || selectedAttendees.isEmpty()) {
            return new ArrayList<CorphbInfo>();
        }

        for (CorphbInfo attendees : selectedAttendees) {
            boolean ontheLine = false;
            Iterator<Attendee> iterator = onlineAttendees.iterator();
            while (iterator.hasNext()) {
                Attendee onlineAttendance = iterator.next();
                if (!StringUtil.isEmpty(attendees.getUserId()) && !StringUtil.isEmpty(onlineAttendance.getUserId())) {
                    ontheLine = attendees.getUserId().equals(onlineAttendance.getUserId());
                } else {
                    if (!StringUtil.isEmpty(onlineAttendance.getAttendeePhone())
                            && onlineAttendance.getAttendeeName().equals(attendees.getUserName())
                            && (onlineAttendance.getAttendeePhone().equals(attendees.getBindingPhone())
                            || onlineAttendance.getAttendeePhone().equals(attendees.getMobilePhone())
                            || onlineAttendance.getAttendeePhone().equals(attendees.getExtNo()))) {
                        ontheLine = true;
                    }
                }

                // Stops at the first match; without the break a later attendee in the user-id
                // branch would reset ontheLine to false.
                if (ontheLine) {
                    break;
                }
            }
            if (!ontheLine) {
                unOntheLineList.add(attendees);
            }
        }

        return unOntheLineList;
    }

    /**
     * Mutates the caller's list by removing the logged-in user, then builds a new list with a
     * header row before each change of pinyin initial and stamps each contact's firstChar. A null
     * firstChar forces a leading header; a given one suppresses the header for contacts that
     * continue that letter.
     */
    public List<CorphbInfo> groupByFirstChar(final List<CorphbInfo> contacts, String firstChar) {

        String ownUserId = Global.getGlobal().getLoginUser().getCorphbInfo().getUserId();

        // 找到本人取消分组
        int ownIndex = -1;
        // Takes the last index whose userId matches, so only one own entry is removed even if it
        // appears more than once.
        for (int i = 0; i < contacts.size(); i++) {
            String userId = contacts.get(i).getUserId();
            if (userId != null && userId.equals(ownUserId)) {
                ownIndex = i;
            }
        }
        if (ownIndex != -1) {
            contacts.remove(ownIndex);
        }

        List<CorphbInfo> nameList = new ArrayList<CorphbInfo>();
        if (contacts == null || contacts.size() == 0) {
            return nameList;
        }
        // The header comparison assumes contacts arrive ordered by initial; unordered input
        // produces a header at every change, so the same letter can get repeated headers.
        if (firstChar == null) {
            firstChar = PinyinUtil.getSortLetter(contacts.get(0).getUserName());
            CorphbInfo corphbContact = new CorphbInfo(firstChar);
            nameList.add(corphbContact);
        }
        for (CorphbInfo contact : contacts) {
            String s2 = PinyinUtil.getSortLetter(contact.getUserName());
            if (!firstChar.equals(s2)) {
                CorphbInfo iContact = new CorphbInfo(s2);
                nameList.add(iContact);
                firstChar = s2;
            }
            contact.setFirstChar(s2);
            nameList.add(contact);
        }
        return nameList;
    }

}
