package com.talromex.cloud.attend;

import com.talromex.entity.MessageInfo;

class HistoryGroupRunnable implements Runnable {
    final HistoryGroupPostRunnable hostRunnable;

    HistoryGroupRunnable(HistoryGroupPostRunnable hostRunnable) {
        this.hostRunnable = hostRunnable;
    }

    @Override
    public void run() {
        if (hostRunnable.chatHandler.activity.loginUser.getCorphbInfo().getUserId().equals(hostRunnable.historyGroupData.getUserId())) {
            MessageInfo from = new MessageInfo();
            from.setContent(hostRunnable.historyGroupData.getMessage());
            from.setType(2);
            from.setTime(hostRunnable.historyGroupData.getTime());
            from.setHeader(hostRunnable.chatHandler.activity.loginUser.getCorphbInfo().getUserName());
            hostRunnable.chatHandler.activity.messages.add(from);
            hostRunnable.chatHandler.activity.messageAdapter.add(from);
            // A set refreshing flag keeps the scroll at position 9. Without it the list follows
            // the newest item at getCount() - 1.
            if (hostRunnable.chatHandler.activity.refreshing) {
                hostRunnable.chatHandler.activity.chatList.scrollToPosition(9);
            } else {
                hostRunnable.chatHandler.activity.chatList.scrollToPosition(hostRunnable.chatHandler.activity.messageAdapter.getCount() - 1);
            }
        } else {
            // Any userId that doesn't match, including a null one, lands here.
            MessageInfo from = new MessageInfo();
            from.setContent(hostRunnable.historyGroupData.getMessage());
            from.setType(1);
            from.setHeader(hostRunnable.historyGroupData.getUserName());
            from.setTime(hostRunnable.historyGroupData.getTime());
            hostRunnable.chatHandler.activity.messages.add(from);
            hostRunnable.chatHandler.activity.messageAdapter.add(from);
            if (hostRunnable.chatHandler.activity.refreshing) {
                hostRunnable.chatHandler.activity.chatList.scrollToPosition(9);
            } else {
                hostRunnable.chatHandler.activity.chatList.scrollToPosition(hostRunnable.chatHandler.activity.messageAdapter.getCount() - 1);
            }
        }
    }
}
