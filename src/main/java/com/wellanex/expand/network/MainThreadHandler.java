/*
 * Handler bound to the main looper that passes each message's payload, cast to
 * NetworkMonitor.NetworkState, to the monitor's listeners on that thread.
 */
package com.wellanex.expand.network;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MainThreadHandler extends Handler {
    final NetworkMonitor monitor;

    MainThreadHandler(NetworkMonitor monitor, Looper mainLooper) {
        super(mainLooper);
        this.monitor = monitor;
    }

    @Override
    public void handleMessage(Message message) {
        this.monitor.notifyListeners((NetworkMonitor.NetworkState) message.obj);
    }
}
