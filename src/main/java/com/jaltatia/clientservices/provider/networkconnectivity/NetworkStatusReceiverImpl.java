/*
 * Listens for Android connectivity broadcasts through a single shared instance and turns them into
 * connected, disconnected or switched events for registered listeners. Each broadcast is compared
 * with remembered state: the last connected flag, plus the type, name and IP-address token of the
 * last connected network. The broadcast receiver is registered when the first listener arrives and
 * unregistered when the last one leaves. The connectivity manager that onReceive uses is fetched
 * at that first registration.
 */
package com.jaltatia.clientservices.provider.networkconnectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.jaltatia.clientservices.base.App;
import com.jaltatia.clientservices.base.NetworkType;
import com.jaltatia.clientservices.base.NetworkUtil;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

class NetworkStatusReceiverImpl extends BroadcastReceiver implements NetworkStatusReceiver {
    private static final String LOG_TAG = "JaltatiaClientServices";

    /**
     * The set of the listeners currently registered.
     * Modification to the set should be done atomically
     */
    private final Set<NetworkStatusListener> mListeners = new CopyOnWriteArraySet<NetworkStatusListener>();
    private ConnectivityManager mConnectivityManager;

    /**
     * These fields hold state from the last reported change: the connected flag, and the type,
     * name and address token of the last connected network. A disconnect leaves the network
     * details untouched.
     */
    private boolean mPreviouslyConnected = false;
    private NetworkType mCurrentNetworkType = NetworkType.NONE;

    private boolean mIsFirstOnReceiveEvent = true;

    private String mPreviousNetworkName = null;
    private String mPreviousIPToken = null;

    private String getIPAddressesToken()
    {
        StringBuilder tokenBuilder = new StringBuilder(256);
        try {
            for (Iterator i = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator(); i.hasNext();) {
                NetworkInterface intf = (NetworkInterface) i.next();

                for (Iterator j = Collections.list(intf.getInetAddresses()).iterator(); j.hasNext();) {
                    InetAddress addr = (InetAddress) j.next();

                    if (!addr.isLoopbackAddress()) {
                        String ipaddr = addr.getHostAddress().toUpperCase();
                        if (NetworkUtil.isIPv4Address(ipaddr)) {
                            tokenBuilder.append(ipaddr);
                        } else {
                            // strip the IPv6 zone suffix
                            int zoneIndex = ipaddr.indexOf('%');
                            if (zoneIndex >= 0) {
                                ipaddr = ipaddr.substring(0, zoneIndex);
                            }
                            tokenBuilder.append(ipaddr);
                        }
                        tokenBuilder.append(';');
                    }
                }
            }
        } catch (SocketException e) {
            // the token built so far is returned
        }

        return tokenBuilder.toString();
    }

    /**
     * Only three flag pairs occur: switched while connected, connected, or disconnected.
     * Disconnected with switched never reaches the throw from onReceive, because
     * hasNetworkSwitched requires a current connection.
     */
    private static NetworkChangeType getNetworkChangeType(boolean isConnected, boolean hasSwitched)
    {
        if (isConnected)
        {
            if (hasSwitched)
            {
                return NetworkChangeType.NETWORK_SWITCHED;
            }
            else
            {
                return NetworkChangeType.NETWORK_CONNECTED;
            }
        }
        else
        {
            if (!hasSwitched)
            {
                return NetworkChangeType.NETWORK_DISCONNECTED;
            }
        }

        throw new AssertionError("Unexpected combination of flags");
    }

    private boolean hasNetworkSwitched(boolean connected, NetworkType networkType, String networkName, String ipToken) {
        boolean hasNetworkChangedIndicator = mPreviouslyConnected && connected;
        boolean hasNetworkInfoChanged =
                    networkType != mCurrentNetworkType || !networkName.equals(mPreviousNetworkName) || !ipToken.equals(mPreviousIPToken);
        return hasNetworkChangedIndicator && hasNetworkInfoChanged;
    }

