package app.presenter2;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.AddCustomResult;
import com.talromex.entity.mvpResponse.AttendeeList;
import com.talromex.entity.mvpResponse.CallBackStatus;
import com.talromex.entity.mvpResponse.CallList;
import com.talromex.entity.mvpResponse.ChildDeptAndMember;
import com.talromex.entity.mvpResponse.CustomList;
import com.talromex.entity.mvpResponse.Customer;
import com.talromex.entity.mvpResponse.GetCorphbTransInfo;
import com.talromex.entity.mvpResponse.HoldConference;
import com.talromex.entity.mvpResponse.MeetingHistoryDetail;
import com.talromex.entity.mvpResponse.MeetingList;
import com.talromex.entity.mvpResponse.MeetingPassword;
import com.talromex.entity.mvpResponse.MeetingStatus;
import com.talromex.iview.ICallListView;
import com.talromex.iview.ICallSettingView;
import com.talromex.iview.ICustomView;
import com.talromex.iview.IMeetingHistoryView;
import com.talromex.iview.IMeetingView;

/** The call-list, customer, audio-conference, meeting-history and call-setting screens as their presenters see them. */
public class CallView extends ViewDouble implements IMeetingView, IMeetingHistoryView, ICallSettingView,
        ICallListView, ICustomView {
    /**
     * Each method stores its argument under its own name, which is the key the tests await. A
     * second call under the same name replaces the first value.
     */
    public void holdConference(HoldConference holdConference) { record("holdConference", holdConference); }
    public void getAttendeeList(AttendeeList attendeeList) { record("getAttendeeList", attendeeList); }
    public void addAttendee(BaseBean baseBean) { record("addAttendee", baseBean); }
    public void conferenceStatus(MeetingStatus meetingStatus) { record("conferenceStatus", meetingStatus); }
    public void endConference(BaseBean baseBean) { record("endConference", baseBean); }
    public void changeAttendeeSpeakStatus(BaseBean baseBean) { record("changeAttendeeSpeakStatus", baseBean); }
    public void kickOut(BaseBean baseBean) { record("kickOut", baseBean); }
    public void meetingPwdm(MeetingPassword meetingPassword) { record("meetingPwdm", meetingPassword); }
    public void getMeetingList(MeetingList meetingList) { record("getMeetingList", meetingList); }
    public void meetingHistoryDetail(MeetingHistoryDetail detail) { record("meetingHistoryDetail", detail); }
    /**
     * The presenter reports through this method after sending the "getUserStatus" command.
     */
    public void getCallBackStatus(CallBackStatus callBackStatus) { record("getCallBackStatus", callBackStatus); }
    public void changeUserStatus(BaseBean baseBean) { record("changeUserStatus", baseBean); }
    public void setCallbackNumberType(BaseBean baseBean) { record("setCallbackNumberType", baseBean); }
    public void getCorphbTransinfo(GetCorphbTransInfo info) { record("getCorphbTransinfo", info); }
    public void setTransferNumber(BaseBean baseBean) { record("setTransferNumber", baseBean); }
    public void setTransferType(BaseBean baseBean) { record("setTransferType", baseBean); }
    public void getCallList(CallList callList) { record("getCallList", callList); }
    /**
     * Here the members arrive as ChildDeptAndMember. ContactsView records a ZongjiContact under
     * the same key, but each double keeps its own map.
     */
    public void getZongjiContactList(ChildDeptAndMember members) { record("getZongjiContactList", members); }
    /**
     * The spelling follows the interface, and the tests await this exact key.
     */
    public void delleteCallList(BaseBean baseBean) { record("delleteCallList", baseBean); }
    public void getCustomList(CustomList customList) { record("getCustomList", customList); }
    /**
     * The position goes under its own "position" key, so it can be read apart from the result.
     */
    public void deleteCustom(BaseBean baseBean, int position) { record("deleteCustom", baseBean); record("position", position); }
    public void addCustom(AddCustomResult result) { record("addCustom", result); }
    public void getCustomer(Customer customer) { record("getCustomer", customer); }
    public void searchCustomerList(CustomList customList) { record("searchCustomerList", customList); }
}
