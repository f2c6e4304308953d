/*
 * Shows a department's members as a paged list grouped by initial, with checkboxes for picking
 * meeting attendees. loadContacts reads "corpFrameWork" and picks the request: type 0, also used
 * when the argument is absent, calls searchMembers, and type 1 calls loadUnitListByPage;
 * onLoadMore repeats it for the next page. Pages arriving in getChildDeptAndMember or getUnitList
 * lose the login user and online attendees, are appended to loadedUsers, and the whole list is
 * regrouped. Checkbox state follows MeetingAttendActivity's selection on resume, when the page
 * becomes visible, after each page and on EventBus posts.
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
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talromex.base.BaseFragment;
import com.talromex.cloud.R;
import com.talromex.cloud.attend.adapter.AttendPeopleAdapter;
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
import com.talromex.util.ContactIndexer;
import com.talromex.util.StringUtil;
import com.talromex.util.ToastUtil;
import com.talromex.widget.LetterBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Must be hosted by MeetingAttendActivity, because the selection calls cast activity to it.
 */
public class AttendPinYinFragment extends BaseFragment implements IAddressBookView, IAttendView, AttendPeopleAdapter.LoadMoreListener {
    RecyclerView listContact;
    TextView tvLetter;
    LetterBar letterBar;
    private View rootView;
    private Activity activity;
    AttendPeopleAdapter adapter;
    AddressBookPresenter presenter;

    CorpFrameWork corpFrameWork;
    /**
     * Starts at 1, but loadContacts overwrites it with the argument's type, or with 0 when there
     * is no argument.
     */
    private int frameWorkType = 1;
    private List<Attendee> onlineAttendees = (List<Attendee>)
            Global.getGlobal().getGlobalData("metting_online_data");
    /**
     * pageNo rises by one before each onLoadMore request; pageSize is both the requested size and
     * the bar for spotting the last page.
     */
    int pageNo = 1;
    int pageSize = 30;
    /**
     * Every accepted page is appended here, and the adapter gets the whole list regrouped, not
     * just the new page.
     */
    List<CorphbInfo> loadedUsers = new ArrayList<>();

    @Override
    public void initDepartmentInfo(List<CorpFrameWork> frameWorkList) {

    }

    @Override
    public void initPeopleInfo(List<CorphbInfo> corphInfo) {

    }

    @Override
    public void getUnitContactListByNetWork(UnitContact unitContact, int total) {

    }

    /**
     * The page size is compared with pageSize before the login user is removed. With pageSize 30,
     * a page of 30 rows that includes the login user shows 29 and keeps loading on, while 12 rows
     * mark the end. A null or empty page also marks the end. "006" goes to handleSessionExpired,
     * and other codes show respDesc.
     */
    @Override
    public void getUnitList(UnitList unitList) {
        if (unitList.getRespCode().equals("000")) {
            List<CorphbInfo> data = unitList.userList;
            if (data != null && data.size() > 0) {
                if (data.size() < pageSize) {
                    adapter.setNoMoreData(true);
                } else {
                    adapter.setNoMoreData(false);
                }
                // Only the first row with the login user's ID is removed, by index after the loop,
                // so the list is not changed while it is being iterated.
                int pos = -1;
                for (int i = 0; i < data.size(); i++) {
                    CorphbInfo corphbInfo = data.get(i);
                    if (corphbInfo.getUserId().equals(Global.getGlobal().getLoginUser().getCorphbInfo().getUserId())) {
                        pos = i;
                        break;
                    }
                }
                if (pos != -1) {
                    data.remove(pos);
                }
                List<CorphbInfo> filteredUsers = filterOnlineUsers(data);
                loadedUsers.addAll(filteredUsers);
                // Regrouping all loaded rows keeps the initials in order across pages.
                List<CorphbInfo> sorted = ContactIndexer.groupCorphbInfoByInitial(loadedUsers);
                adapter.setCorphbInfos(sorted);
                // Re-marking after setCorphbInfos lets rows of the new page show earlier
                // selections.
                refreshSelection();
            } else {
                adapter.setNoMoreData(true);
                adapter.notifyDataSetChanged();
            }
        } else if (unitList.getRespCode().equals("006")) {
            handleSessionExpired();
        } else {
            ToastUtil.showToast(getContext(), unitList.getRespDesc());
        }
    }

    @Override
    public void getUnitContactListByDb(List<CorphInfoBean> corphInfo) {

    }

    /**
     * Same handling as getUnitList, but reads corphbList instead of userList.
     */
    @Override
    public void getChildDeptAndMember(ChildDeptAndMember childDeptAndMember) {
        if (childDeptAndMember.getRespCode().equals("000")) {
            List<CorphbInfo> data = childDeptAndMember.corphbList;
            if (data != null && data.size() > 0) {
                if (data.size() < pageSize) {
                    adapter.setNoMoreData(true);
                } else {
                    adapter.setNoMoreData(false);
                }
                int pos = -1;
                for (int i = 0; i < data.size(); i++) {
                    CorphbInfo corphbInfo = data.get(i);
                    if (corphbInfo.getUserId().equals(Global.getGlobal().getLoginUser().getCorphbInfo().getUserId())) {
                        pos = i;
                        break;
                    }
                }
                if (pos != -1) {
                    data.remove(pos);
                }
                List<CorphbInfo> filterUsers = filterOnlineUsers(data);
                loadedUsers.addAll(filterUsers);
                List<CorphbInfo> sorted = ContactIndexer.groupCorphbInfoByInitial(loadedUsers);
                adapter.setCorphbInfos(sorted);
                refreshSelection();
            } else {
                adapter.setNoMoreData(true);
                adapter.notifyDataSetChanged();
            }
        } else if (childDeptAndMember.getRespCode().equals("006")) {
            handleSessionExpired();
        } else {
            ToastUtil.showToast(getContext(), childDeptAndMember.getRespDesc());
        }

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
     * Shows the presenter's message, or the R.string.desc text when it is null or empty.
     */
    @Override
    public void error(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(getContext(), msg);
        } else {
            ToastUtil.show(getContext(), R.string.desc);
        }
    }

