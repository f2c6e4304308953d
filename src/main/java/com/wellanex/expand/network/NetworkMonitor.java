/*
 * Process-wide connectivity watcher. The first getInstance call hooks the system through a network
 * callback on Android N and later, or through a connectivity broadcast receiver on older versions,
 * and every event reaches onNetworkChanged. When listeners exist, that method builds a
 * NetworkState snapshot on the calling thread and delivers it through notifyListeners. Delivery
 * happens directly on the main thread, or through a MainThreadHandler from other threads.
 * Registration, removal and the change path all share the instance lock.
 */
package com.wellanex.expand.network;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.wellanex.expand.utils.AddressUtils;
import com.wellanex.expand.utils.Logger;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class NetworkMonitor {

    private static NetworkMonitor instance;
    /**
     * Null until the first registerListener call and never reset, so removing the last listener
     * leaves an empty list.
     */
    private ArrayList<NetworkListener> listeners;
    private ConnectivityManager connectivityManager;
    private WifiManager wifiManager;
    private Handler handler;

    private static class ConnectivityReceiver extends BroadcastReceiver {
        private NetworkMonitor monitor;

        public ConnectivityReceiver(NetworkMonitor monitor) {
            this.monitor = monitor;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            monitor.onNetworkChanged();
        }
    }

    public interface NetworkListener {
        void onStateChanged(NetworkState state);
    }

    private void setup(Application application) {
        this.connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.wifiManager = (WifiManager) application.getSystemService(Context.WIFI_SERVICE);
        // On N and later, a default NetworkRequest registers NetworkCallbackImpl, and the
        // broadcast receiver is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.connectivityManager.requestNetwork(new NetworkRequest.Builder().build(), new NetworkCallbackImpl(this));
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        application.registerReceiver(new ConnectivityReceiver(this), filter);
    }

    final synchronized void onNetworkChanged() {
        if (this.listeners != null && this.listeners.size() != 0) {
            NetworkState state = getNetworkState();
            // State is read on the calling thread; only delivery moves to the main looper, so
            // listeners always run there.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                // Created lazily on the first off-main-thread change and reused after that.
                if (this.handler == null) {
                    this.handler = new MainThreadHandler(this, Looper.getMainLooper());
                }
                this.handler.obtainMessage(0, state).sendToTarget();
            } else {
                notifyListeners(state);
            }
        }
    }

    /**
     * On N and later, a new listener receives the current state at once, before it joins the list;
     * below N it waits for the next change. A listener that is already present (by equals) is
     * ignored without a callback.
     */
    public synchronized void registerListener(NetworkListener listener) {
        if (this.listeners == null) {
            this.listeners = new ArrayList();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                listener.onStateChanged(getNetworkState());
            }
            this.listeners.add(listener);
        } else if (!this.listeners.contains(listener)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                listener.onStateChanged(getNetworkState());
            }
            this.listeners.add(listener);
        }
    }

    public synchronized void unRegisterListener(NetworkListener listener) {
        if (this.listeners != null) {
            this.listeners.remove(listener);
        }
    }

    /**
     * The application argument is used only on the first call; later calls return the existing
     * monitor whatever they pass.
     */
    public static synchronized NetworkMonitor getInstance(Application application) {
        NetworkMonitor networkMonitor;
        synchronized (NetworkMonitor.class) {
            if (instance == null) {
                instance = new NetworkMonitor();
                instance.setup(application);
            }
            networkMonitor = instance;
        }
        return networkMonitor;
    }

    void notifyListeners(NetworkState state) {
        // Iterates over a copy, so a listener that registers or unregisters during its callback
        // does not disturb this loop.
        Iterator it = new ArrayList(this.listeners).iterator();
        while (it.hasNext()) {
            ((NetworkListener) it.next()).onStateChanged(state);
        }
    }

    /**
     * Walks every interface and address and returns the first non-loopback one that AddressUtils
     * accepts; returns null if none qualifies or a SocketException occurs.
     */
    private String getLocalIpAddress() {
        try {
            Iterator it = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
            while (it.hasNext()) {
                for (InetAddress inetAddress : Collections.list(((NetworkInterface) it.next()).getInetAddresses())) {
                    if (!inetAddress.isLoopbackAddress()) {
                        String sAddr = inetAddress.getHostAddress();
                        if (AddressUtils.isValidIpAddress(sAddr)) {
                            return sAddr;
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            Logger.log("NetworkMonitor", ex.toString());
        }
        return null;
    }

    // type codes: 0 = none, 1 = ethernet, 2 = wifi, 3 = mobile, 4 = other
    public NetworkState getNetworkState() {
        // Starts at 1 because ethernet passes through the switch unchanged. Trace of
        // info.getType(), whose values are ConnectivityManager constants: 1 (Wi-Fi) gives 2, 0
        // (mobile) gives 3, 9 (ethernet) keeps 1, and 7 gives 4.
        int networkType = 1;
        NetworkInfo info = this.connectivityManager.getActiveNetworkInfo();
        NetworkState state = new NetworkState();
        if (info == null || !info.isAvailable()) {
            networkType = 0;
        } else {
            int activeNetworkType = info.getType();
            if (info.isConnectedOrConnecting()) {
                if (activeNetworkType != 1) {
                    switch (activeNetworkType) {
                        case 0:
                            networkType = 3;
                            break;
                        case 9:
                            break;
                        default:
                            networkType = 4;
                            break;
                    }
                } else {
                    networkType = 2;
                }
            } else {
                networkType = 0;
            }
        }
        // Code 0 skips the lookup and leaves ipAddress null; Wi-Fi converts WifiManager's int
        // address, while other types scan the local interfaces.
        if (networkType != 0) {
            if (networkType == 2) {
                state.ipAddress = AddressUtils.intToIpAddress(this.wifiManager.getConnectionInfo().getIpAddress());
            } else {
                state.ipAddress = getLocalIpAddress();
            }
        }
        state.type = networkType;
        state.info = info;
        return state;
    }

    /**
     * Snapshot handed to listeners; it is created only inside the monitor, and outside code can
     * read only its type.
     */
    public static class NetworkState {
        private NetworkInfo info;
        private String ipAddress;
        private int type;

        private NetworkState() {
        }

        public int getType() {
            return this.type;
        }
    }
}
