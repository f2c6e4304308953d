/*
 * Runnable for one received chat message: when run, it posts a ChatMessageAppendTask to the
 * activity's UI thread, and that task appends the message there.
 */
package com.talromex.cloud.attend;

import com.talromex.entity.ChatDataMessageInfo;

class ChatDataPostRunnable implements Runnable {
  final ChatMessageHandler owner;

  final ChatDataMessageInfo info;

  ChatDataPostRunnable(ChatMessageHandler owner, ChatDataMessageInfo info) {
    this.owner = owner;
    this.info = info;
  }

  @Override
  public void run() {
    owner.activity.runOnUiThread(new ChatMessageAppendTask(this));
  }
}
