package app.presenter2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.talromex.entity.LoginUser;
import com.talromex.global.Global;
import com.talromex.http.ApiConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** A logged-in user, the backend answered by a MockWebServer that the server.base.url setting points at. */
@RunWith(RobolectricTestRunner.class)
public abstract class PresenterTestBase {

    /**
     * JUnit makes a new instance per test, so each test gets its own server and reply queue.
     */
    protected final MockWebServer server = new MockWebServer();

    @Before
    public void logInAgainstTheServer() throws Exception {
        server.start();
        // The property must be set before ApiConfig.init so requests go to this server. The URL
        // ends in "/".
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, server.url("/").toString());
        ApiConfig.init(RuntimeEnvironment.getApplication());
        LoginUser user = new LoginUser();
        user.setSessionId("session-1");
        // request() expects this sessionId in every body.
        Global.getGlobal().setLoginUser(user);
    }

    @After
    public void stop() throws Exception {
        // System properties are JVM-wide. Clearing this one keeps the URL from reaching later
        // tests.
        System.clearProperty(ApiConfig.BASE_URL_PROPERTY);
        server.shutdown();
    }

    protected void reply(String json) {
        // Each queued reply answers one request, in arrival order.
        server.enqueue(new MockResponse().setBody(json));
    }

    /** The JSON body of the next request, after checking it went to MainServlet with the command and the session. */
    protected JSONObject request(String command) throws Exception {
        // This waits up to 5 s. A null means no request arrived in that time.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull("no request reached the server", request);
        assertEquals("/MainServlet", request.getPath());
        JSONObject json = new JSONObject(request.getBody().readUtf8());
        assertEquals(command, json.getString("command"));
        assertEquals("session-1", json.getString("sessionId"));
        return json;
    }

    protected static <V extends ViewDouble> V open(Class<V> screen) {
        // setup() drives the activity through create, start and resume, so the screen is live as a
        // shown one would be.
        return Robolectric.buildActivity(screen).setup().get();
    }
}
