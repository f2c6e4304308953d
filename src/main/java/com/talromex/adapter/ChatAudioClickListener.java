/*
 * Opens ChatAudioActivity for a meeting history item, passing the item's conference number as the
 * "conferenceNo" extra and starting the activity from the adapter's context.
 */
package com.talromex.adapter;

import android.content.Intent;
import android.view.View;

import com.talromex.cloud.attend.ChatAudioActivity;
import com.talromex.entity.HistoryItem;

class ChatAudioClickListener implements View.OnClickListener {

    final MeetingHistoryAdapter host;
    final HistoryItem item;

    ChatAudioClickListener(MeetingHistoryAdapter host, HistoryItem item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host.context, ChatAudioActivity.class);
        intent.putExtra("conferenceNo", item.getConferenceNo());
        host.context.startActivity(intent);
    }
}
