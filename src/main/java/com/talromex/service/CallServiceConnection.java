package com.talromex.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.talromex.haobai.cloud.all.MyAidlInterface;
import com.talromex.service.guard.RemoteService;
import com.talromex.util.LogUtil;

/**
 * Connection to RemoteService; when the link drops it restarts and rebinds that service, so the
 * two processes keep each other bound.
 */
class CallServiceConnection implements ServiceConnection {
    final CallListenerService service;

    CallServiceConnection(CallListenerService serv) {
        service = serv;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        MyAidlInterface aidlInterface = MyAidlInterface.Stub.asInterface(iBinder);
        try {
            // getData is a cross-process call; if the remote side dies during it, the
            // RemoteException is only printed and the connection stays.
            LogUtil.i("CallListenerService", "connected with " + aidlInterface.getData());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        //aidl服务中断,则启动它并重新连接
        service.startService(new Intent(service, RemoteService.class));
        service.bindService(new Intent(service, RemoteService.class), service.serviceConnection, Context.BIND_IMPORTANT);
    }
}