    @Override
    public void getLocalContactList(List<CorphInfoBean> list) {

    }

    @Override
    public void showRearchInfo(List<CorphbInfo> corphbInfos) {

    }

    @Override
    public void globalSearch(GlobalContact globalContact) {

    }

    @Override
    public void globalCorphInfoSearch(GlobalCorphInfoContact globalCorphInfo) {

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against container without attaching; the fragment framework attaches the
        // returned view.
        rootView = inflater.inflate(R.layout.fragment_pinyin_person, container, false);
        ButterKnife.bind(this, rootView);
        // Registered here but unregistered only in onDestroy, so the subscription lasts as long as
        // the fragment, not just its view.
        EventBus.getDefault().register(this);
        return rootView;
    }

    /**
     * initViews must run before loadContacts, so that adapter exists when page answers call
     * setNoMoreData and setCorphbInfos.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        initViews();
        loadContacts();
    }

    /**
     * Type 0 searches the argument's deptCode, or code "0" without an argument; type 1 loads the
     * unit list for the argument's dept and enterprise. Any other type sends no request, and the
     * list stays empty.
     */
    private void loadContacts() {
        corpFrameWork = (CorpFrameWork) getArguments().getSerializable("corpFrameWork");
        if (corpFrameWork != null) {
            frameWorkType = corpFrameWork.getCorpFrameWorkType();
        } else {
            frameWorkType = 0;
        }

        // onLoadMore uses this presenter, so loadContacts must have run before any load-more
        // request.
        presenter = new AddressBookPresenter(this);
        //加载联系人
        if (frameWorkType == 0) {
            if (corpFrameWork != null) {
                presenter.searchMembers(corpFrameWork.getDeptCode(), "2", pageNo, pageSize, "", 1, 1);
            } else {
                presenter.searchMembers("0", "2", pageNo, pageSize, "", 1, 1);
            }
        } else if (frameWorkType == 1) {
            if (corpFrameWork != null) {
                presenter.loadUnitListByPage(corpFrameWork.getDeptCode(), corpFrameWork.getEntId(), pageNo, pageSize, 1);
            }
        }
    }

    /**
     * Letter changes go to PinYinLetterListener, which receives this fragment.
     */
    private void setupLetterBar() {
        letterBar.setOnLetterChangeListener(new PinYinLetterListener(this));
    }

    private void initViews() {
        listContact.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new AttendPeopleAdapter(activity);
        adapter.setAttendView(this);
        adapter.setLoadMoreListener(this);
        listContact.setAdapter(adapter);
        setupLetterBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Binding rootView again and unbinding at once nulls listContact, tvLetter and letterBar when
     * the view is torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.bind(this, rootView).unbind();
    }


    /**
     * Any List<CorphbInfo> posted to the default bus re-marks the checkboxes; EventBus matches by
     * the erased List type.
     */
    @Subscribe
    public void onEventMainThread(List<CorphbInfo> selected) {
        adapter.markChecked(selected);
    }

    /**
     * Reads the current selection from the host activity and re-marks the adapter rows.
     */
    public void refreshSelection() {
        List<CorphbInfo> selected = ((MeetingAttendActivity) activity).getSelectedList();
        adapter.markChecked(selected);
    }

    /**
     * Raises pageNo first, then repeats loadContacts's request for that page; type 0 here passes
     * frameWorkType where loadContacts passes 1.
     */
    @Override
    public void onLoadMore() {
        pageNo++;
        if (frameWorkType == 0) {
            if (corpFrameWork != null) {
                presenter.searchMembers(corpFrameWork.getDeptCode(), "2", pageNo, pageSize, "", frameWorkType, 1);
            } else {
                presenter.searchMembers("0", "2", pageNo, pageSize, "", frameWorkType, 1);
            }
        } else if (frameWorkType == 1) {
            if (corpFrameWork != null) {
                presenter.loadUnitListByPage(corpFrameWork.getDeptCode(), corpFrameWork.getEntId(), pageNo, pageSize, 1);
            }
        }
    }

    @Override
    public void selectPeople(CorphbInfo corphbInfo) {
        ((MeetingAttendActivity) activity).onItemChecked(corphbInfo);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshSelection();
    }

    /**
     * The pager may call this before onActivityCreated, while activity is still null. activity and
     * adapter are set together in onActivityCreated, so a non-null activity also means adapter
     * exists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (activity != null && isVisibleToUser) {
            List<CorphbInfo> selected = ((MeetingAttendActivity) activity).getSelectedList();
            adapter.markChecked(selected);
        }
    }

    /**
     * Same rule as AttendPersonFragment's filter: user IDs are compared when both are present,
     * otherwise a non-empty attendee phone plus an equal name and a phone matching the binding,
     * mobile or extension number. With no online attendees the input list itself is returned.
     */
    private List<CorphbInfo> filterOnlineUsers(List<CorphbInfo> all) {
        List<CorphbInfo> left = new ArrayList<>();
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
