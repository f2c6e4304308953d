/*
 * On the UI thread, builds a type-1 MessageInfo from the received message's content, sender
 * nickname and timestamp, adds it to both the activity's messages list and its adapter, then
 * scrolls to the last item.
 */
package com.talromex.cloud.attend;

import com.talromex.entity.MessageInfo;

class ChatMessageAppendTask implements Runnable {
  final ChatDataPostRunnable task;

  ChatMessageAppendTask(ChatDataPostRunnable task) {
    this.task = task;
  }

  @Override
  public void run() {
    MessageInfo messageInfo = new MessageInfo();
    messageInfo.setContent(task.info.getContext());
    messageInfo.setType(1);
    messageInfo.setHeader(task.info.getFormNickName());
    messageInfo.setTime(task.info.getTimestamp());
    task.owner.activity.messages.add(messageInfo);
    task.owner.activity.messageAdapter.add(messageInfo);
    task.owner.activity.chatList.scrollToPosition(task.owner.activity.messageAdapter.getCount() - 1);
  }
}
