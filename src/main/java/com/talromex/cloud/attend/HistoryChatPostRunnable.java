package com.talromex.cloud.attend;

import com.talromex.entity.ChatHistoryMessageInfo;

class HistoryChatPostRunnable implements Runnable {
    final ChatMessageHandler chatHandler;
    final ChatHistoryMessageInfo historyData;

    HistoryChatPostRunnable(ChatMessageHandler chatHandler, ChatHistoryMessageInfo historyData) {
        this.chatHandler = chatHandler;
        this.historyData = historyData;
    }

    /**
     * HistoryChatRunnable reads historyData and chatHandler back through this instance.
     */
    @Override
    public void run() {
        chatHandler.activity.runOnUiThread(new HistoryChatRunnable(HistoryChatPostRunnable.this));
    }
}
