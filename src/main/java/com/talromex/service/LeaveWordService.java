package com.talromex.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.talromex.util.LogUtil;

import java.util.Timer;

/**
 * Polls for leave-word updates on a timer once started.
 */
public class LeaveWordService extends Service {
    @Override
    public void onCreate() {
        LogUtil.i("leaveword", "LWonCreate");
        super.onCreate();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.i("leaveword", "LWonStartCommand");
        // Each start creates its own Timer: the first run comes after 100 ms, then every 5000 ms.
        // Nothing here keeps or cancels it.
        Timer timer = new Timer();
        timer.schedule(new LeaveWordPollTask(this), 100, 5000);
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    int tickCount = 0;

}
