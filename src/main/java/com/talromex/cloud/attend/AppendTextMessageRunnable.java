package com.talromex.cloud.attend;

import com.talromex.entity.MessageInfo;

class AppendTextMessageRunnable implements Runnable {
    final GroupUserChatDataPostRunnable hostRunnable;

    AppendTextMessageRunnable(GroupUserChatDataPostRunnable hostRunnable) {
        this.hostRunnable = hostRunnable;
    }

    @Override
    public void run() {
        MessageInfo msgInfo = new MessageInfo();
        msgInfo.setContent(hostRunnable.chatData.getContext());
        msgInfo.setType(1);
        msgInfo.setHeader(hostRunnable.chatData.getFormNickName());
        msgInfo.setTime(hostRunnable.chatData.getTimestamp());
        // Appends to both messages and the adapter, then scrolls to getCount() - 1, the new entry.
        hostRunnable.chatHandler.activity.messages.add(msgInfo);
        hostRunnable.chatHandler.activity.messageAdapter.add(msgInfo);
        hostRunnable.chatHandler.activity.chatList.scrollToPosition(hostRunnable.chatHandler.activity.messageAdapter.getCount() - 1);
    }
}
