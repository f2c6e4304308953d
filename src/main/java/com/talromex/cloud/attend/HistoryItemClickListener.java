/*
 * Re-creates a meeting from the history list: the chosen item is sent by local broadcast, and the
 * history screen then closes.
 */
package com.talromex.cloud.attend;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.talromex.adapter.MeetingHistoryAdapter;
import com.talromex.entity.HistoryItem;

/**
 * 处理历史会议界面的点击事件
 */
class HistoryItemClickListener implements MeetingHistoryAdapter.RecreateMeetingListener {
    final MeetingHistoryActivity activity;

    HistoryItemClickListener(MeetingHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecreateMeeting(int position) {
        // position indexes historyItems directly, so it must be in range, and the element must be
        // a HistoryItem for the cast.
        HistoryItem newHistoryItem = (HistoryItem) activity.historyItems.get(position);
        // 利用本地广播发送historyItem
        Intent intent = new Intent("recreate_in_history_list_action");
        Bundle bundle = new Bundle();
        bundle.putSerializable("historyItem", newHistoryItem);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);

        // sendBroadcast on LocalBroadcastManager only queues the intent, so delivery happens after
        // this screen starts finishing.
        activity.finish();
    }
}