    /**
     * Holder class to lazily create an NetworkStatusReceiverImpl instance when the instance is
     * actually required. This class holder will not be initialized until it is referenced - when the
     * instance() method is called.
     */
    private static class InstanceHolder {
        private static final NetworkStatusReceiverImpl mInstance = new NetworkStatusReceiverImpl();
    }

    /**
     * The JVM initializes the holder class once, on first call, so every caller gets the same
     * receiver.
     */
    static NetworkStatusReceiver instance() {
        return InstanceHolder.mInstance;
    }

    private NetworkStatusReceiverImpl() {
        Log.println(Log.DEBUG, LOG_TAG, "NetworkStatusReceiverImpl()");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // mConnectivityManager is set in registerListener before the receiver is registered, so it
        // is present for every broadcast.
        NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            Log.println(Log.DEBUG, LOG_TAG, "NetworkStatusReceiverImpl.onReceive()");
        }

        boolean connected = networkInfo != null && networkInfo.isConnected();
        NetworkType networkType = NetworkUtil.getNetworkType(networkInfo);
        String networkName = NetworkUtil.getNetworkName(networkInfo);
        String ipToken = getIPAddressesToken();

        // A flip of the connected flag reports connected or disconnected; otherwise only a switch
        // is reported, and repeated broadcasts with no change are dropped.
        boolean connectivityStatusChanged = connected != mPreviouslyConnected;
        boolean networkSwitched = hasNetworkSwitched(connected, networkType, networkName, ipToken);

        if (connectivityStatusChanged || networkSwitched) {
            NetworkChangeType changeType = getNetworkChangeType(connected, networkSwitched);
            logNetworkStateChange(changeType, networkType, networkName, ipToken);

            // Network details are stored only for a connected state; a disconnect keeps the old
            // ones, and the reconnect that follows overwrites them.
            if (connected) {
                mCurrentNetworkType = networkType;
                mPreviousNetworkName = networkName;
                mPreviousIPToken = ipToken;
            }

            mPreviouslyConnected = connected;

            notifyListeners(changeType, networkType);
        }
    }

    private void logNetworkStateChange(NetworkChangeType networkChange, NetworkType newNetworkType, String networkName, String ipToken) {
        switch (networkChange) {
            default:
                return;
        }
    }

    private void notifyListeners(NetworkChangeType changeType, NetworkType newNetworkType) {
        // Iterating a CopyOnWriteArraySet walks a snapshot, so a listener may register or
        // unregister during notification without a ConcurrentModificationException.
        for (NetworkStatusListener listener : mListeners) {
            listener.onNetworkStatusChanged(changeType, newNetworkType);
        }
    }

    @Override
    public synchronized void registerListener(NetworkStatusListener listener) {
        Log.println(Log.DEBUG, LOG_TAG, "NetworkStatusReceiverImpl.registerListener()");
        // Only the first listener triggers broadcast registration; adding the same listener again
        // is ignored by the set.
        if (mListeners.isEmpty()) {
            IntentFilter filter = new IntentFilter();
            Context context = App.getContext();
            Log.println(Log.DEBUG, LOG_TAG, "NetworkStatusReceiverImpl.registerListener(): registering as CONNECTIVITY_ACTION receiver");
            mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(this, filter);
        }

        mListeners.add(listener);
    }

    @Override
    public synchronized void unregisterListener(NetworkStatusListener listener) {
        Log.println(Log.DEBUG, LOG_TAG, "NetworkStatusReceiverImpl.unregisterListener()");
        mListeners.remove(listener);

        // When the last listener leaves, the receiver stops getting broadcasts; the remembered
        // connection state is kept for the next registration.
        if (mListeners.isEmpty()) {

            Log.println(Log.DEBUG, LOG_TAG, "NetworkStatusReceiverImpl.unregisterListener(): unregistering as CONNECTIVITY_ACTION receiver");
            Context context = App.getContext();
            context.unregisterReceiver(this);
        }
    }

}
