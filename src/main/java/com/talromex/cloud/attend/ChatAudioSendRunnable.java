/*
 * Posted work that sends an empty message to the activity's handler, so the follow-up work runs on
 * that handler's thread instead of the posting one.
 */
package com.talromex.cloud.attend;

/**
 * 向界面 Handler 发送消息
 */
class ChatAudioSendRunnable implements Runnable {

    private final ChatAudioActivity activity;

    ChatAudioSendRunnable(final ChatAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.obtainMessage().sendToTarget();
    }
}
