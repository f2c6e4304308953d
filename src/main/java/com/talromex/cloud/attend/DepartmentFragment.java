/*
 * Marked deprecated. Shows inner and outer department lists plus a contact search for choosing
 * meeting attendees. onCreateView inflates and binds the views. onActivityCreated then sets up the
 * three adapters and a ContactsPresenter, which requests department data. The department lists are
 * filled through refreshInsideContactsInfo and refreshOutsideContactsInfo. In audio meetings,
 * typing a keyword mixes device contacts with paged server results in searchResults. Every
 * selection is forwarded to MeetingAttendActivity.onItemChecked, so the host must be that
 * activity.
 */
package com.talromex.cloud.attend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import app.core.listener.ContactSelectListener;
import app.presenter2.ContactsPresenter;
import com.talromex.cloud.R;
import com.talromex.cloud.attend.adapter.AttendDepartmentAdapter;
import com.talromex.cloud.attend.adapter.SearchContactAdapter;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.entity.CallInfo;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.global.Global;
import com.talromex.iview.IAttendView;
import com.talromex.iview.IContactsView;
import com.talromex.util.contact.ContactSorter;
import com.talromex.util.contact.LocalContactSearcher;
import com.talromex.view.ClearEditTextView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class DepartmentFragment extends Fragment implements IContactsView, IAttendView, ContactSelectListener {

    RecyclerView listDepartmentOutside;
    RecyclerView listDepartmentInside;
    ClearEditTextView etSearch;
    TextView tvCancel;
    LinearLayout rlNoEdit;
    TextView tvUnit;
    TextView tvTotal;
    LinearLayout llNoSearch;
    RecyclerView listSearch;
    ImageView ivCustomItem;
    RelativeLayout rlEditPhone;
    RelativeLayout rlCustomItem;
    View viewLineChoose;
    private View rootView;
    private Activity activity;
    private ContactsPresenter contactsPresenter;
    private AttendDepartmentAdapter insideAdapter;
    private AttendDepartmentAdapter outsideAdapter;
    private SearchContactAdapter searchAdapter;
    /**
     * Accumulates results across pages and across local and server sources, and is cleared only
     * when a new non-blank audio search starts.
     */
    List<CorphbInfo> searchResults = new ArrayList<CorphbInfo>();
    /**
     * Starts at 1 for each new keyword and goes up by one on each loadMore. The page size stays
     * fixed at 30.
     */
    private int pageIndex = 1;
    private int pageSize = 30;
    private String keyword = "";
    /**
     * The same code is used to start MeetAddPhoneActivity and to recognise its result in
     * onActivityResult.
     */
    private static int selectRequestCode;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView has bound the views and while the host activity is attached,
        // both of which the adapter and presenter setup need.
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        initAdapters();
        initPresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == selectRequestCode && resultCode == Activity.RESULT_OK) {
            // Expects a serializable CorphbInfo under "data", and treats it as if the user had
            // picked that person.
            CorphbInfo corphbInfo = (CorphbInfo) data.getSerializableExtra("data");
            selectPeople(corphbInfo);
        }
    }

    private void initPresenter() {
        contactsPresenter = new ContactsPresenter(activity, this);
        // Audio meetings make two searchCorphb calls (first argument 2, then 1) and show the
        // phone-entry row and divider. Other meeting types make only the call with 1 and hide
        // both. The custom-item row is hidden in either case.
        if ("audio".equals(((MeetingAttendActivity)activity).getMeetType())) {
            contactsPresenter.searchCorphb(2, "", "4", true, "0");
            contactsPresenter.searchCorphb(1, "", "4", true, "0");
            rlCustomItem.setVisibility(View.GONE);
            rlEditPhone.setVisibility(View.VISIBLE);
            viewLineChoose.setVisibility(View.VISIBLE);
        } else {
            contactsPresenter.searchCorphb(1, "", "4", true, "0");
            rlCustomItem.setVisibility(View.GONE);
            rlEditPhone.setVisibility(View.GONE);
            viewLineChoose.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_contacts, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.bind(this, rootView).unbind();
    }

    private void initAdapters() {
        listDepartmentInside.setLayoutManager(new LinearLayoutManager(activity));
        insideAdapter = new AttendDepartmentAdapter(activity, true);
        listDepartmentInside.setAdapter(insideAdapter);
        // Stops this list from taking part in nested scrolling with its parent. The outer list
        // below is set up the same way.
        listDepartmentInside.setNestedScrollingEnabled(false);

        listDepartmentOutside.setLayoutManager(new LinearLayoutManager(activity));
        outsideAdapter = new AttendDepartmentAdapter(activity);
        listDepartmentOutside.setAdapter(outsideAdapter);
        listDepartmentOutside.setNestedScrollingEnabled(false);

        listSearch.setLayoutManager(new LinearLayoutManager(activity));
        searchAdapter = new SearchContactAdapter(activity);
        searchAdapter.setShowCheckBox(true);
        // This fragment's loadMore becomes the search adapter's load-more hook.
        searchAdapter.setLoadMoreListener(this);
        listSearch.setAdapter(searchAdapter);
        searchAdapter.setAttendView(this);

        // Listens both for the keyboard action and for each text change in the search box.
        etSearch.setOnEditorActionListener(new DepartmentSearchEditorListener(this));
        etSearch.addTextChangedListener(new DepartmentPhoneTextWatcher(this));
    }


    final void search(String s) {
        // A keyword that trims to empty, such as "  ", reloads the department lists instead of
        // searching. For audio meetings this path also shows the custom-item row.
        if ("".equals(s.trim())) {
            if ("audio".equals(((MeetingAttendActivity)getActivity()).getMeetType())) {
                contactsPresenter.searchCorphb(2, "", "4", true, "0");
                contactsPresenter.searchCorphb(1, "", "4", true, "0");
                rlCustomItem.setVisibility(View.VISIBLE);
                rlEditPhone.setVisibility(View.VISIBLE);
                viewLineChoose.setVisibility(View.VISIBLE);
            } else {
                contactsPresenter.searchCorphb(1, "", "4", true, "0");
                rlCustomItem.setVisibility(View.GONE);
                rlEditPhone.setVisibility(View.GONE);
                viewLineChoose.setVisibility(View.GONE);
            }
        } else {
            // A non-blank keyword searches only in audio meetings; in any other meeting type it
            // does nothing.
            if ("audio".equals(((MeetingAttendActivity)getActivity()).getMeetType())) {
                keyword = s;
                pageIndex = 1;
                // Cleared before the local matches are added, because showRearchInfo appends to
                // this list instead of replacing it.
                searchResults.clear();
                List<CorphbInfo> localResults = new ArrayList<>();
                for (CorphInfoBean bean : LocalContactSearcher.search(getActivity(), s)) {
                    CorphbInfo info = new CorphbInfo();
                    info.setUserName(bean.getUserName());
                    info.setMobilePhone(bean.getMobilePhone());
                    info.setMobilePhone2(bean.getMobilePhone2());
                    info.setMobilePhone3(bean.getMobilePhone3());
                    // Device contacts are copied into CorphbInfo rows with their name and three
                    // mobile numbers, and tagged with user type 7.
                    info.setUserType(7);
                    localResults.add(info);
                }
                // Local matches are shown first, and then the first server page for the same
                // keyword is requested.
                showRearchInfo(localResults, false, 3);
                contactsPresenter.searchContacts(keyword, pageIndex, pageSize);
            }
        }
    }

    @Override
    public void loadMore() {
        // Reuses the keyword of the last search and asks for the next page of 30.
        pageIndex++;
        contactsPresenter.searchContacts(keyword, pageIndex, pageSize);
    }

    @Override
    public void refreshInsideContactsInfo(List<CorpFrameWork> corpFrameWorkList) {
        // Department data switches the screen back from the search list to the department lists.
        // The unit label is hidden when the list is null or empty.
        llNoSearch.setVisibility(View.VISIBLE);
        listSearch.setVisibility(View.GONE);
        if (corpFrameWorkList == null || corpFrameWorkList.size() == 0) {
            tvUnit.setVisibility(View.GONE);
        } else {
            tvUnit.setVisibility(View.VISIBLE);
        }
        insideAdapter.setDepartments(corpFrameWorkList);
        insideAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshOutsideContactsInfo(List<CorpFrameWork> corpFrameWorkList) {
        // Does the same for the outer list, using the total label.
        llNoSearch.setVisibility(View.VISIBLE);
        listSearch.setVisibility(View.GONE);
        if (corpFrameWorkList == null || corpFrameWorkList.size() == 0) {
            tvTotal.setVisibility(View.GONE);
        } else {
            tvTotal.setVisibility(View.VISIBLE);
        }
        outsideAdapter.setDepartments(corpFrameWorkList);
        outsideAdapter.notifyDataSetChanged();
    }

    @Override
    public void setCardContacrInfoShow(boolean b) {

    }

    @Override
    public void initPeopleInfo(List<CorphbInfo> corphbInfoList) {

    }

    @Override
    public void initDepartmentInfo(List<CorpFrameWork> corpFrameWorkList) {

    }

    @Override
    public void refreshFrequentContacts(List<CallInfo> list) {

    }

    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_custom_item:
                Intent intent = new Intent();
                intent.putExtra("fragment", CustomGroupFragment.class.getName());
                // Posts an Intent carrying CustomGroupFragment's class name on the default
                // EventBus, for whatever subscribes to Intent events.
                EventBus.getDefault().post(intent);
                break;
            case R.id.tv_cancel:
                if (tvCancel.getVisibility() == View.VISIBLE) {
                    rlNoEdit.setVisibility(View.VISIBLE);
                    tvCancel.setVisibility(View.GONE);
                    etSearch.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_no_edit:
                if (rlNoEdit.getVisibility() == View.VISIBLE) {
                    rlNoEdit.setVisibility(View.GONE);
                    tvCancel.setVisibility(View.VISIBLE);
                    etSearch.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_edit_phone:
                // Counts the host's selected people before opening the phone-entry screen. Audio
                // meetings refuse at 9 or more, so with 9 selected a toast appears instead; video
                // meetings refuse at 5 or more. Any other meeting type does nothing. The type is
                // read from the activity's intent here.
                int itemSize = ((MeetingAttendActivity)getActivity()).selectedList.size();
                if ("audio".equals(getActivity().getIntent().getStringExtra("meetType"))) {
                    if (itemSize >= 9) {
                        Toast.makeText(getActivity(), "\u53c2\u4f1a\u4eba\u6570\u4e0d\u80fd\u8d85\u8fc79\u4e2a\u4eba", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent2 = new Intent(getActivity(), MeetAddPhoneActivity.class);
                        startActivityForResult(intent2, selectRequestCode);
                    }
                } else if ("video".equals(getActivity().getIntent().getStringExtra("meetType"))) {
                    if (itemSize >= 5) {
                        Toast.makeText(getActivity(), "\u53c2\u4f1a\u4eba\u6570\u4e0d\u80fd\u8d85\u8fc75\u4e2a\u4eba", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent2 = new Intent(getActivity(), MeetAddPhoneActivity.class);
                        startActivityForResult(intent2, selectRequestCode);
                    }
                }
                break;
        }
    }

    @Override
    public void selectPeople(CorphbInfo corphbInfo) {
        // Both branches make the same call, so the row's checked state does not change what is
        // forwarded.
        if (corphbInfo.isChecked()) {
            ((MeetingAttendActivity) activity).onItemChecked(corphbInfo);
        } else {
            ((MeetingAttendActivity) activity).onItemChecked(corphbInfo);
        }
    }

    @Override
    public void showRearchInfo(List<CorphbInfo> corphbInfoList, boolean isadd, int count) {
        // A null list is ignored. Entries without a user id are always kept, while an entry whose
        // id equals the logged-in user's is dropped, so the user never appears in the results.
        if (corphbInfoList == null) {
            return;
        }
        List<CorphbInfo> localContacts = new ArrayList<>();
        for (CorphbInfo info : corphbInfoList) {
            if (info.getUserId() == null) {
                localContacts.add(info);
            } else {
                if (!info.getUserId().equals(Global.getGlobal().getLoginUser().getCorphbInfo().getUserId()))
                    localContacts.add(info);
            }
        }
        // New results are appended, so pages and sources accumulate. The whole list is then
        // re-sorted with ContactSorter, and checked marks are taken again from the host's
        // selectedList.
        searchResults.addAll(localContacts);
        ContactSorter.sort(searchResults);
        llNoSearch.setVisibility(View.GONE);
        listSearch.setVisibility(View.VISIBLE);

        searchAdapter.setCorphbInfos(searchResults);
        searchAdapter.markChecked(((MeetingAttendActivity)getActivity()).selectedList);
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshUpdateState(String state, double progress) {

    }

    @Override
    public void showRearchInfo(List<CorphbInfo> corphbInfoList) {

    }

    @Override
    public void stopRequest() {

    }

    @Override
    public void serachMember(List<CorphInfoBean> listContactsInfos, boolean isadd, int count) {

    }
}
