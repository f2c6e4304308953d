package com.wellanex.expand.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkMonitorTest {

    private Application app;
    private ShadowConnectivityManager connectivity;
    private final Network network = ShadowNetwork.newInstance(100);

    @Before
    public void setUp() throws Exception {
        // the monitor is a process-wide singleton: start each test with a new one on this test's Application
        Field instance = NetworkMonitor.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        app = RuntimeEnvironment.getApplication();
        connectivity = shadowOf(app.getSystemService(ConnectivityManager.class));
    }

    private static NetworkInfo connected(int type) {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
    }

    /**
     * After registerListener there must be exactly one callback; a second registration fails here.
     */
    private ConnectivityManager.NetworkCallback registeredCallback() {
        assertEquals(1, connectivity.getNetworkCallbacks().size());
        return connectivity.getNetworkCallbacks().iterator().next();
    }

    @Test
    public void currentNetworkAndItsChangesReachTheListener() {
        connectivity.setActiveNetworkInfo(connected(ConnectivityManager.TYPE_WIFI));
        NetworkMonitor monitor = NetworkMonitor.getInstance(app);
        // Wi-Fi maps to 2. The full mapping is ethernet 1, Wi-Fi 2, mobile 3, bluetooth 4, and 0
        // for no usable network.
        assertEquals(2, monitor.getNetworkState().getType());

        List<Integer> seen = new ArrayList<>();
        monitor.registerListener(state -> seen.add(state.getType()));
        ConnectivityManager.NetworkCallback callback = registeredCallback();

        connectivity.setActiveNetworkInfo(connected(ConnectivityManager.TYPE_MOBILE));
        callback.onAvailable(network);
        connectivity.setActiveNetworkInfo(null);
        callback.onLost(network);

        // The leading 2 shows that registering delivers the current state at once. Both callbacks
        // get the same network, yet report different types, so the state is read from the active
        // network info.
        assertEquals(Arrays.asList(2, 3, 0), seen);
    }

    @Test
    public void networkKindsMapToTheMonitorCodes() {
        // The state is read on every call: these changes come after the monitor was built and are
        // still seen.
        NetworkMonitor monitor = NetworkMonitor.getInstance(app);
        connectivity.setActiveNetworkInfo(connected(ConnectivityManager.TYPE_ETHERNET));
        assertEquals(1, monitor.getNetworkState().getType());
        connectivity.setActiveNetworkInfo(connected(ConnectivityManager.TYPE_BLUETOOTH));
        assertEquals(4, monitor.getNetworkState().getType());
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertEquals(0, monitor.getNetworkState().getType());
        // Connected but not available still counts as no network.
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, false, NetworkInfo.State.CONNECTED));
        assertEquals(0, monitor.getNetworkState().getType());
    }

    @Test
    public void aChangeSeenOffTheMainThreadIsDeliveredOnIt() throws Exception {
        connectivity.setActiveNetworkInfo(connected(ConnectivityManager.TYPE_WIFI));
        NetworkMonitor monitor = NetworkMonitor.getInstance(app);
        List<Thread> threads = new ArrayList<>();
        List<Integer> seen = new ArrayList<>();
        monitor.registerListener(state -> {
            threads.add(Thread.currentThread());
            seen.add(state.getType());
        });
        ConnectivityManager.NetworkCallback callback = registeredCallback();

        connectivity.setActiveNetworkInfo(null);
        Thread background = new Thread(() -> callback.onLost(network));
        background.start();
        background.join();
        // Only the registration call has arrived: a change from another thread is posted, not
        // delivered on that thread.
        assertEquals(1, seen.size());

        // Running the main looper delivers the posted change, on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(2, 0), seen);
        assertSame(Looper.getMainLooper().getThread(), threads.get(1));
    }
}
