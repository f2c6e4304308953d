/*
 * Posts a CallStateEvent marking the call as no longer ongoing, asks the audio fragment to fetch
 * the status for its conferenceNo, and then closes the popup. The event is posted without sticky
 * delivery, so only subscribers registered at that moment receive it.
 */
package com.talromex.cloud.attend;

import android.view.View;
import android.widget.PopupWindow;

import app.event.CallStateEvent;

import org.greenrobot.eventbus.EventBus;

class PopupEventClickListener implements View.OnClickListener {

    final AudioConferenceFragment audioFragment;
    final PopupWindow popup;

    PopupEventClickListener(AudioConferenceFragment audioFragment, PopupWindow popup) {
        this.audioFragment = audioFragment;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        CallStateEvent event = new CallStateEvent();
        event.callOngoing = false;
        EventBus.getDefault().post(event);
        audioFragment.fetchStatus(audioFragment.conferenceNo);
        popup.dismiss();
    }
}
