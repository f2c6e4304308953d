/*
 * Lets the user pick meeting attendees from the company unit list, from local phone contacts and
 * from a paged keyword search, and hands each pick to the hosting MeetingAttendActivity.
 * onCreateView binds the views and builds the adapters in initViews; onActivityCreated then
 * registers with EventBus and creates the presenter, which starts loading the unit list. A search
 * query first adds matching local contacts to searchResults and then requests page 1 from the
 * presenter. globalCorphInfoSearch appends each page it receives, drops the login user and people
 * already in the meeting, sorts the whole list and re-marks the current selection. Other pickers
 * are opened by posting an Intent that carries a fragment class name on EventBus.
 */
package com.talromex.cloud.attend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import app.core.listener.ContactSelectListener;
import app.presenter2.AddressBookPresenter;
import com.talromex.base.BaseFragment;
import com.talromex.cloud.attend.adapter.SearchContactAdapter;
import com.talromex.cloud.contacts.adapter.DepartmentAdapter2;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.dbbean.RecordBean;
import com.talromex.entity.Attendee;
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
import com.talromex.iview.IAttendView;
import com.talromex.util.StringUtil;
import com.talromex.util.ToastUtil;
import com.talromex.util.contact.ContactSorter;
import com.talromex.util.contact.LocalContactSearcher;
import com.talromex.view.ClearEditTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements the address-book and attend view callbacks and receives selection changes posted on
 * EventBus; the host activity must be a MeetingAttendActivity, because selection is read and
 * written through casts to it.
 */
public class AttendContactFragment extends BaseFragment implements IAddressBookView, IAttendView, ContactSelectListener {

    @Nullable
    View vNoEdit;
    TextView tvSearch;
    ClearEditTextView etSearch;
    TextView tvCancel;
    RecyclerView unitContactList;
    ConstraintLayout unitContact;
    TextView localContact;
    LinearLayout root;
    RecyclerView lvSearch;
    ScrollView svContact;
    TextView add_contact;
    TextView company;
    View line10;
    TextView customerContact;
    /**
     * Backs unitAdapter; a successful getUnitList with a non-empty list replaces it.
     */
    List<CorpFrameWork> frameworkList = new ArrayList();
    /**
     * 搜索结果
     */
    List<CorphbInfo> searchResults = new ArrayList();
    private View rootView;
    private SearchContactAdapter searchAdapter;
    private DepartmentAdapter2 unitAdapter;
    AddressBookPresenter contactPresenter;
    private LoginUser loginUser = Global.getGlobal().getLoginUser();
    /**
     * Attendees already in the meeting, read once from global data when the fragment is
     * constructed; may be null, and a non-empty list hides add_contact and filters search results.
     */
    private List<Attendee> onlineAttendees = (List) Global.getGlobal().getGlobalData("metting_online_data");
    private Activity activity;
    /**
     * Limit on selected attendees checked in onActivityResult, set in initViews to 9 in
     * limitedMode and 19 otherwise.
     */
    int maxAttendees;
    boolean limitedMode = false;
    /**
     * Page of the current keyword search; searchContacts resets it to 1 and loadMore increments
     * it, with pageSize items requested per page.
     */
    private int pageNo = 1;
    private int pageSize = 30;
    private String keyword = "";

    /**
     * A blank or whitespace-only keyword only switches back to the contact scroll view and leaves
     * old results in the list. Otherwise it clears results, resets paging, adds local phone
     * matches right away and then requests page 1, so local entries sit at the front until a
     * network page triggers the sort.
     */
    final void searchContacts(String keyword) {
        if ("".equals(keyword.trim())) {
            svContact.setVisibility(View.VISIBLE);
            lvSearch.setVisibility(View.GONE);
        } else {
            searchResults.clear();
            svContact.setVisibility(View.GONE);
            lvSearch.setVisibility(View.VISIBLE);
            this.keyword = keyword;
            pageNo = 1;
            // Clears the end-of-data flag so that paging can continue for the new keyword.
            searchAdapter.setNoMoreData(false);
            List<CorphInfoBean> list = LocalContactSearcher.search(this.getActivity(), keyword);
            this.getLocalContactList(list);
            contactPresenter.removeContact(this.keyword, "" + pageNo, "" + pageSize);
        }
    }

    /**
     * Called from onActivityCreated, after onCreateView, so unitAdapter already exists when the
     * unit list arrives.
     */
    private void initPresenter() {
        contactPresenter = new AddressBookPresenter(this);
        contactPresenter.loadUnitListByPage("0", "", 1, 1000000, 1);
    }

