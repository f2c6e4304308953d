package com.talromex.cloud.attend;

import com.talromex.entity.ChatDataMessageInfo;

class PeerChatDataPostRunnable implements Runnable {
    final ChatMessageHandler chatHandler;
    final ChatDataMessageInfo chatData;

    PeerChatDataPostRunnable(ChatMessageHandler chatHandler, ChatDataMessageInfo chatData) {
        this.chatHandler = chatHandler;
        this.chatData = chatData;
    }

    /**
     * AppendMessageRunnable changes views, so it goes through runOnUiThread.
     */
    @Override
    public void run() {
        chatHandler.activity.runOnUiThread(new AppendMessageRunnable(PeerChatDataPostRunnable.this));
    }
}
