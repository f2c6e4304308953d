package com.talromex.cloud.attend;

import com.talromex.entity.ChatHistoryGroupMessageInfo;

class HistoryGroupPostRunnable implements Runnable {
    final ChatMessageHandler chatHandler;
    final ChatHistoryGroupMessageInfo historyGroupData;

    HistoryGroupPostRunnable(ChatMessageHandler chatHandler, ChatHistoryGroupMessageInfo historyGroupData) {
        this.chatHandler = chatHandler;
        this.historyGroupData = historyGroupData;
    }

    /**
     * The list and adapter may be changed only from the UI thread, hence runOnUiThread.
     */
    @Override
    public void run() {
        chatHandler.activity.runOnUiThread(new HistoryGroupRunnable(HistoryGroupPostRunnable.this));
    }
}
