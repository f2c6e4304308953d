/*
 * Connectivity callback registered on Android N and later: gaining or losing any network makes the
 * monitor recompute its state and notify its listeners.
 */
package com.wellanex.expand.network;

import android.net.ConnectivityManager;
import android.net.Network;

class NetworkCallbackImpl extends ConnectivityManager.NetworkCallback {
    final NetworkMonitor monitor;

    NetworkCallbackImpl(NetworkMonitor monitor) {
        super();
        this.monitor = monitor;
    }

    @Override
    public void onAvailable(Network network) {
        this.monitor.onNetworkChanged();
    }

    @Override
    public void onLost(Network network) {
        this.monitor.onNetworkChanged();
    }
}
