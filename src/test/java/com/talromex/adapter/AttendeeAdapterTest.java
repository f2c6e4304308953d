package com.talromex.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talromex.entity.Attendee;
import com.talromex.entity.LoginUser;
import com.talromex.global.Global;
import com.talromex.http.ApiConfig;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The conference attendee list: each attendee's state, and the host's cancel of a raised hand sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class AttendeeAdapterTest {

    /** A conference screen stands behind the list; its lifecycle bounds the requests. */
    public static class Host extends RxAppCompatActivity {
    }

    private final MockWebServer server = new MockWebServer();
    private RxAppCompatActivity activity;

    @Before
    public void start() throws Exception {
        server.start();
        activity = Robolectric.buildActivity(Host.class).setup().get();
        // The property must be set before ApiConfig.init so requests go to the mock server. stop
        // clears it so later tests do not inherit it.
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, server.url("/").toString());
        ApiConfig.init(activity.getApplication());
        LoginUser user = new LoginUser();
        user.setSessionId("session-1");
        // The requests are made with a logged-in user in Global, so one is set before any row is
        // clicked.
        Global.getGlobal().setLoginUser(user);
    }

    @After
    public void stop() throws Exception {
        System.clearProperty(ApiConfig.BASE_URL_PROPERTY);
        server.shutdown();
    }

    private static Attendee attendee(String name, String status, int talking) {
        Attendee attendee = new Attendee();
        attendee.setAttendeeName(name);
        attendee.setAttendeePhone("13800000001");
        // The id is "u-" plus the name, for example "u-张三". The request check in toastAfterReply
        // expects that value.
        attendee.setConferenceUserId("u-" + name);
        attendee.setStatus(status);
        attendee.setAttendeeTalkStatus(talking);
        // Every attendee has a raised hand, so the hand-up button has something to cancel.
        attendee.setHandUp(1);
        return attendee;
    }

    private View row(AttendeeAdapter adapter, int position) {
        // The RecyclerView only serves as the parent for inflating and binding a single row.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        AttendeeAdapter.AttendeeViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    private String toastAfterReply() throws Exception {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        // Besides the command, the request must carry the conference number given to the adapter
        // and the attendee's conference user id.
        assertEquals("cancelHandUp", body.getString("command"));
        assertEquals("conf-9", body.getString("conferenceNo"));
        assertEquals("u-张三", body.getString("conferenceUserId"));
        long end = System.currentTimeMillis() + 5000;
        // The reply is handled on the main thread. The loop idles the main looper until a toast
        // shows, for at most 5 seconds.
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void showsWhoIsWaitingAndWhoMaySpeak() {
        AttendeeAdapter adapter = new AttendeeAdapter(activity,
                Arrays.asList(attendee("张三", "online", 1), attendee("李四", "waiting", 0)), 1, "conf-9");

        View speaking = row(adapter, 0);
        assertEquals("张三", ((TextView) speaking.findViewById(R.id.attendee_name)).getText().toString());
        // An online attendee hides the waiting mark. With talking set to 1, the mic shows the
        // opened drawable.
        assertEquals(View.GONE, speaking.findViewById(R.id.attendee_wating).getVisibility());
        assertEquals(View.VISIBLE, speaking.findViewById(R.id.attendee_mic).getVisibility());
        assertEquals(R.drawable.mic_opened, shadowOf(((android.widget.ImageButton) speaking.findViewById(R.id.attendee_mic)).getDrawable()).getCreatedFromResId());
        View waiting = row(adapter, 1);
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.attendee_wating).getVisibility());
        // A waiting attendee's mic is INVISIBLE, not GONE, so it keeps its place in the row.
        assertEquals(View.INVISIBLE, waiting.findViewById(R.id.attendee_mic).getVisibility());
    }

    @Test
    public void theHandUpButtonCancelsTheRaisedHandOnTheServer() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"respCode\":\"000\",\"respDesc\":\"成功\"}"));
        AttendeeAdapter adapter = new AttendeeAdapter(activity, Arrays.asList(attendee("张三", "online", 0)), 1, "conf-9");

        row(adapter, 0).findViewById(R.id.attende_hand_up).performClick();

        // Reply code "000" gives the fixed success text. Any other code shows the server's
        // respDesc, as the next test checks.
        assertEquals("操作成功", toastAfterReply());
    }

    @Test
    public void aRefusedCancelShowsTheServersReason() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"respCode\":\"107\",\"respDesc\":\"会议已结束\"}"));
        AttendeeAdapter adapter = new AttendeeAdapter(activity, Arrays.asList(attendee("张三", "online", 0)), 1, "conf-9");

        row(adapter, 0).findViewById(R.id.attende_hand_up).performClick();

        assertEquals("会议已结束", toastAfterReply());
    }
}
