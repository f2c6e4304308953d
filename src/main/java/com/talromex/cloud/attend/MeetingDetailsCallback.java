/*
 * Fills the meeting history details screen from the server response and builds the attendee list
 * adapter. Only respCode "000" updates the screen; a network failure shows a toast.
 */
package com.talromex.cloud.attend;

import android.widget.Toast;

import com.talromex.adapter.AttendeeHistoryAdapter;
import com.talromex.entity.BaseResponse;
import com.talromex.http.HttpCallback;
import com.talromex.util.LogUtil;

import java.util.ArrayList;

/**
 * 获取会议详情回调
 */
class MeetingDetailsCallback implements HttpCallback {
    final MeetingHistoryDetailsActivity activity;

    MeetingDetailsCallback(MeetingHistoryDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResponse basereponse) {
        LogUtil.info("test", "网络请求+请求码" + basereponse.getRespCode());
        // Any other response code changes nothing on screen; the code is only logged.
        if ("000".equals(basereponse.getRespCode())) {

            activity.titleText.setText(basereponse.getTitle());
            activity.startTimeText.setText(basereponse.getTitle());
            activity.convokeNameText.setText(basereponse.getCallerName());
            activity.convokePhoneText.setText(basereponse.getCallerPhone());
            activity.durationText.setText(basereponse.getUserCount() + "人");
            activity.meetingNoText.setText(basereponse.getTime() + "min");
            activity.remarkText.setText(basereponse.getStartTime());
            activity.statusText.setText(basereponse.getEndTime());

            // direction is compared with the activity's four type constants in turn. A value
            // matching none leaves hostText as it was, and if constants are equal, the last match
            // wins.
            if (activity.typeNone == basereponse.getDirection()) {

                activity.hostText.setText(R.string.unknown);

            }

            if (activity.typeAudio == basereponse.getDirection()) {
                activity.hostText.setText(R.string.audio_meeting);
            }
            if (activity.typeVideo == basereponse.getDirection()) {
                activity.hostText.setText(R.string.video_meeting);
            }
            if (activity.typeOther == basereponse.getDirection()) {
                activity.hostText.setText(R.string.other_meeting);
            }

            // The attendee list is taken from the response as it is.
            activity.attendeeInfoList = basereponse.getAttendeesHistoryList();


            if ("".equals(activity.attendeeInfoList)) {
                activity.attendeeAdapter = new AttendeeHistoryAdapter(activity, new ArrayList<>());
            } else {
                activity.attendeeAdapter = new AttendeeHistoryAdapter(activity, activity.attendeeInfoList);

            }
            // A new adapter is made and attached on each successful response, so the list view
            // shows only the latest attendees.
            activity.attendeeListView.setAdapter(activity.attendeeAdapter);
        }
    }

    @Override
    public void onNetworkError() {
        // Only a toast is shown; labels already filled stay unchanged.
        Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
    }
}
