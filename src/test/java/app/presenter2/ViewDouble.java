package app.presenter2;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A screen that records what its presenter hands it, by view-method name. */
public class ViewDouble extends RxAppCompatActivity {

    /**
     * ConcurrentHashMap rejects null values, and await reads a missing key as "not called yet". A
     * null argument is therefore stored as this marker.
     */
    private static final Object NONE = new Object();
    /**
     * Written from whichever thread the presenter calls back on, and read by the test thread.
     */
    private final Map<String, Object> calls = new ConcurrentHashMap<>();

    protected void record(String method, Object value) {
        calls.put(method, value == null ? NONE : value);
    }

    public void error(String message) {
        record("error", message);
    }

    /** What the presenter has passed to the view method so far, after running the main looper. */
    public Object peek(String method) {
        shadowOf(Looper.getMainLooper()).idle();
        return calls.get(method);
    }

    /** Runs the main looper until the presenter has called the view method, and returns what it passed. */
    @SuppressWarnings("unchecked")
    public <T> T await(String method) throws InterruptedException {
        // After 5 s the test fails and lists the methods that were called.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            // Runs the callbacks posted to the main thread, where results are delivered to the
            // view.
            shadowOf(Looper.getMainLooper()).idle();
            Object value = calls.get(method);
            if (value != null) {
                // Turns the marker back into the null the presenter passed.
                return value == NONE ? null : (T) value;
            }
            // A short pause lets background request threads make progress between looper runs.
            Thread.sleep(5);
        }
        fail("the presenter did not call " + method + "; calls: " + calls.keySet());
        return null;
    }
}
