package com.talromex.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.annotation.base.BaseBean;
import com.talromex.http.api.NotifyApi;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The app's requests to <base>MainServlet, with the base taken from the server.base.url setting. */
@RunWith(RobolectricTestRunner.class)
public class MainServletTest {

    /**
     * A fresh server for each test; stop() shuts it down afterwards.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheAppAtTheServer() throws Exception {
        server.start();
        // The base ends in "/", so requests reach /MainServlet at the server root; it is set
        // before init reads it.
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, server.url("/").toString());
        ApiConfig.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() throws Exception {
        // Cleared so that later tests do not inherit this server's address.
        System.clearProperty(ApiConfig.BASE_URL_PROPERTY);
        server.shutdown();
    }

    private Observable<BaseBean> logout() throws Exception {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                PampJsonRequests.buildLogout("session-1"));
        // Uses the same exception and result transformers as the app's calls, so replies are
        // mapped to errors the same way.
        return RetrofitClient.getInstance().create(NotifyApi.class).logout(body)
                .compose(RxSchedulers.exceptionTransformer())
                .compose(RxSchedulers.handleResult());
    }

    private static ResponseThrowable error(Observable<BaseBean> request) throws Exception {
        TestObserver<BaseBean> observer = request.test();
        observer.await();
        // A failed reply must emit no value; the first error is cast, so any other Throwable type
        // fails the test with ClassCastException.
        observer.assertNoValues();
        return (ResponseThrowable) observer.errors().get(0);
    }

    @Test
    public void postsTheSignedJsonBodyAndPassesAnOkReply() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"respCode\":\"000\",\"respDesc\":\"成功\"}"));

        BaseBean reply = logout().blockingFirst();

        assertEquals("000", reply.getRespCode());
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/MainServlet", request.getPath());
        JSONObject json = new JSONObject(request.getBody().readUtf8());
        assertEquals("logout", json.getString("command"));
        assertEquals("session-1", json.getString("sessionId"));
        // Only the presence of verifyData is checked here; its content is checked in
        // PampJsonRequestsTest.
        assertTrue(json.has("verifyData"));
    }

    @Test
    public void aReplyOtherThan000BecomesAnErrorWithItsCodeAndDescription() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"respCode\":\"006\",\"respDesc\":\"会话过期\"}"));
        ResponseThrowable e = error(logout());
        // The respCode string becomes a number: "006" gives 6.
        assertEquals(6, e.code);
        assertEquals("会话过期", e.message);
    }

    @Test
    public void anUnreachableServerIsANetworkError() throws Exception {
        // With the server shut down before the call, the connection fails and is mapped to
        // ERROR_NETWORK rather than to a reply code.
        server.shutdown();
        assertEquals(RxSchedulers.ERROR_NETWORK, error(logout()).code);
    }
}
