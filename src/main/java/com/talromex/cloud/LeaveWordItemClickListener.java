/*
 * Tapping a voice-message row plays that message through playVoice and then checks the player. If
 * it is playing, it is paused and the adapter is set offline; otherwise the adapter is set online.
 */
package com.talromex.cloud;

import android.view.View;
import android.widget.AdapterView;

import com.talromex.entity.MessageList;

class LeaveWordItemClickListener implements AdapterView.OnItemClickListener {
    final LeaveWordActivity activity;

    LeaveWordItemClickListener(LeaveWordActivity leaveWordActivity) {
        this.activity = leaveWordActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        MessageList messageList = (MessageList) this.activity.messageList.get(i);
        this.activity.playVoice(messageList);
        if (this.activity.player.isPlaying()) {
            this.activity.player.pause();
            this.activity.adapter.setOnline(false);
            return;
        }
        this.activity.adapter.setOnline(true);
    }
}
