package com.talromex.cloud.attend;

import com.talromex.entity.ChatDataMessageInfo;

class GroupUserChatDataPostRunnable implements Runnable {
    final ChatMessageHandler chatHandler;
    final ChatDataMessageInfo chatData;

    GroupUserChatDataPostRunnable(ChatMessageHandler chatHandler, ChatDataMessageInfo chatData) {
        this.chatHandler = chatHandler;
        this.chatData = chatData;
    }

    /**
     * The append touches the list and adapter, so AppendTextMessageRunnable goes through
     * runOnUiThread.
     */
    @Override
    public void run() {
        chatHandler.activity.runOnUiThread(new AppendTextMessageRunnable(GroupUserChatDataPostRunnable.this));
    }
}
