/*
 * Handles results posted back to the attendee contact activity, on the thread that owns this
 * handler. Message 0 carries a JSON chat-message string; when it holds a group id, the handler
 * opens the chat screen for that group and closes the activity. Message 1 carries a status text
 * that is always shown as a toast; when it equals the expected success text, the activity is also
 * closed. Any other what value is ignored.
 */
package com.talromex.cloud;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talromex.cloud.attend.ChatMessageActivity;
import com.talromex.entity.ChatMessageInfo;

class InviteHandler extends Handler {
    final AttendeeContactActivity activity;

    InviteHandler(AttendeeContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        String text;
        switch (msg.what) {
            case 0:
                // msg.obj must be a String here. Gson turns it into ChatMessageInfo, and a null
                // groupId leaves the activity open.
                text = (String) msg.obj;
                Gson gson = new Gson();
                ChatMessageInfo messageInfo = gson.fromJson(text, ChatMessageInfo.class);
                if (messageInfo.groupId != null) {
                    Intent intent = new Intent(activity, ChatMessageActivity.class);
                    // The title comes from the activity's static currentKey, so that field must be
                    // set before this message arrives.
                    intent.putExtra("GroupTitle", AttendeeContactActivity.currentKey);
                    intent.putExtra("GroupId",
                        messageInfo.groupId);
                    intent.putExtra("GroupType", "2");
                    activity.startActivity(intent);
                    activity.finish();
                }
                break;
            case 1:
                text = (String) msg.obj;
                // On a match, finish() runs before the toast; the toast is shown in both cases.
                if ("拉人成功".equals(text)) {
                    activity.finish();
                }
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
