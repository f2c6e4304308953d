/*
 * Lets the user pick meeting attendees from one department, either by browsing tabs or by keyword
 * search. initViews reads the "corpFrameWork" argument, and its type decides whether the pager
 * gets one name-ordered child or a position child plus a name child, both given this fragment's
 * arguments. A keyword hides the pager and shows lv_search. search then resets paging, adds
 * LocalContactSearcher matches to searchResults and asks the presenter for page one, whose answer
 * is merged in globalCorphInfoSearch. Ticks go to the hosting MeetingAttendActivity, and selection
 * lists posted on EventBus re-mark the checkboxes.
 */
package com.talromex.cloud.attend;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talromex.base.BaseFragment;
import com.talromex.cloud.R;
import com.talromex.cloud.attend.adapter.SearchContactAdapter;
import com.talromex.cloud.contacts.adapter.FragmentTabAdapter;
import app.core.listener.ContactSelectListener;
import app.presenter2.AddressBookPresenter;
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
import com.talromex.util.StringUtil;
import com.talromex.util.ToastUtil;
import com.talromex.util.contact.ContactSorter;
import com.talromex.util.contact.LocalContactSearcher;
import com.talromex.view.ClearEditTextView;
import com.talromex.view.TabViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Must be hosted by MeetingAttendActivity, because selectPeople and globalCorphInfoSearch cast
 * activity to it.
 */
public class AttendPersonFragment extends BaseFragment implements IAddressBookView, ContactSelectListener, IAttendView {

    /**
     * Assigned by AttendPersonFragment_ViewBinding when onCreateView binds rootView; they must
     * stay non-private because the binding writes them directly.
     */
    TextView tvTitleMeet;
    TabViewPager vpView;
    ClearEditTextView etSearch;
    TextView tvCancel;
    View noEdit;
    TextView tvSearch;
    RecyclerView lv_search;
    /**
     * activity
     */
    Activity activity;
    private View rootView;
    private AttendPinYinFragment pinYinFragment;
    private AttendPositionFragment positionFragment;
    private CorpFrameWork corpFrameWork;
    /**
     * Copied from corpFrameWork in initViews; it stays 0 when the argument is missing, and 0
     * selects the single-tab layout.
     */
    private int frameWorkType;
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * 搜索控制变量
     */
    private List<CorphbInfo> searchResults = new ArrayList<>();
    private SearchContactAdapter searchAdapter;
    /**
     * Read once from the global store when the fragment object is built; filterOnlineUsers drops
     * anyone listed here, and null or empty turns the filtering off.
     */
    private List<Attendee> onlineAttendees = (List<Attendee>)
            Global.getGlobal().getGlobalData("metting_online_data");
    /**
     * Paging state of the current search: search resets pageNo to 1 and stores keyword, and
     * loadMore adds one; page 2 of size 30 is sent as the strings "2" and "30".
     */
    private int pageNo = 1;
    private int pageSize = 30;
    private String keyword = "";
    private boolean noMoreData = false;

    AddressBookPresenter presenter;

    @Override
    public void initDepartmentInfo(List<CorpFrameWork> frameWorkList) {
    }

    @Override
    public void initPeopleInfo(List<CorphbInfo> corphInfo) {
    }

    @Override
    public void getUnitContactListByNetWork(UnitContact unitContact, int total) {
    }

    @Override
    public void getUnitList(UnitList unitList) {
    }

    @Override
    public void getUnitContactListByDb(List<CorphInfoBean> corphInfo) {
    }

    @Override
    public void getChildDeptAndMember(ChildDeptAndMember childDeptAndMember) {
    }

    @Override
    public void getChildDeptByDb(List<RecordBean> deprecordBeans) {
    }

    @Override
    public void getChildDeptMemberByDb(List<CorphInfoBean> corphInfo) {
    }

    @Override
    public void getZongjiContactList(ZongjiContact zongjiContact) {
    }

    @Override
    public void getDownloadUrl(DownloadInfo downloadInfo, int type) {
    }

