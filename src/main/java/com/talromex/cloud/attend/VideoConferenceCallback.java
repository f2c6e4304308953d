/*
 * Handles the reply to a request to start a multi-party video conference. On code 000 with a
 * conference number, it stores the number in meetingId, sets needRefresh and opens
 * WebRTCVideoActivity with the number, password, title and participant list as extras. A failure
 * is only logged.
 */
package com.talromex.cloud.attend;

import android.content.Intent;

import com.talromex.cloud.webrtc.WebRTCVideoActivity;
import com.talromex.entity.BaseResponse;
import com.talromex.http.HttpCallback;
import com.talromex.util.LogUtil;

import java.io.Serializable;

class VideoConferenceCallback implements HttpCallback {

  final MeetingVideoFragment fragment;
  final String password;
  final String title;

  VideoConferenceCallback(MeetingVideoFragment fragment, String password, String title) {
    this.fragment = fragment;
    this.password = password;
    this.title = title;
  }

  @Override
  public void onResponse(BaseResponse response) {
    if ("000".equals(response.getRespCode())) {
      fragment.meetingId = response.getConferenceNo();
      // A success without a conference number opens nothing.
      if (fragment.meetingId != null) {
        Intent intent = new Intent(fragment.getActivity(),
            WebRTCVideoActivity.class);
        intent.putExtra("videoConferenceNo", fragment.meetingId);
        intent.putExtra("videoPassword", password);
        intent.putExtra("isHoldVideoConference", true);
        intent.putExtra("videoTitle", title);
        // The cast throws ClassCastException if the participants list's runtime type is not
        // Serializable.
        intent.putExtra("contactsInfos", (Serializable) fragment.participants);
        intent.putExtra("isOne2One", false);
        fragment.needRefresh = true;
        fragment.startActivity(intent);
      }
    }
  }

  @Override
  public void onFailure() {
    LogUtil.print(VideoConferenceCallback.class.getSimpleName(), "发起会议失败");
  }
}
