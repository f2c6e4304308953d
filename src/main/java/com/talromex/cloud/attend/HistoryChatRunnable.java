package com.talromex.cloud.attend;

import com.talromex.entity.MessageInfo;

class HistoryChatRunnable implements Runnable {
    final HistoryChatPostRunnable hostRunnable;

    HistoryChatRunnable(HistoryChatPostRunnable hostRunnable) {
        this.hostRunnable = hostRunnable;
    }

    @Override
    public void run() {
        // The partner check runs first, so an id matching both chatId and the logged-in user takes
        // the type 1 branch.
        if (hostRunnable.chatHandler.activity.chatId.equals(hostRunnable.historyData.getFromId())) {
            MessageInfo from = new MessageInfo();
            from.setContent(hostRunnable.historyData.getMessage());
            from.setType(1);
            from.setHeader(hostRunnable.chatHandler.activity.chatName);
            from.setTime(hostRunnable.historyData.getTime());
            // The item goes into both messages and the adapter to keep them aligned.
            hostRunnable.chatHandler.activity.messages.add(from);
            hostRunnable.chatHandler.activity.messageAdapter.add(from);
            // While the activity's refreshing flag is set, the list is held at position 9 rather
            // than following the newest item. Otherwise it scrolls to getCount() - 1, the item
            // just added.
            if (hostRunnable.chatHandler.activity.refreshing) {
                hostRunnable.chatHandler.activity.chatList.scrollToPosition(9);
            } else {
                hostRunnable.chatHandler.activity.chatList.scrollToPosition(hostRunnable.chatHandler.activity.messageAdapter.getCount() - 1);
            }
        } else if (hostRunnable.chatHandler.activity.loginUser.getCorphbInfo().getUserId().equals(hostRunnable.historyData.getFromId())) {
            MessageInfo from = new MessageInfo();
            from.setContent(hostRunnable.historyData.getMessage());
            from.setType(2);
            from.setHeader(hostRunnable.chatHandler.activity.loginUser.getCorphbInfo().getUserName());
            from.setTime(hostRunnable.historyData.getTime());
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
