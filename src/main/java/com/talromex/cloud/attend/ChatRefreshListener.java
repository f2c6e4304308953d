/*
 * On pull-to-refresh, increments the activity's pendingCount and sends a history request for the
 * current chat, choosing the request by chatType.
 */
package com.talromex.cloud.attend;

import android.support.v4.widget.SwipeRefreshLayout;

import com.talromex.http.RequestSender;

class ChatRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final ChatMessageActivity activity;

    ChatRefreshListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Incremented before sending, so if pendingCount was 2 the request carries "3". For a
        // chatType other than "1" or "2" the count still grows but no request is sent.
        activity.pendingCount++;
        String str = String.valueOf(activity.pendingCount);
        if ("1".equals(activity.chatType)) {
            RequestSender.sendLeaveGroup("getPerMes", activity.loginUser.getCorphbInfo().getUserId(),
                    activity.chatId, str);
        } else if ("2".equals(activity.chatType)) {
            RequestSender.sendGroupInfo("getGroupHisMes", activity.loginUser.getCorphbInfo().getUserId(),
                    activity.chatId, str);
        }
    }
}
