package com.talromex.webrtc;

import static com.talromex.cloud.AppOnBackend.idleUntil;
import static com.talromex.cloud.AppOnBackend.toastShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.codebutler.android_websockets.n;
import com.talromex.cloud.AppOnBackend;
import com.talromex.cloud.LoginActivity;
import com.talromex.cloud.R;
import com.talromex.cloud.attend.ChatVideoIsAcceptActivity;
import com.talromex.cloud.home_page.manager.HostFirstActivity;
import com.talromex.cloud.home_page.manager.MainActivity;
import com.talromex.cloud.webrtc.WebRTCVideoActivity;
import com.talromex.http.RequestSender;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import backend.ChatCommands;
import webrtc.signalserver.SignalingServer;

/**
 * Video meetings from the start, against the backend's replacement and the signalling server's (also the IM server
 * the main screen keeps a connection to).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoMeetingJobsTest {

    @Rule
    public final AppOnBackend run = new AppOnBackend();

    private SignalingServer signaling;
    private String url;
    private Phone host;
    private volatile Throwable crash;

    @Before
    public void startSignaling() throws Exception {
        signaling = new SignalingServer();
        url = signaling.begin();
        System.setProperty(n.URL_PROPERTY, url);
        System.setProperty(RequestSender.URL_PROPERTY, url);
        ReflectionHelpers.setStaticField(n.class, "instance", null);
        ReflectionHelpers.setStaticField(WebRtcManager.class, "instance", null);
        // the ring tone plays on the device's media player
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // a crash on another thread fails the test (the app's crash reporter would end the JVM)
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            e.printStackTrace();
            crash = e;
        });
    }

    @After
    public void stopSignaling() throws Exception {
        if (host != null) {
            host.closeBlocking();
        }
        RequestSender.close();
        System.clearProperty(n.URL_PROPERTY);
        System.clearProperty(RequestSender.URL_PROPERTY);
        signaling.stop(1000);
        if (crash != null) {
            throw new AssertionError("a thread crashed", crash);
        }
    }

    /** Forgets the screens started so far (the privacy page the login screen opened stays listed). */
    private void forgetStartedScreens() {
        while (shadowOf(run.app).getNextStartedActivity() != null) {
            // forgotten
        }
    }

    @Test
    public void anAdminHoldsAVideoMeetingEntersItAndLeaves() throws Exception {
        MainActivity main = run.loggedIn("13800000001", "Admin@2024", MainActivity.class);
        run.tap(main.findViewById(R.id.ll_video_meet));
        HostFirstActivity screen = run.next(HostFirstActivity.class);

        EditText theme = screen.findViewById(R.id.et_input_video_theme);
        theme.setText("二〇二六年度总结表彰大会");
        toastShown("会议主题请勿超过10个字");
        assertEquals("a theme keeps at most 10 characters", 10, theme.length());
        theme.setText("周一视频例会");
        forgetStartedScreens();
        run.tap(screen.findViewById(R.id.bt_create_and_screenshot));

        Intent intent = run.started();
        assertEquals(WebRTCVideoActivity.class.getName(), intent.getComponent().getClassName());
        ChatCommands.VideoMeeting held = ChatCommands.of(run.backend).meetings().get(0);
        assertEquals("周一视频例会", held.title);
        assertEquals("u1001", held.hostUserId);
        assertEquals(held.conferenceNo, intent.getStringExtra("videoConferenceNo"));

        ActivityController<WebRTCVideoActivity> meeting = Robolectric.buildActivity(WebRTCVideoActivity.class, intent).setup();
        idleUntil("the host entered the meeting", () -> signaling.isMember(held.conferenceNo, "u1001"));

        run.tap(meeting.get().findViewById(R.id.tv_shundown));
        assertTrue(meeting.get().isFinishing());
        meeting.pause().stop().destroy();
        idleUntil("the host left the meeting", () -> !signaling.isMember(held.conferenceNo, "u1001"));
    }

    @Test
    public void holdingAMeetingAfterTheSessionExpiredGoesBackToTheLoginScreen() throws Exception {
        MainActivity main = run.loggedIn("13800000001", "Admin@2024", MainActivity.class);
        run.tap(main.findViewById(R.id.ll_video_meet));
        HostFirstActivity screen = run.next(HostFirstActivity.class);
        ((EditText) screen.findViewById(R.id.et_input_video_theme)).setText("周一视频例会");
        run.backend.expireSessions();
        run.tap(screen.findViewById(R.id.bt_create_and_screenshot));

        toastShown("会话过期，请重新登录");
        assertEquals(LoginActivity.class.getName(), run.started().getComponent().getClassName());
        assertTrue(ChatCommands.of(run.backend).meetings().isEmpty());
    }

    /** Logs in as the admin, waits until the app is online on the IM server, and has 李强's meeting invite him. */
    private ChatVideoIsAcceptActivity invited() throws Exception {
        run.loggedIn("13800000001", "Admin@2024", MainActivity.class);
        idleUntil("the app is online on the IM server", () -> signaling.isOnline("u1001"));
        forgetStartedScreens();
        host = new Phone(url, "u1002");
        host.login("c900", "pw");
        host.next("login");
        host.send(new JSONObject().put("type", "invite").put("members",
                new JSONArray().put(new JSONObject().put("id", "u1001").put("name", "王敏"))).toString());
        return run.next(ChatVideoIsAcceptActivity.class);
    }

    @Test
    public void anInvitedUserAcceptsAndEntersTheMeeting() throws Exception {
        ChatVideoIsAcceptActivity invite = invited();
        run.tap(invite.findViewById(R.id.ll_video_accept));

        assertEquals("000", host.next("inviteReply").getString("respCode"));
        assertTrue(invite.isFinishing());
        Robolectric.buildActivity(WebRTCVideoActivity.class, run.started()).setup();
        idleUntil("the invitee entered the meeting", () -> signaling.isMember("c900", "u1001"));
    }

    @Test
    public void anInvitedUserDeclines() throws Exception {
        ChatVideoIsAcceptActivity invite = invited();
        run.tap(invite.findViewById(R.id.ll_video_inoge));

        assertEquals("-1", host.next("inviteReply").getString("respCode"));
        assertTrue(invite.isFinishing());
        assertFalse(signaling.isMember("c900", "u1001"));
    }
}
