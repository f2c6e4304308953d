/*
 * Shows a paged list of organisation contacts for choosing meeting participants, leaving out the
 * logged-in user and anyone already in the meeting. Once the view is bound, onActivityCreated
 * creates the presenter and adapter and asks for page 1. The corpFrameWorkType read from the
 * "corpFrameWork" argument picks a unit-list load (1) or a member search (0); the default 2
 * requests nothing. Replies arrive in getUnitList or getChildDeptAndMember, which append to
 * loadedContacts, and onLoadMore advances page and repeats the same request. Check marks mirror
 * the host MeetingAttendActivity's selected list and taps are forwarded to it, so the host must be
 * that activity.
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

import butterknife.ButterKnife;

import app.presenter2.AddressBookPresenter;
import com.talromex.base.BaseFragment;
import com.talromex.cloud.attend.adapter.AttendPeopleAdapter;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：会议室人员界面
 */
public class AttendPositionFragment extends BaseFragment implements IAddressBookView,
    IAttendView, AttendPeopleAdapter.LoadMoreListener {

  /**
   * 人员
   */
  RecyclerView listPosition;
  /**
   * view
   */
  private View rootView;
  /**
   * 传入跟根据层级
   */
  private int corpFrameWorkType = 2;
  /**
   * 传入的值
   */
  private CorpFrameWork corpFrameWork;
  /**
   * 上下文
   */
  private Activity hostActivity;
  /**
   * 请求接口类
   */
  AddressBookPresenter presenter;
  /**
   * 分页
   */
  int page = 1;
  /**
   * 显示数量
   */
  int pageSize = 30;
  /**
   * 人员列表适配器
   */
  private AttendPeopleAdapter peopleAdapter;
  /**
   * 所有已在会议中的人员
   */
  private List<Attendee> meetingAttendees = (List<Attendee>) Global
      .getGlobal().getGlobalData("metting_online_data");
  /**
   * 加载的联系人
   */
  List<CorphbInfo> loadedContacts = new ArrayList<>();

  /**
   * 过滤掉与会人员
   */
  private List<CorphbInfo> filterAttendees(List<CorphbInfo> originList) {
    // Returns the contacts that no attendee matches. A contact and an attendee match by userId
    // when both ids are non-empty. Otherwise, if the attendee has a phone, the names must be equal
    // and that phone must equal the contact's binding phone, mobile phone or extension. Example: a
    // contact with an empty userId, name A and mobile 5551 is dropped by an attendee named A with
    // phone 5551.
    List<CorphbInfo> filteredList = new ArrayList<>();

    // With no attendee data (the global entry may be null) the input list itself is returned, not
    // a copy.
    if (meetingAttendees == null || meetingAttendees.isEmpty()) {
      return originList;
    }
    if (originList == null || originList.isEmpty()) {
      return new ArrayList<>();
    }

    for (CorphbInfo corphbInfo : originList) {
      boolean exist = false;
      for (Attendee attendee : meetingAttendees) {
        if (!StringUtil.isEmpty(corphbInfo.getUserId())
            && !StringUtil.isEmpty(attendee.getUserId())) {
          if (corphbInfo.getUserId().equals(attendee.getUserId())) {
            exist = true;
            break;
          }
        } else {
          if (!StringUtil.isEmpty(attendee.getAttendeePhone())) {
            if (attendee.getAttendeeName().equals(corphbInfo.getUserName())) {
              if (attendee.getAttendeePhone().equals(corphbInfo.getBindingPhone())
                  || attendee.getAttendeePhone().equals(corphbInfo.getMobilePhone())
                  || attendee.getAttendeePhone().equals(corphbInfo.getExtNo())) {
                exist = true;
                break;
              }
            }
          }
        }
      }
      if (!exist) {
        filteredList.add(corphbInfo);
      }
    }

    return filteredList;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // hostActivity is set here, so the casts to MeetingAttendActivity elsewhere only work from
    // this point on; setUserVisibleHint skips its sync while it is still null.
    hostActivity = getActivity();
    presenter = new AddressBookPresenter(AttendPositionFragment.this);

    // The adapter must exist before the first request, because both response handlers call it.
    initRecyclerView();

    requestPositionData();
  }

  /**
   * 请求人员数据
   */
  private void requestPositionData() {
    // The argument bundle is required. A missing "corpFrameWork" entry keeps the default type 2,
    // and for that type neither branch below sends a request.
    Bundle arguments = this.getArguments();
    corpFrameWork = (CorpFrameWork) arguments.getSerializable("corpFrameWork");
    if (corpFrameWork != null) {
      corpFrameWorkType = corpFrameWork.getCorpFrameWorkType();
    }

    if (corpFrameWorkType == 1) {
      presenter.loadUnitListByPage(corpFrameWork.getDeptCode(),
          corpFrameWork.getEntId(),
          page, pageSize, 2);
    } else if (corpFrameWorkType == 0) {
      if (corpFrameWork != null) {
        presenter
            .searchMembers(corpFrameWork.getDeptCode(), "2", page, pageSize,
                "",
                1, 1);
      } else {
        presenter
            .searchMembers("0", "2", page,
                pageSize, "",
                1,
                1);
      }
    }
  }


  /**
   * 初始化人员
   */
  private void initRecyclerView() {
    listPosition.setLayoutManager(new LinearLayoutManager(hostActivity));
    peopleAdapter = new AttendPeopleAdapter(hostActivity);
    peopleAdapter.setAttendView((IAttendView) this);
    listPosition.setAdapter(peopleAdapter);
  }

  /**
   * 请求错误
   */
  @Override
  public void error(String s) {
    // Shows the server text if there is any, else the generic network failure string.
    if (!TextUtils.isEmpty(s)) {
      ToastUtil.show(getContext(), s);
    } else {
      ToastUtil.show(getContext(), R.string.net_fail);
    }
  }

  /**
   * 获取子部门跟底下用户
   */
  @Override
  public void getChildDeptAndMember(ChildDeptAndMember childDeptAndMember) {
    // Code 000 is success, 006 starts the session-expired flow, and any other code shows respDesc.
    if (childDeptAndMember.getRespCode().equals("000")) {
      List<CorphbInfo> corphbList = childDeptAndMember.corphbList;
      if (corphbList != null && corphbList.size() > 0) {
        // The page-size test uses the raw count before the user's own entry is removed. A full
        // page of 30 that includes the user shows 29 rows yet still allows another page; fewer
        // than 30 marks the end.
        if (corphbList.size() < pageSize) {
          peopleAdapter.setNoMoreData(true);
        } else {
          peopleAdapter.setNoMoreData(false);
        }
        int location = -1;
        // Only the first entry whose userId equals the logged-in user's userId is removed.
        for (int i = 0; i < corphbList.size(); i++) {
          if (corphbList.get(i).getUserId()
              .equals(Global.getGlobal().getLoginUser().getCorphbInfo().getUserId())) {
            location =
                i; // 同事列表中删除自己
            break;
          }
        }

        if (location != -1) {
          corphbList.remove(location);
        }

        // 过滤出与会人员
        List<CorphbInfo> filteredInfos = filterAttendees(corphbList);
        // Pages accumulate in loadedContacts, and the same growing list is handed to the adapter
        // each time.
        loadedContacts.addAll(filteredInfos);

        peopleAdapter.setCorphbInfos(loadedContacts);

        // Reapplies the host's selections so that rows on the new page show their check state.
        refreshMeetingAttendees();
      } else {
        // An empty or null page ends paging and just redraws the list.
        peopleAdapter.setNoMoreData(true);
        peopleAdapter.notifyDataSetChanged();
      }
    } else if (childDeptAndMember.getRespCode().equals("006")) {
      handleSessionExpired();
    } else {
      ToastUtil.show(getContext(), childDeptAndMember.getRespDesc());
    }
  }

  /**
   * 获取部门联系人
   */
  @Override
  public void getUnitList(UnitList unitList) {
    // Same handling as getChildDeptAndMember, applied to userList.
    if (unitList.getRespCode().equals("000")) {
      List<CorphbInfo> userList = unitList.userList;
      if (userList != null && userList.size() > 0) {
        if (userList.size() < pageSize) {
          peopleAdapter.setNoMoreData(true);
        } else {
          peopleAdapter.setNoMoreData(false);
        }

        // 同事列表中删除自己
        int location = -1;
        for (int i = 0; i < userList.size(); i++) {
          if (userList.get(i).getUserId()
              .equals(Global.getGlobal().getLoginUser().getCorphbInfo().getUserId())) {
            location = i;
            break;
          }
        }

        if (location != -1) {
          userList.remove(location);
        }

        // 过滤出与会人员
        List<CorphbInfo> filteredInfos = filterAttendees(userList);
        loadedContacts.addAll(filteredInfos);

        peopleAdapter.setCorphbInfos(loadedContacts);

        refreshMeetingAttendees();
      } else {
        peopleAdapter.setNoMoreData(true);
        peopleAdapter.notifyDataSetChanged();
      }
    } else if (unitList.getRespCode().equals("006")) {
      handleSessionExpired();
    } else {
      ToastUtil.show(getContext(), unitList.getRespDesc());
    }
  }

  /**
   * These presenter callbacks do nothing on this screen.
   */
  @Override
  public void getUnitContactListByNetWork(UnitContact e, int isWorkschedule) {

  }

  /**
   * 搜索结果
   */
  @Override
  public void globalCorphInfoSearch(GlobalCorphInfoContact globalCorphInfoContact) {

  }

  /**
   * 搜索结果
   */
  @Override
  public void globalSearch(GlobalContact globalContact) {

  }

  @Override
  public void getDownloadUrl(DownloadInfo downloadInfo, int workscheduleTag) {

  }

  /**
   * 加载更多
   */
  @Override
  public void onLoadMore() {
    // page is raised before the request, so the first load-more asks for page 2. It is never
    // lowered, even if that request fails.
    page++;
    if (corpFrameWorkType == 1) {
      presenter.loadUnitListByPage(corpFrameWork.getDeptCode(), corpFrameWork.getEntId(), page,
          pageSize, 2);
    } else if (corpFrameWorkType == 0) {
      if (corpFrameWork != null) {
        presenter.searchMembers(corpFrameWork.getDeptCode(), "2", page,
            pageSize, "",
            corpFrameWorkType, 1);
      } else {
        presenter.searchMembers("0", "2", page, pageSize, "",
            corpFrameWorkType, 1);
      }
    }
  }

  /**
   * 刷新已选CheckBox
   */
  public void refreshMeetingAttendees() {
    // Requires hostActivity to be a MeetingAttendActivity and the adapter to exist; the host's
    // selection list drives the check boxes.
    List<CorphbInfo> selectedList = ((MeetingAttendActivity) hostActivity).getSelectedList();
    peopleAdapter.markChecked(selectedList);
  }


  /**
   * Forwards a tapped contact to the host, which owns the selection.
   */
  @Override
  public void selectPeople(CorphbInfo corphbInfo) {
    ((MeetingAttendActivity) hostActivity).onItemChecked(corphbInfo);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_attend_position, container, false);
    // Binding fills listPosition, which initRecyclerView uses later.
    ButterKnife.bind(this, rootView);
    // Paired with the unregister call in onDestroy.
    EventBus.getDefault().register(this);
    return rootView;
  }

  @Override
  public void initPeopleInfo(List<CorphbInfo> corphbInfos) {

  }

  @Override
  public void initDepartmentInfo(List<CorpFrameWork> corpFrameWorks) {

  }

  @Override
  public void showRearchInfo(List<CorphbInfo> corphbInfos) {

  }

  @Override
  public void getZongjiContactList(ZongjiContact zongjiContact) {

  }

  @Override
  public void getLocalContactList(List<CorphInfoBean> corphbBeans) {

  }

  @Override
  public void getChildDeptByDb(List<RecordBean> recordBeans) {

  }

  @Override
  public void getChildDeptMemberByDb(List<CorphInfoBean> corphInfoBeans) {

  }

  @Override
  public void getUnitContactListByDb(List<CorphInfoBean> corphbBeans) {

  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * EventBus 回调
   */
  @Subscribe
  public void onEventMainThread(List<CorphbInfo> selectedInfo) {
    // Applies a selection list posted on the default EventBus to the check boxes.
    peopleAdapter.markChecked(selectedInfo);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.bind(rootView).unbind();
  }


  @Override
  public void onResume() {
    super.onResume();
    // Re-syncs the check marks with the host's current selection on every resume.
    refreshMeetingAttendees();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // This can run before onActivityCreated, while hostActivity is still null. So it only syncs
    // after setup, and only when the fragment becomes visible.
    if (null != hostActivity && isVisibleToUser) {
      List<CorphbInfo> selectedList = ((MeetingAttendActivity) hostActivity).getSelectedList();
      peopleAdapter.markChecked(selectedList);
    }
  }
}
