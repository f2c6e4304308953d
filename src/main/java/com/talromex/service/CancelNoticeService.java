package com.talromex.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class CancelNoticeService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //用与CallListenerService相同的通知id进入前台后立即停止，以取消该通知
        startForeground(1, new Notification());
        stopForeground(true);
        // Stops right after removing the notification, so each start from CallListenerService is
        // one short run.
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
