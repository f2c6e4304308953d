/*
 * Reacts to messages for the incoming video call screen. Only what = 0 is handled; any other code
 * is ignored.
 */
package com.talromex.cloud.attend;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 消息监听
 */
class ChatAcceptHandler extends Handler {
    final ChatVideoIsAcceptActivity activity;

    ChatAcceptHandler(ChatVideoIsAcceptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // An error ends the call attempt: the message text is shown, the ringtone stops and
            // the screen closes. A null msg.obj shows as "null" because String.valueOf is used.
            case 0:
                // 错误信息
                String value = String.valueOf(msg.obj);
                Toast.makeText(activity, value, Toast.LENGTH_SHORT).show();
                activity.ringPlayer.stop();// 停止播放手机铃声
                activity.finish();
                break;
        }
    }
}
