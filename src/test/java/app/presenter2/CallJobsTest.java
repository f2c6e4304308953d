package app.presenter2;

import static org.junit.Assert.assertEquals;

import com.talromex.entity.mvpResponse.AttendeeList;
import com.talromex.entity.mvpResponse.CallBackStatus;
import com.talromex.entity.mvpResponse.GetCorphbTransInfo;
import com.talromex.entity.mvpResponse.HoldConference;
import com.talromex.entity.mvpResponse.MeetingList;
import com.talromex.entity.mvpResponse.MeetingPassword;
import com.talromex.entity.mvpResponse.MeetingStatus;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** Audio conferences, their history and the call settings, each through the calls its screen makes. */
public class CallJobsTest extends PresenterTestBase {

    @Test
    public void convokesAConferenceAndFollowsItsAttendees() throws Exception {
        CallView view = open(CallView.class);
        MeetingPresenter presenter = new MeetingPresenter(view);
        reply("{\"respCode\":\"000\",\"password\":\"2468\"}");
        reply("{\"respCode\":\"000\",\"conferenceNo\":\"c-1\"}");
        reply("{\"respCode\":\"000\",\"attendees\":[{\"attendeeName\":\"周八\",\"attendeePhone\":\"13800000005\"}]}");
        reply("{\"respCode\":\"000\",\"conferenceStatus\":\"1\"}");

        presenter.getMeetingStatus();
        String password = view.<MeetingPassword>await("meetingPwdm").password;
        presenter.inviteAttendees("周会", password, "13800000000", "管理员", "[{\"phone\":\"13800000005\"}]");
        String conference = view.<HoldConference>await("holdConference").conferenceNo;
        presenter.getAttendeeList(conference);
        AttendeeList attendees = view.await("getAttendeeList");
        presenter.leaveMeeting(conference);
        MeetingStatus status = view.await("conferenceStatus");

        assertEquals("13800000005", attendees.attendees.get(0).getAttendeePhone());
        assertEquals("1", status.getConferenceStatus());
        request("meetingPassword");
        JSONObject hold = request("holdConference");
        assertEquals("周会", hold.getString("title"));
        assertEquals("2468", hold.getString("password"));
        assertEquals("13800000005", hold.getJSONArray("attendees").getJSONObject(0).getString("phone"));
        assertEquals("c-1", request("attendeeList").getString("conferenceNo"));
        assertEquals("c-1", request("conferenceStatus").getString("conferenceNo"));
    }

    @Test
    public void addsAndRemovesAnAttendeeAndEndsTheConference() throws Exception {
        CallView view = open(CallView.class);
        MeetingPresenter presenter = new MeetingPresenter(view);
        reply("{\"respCode\":\"000\"}");
        reply("{\"respCode\":\"000\"}");
        reply("{\"respCode\":\"000\"}");

        presenter.addAttendee("c-1", "[{\"phone\":\"13800000006\"}]");
        view.await("addAttendee");
        presenter.setAttendeeInfo("c-1", "13800000006", "cu-6");
        view.await("kickOut");
        presenter.endConference("c-1");
        view.await("endConference");

        assertEquals("c-1", request("addAttendee").getString("conferenceNo"));
        JSONObject kick = request("kickOut");
        assertEquals("13800000006", kick.getString("attendeePhone"));
        assertEquals("cu-6", kick.getString("userId"));
        assertEquals("c-1", request("endConference").getString("conferenceNo"));
    }

    @Test
    public void listsEarlierConferences() throws Exception {
        CallView view = open(CallView.class);
        reply("{\"respCode\":\"000\",\"history\":[{\"conferenceNo\":\"c-0\",\"convokeName\":\"管理员\"}]}");

        new MeetingHistoryLoader(view).loadMeetingHistory("周会", "2026-12-01", 1, 1, 20);

        MeetingList meetings = view.await("getMeetingList");
        assertEquals("c-0", meetings.history.get(0).getConferenceNo());
        JSONObject json = request("conferenceHistory");
        assertEquals("周会", json.getString("searchData"));
        assertEquals("2026-12-01", json.getString("conferenceDate"));
        assertEquals(1, json.getInt("conferenceType"));
        assertEquals(20, json.getInt("pageSize"));
    }

    @Test
    public void readsTheCallSettingsAndTheTransferInfo() throws Exception {
        CallView view = open(CallView.class);
        CallSettingPresenter presenter = new CallSettingPresenter(view);
        reply("{\"respCode\":\"000\",\"callbackstatus\":1}");
        reply("{\"respCode\":\"000\",\"corphbTransInfo\":{\"transferType\":2}}");

        presenter.getCallBackStatus();
        CallBackStatus status = view.await("getCallBackStatus");
        presenter.getCorphbTransinfo();
        GetCorphbTransInfo transfer = view.await("getCorphbTransinfo");

        assertEquals(1, status.callbackstatus);
        assertEquals(2, transfer.corphbTransInfo.getTransferType());
        request("getUserStatus");
        request("getCorphbTransinfo");
    }
}
