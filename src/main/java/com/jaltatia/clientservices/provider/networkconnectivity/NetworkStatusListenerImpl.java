/*
 * Bridges network status changes to native code. start attaches this listener to the shared
 * NetworkStatusReceiverImpl instance, and each reported change becomes one of three native calls.
 * stop detaches the listener and drops the receiver reference.
 */
package com.jaltatia.clientservices.provider.networkconnectivity;

import android.util.Log;

import com.jaltatia.clientservices.base.NetworkType;

class NetworkStatusListenerImpl implements NetworkStatusListener {

    private static final String LOG_TAG = "JaltatiaClientServices";

    /**Holds pointer to native NetworkStatusListener. This is used to identify correct object on native side. */
    @SuppressWarnings("unused")
    private long mNativeStorage;
    private NetworkStatusReceiver mNetworkStatusReceiver;

    private native void nativeHandleNetworkConnectivityLost();

    private native void nativeHandleNetworkConnectivityGained();

    private native void nativeHandleNetworkConnectivityAddressChanged();

    @Override
    public void onNetworkStatusChanged(NetworkChangeType networkChange,
            NetworkType newNetworkType) {
        // Each change kind maps to exactly one native handler.
        switch (networkChange) {
            case NETWORK_CONNECTED:
                nativeHandleNetworkConnectivityGained();
                break;

            case NETWORK_DISCONNECTED:
                nativeHandleNetworkConnectivityLost();
                break;

            case NETWORK_SWITCHED:
                nativeHandleNetworkConnectivityAddressChanged();
                break;
        }

    }

    /* package */void start() {
        Log.println(Log.DEBUG, LOG_TAG, "NetworkStatusListenerImpl.start()");
        // Registering the first listener makes the shared receiver subscribe to connectivity
        // broadcasts.
        mNetworkStatusReceiver = NetworkStatusReceiverImpl.instance();
        mNetworkStatusReceiver.registerListener(this);
    }

    /* package */void stop() {
        Log.println(Log.DEBUG, LOG_TAG, "NetworkStatusListenerImpl.stop()");
        // stop must follow start, since it uses the receiver that start stored; removing the last
        // listener also unregisters the broadcast receiver.
        mNetworkStatusReceiver.unregisterListener(this);
        mNetworkStatusReceiver = null;
    }

}
