/*
 * Detail screen for one past conference. onCreate binds the views, sets the add-participant
 * button's visibility from the launching intent's extras, and requests the attendees of
 * conferenceNo through NameRequest, with MeetingDetailsCallback handling the reply. Tapping
 * add-participant copies the organizer, phone, title and attendee list into a HistoryItem, sends
 * it as a local broadcast, and closes the screen.
 */
package com.talromex.cloud.attend;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talromex.adapter.AttendeeHistoryAdapter;
import com.talromex.base.BasicActivity;
import com.talromex.entity.Attendee;
import com.talromex.entity.AttendeeHistoryInfo;
import com.talromex.entity.HistoryItem;
import com.talromex.global.Global;
import com.talromex.util.LogUtil;

import app.request.NameRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 类  ：  MeetingHistoryDetailsActivity
 * 描述 ： 历史会议记录
 */
@Deprecated
public class MeetingHistoryDetailsActivity extends BasicActivity implements View.OnClickListener {

   /**
    * Filled by initViews; onClick reads the convoke name, convoke phone and title fields to build
    * the HistoryItem.
    */
   TextView titleText, startTimeText, convokeNameText, convokePhoneText, durationText, meetingNoText, hostText, remarkText, statusText;
    private TextView addParticipantButton;
    private ImageView backButton;
    ListView attendeeListView;
    private HistoryItem historyItem;
    private String conferenceNo;

    /**
     * Not assigned in this class; onClick walks it, so it must be filled before add-participant
     * can be tapped without a crash.
     */
    List<AttendeeHistoryInfo> attendeeInfoList;
    AttendeeHistoryAdapter attendeeAdapter;

    int typeNone = 0;
    private String meetingType;
    private boolean isOnMeeting = false;
    int typeAudio  = 1;

    int typeVideo  = 2;

    int typeOther  = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meeting_details;
    }

    /**
     * isOnMeeting sets a first visibility, then meetingType overrides it: "audio" shows the
     * button, "video" hides it, anything else keeps the isOnMeeting result. A missing meetingType
     * extra makes equals throw.
     */
    private void applyMeetingType() {
        isOnMeeting = getIntent().getBooleanExtra("isOnMeeting", false);
       meetingType= getIntent().getStringExtra("meetingType");
        LogUtil.info("test","isOnMeeting"+isOnMeeting);
        if(isOnMeeting){
            addParticipantButton.setVisibility(View.GONE);
        }else{
            addParticipantButton.setVisibility(View.VISIBLE);
        }

        if(meetingType.equals("audio")){
            addParticipantButton.setVisibility(View.VISIBLE);
        }else if(meetingType.equals("video")){
            addParticipantButton.setVisibility(View.GONE);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
          case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_participant:
                // Fields come from trimmed screen text, not the loaded data, and each attendee
                // keeps only name and phone.
                historyItem = new HistoryItem();
                historyItem.setConvokeName(convokeNameText.getText().toString().trim());
                historyItem.setConvokePhone(convokePhoneText.getText().toString().trim());
                historyItem.setTitle(titleText.getText().toString().trim());
                List<Attendee> attendees = new ArrayList<>();
                for (AttendeeHistoryInfo info : attendeeInfoList) {
                    attendees.add(new Attendee(info.getName(), info.getPhone()));
                }
                historyItem.setAttendeesInfo(attendees);
                // Sent through LocalBroadcastManager, so it reaches only receivers registered in
                // this process for this exact action string.
                Intent intent = new Intent("recreate_inhistory_detial_action");
                Bundle bundle = new Bundle();
                bundle.putSerializable("historyItem", historyItem);
                intent.putExtras(bundle);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                finish();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must come before applyMeetingType, which sets visibility on the button found
        // there.
        super.onCreate(savedInstanceState);
        initViews();
        applyMeetingType();
        conferenceNo = getIntent().getStringExtra("conferenceNo");
        LogUtil.debug("test",conferenceNo);
        loadAttendees(conferenceNo);
    }

    /**
     * Only the add-participant button and back arrow get click listeners; both route to onClick.
     */
    public void initViews() {
        titleText = findViewById(R.id.tv_conf_theme);
        startTimeText = findViewById(R.id.tv_conf_start_time);
        convokeNameText = findViewById(R.id.tv_conf_convokename);
        convokePhoneText = findViewById(R.id.tv_conf_convokename_phone);
        durationText = findViewById(R.id.tv_conf_duration);
        meetingNoText = findViewById(R.id.tv_conf_id);
        hostText = findViewById(R.id.tv_conf_host);
        remarkText = findViewById(R.id.tv_remark);
        statusText = findViewById(R.id.tv_conf_status);
        addParticipantButton = findViewById(R.id.tv_add_participant);
        backButton = findViewById(R.id.iv_back);

        attendeeListView = findViewById(R.id.attendee_listview);
        addParticipantButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    private void loadAttendees(String conferenceNo) {
        // The String[] is session id then conference number; a missing login user in the global
        // holder makes this throw.
        new NameRequest(new MeetingDetailsCallback(this), this).execute(new String[]{Global.getGlobal().
                getLoginUser().getSessionId(), conferenceNo});
    }

}
