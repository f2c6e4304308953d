package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.talromex.cloud.MyApplication;
import com.wellanex.expand.network.NetworkMonitor;
import com.wellanex.mvpuse.callback.RetryableObserver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.net.SocketTimeoutException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

/** A request whose observer can send it again: no network means retry later, a timeout is not an error. */
@RunWith(RobolectricTestRunner.class)
public class NetworkObserverTest {

    /**
     * Records callbacks in order, so a test can check both which callback fired and the sequence.
     */
    static class Retrying implements RetryableObserver<String> {
        final List<String> calls = new ArrayList<>();

        @Override public void retry() { calls.add("retry"); }
        @Override public void onTimeout(SocketTimeoutException e) { calls.add("timeout"); }
        @Override public void onSubscribe(Disposable d) { }
        @Override public void onNext(String s) { calls.add("next " + s); }
        @Override public void onError(Throwable e) { calls.add("error"); }
        @Override public void onComplete() { }
    }

    private final Retrying observer = new Retrying();

    @Before
    public void newMonitorOnThisApplication() throws Exception {
        // The monitor is a singleton. Clearing it makes the next use bind to this test's
        // application and its shadow connectivity, not to one left over from an earlier test.
        Field instance = NetworkMonitor.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static void activeNetwork(NetworkInfo info) {
        shadowOf(MyApplication.getInstance().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
    }

    @Test
    public void withoutANetworkTheRequestIsDroppedAndRetriedHalfASecondLater() {
        activeNetwork(null);
        PublishSubject<String> request = PublishSubject.create();

        // With no active network, the request is never subscribed and only a retry is scheduled.
        NetworkKtKt.subscribeAndPushQueue(request, observer, null, null);

        assertFalse(request.hasObservers());
        // Nothing at 400 ms, then exactly one retry once 500 ms have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(observer.calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(List.of("retry"), observer.calls);
    }

    @Test
    public void aTimeoutGoesToOnTimeoutAndOtherFailuresToOnError() {
        // A connected Wi-Fi network makes the requests below actually subscribe.
        activeNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        // These sources finish synchronously, so the calls list follows the order of these lines.
        // A timeout goes only to onTimeout, never also to onError.
        NetworkKtKt.subscribeAndPushQueue(Observable.<String>error(new SocketTimeoutException()), observer, null, null);
        NetworkKtKt.subscribeAndPushQueue(Observable.<String>error(new IllegalStateException()), observer, null, null);
        NetworkKtKt.subscribeAndPushQueue(Observable.just("reply"), observer, null, null);

        assertEquals(List.of("timeout", "error", "next reply"), observer.calls);
    }
}