    @Override
    public void loadMore() {
        // Keeps the existing results and keyword, because only searchContacts clears
        // searchResults; the next page is appended to what is already shown.
        pageNo++;
        contactPresenter.removeContact(this.keyword, "" + pageNo, "" + pageSize);
    }

    @Override
    public void error(String error) {
        // A null or empty message falls back to a generic string resource.
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.showToast(this.getContext(), error);
        } else {
            ToastUtil.showRes(this.getContext(), 2131624206);
        }
    }

    @Override
    public void getUnitList(UnitList unitList) {
        // Response code "000" is success and "006" triggers the session-expired handling; any
        // other code shows the server's description.
        if (unitList.getRespCode().equals("000")) {
            List<CorpFrameWork> frameworks = unitList.getAddrFrameworkList();
            // A missing or empty unit list hides the unit section instead of showing an empty
            // list.
            if (frameworks != null && frameworks.size() != 0) {
                unitContact.setVisibility(View.VISIBLE);
                frameworkList = frameworks;
                unitAdapter.setCorpFrameWorks(frameworks);
                unitAdapter.notifyDataSetChanged();
            } else {
                unitContact.setVisibility(View.GONE);
            }
        } else if (unitList.getRespCode().equals("006")) {
            handleSessionExpired();
        } else {
            ToastUtil.showToast(this.getContext(), unitList.getRespDesc());
        }

    }

    /**
     * Converts local phone contacts into CorphbInfo items tagged with user type 7, copying only
     * the name and the three mobile numbers, and appends them to searchResults; a null or empty
     * list adds nothing.
     */
    @Override
    public void getLocalContactList(List<CorphInfoBean> list) {
        List<CorphbInfo> selectedList = new ArrayList();
        if (list != null && list.size() > 0) {
            Iterator iterator = list.iterator();

            while (iterator.hasNext()) {
                CorphInfoBean bean = (CorphInfoBean) iterator.next();
                CorphbInfo info = new CorphbInfo();
                info.setUserName(bean.getUserName());
                info.setMobilePhone(bean.getMobilePhone());
                info.setMobilePhone2(bean.getMobilePhone2());
                info.setMobilePhone3(bean.getMobilePhone3());
                info.setUserType(7);
                selectedList.add(info);
            }

            searchResults.addAll(selectedList);
        }
    }

    @Override
    public void globalCorphInfoSearch(GlobalCorphInfoContact corphbContact) {
        if (corphbContact.getRespCode().equals("000")) {
            List<CorphbInfo> contact = corphbContact.getUserList();
            if (null != contact && contact.size() != 0) {
                // A page shorter than pageSize counts as the last one: with pageSize 30, a 29-item
                // page sets noMoreData, while a 30-item page leaves loading open.
                if (contact.size() < this.pageSize) {
                    searchAdapter.setNoMoreData(true);
                } else {
                    searchAdapter.setNoMoreData(false);
                }

                Iterator<CorphbInfo> iterator = contact.iterator();

                while (iterator.hasNext()) {
                    CorphbInfo info = (CorphbInfo) iterator.next();
                    // Entries without a user id are kept as they are; entries with one go through
                    // addIfNotAttendee, which drops the login user and anyone already in the
                    // meeting.
                    if (info.getUserId() == null) {
                        searchResults.add(info);
                    } else {
                        addIfNotAttendee(info);
                    }
                }

                // Sorts the combined list, including local contacts and earlier pages, so items
                // already shown can move as new pages arrive.
                List<CorphbInfo> finalList = searchResults;
                ContactSorter.sort(finalList);
                searchResults = finalList;
                svContact.setVisibility(View.GONE);
                lvSearch.setVisibility(View.VISIBLE);
            } else {
                searchAdapter.setNoMoreData(true);
            }

            // Runs even when the page is empty, so the adapter always shows the accumulated list
            // and its checkmarks mirror the host activity's selection.
            searchAdapter.setCorphbInfos(searchResults);
            List<CorphbInfo> selectedList = ((MeetingAttendActivity) activity).getSelectedList();
            searchAdapter.markChecked(selectedList);
        } else if (corphbContact.getRespCode().equals("006")) {
            handleSessionExpired();
        } else {
            ToastUtil.showToast(this.getContext(), corphbContact.getRespDesc());
        }

    }

    /**
     * Dereferences bound views, so it must run after ButterKnife binding; onCreateView calls it.
     */
    protected void initViews() {
        if (limitedMode) {
            maxAttendees = 9;
        } else {
            maxAttendees = 19;
        }

        // When the meeting already has online attendees, the add_contact entry is hidden.
        if (null != onlineAttendees && !onlineAttendees.isEmpty()) {
            add_contact.setVisibility(View.GONE);
        }

        // The customer contacts entry and its divider show only outside limitedMode and only when
        // the login user's permission allows the customer address book.
        if (limitedMode) {
            customerContact.setVisibility(View.GONE);
            line10.setVisibility(View.GONE);
        } else if (this.loginUser.getPermission() != null && this.loginUser.getPermission().isCustomerAddrBook()) {
            customerContact.setVisibility(View.VISIBLE);
            line10.setVisibility(View.VISIBLE);
        } else {
            customerContact.setVisibility(View.GONE);
            line10.setVisibility(View.GONE);
        }

        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity());
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        unitContactList.setLayoutManager(manager1);
        company.setText(loginUser.getCorphbInfo().getCorpglInfo().getEntName());

        lvSearch.setLayoutManager(new LinearLayoutManager(getActivity()));
        searchAdapter = new SearchContactAdapter(getActivity());
        // Registers this fragment as the adapter's load-more listener and attend view, which
        // connect to loadMore and selectPeople.
        searchAdapter.setLoadMoreListener(this);
        searchAdapter.setShowCheckBox(true);
        searchAdapter.setAttendView(this);
        lvSearch.setAdapter(searchAdapter);

        unitAdapter = new DepartmentAdapter2(frameworkList, false);
        unitAdapter.setHideDownloadButtons(true);
        unitContactList.setAdapter(unitAdapter);
        unitAdapter.setOnItemClickListener(new AttendContactItemClickListener(this));
        unitAdapter.setOnDownLoadClickListener(new AttendContactEmptyListener(this));

        // Search is wired to both the keyboard action and text changes, through listener classes
        // that hold this fragment.
        etSearch.setOnEditorActionListener(new AttendSearchEditorListener(this));
        etSearch.addTextChangedListener(new ContactSearchWatcher(this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the unregister in onDestroyView; activity is cached here for the later casts
        // to MeetingAttendActivity.
        EventBus.getDefault().register(this);
        activity = getActivity();
        initPresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the AddContactActivity launch in onViewClicked; a contact
        // entered by hand becomes a CorphbInfo with user type 6, with the phone number passed as
        // both phone arguments.
        if (requestCode == 100 && data != null) {
            // With maxAttendees 19, a selection of 18 still takes one more, while a selection of
            // 19 shows the limit toast.
            if (((MeetingAttendActivity) activity).getSelectedList().size() < maxAttendees) {
                String userName = data.getStringExtra("userName");
                String phoneNumber = data.getStringExtra("phoneNumber");
                CorphbInfo info = new CorphbInfo("", phoneNumber, phoneNumber, userName, (String) null, true);
                info.setUserType(6);
                selectPeople(info);
            } else {
                Toast.makeText(this.getActivity(), "与会人数不能超过" + maxAttendees + "个人", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflates without a parent, then binds the views before initViews, which needs them.
        rootView = inflater.inflate(2131361970, (ViewGroup) null);
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Creates a fresh binding and unbinds it, which nulls the bound view fields and removes
        // their click listeners, then stops EventBus delivery.
        ButterKnife.bind(this, rootView).unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives selection lists posted on EventBus and refreshes the checkboxes in the search
     * results.
     */
    @Subscribe
    public void onEventMainThread(List<CorphbInfo> selectedList) {
        searchAdapter.markChecked(selectedList);
    }

    /**
     * Dispatches on view id; the ids match the views bound to vNoEdit, tvCancel, company,
     * localContact and add_contact in the view binding.
     */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case 2131232664:
                // Tapping the placeholder swaps it for the edit field, focuses the field and
                // toggles the soft keyboard; the visibility check ignores taps once editing has
                // started.
                if (vNoEdit.getVisibility() == View.VISIBLE) {
                    vNoEdit.setVisibility(View.GONE);
                    tvSearch.setVisibility(View.GONE);
                    tvCancel.setVisibility(View.VISIBLE);
                    etSearch.setVisibility(View.VISIBLE);
                    etSearch.setFocusable(true);
                    etSearch.setFocusableInTouchMode(true);
                    etSearch.requestFocus();
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case 2131232247:
                // Cancel restores the placeholder and empties the search text.
                if (tvCancel.getVisibility() == View.VISIBLE) {
                    vNoEdit.setVisibility(View.VISIBLE);
                    tvSearch.setVisibility(View.VISIBLE);
                    tvCancel.setVisibility(View.GONE);
                    etSearch.setVisibility(View.GONE);
                    etSearch.setText("");
                }
                break;
            case 2131230773:
                // Company and local contacts open other pickers by posting on EventBus an Intent
                // whose "fragment" extra names the fragment class.
                intent = new Intent();
                intent.putExtra("fragment", EnterpriseGroupFragment.class.getName());
                EventBus.getDefault().post(intent);
                break;
            case 2131231633:
                intent = new Intent();
                intent.putExtra("fragment", LocalContactFragment.class.getName());
                EventBus.getDefault().post(intent);
                break;
            case 2131230761:
                intent = new Intent(getActivity(), AddContactActivity.class);
                // The result comes back to onActivityResult under request code 100.
                startActivityForResult(intent, 100);
                break;
        }

    }

    /**
     * Opens the custom-contact picker in the same way, by posting the AttendCustomFragment class
     * name on EventBus.
     */
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.putExtra("fragment", AttendCustomFragment.class.getName());
        EventBus.getDefault().post(intent);
    }

    /**
     * Forwards each pick to the host activity, which owns the selected list.
     */
    @Override
    public void selectPeople(CorphbInfo item) {
        ((MeetingAttendActivity) this.getActivity()).onItemChecked(item);
    }

    /**
     * This and the other empty callbacks below ignore address-book results that this screen does
     * not use.
     */
    @Override
    public void getZongjiContactList(ZongjiContact zongjiContact) {
    }

    @Override
    public void getUnitContactListByNetWork(UnitContact contact, int stateCode) {
    }

    @Override
    public void getUnitContactListByDb(List<CorphInfoBean> beanList) {
    }

    @Override
    public void getChildDeptByDb(List<RecordBean> beanList) {
    }

    @Override
    public void getChildDeptMemberByDb(List<CorphInfoBean> beanList) {
    }

    @Override
    public void getChildDeptAndMember(ChildDeptAndMember contact) {
    }

    @Override
    public void globalSearch(GlobalContact contact) {
    }

    @Override
    public void initDepartmentInfo(List<CorpFrameWork> list) {
    }

    @Override
    public void initPeopleInfo(List<CorphbInfo> list) {
    }

    @Override
    public void showRearchInfo(List<CorphbInfo> list) {
    }

    @Override
    public void getDownloadUrl(DownloadInfo downloadInfo, int num) {
    }

    /**
     * Skips the login user. If there are no online attendees, any other contact is added;
     * otherwise the contact is added only when no attendee matches it.
     */
    private void addIfNotAttendee(CorphbInfo searchItem) {
        if (!searchItem.getUserId().equals(loginUser.getCorphbInfo().getUserId())) {
            if (onlineAttendees == null || onlineAttendees.isEmpty()) {
                searchResults.add(searchItem);
                return;
            }

            boolean findFlg = false;
            for (Attendee attendee : onlineAttendees) {
                // attendees without a user id are matched by name and phone
                if (StringUtil.isEmpty(attendee.getUserId())
                        && !StringUtil.isEmpty(attendee.getAttendeeName())
                        && !StringUtil.isEmpty(attendee.getAttendeePhone())
                        && attendee.getAttendeeName().equals(searchItem.getUserName())
                        && (attendee.getAttendeePhone().equals(searchItem.getBindingPhone())
                        || attendee.getAttendeePhone().equals(searchItem.getMobilePhone())
                        || attendee.getAttendeePhone().equals(searchItem.getExtNo()))) {
                    findFlg = true;
                } else if (searchItem.getUserId().equals(attendee.getUserId())) {
                    findFlg = true;
                } else if ("-1".equals(attendee.getUserId())) {
                    if (StringUtil.isEmpty(attendee.getUserId())
                            && !StringUtil.isEmpty(attendee.getAttendeeName())
                            && !StringUtil.isEmpty(attendee.getAttendeePhone())
                            && attendee.getAttendeeName().equals(searchItem.getUserName())
                            && attendee.getAttendeePhone().equals(searchItem.getBindingPhone())
                            || attendee.getAttendeePhone().equals(searchItem.getMobilePhone())
                            || attendee.getAttendeePhone().equals(searchItem.getExtNo())) {
                        findFlg = true;
                    }
                }

                if (findFlg) {
                    break;
                }
            }

            if (!findFlg) {
                searchResults.add(searchItem);
            }
        }
    }

}
