package app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talromex.http.ApiConfig;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** A MockWebServer the app's base-URL setting points at, for the MVP requests to MainServlet. */
public class MainServletServer extends ExternalResource {

    public final MockWebServer server = new MockWebServer();

    @Override
    protected void before() throws Throwable {
        // The server is started before its URL is read, and the property is set before
        // ApiConfig.init, so init picks up the mock address.
        server.start();
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, server.url("/").toString());
        ApiConfig.init(RuntimeEnvironment.getApplication());
    }

    @Override
    protected void after() {
        // Clearing the property keeps later tests off a closed server. A failing shutdown is
        // ignored, for example after a test that has already shut the server down.
        System.clearProperty(ApiConfig.BASE_URL_PROPERTY);
        try {
            server.shutdown();
        } catch (Exception ignored) {
        }
    }

    public void reply(String json) {
        // Each queued reply answers one request, in order.
        server.enqueue(new MockResponse().setBody(json));
    }

    /** The JSON body of the next request posted to MainServlet. */
    public JSONObject takeBody() throws Exception {
        // Null after 5 seconds means nothing was sent, and the assert below reports it.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue("no request came", request != null && "/MainServlet".equals(request.getPath()));
        return new JSONObject(request.getBody().readUtf8());
    }

    /** Runs the main thread's messages until the result has come back from the io thread. */
    public static void idleUntil(BooleanSupplier done) {
        // Replies are delivered on the main looper, so it must be run by hand. The 10 ms sleep
        // gives the io thread time, and the test fails after 5 seconds.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            assertTrue("no result came", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
