/*
 * Handles MainActivity messages by their what code. 0 starts the heartbeat timer. 1 and 2 report
 * an IM server disconnect and cancel that timer. 3 and 4 open ChatVideoIsAcceptActivity for a
 * one-to-one or multi-party video invite. 5 shows the more popup. The reference goes to
 * WeakActivityHandler, while the activity field holds MainActivity directly.
 */
package com.talromex.cloud.home_page.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.talromex.cloud.WeakActivityHandler;
import com.talromex.cloud.attend.ChatVideoIsAcceptActivity;
import com.talromex.webrtc.bean.VideoMeetInviteInfo;
import com.talromex.webrtc.bean.VideoOfferBean;

class MainMessageHandler extends WeakActivityHandler {
    final MainActivity activity;

    MainMessageHandler(MainActivity activity, Activity reference) {
        super(reference);
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg) {
        // Messages with any other what value are ignored.
        switch (msg.what) {
            case 0:
                // The first heartbeat comes after 10 s and then every 10 s. heartTimer must not
                // have been cancelled, because java.util.Timer throws IllegalStateException on
                // schedule after cancel(). A second 0 adds another task and doubles the rate.
                activity.heartTimer.schedule(new HeartTimerTask(this),
                        10000, 10000);
                break;
            case 1: // 与IM服务器断开链接
                Toast.makeText(activity, "与IM服务器断开连接", Toast.LENGTH_SHORT).show();
                activity.heartTimer.cancel();
                break;
            case 2:
                Toast.makeText(activity, "与IM服务器断开连接", Toast.LENGTH_SHORT).show();
                activity.heartTimer.cancel();
                break;
            case 3: // 单聊视频来电
                VideoOfferBean oneVideoOfferBean = (VideoOfferBean) msg.obj;
                // msg.obj must be a VideoOfferBean or the cast throws; a null is ignored. The bean
                // goes under the key videoOfferBean with isOne2One set to true.
                if (oneVideoOfferBean != null) {
                    Intent oneIntent = new Intent(activity, ChatVideoIsAcceptActivity.class);
                    oneIntent.putExtra("isOne2One", true);
                    Bundle oneBundle = new Bundle();
                    oneBundle.putSerializable("videoOfferBean", oneVideoOfferBean);
                    oneIntent.putExtras(oneBundle);
                    activity.startActivity(oneIntent);
                }
                break;
            case 4: // 多方视频来电
                VideoMeetInviteInfo meetBean = (VideoMeetInviteInfo) msg.obj;
                // Multi-party invites use the same videoOfferBean key with isOne2One false, so
                // only that flag tells the two extras apart.
                if (meetBean != null) {
                    Intent meetIntent = new Intent(activity, ChatVideoIsAcceptActivity.class);
                    meetIntent.putExtra("isOne2One", false);
                    Bundle meetBundle = new Bundle();
                    meetBundle.putSerializable("videoOfferBean", meetBean);
                    meetIntent.putExtras(meetBundle);
                    activity.startActivity(meetIntent);
                }
                break;
            case 5:
                activity.showMorePopup();
                break;
        }
    }
}