    /**
     * Shows the presenter's message, or the R.string.desc text when the message is null or empty.
     */
    @Override
    public void error(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(getContext(), msg);
        } else {
            ToastUtil.show(getContext(), R.string.desc);
        }
    }

    /**
     * Load-more hook of searchAdapter: asks for the next page of the stored keyword, which
     * globalCorphInfoSearch appends. With noMoreData set it returns before pageNo changes.
     */
    @Override
    public void loadMore() {
        if (noMoreData) return;
        pageNo++;
        presenter.removeContact(keyword, pageNo + "", pageSize + "");
    }


    @Override
    public void showRearchInfo(List<CorphbInfo> corphbInfos) {

    }

    @Override
    public void globalSearch(GlobalContact globalContact) {

    }

    /**
     * Handles one remote search page: "000" merges it, "006" goes to handleSessionExpired, and any
     * other code shows respDesc. On success the login user and online attendees are removed, the
     * rest is appended and sorted, and the activity's current selection is re-marked; an empty
     * page only flags the adapter as finished.
     */
    @Override
    public void globalCorphInfoSearch(GlobalCorphInfoContact globalCorphInfo) {
        if (globalCorphInfo.getRespCode().equals("000")) {
            List<CorphbInfo> users = globalCorphInfo.getUserList();
            if (users != null && !users.isEmpty()) {
                List<CorphbInfo> copy = new ArrayList<>();
                for (CorphbInfo corphbInfo : users) {
                    // Rows without a user ID are kept, since they cannot be compared with the
                    // login user's ID.
                    if (corphbInfo.getUserId() == null) {
                        copy.add(corphbInfo);
                        continue;
                    }
                    //过滤自己
                    if (!corphbInfo.getUserId().equals(Global.getGlobal().getLoginUser().getCorphbInfo().getUserId())) {
                        copy.add(corphbInfo);
                    }
                }
                List<CorphbInfo> filtter = filterOnlineUsers(copy);
                searchResults.addAll(filtter);
                ContactSorter.sort(searchResults);
            } else {
                searchAdapter.setNoMoreData(true);
            }
            // Runs for empty pages too, so the adapter still receives the local matches that
            // search put into searchResults.
            searchAdapter.setCorphbInfos(searchResults);
            List<CorphbInfo> checked = ((MeetingAttendActivity) activity).getSelectedList();
            searchAdapter.markChecked(checked);
        } else if (globalCorphInfo.getRespCode().equals("006")) {
            handleSessionExpired();
        } else {
            ToastUtil.showToast(getContext(), globalCorphInfo.getRespDesc());
        }
    }

    /**
     * Turns each local record into a CorphbInfo holding only the name, three phone numbers and
     * userType 7, and appends it to searchResults without filterOnlineUsers. No adapter refresh
     * happens here; the rows appear when the remote answer reaches globalCorphInfoSearch. A null
     * or empty list adds nothing.
     */
    @Override
    public void getLocalContactList(List<CorphInfoBean> corphList) {
        List<CorphbInfo> users = new ArrayList<>();
        if (corphList != null && corphList.size() > 0) {
            for (CorphInfoBean corphInfoBean : corphList) {
                CorphbInfo corphbInfo = new CorphbInfo();
                corphbInfo.setUserName(corphInfoBean.getUserName());
                corphbInfo.setMobilePhone(corphInfoBean.getMobilePhone());
                String mobilePhone2 = corphInfoBean.getMobilePhone2();
                String mobilePhone3 = corphInfoBean.getMobilePhone3();
                corphbInfo.setMobilePhone2(mobilePhone2);
                corphbInfo.setMobilePhone3(mobilePhone3);
                corphbInfo.setUserType(7);
                users.add(corphbInfo);
            }
            searchResults.addAll(users);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.attend_person, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Order matters: activity and presenter must exist before initViews, which passes activity to
     * the layout manager and the adapter. The EventBus registration made here is undone in
     * onDestroy.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        EventBus.getDefault().register(this);
        presenter = new AddressBookPresenter(this);
        initViews();
        initData();
    }

    private void initData() {
    }


    private void initViews() {
        // getArguments must not be null here; a missing key leaves corpFrameWork null and
        // frameWorkType at 0.
        corpFrameWork = (CorpFrameWork) getArguments().getSerializable("corpFrameWork");
        if (corpFrameWork != null) {
            frameWorkType = corpFrameWork.getCorpFrameWorkType();
            tvTitleMeet.setText(corpFrameWork.getDeptName());
        }
        vpView.showExtraPanel();
        // Both setup steps read frameWorkType, so they must follow the lines above.
        setupTabTitles();
        setupViewPager();
        lv_search.setLayoutManager(new LinearLayoutManager(activity));
        searchAdapter = new SearchContactAdapter(activity);
        searchAdapter.setLoadMoreListener(this);
        searchAdapter.setShowCheckBox(true);
        searchAdapter.setAttendView(this);
        lv_search.setAdapter(searchAdapter);
    }

    /**
     * Type 0 hides the tab strip because only one page exists; any other type splits the screen
     * width across two tabs, e.g. 1080 px gives two 540 px tabs.
     */
    private void setupTabTitles() {
        if (frameWorkType == 0) {
            vpView.hideTabContainer();
        } else {
            int winWidth = getResources().getDisplayMetrics().widthPixels;
            String[] titles = {"默认排序", "姓名排序"};
            vpView.setTabTitles(titles, winWidth / 2);
        }
    }

    private void setupViewPager() {
        if (frameWorkType == 0) {
            //直接加载拼音排序
            pinYinFragment = new AttendPinYinFragment();
            // The child receives this fragment's own Bundle, so it reads the same "corpFrameWork"
            // entry.
            Bundle bundle = getArguments();
            pinYinFragment.setArguments(bundle);
            fragments.add(pinYinFragment);
        } else {
            positionFragment = new AttendPositionFragment();
            pinYinFragment = new AttendPinYinFragment();
            // One Bundle instance is shared by both children.
            Bundle bundle = getArguments();
            positionFragment.setArguments(bundle);
            pinYinFragment.setArguments(bundle);
            fragments.add(positionFragment);
            fragments.add(pinYinFragment);
        }

        // Page order follows the fragments list, position first and name second, matching the two
        // titles set in setupTabTitles.
        FragmentTabAdapter adapter = new FragmentTabAdapter(getFragmentManager(), fragments);
        vpView.setAdapter(adapter);
        // Each search listener receives this fragment so it can drive search.
        noEdit.setOnClickListener(new FocusSearchClickListener(this));
        tvCancel.setOnClickListener(new CancelSearchClickListener(this));
        etSearch.setOnEditorActionListener(new SearchEditorActionListener(this));
        etSearch.addTextChangedListener(new KeywordSearchWatcher(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any List<CorphbInfo> posted to the default bus while registered re-marks searchAdapter;
     * EventBus matches by the erased List type, so element types are not checked.
     */
    @Subscribe
    public void onEventMainThread(List<CorphbInfo> selected) {
        searchAdapter.markChecked(selected);
    }

    /**
     * Forwards a checkbox tap in the search list to MeetingAttendActivity.onItemChecked.
     */
    @Override
    public void selectPeople(CorphbInfo corphbInfo) {
        ((MeetingAttendActivity) activity).onItemChecked(corphbInfo);
    }

    /**
     * An empty keyword only switches back to the pager and leaves searchResults and paging
     * untouched. Any other keyword starts over: results cleared, pageNo set to 1, loading
     * re-enabled, local matches added, then remote page 1 requested. For example, typing "ab"
     * after "a" discards the "a" results first.
     */
    final void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            vpView.setVisibility(View.VISIBLE);
            lv_search.setVisibility(View.GONE);
        } else {
            vpView.setVisibility(View.GONE);
            lv_search.setVisibility(View.VISIBLE);
            searchResults.clear();
            pageNo = 1;
            this.keyword = keyword;
            searchAdapter.setNoMoreData(false);
            getLocalContactList(LocalContactSearcher.search(getContext(), keyword));
            presenter.removeContact(this.keyword, pageNo + "", pageSize + "");
        }
    }

    /**
     * Keeps users who are not online yet. When both sides have a user ID, only the IDs are
     * compared. Otherwise an attendee matches when its phone is non-empty, its name equals the
     * user's name, and the phone equals the user's binding phone, mobile phone or extension. So a
     * user without an ID, with the same name and mobile 100 as an attendee whose phone is 100, is
     * dropped.
     */
    private List<CorphbInfo> filterOnlineUsers(List<CorphbInfo> all) {
        List<CorphbInfo> left = new ArrayList<>();
        // With no online attendees the input list object itself is returned, not a new list.
        if (onlineAttendees == null || onlineAttendees.isEmpty()) return all;
        if (all != null && !all.isEmpty()) {
            for (CorphbInfo user : all) {
                boolean existed = false;
                for (Attendee attendee : onlineAttendees) {
                    if (!StringUtil.isEmpty(user.getUserId()) && !StringUtil.isEmpty(attendee.getUserId())) {
                        //两者都有用户ID时按ID比较
                        if (user.getUserId().equals(attendee.getUserId())) {
                            existed = true;
                            break;
                        }
                    } else {
                        if (!StringUtil.isEmpty(attendee.getAttendeePhone())
                                && attendee.getAttendeeName().equals(user.getUserName())
                                && (
                                attendee.getAttendeePhone().equals(user.getBindingPhone()) ||
                                        attendee.getAttendeePhone().equals(user.getMobilePhone()) ||
                                        attendee.getAttendeePhone().equals(user.getExtNo())
                        )) {
                            existed = true;
                            break;
                        }
                    }
                }
                if (!existed) {
                    left.add(user);
                }
            }
        }
        return left;
    }
}
