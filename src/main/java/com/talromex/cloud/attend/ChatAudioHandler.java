/*
 * Every message delivered to this handler, whatever its content, makes the activity's presenter
 * fetch the attendee list for the current conference number.
 */
package com.talromex.cloud.attend;

import android.os.Handler;
import android.os.Message;

/**
 * 语音会议
 */
class ChatAudioHandler extends Handler {

    private final ChatAudioActivity activity;

    ChatAudioHandler(final ChatAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.presenter.getAttendeeList(activity.conferenceNo);
    }
}
