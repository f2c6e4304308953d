package com.talromex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import app.event.CloseChatAudioEvent;

import com.library.utils.ActivityManager2;
import com.talromex.cloud.attend.ChatAudioActivity;
import com.talromex.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles Wi-Fi on/off and connectivity broadcasts. A usable Wi-Fi or mobile connection posts
 * CloseChatAudioEvent while ChatAudioActivity is open.
 */
public class NetReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        //这个监听wifi的打开与关闭，与wifi的连接无关
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // Defaults to 0 when the extra is missing. The value is only logged.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            LogUtil.i("TAG", "wifiState:" + wifiState);
        }
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            //获取联网状态的NetworkInfo对象
            NetworkInfo info = ((ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            // With no active network this is null, so a full disconnect logs nothing.
            if (info != null) {
                //如果当前的网络连接成功并且网络连接可用
                if (NetworkInfo.State.CONNECTED == info.getState() && info.isAvailable()) {
                    if (info.getType() == ConnectivityManager.TYPE_WIFI
                            || info.getType() == ConnectivityManager.TYPE_MOBILE) {
                        LogUtil.v("TAG", describeNetwork(info.getType()) + "连上");
                        // The event is posted only when ActivityManager2 reports a
                        // ChatAudioActivity.
                        if (ActivityManager2.getInstance().hasActivity(ChatAudioActivity.class)) {
                            EventBus.getDefault().post(new CloseChatAudioEvent());
                        }
                    }
                } else {
                    LogUtil.v("TAG", describeNetwork(info.getType()) + "断开");
                }
            }
        }
    }

    private String describeNetwork(int type) {
        // 0 and 1 are ConnectivityManager.TYPE_MOBILE and TYPE_WIFI. Any other type gives an empty
        // label.
        if (type == 0) {
            return "3G网络数据";
        } else if (type == 1) {
            return "WIFI网络";
        }
        return "";
    }
}
