package com.talromex.cloud.attend;

import com.talromex.entity.ChatDataMessageInfo;

class GroupChatDataPostRunnable implements Runnable {
    final ChatMessageHandler chatHandler;
    final ChatDataMessageInfo chatData;

    GroupChatDataPostRunnable(ChatMessageHandler chatHandler, ChatDataMessageInfo chatData) {
        this.chatHandler = chatHandler;
        this.chatData = chatData;
    }

    /**
     * AppendPeerMessageRunnable changes views, so it is handed to runOnUiThread rather than run
     * here.
     */
    @Override
    public void run() {
        chatHandler.activity.runOnUiThread(new AppendPeerMessageRunnable(GroupChatDataPostRunnable.this));
    }
}
