package com.talromex.webrtc;

import static com.talromex.cloud.AppOnBackend.idleUntil;
import static com.talromex.cloud.AppOnBackend.toastShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.codebutler.android_websockets.n;
import com.talromex.cloud.AppOnBackend;
import com.talromex.cloud.AttendeeContactActivity;
import com.talromex.cloud.LoginActivity;
import com.talromex.cloud.R;
import com.talromex.cloud.attend.ChatVideoActivity;
import com.talromex.cloud.attend.ChatVideoIsAcceptActivity;
import com.talromex.cloud.attend.MeetingAttendActivity;
import com.talromex.cloud.home_page.manager.HostFirstActivity;
import com.talromex.cloud.home_page.manager.MainActivity;
import com.talromex.cloud.webrtc.WebRTCVideoActivity;
import com.talromex.entity.CorphbInfo;
import com.talromex.http.RequestSender;
import com.talromex.util.PreferenceUtil;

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
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;
import org.webrtc.AudioTrack;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.VideoTrack;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.ChatCommands;
import webrtc.signalserver.SignalingServer;

/**
 * Video meetings and one-to-one video calls from the start, against the backend's replacement and the signalling
 * server's (also the IM server the main screen keeps a connection to).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoMeetingJobsTest {

    @Rule
    public final AppOnBackend run = new AppOnBackend();

    private SignalingServer signaling;
    private String url;
    private Phone host;
    private final List<Phone> phones = new ArrayList<>();
    /**
     * Written by whichever thread crashed and read in stopSignaling, so it has to be volatile.
     */
    private volatile Throwable crash;

    @Before
    public void startSignaling() throws Exception {
        signaling = new SignalingServer();
        url = signaling.begin();
        System.setProperty(n.URL_PROPERTY, url);
        // The IM side and the requests point at the same server.
        System.setProperty(RequestSender.URL_PROPERTY, url);
        ReflectionHelpers.setStaticField(n.class, "instance", null);
        // All three singletons are cleared so each test connects afresh to this test's server.
        ReflectionHelpers.setStaticField(WebRtcManager.class, "instance", null);
        ReflectionHelpers.setStaticField(CallManager.class, "instance", null);
        // the device's two cameras
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(1, front);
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
        for (Phone phone : phones) {
            phone.closeBlocking();
        }
        // The listener is static, so it is cleared to keep it from reaching the next test.
        RequestSender.close();
        CallManager.setGetOnlineUserListener(null);
        System.clearProperty(n.URL_PROPERTY);
        System.clearProperty(RequestSender.URL_PROPERTY);
        signaling.stop(1000);
        // Rethrown last, so all the cleanup above runs first.
        if (crash != null) {
            throw new AssertionError("a thread crashed", crash);
        }
    }

    /** Forgets the screens started so far (the privacy page the login screen opened stays listed). */
    private void forgetStartedScreens() {
        // Each call removes one started screen, so afterwards run.started() returns only what the
        // next tap starts.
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
        // A 12-character theme is cut to 10 and a toast is shown.
        theme.setText("二〇二六年度总结表彰大会");
        toastShown("会议主题请勿超过10个字");
        assertEquals("a theme keeps at most 10 characters", 10, theme.length());
        theme.setText("周一视频例会");
        // Cleared just before the tap, so started() returns the meeting screen.
        forgetStartedScreens();
        run.tap(screen.findViewById(R.id.bt_create_and_screenshot));

        Intent intent = run.started();
        assertEquals(WebRTCVideoActivity.class.getName(), intent.getComponent().getClassName());
        ChatCommands.VideoMeeting held = ChatCommands.of(run.backend).meetings().get(0);
        assertEquals("周一视频例会", held.title);
        assertEquals("u1001", held.hostUserId);
        // The intent carries the conference number the backend recorded.
        assertEquals(held.conferenceNo, intent.getStringExtra("videoConferenceNo"));

        // Robolectric only records started screens, so the meeting screen is built from its intent
        // by hand.
        ActivityController<WebRTCVideoActivity> meeting = Robolectric.buildActivity(WebRTCVideoActivity.class, intent).setup();
        idleUntil("the host entered the meeting", () -> signaling.isMember(held.conferenceNo, "u1001"));

        run.tap(meeting.get().findViewById(R.id.tv_shundown));
        assertTrue(meeting.get().isFinishing());
        // The check that the host left waits until after the screen is destroyed.
        meeting.pause().stop().destroy();
        idleUntil("the host left the meeting", () -> !signaling.isMember(held.conferenceNo, "u1001"));
    }

    @Test
    public void holdingAMeetingAfterTheSessionExpiredGoesBackToTheLoginScreen() throws Exception {
        MainActivity main = run.loggedIn("13800000001", "Admin@2024", MainActivity.class);
        run.tap(main.findViewById(R.id.ll_video_meet));
        HostFirstActivity screen = run.next(HostFirstActivity.class);
        ((EditText) screen.findViewById(R.id.et_input_video_theme)).setText("周一视频例会");
        // Sessions expire between opening the screen and tapping create.
        run.backend.expireSessions();
        run.tap(screen.findViewById(R.id.bt_create_and_screenshot));

        toastShown("会话过期，请重新登录");
        assertEquals(LoginActivity.class.getName(), run.started().getComponent().getClassName());
        // An expired session creates no meeting.
        assertTrue(ChatCommands.of(run.backend).meetings().isEmpty());
    }

    /** Logs in as the admin, waits until the app is online on the IM server, and has 李强's meeting invite him. */
    private ChatVideoIsAcceptActivity invited() throws Exception {
        run.loggedIn("13800000001", "Admin@2024", MainActivity.class);
        // The invite goes out over the IM connection, so the app has to be online first.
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

        // "000" answers an accept; a decline answers "-1".
        assertEquals("000", host.next("inviteReply").getString("respCode"));
        assertTrue(invite.isFinishing());
        Robolectric.buildActivity(WebRTCVideoActivity.class, run.started()).setup();
        idleUntil("the invitee entered the meeting", () -> signaling.isMember("c900", "u1001"));
        // Once inside, the invitee sends the host an offer.
        assertEquals("u1001", host.next("offer").getString("fromUserId"));
    }

    @Test
    public void anInvitedUserDeclines() throws Exception {
        ChatVideoIsAcceptActivity invite = invited();
        run.tap(invite.findViewById(R.id.ll_video_inoge));

        assertEquals("-1", host.next("inviteReply").getString("respCode"));
        assertTrue(invite.isFinishing());
        assertFalse(signaling.isMember("c900", "u1001"));
    }

    /** A second phone of the given user on the signalling server. */
    private Phone phone(String userId) throws Exception {
        Phone phone = new Phone(url, userId);
        phones.add(phone);
        return phone;
    }

    /** From the main screen, holds a video meeting and opens the meeting screen the app starts. */
    private ActivityController<WebRTCVideoActivity> heldMeeting(MainActivity main) throws Exception {
        run.tap(main.findViewById(R.id.ll_video_meet));
        HostFirstActivity screen = run.next(HostFirstActivity.class);
        ((EditText) screen.findViewById(R.id.et_input_video_theme)).setText("周一视频例会");
        forgetStartedScreens();
        run.tap(screen.findViewById(R.id.bt_create_and_screenshot));
        ActivityController<WebRTCVideoActivity> meeting = Robolectric.buildActivity(WebRTCVideoActivity.class, run.started()).setup();
        idleUntil("the host entered the meeting", () -> signaling.isMember(conferenceNo(), "u1001"));
        return meeting;
    }

    private String conferenceNo() {
        return ChatCommands.of(run.backend).meetings().get(0).conferenceNo;
    }

    @Test
    public void theHostInvitesAMemberThroughThePicker() throws Exception {
        MainActivity main = run.loggedIn("13800000001", "Admin@2024", MainActivity.class);
        // the calls tab loads the enterprise's directory, which the picker lists
        run.tap(main.findViewById(R.id.tab_call));
        // The calls tab stores the directory in preferences, and the picker lists it from there.
        idleUntil("the directory loaded", () -> PreferenceUtil.getCorphbListJson(run.app) != null);
        run.tap(main.findViewById(R.id.tab_home));
        Phone invitee = phone("u1002");
        invitee.online();
        idleUntil("李强 is online", () -> signaling.isOnline("u1002"));
        WebRTCVideoActivity meeting = heldMeeting(main).get();

        forgetStartedScreens();
        run.tap(meeting.findViewById(R.id.iv_video_meet_add));
        Intent pick = run.started();
        assertEquals(AttendeeContactActivity.class.getName(), pick.getComponent().getClassName());
        AttendeeContactActivity picker = Robolectric.buildActivity(AttendeeContactActivity.class, pick).setup().get();
        ListView people = picker.findViewById(R.id.list);
        int row = -1;
        // Rows that aren't CorphbInfo are skipped. If a name appears twice, the last row wins.
        for (int i = 0; i < people.getAdapter().getCount(); i++) {
            Object item = people.getAdapter().getItem(i);
            if (item instanceof CorphbInfo && "李强".equals(((CorphbInfo) item).getUserName())) {
                row = i;
            }
        }
        assertTrue("李强 is listed", row >= 0);
        assertEquals("u1002", ((CorphbInfo) people.getAdapter().getItem(row)).getUserId());
        shadowOf(people).performItemClick(row);
        run.tap(picker.findViewById(R.id.tv_choose_sure));
        assertTrue(picker.isFinishing());
        // The picker's result is handed to the meeting screen by hand.
        shadowOf(meeting).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // IM pushes are told apart by "command", not "type".
        JSONObject invite = invitee.next("command", "videoInvite");
        assertEquals(conferenceNo(), invite.getString("conferenceId"));
        assertEquals("u1001", invite.getJSONObject("from").getString("userId"));
    }

    /** The next member list the phone gets in which the user's key has the value. */
    private static void memberShows(Phone phone, String userId, String key, String value) throws Exception {
        // This loop ends when next fails after its 5 s wait, so it can't spin forever.
        while (true) {
            JSONArray members = phone.next("members").getJSONArray("members");
            for (int i = 0; i < members.length(); i++) {
                JSONObject member = members.getJSONObject(i);
                if (userId.equals(member.getString("userId")) && value.equals(member.getString(key))) {
                    return;
                }
            }
        }
    }

    @Test
    public void inTheMeetingTheHostSwitchesCameraMutesAndTurnsVideoOffAndOn() throws Exception {
        ActivityController<WebRTCVideoActivity> controller = heldMeeting(
                run.loggedIn("13800000001", "Admin@2024", MainActivity.class));
        WebRTCVideoActivity meeting = controller.get();
        Phone member = phone("u1002");
        // The member joins with the password from the meeting screen's intent.
        member.login(conferenceNo(), meeting.getIntent().getStringExtra("videoPassword"));
        assertEquals("000", member.next("login").getString("respCode"));

        ViewGroup main = meeting.findViewById(R.id.ll_video_main);
        GridView all = meeting.findViewById(R.id.gl_all_little);
        run.tap(meeting.findViewById(R.id.iv_camera_toggle));
        // The first toggle waits until the main view holds one child and the grid has its adapter.
        idleUntil("the main view shows the back camera", () -> main.getChildCount() == 1 && all.getAdapter() != null);
        Object firstView = main.getChildAt(0);
        run.tap(meeting.findViewById(R.id.iv_camera_toggle));
        // The second toggle has to replace the main view.
        idleUntil("the main view shows the front camera", () -> main.getChildAt(0) != firstView);
        assertEquals(1, all.getAdapter().getCount());

        // Private fields, read by name.
        AudioTrack microphone = ReflectionHelpers.getField(WebRtcManager.getInstance(), "audioTrack");
        run.tap(meeting.findViewById(R.id.ll_normal_toggle));
        // The member list shows "0" while muted and "1" once unmuted.
        memberShows(member, "u1001", "audioState", "0");
        assertFalse(microphone.enabled());
        run.tap(meeting.findViewById(R.id.ll_normal_toggle));
        memberShows(member, "u1001", "audioState", "1");
        assertTrue(microphone.enabled());

        VideoTrack camera = ReflectionHelpers.getField(WebRtcManager.getInstance(), "localVideoTrack");
        run.tap(meeting.findViewById(R.id.iv_share));
        memberShows(member, "u1001", "videoState", "0");
        assertFalse(camera.enabled());
        run.tap(meeting.findViewById(R.id.iv_share));
        memberShows(member, "u1001", "videoState", "1");
        assertTrue(camera.enabled());
    }

    @Test
    public void aMeetingHeldWithTwoChosenPeopleInvitesBothWithItsTitleAndHost() throws Exception {
        MainActivity main = run.loggedIn("13800000001", "Admin@2024", MainActivity.class);
        Phone liQiang = phone("u1002");
        Phone chenJing = phone("u1005");
        liQiang.online();
        chenJing.online();
        idleUntil("both are online", () -> signaling.isOnline("u1002") && signaling.isOnline("u1005"));
        run.tap(main.findViewById(R.id.ll_video_meet));
        HostFirstActivity screen = run.next(HostFirstActivity.class);
        GridView chosen = screen.findViewById(R.id.gv_participants);
        forgetStartedScreens();
        // The chosen-people grid opens the picker from its last cell.
        run.tap(chosen.getChildAt(chosen.getChildCount() - 1).findViewById(R.id.img_head));
        Intent pick = run.started();
        MeetingAttendActivity picker = Robolectric.buildActivity(MeetingAttendActivity.class, pick).setup().get();
        run.tap(picker.findViewById(R.id.company));
        run.tapRow(picker, "总经办");
        run.tapRow(picker, "研发部");
        run.tapRow(picker, "李强");
        run.tap(picker.findViewById(R.id.ll_choose_back));
        run.tapRow(picker, "销售部");
        run.tapRow(picker, "陈静");
        run.tap(picker.findViewById(R.id.tv_choose_sure));
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ((EditText) screen.findViewById(R.id.et_input_video_theme)).setText("周一视频例会");
        forgetStartedScreens();
        run.tap(screen.findViewById(R.id.bt_create_and_screenshot));
        Robolectric.buildActivity(WebRTCVideoActivity.class, run.started()).setup();

        for (Phone invitee : new Phone[]{liQiang, chenJing}) {
            JSONObject invite = invitee.next("command", "videoInvite");
            assertEquals(conferenceNo(), invite.getString("conferenceId"));
            assertEquals("周一视频例会", invite.getString("title"));
            // The creator is the admin, named 王敏.
            assertEquals("王敏", invite.getJSONObject("creator").getString("userName"));
        }
    }

    /** The tracks the meeting screen shows, by the ids of the engine's tracks. */
    private static List<String> tracksShown(WebRTCVideoActivity meeting) {
        List<String> ids = new ArrayList<>();
        for (VideoTrack track : ReflectionHelpers.<List<VideoTrack>>getField(meeting, "remoteVideoTracks"))
            ids.add(track.id());
        return ids;
    }

    @Test
    public void aMemberWhoEntersAndTheHostGetEachOthersStreamAndOneWhoLeavesIsDropped() throws Exception {
        WebRTCVideoActivity meeting = heldMeeting(run.loggedIn("13800000001", "Admin@2024", MainActivity.class)).get();
        Phone member = phone("u1002");
        member.login(conferenceNo(), meeting.getIntent().getStringExtra("videoPassword"));
        assertEquals("000", member.next("login").getString("respCode"));
        List<Object> memberGot = new ArrayList<>();
        PeerConnection peer = phonePeer(memberGot);
        List<Object> offers = new ArrayList<>();
        // Failures to set a description are kept in a list nobody reads.
        SdpObserver set = keeping(SdpObserver.class, "onSetFailure", new ArrayList<>());
        peer.createOffer(keeping(SdpObserver.class, "onCreateSuccess", offers), new MediaConstraints());
        // offers.get(0) right after the call relies on onCreateSuccess having already run.
        peer.setLocalDescription(set, (SessionDescription) offers.get(0));
        member.sendTo("offer", "u1001", "sdp", ((SessionDescription) offers.get(0)).description);

        JSONObject answer = member.next("answer");
        assertEquals("u1001", answer.getString("fromUserId"));
        peer.setRemoteDescription(set, new SessionDescription(SessionDescription.Type.ANSWER, answer.getString("sdp")));
        // The member receives the host's camera track, ARDAMSv0.
        assertEquals("ARDAMSv0", ((MediaStream) memberGot.get(0)).videoTracks.get(0).id());
        idleUntil("the host shows the member's camera", () -> tracksShown(meeting).contains("PHONEv0"));

        member.send(new JSONObject().put("type", "leave").toString());
        idleUntil("the member is dropped", () -> !tracksShown(meeting).contains("PHONEv0"));
        assertEquals(1, tracksShown(meeting).size());
    }

    /** Logs in as the admin, online on the IM server, and has 李强 call him one-to-one. */
    private ChatVideoIsAcceptActivity called() throws Exception {
        run.loggedIn("13800000001", "Admin@2024", MainActivity.class);
        idleUntil("the app is online on the IM server", () -> signaling.isOnline("u1001"));
        forgetStartedScreens();
        host = new Phone(url, "u1002");
        // Logs in with one2one set, so the invite comes as a one-to-one call.
        host.send(new JSONObject().put("type", "login").put("conferenceId", "c901").put("password", "pw")
                .put("userId", "u1002").put("userName", "李强").put("one2one", true).toString());
        host.next("login");
        host.send(new JSONObject().put("type", "invite").put("members",
                new JSONArray().put(new JSONObject().put("id", "u1001").put("name", "王敏"))).toString());
        return run.next(ChatVideoIsAcceptActivity.class);
    }

    /** Accepts the call on the accept screen and opens the call screen the app starts. */
    private ChatVideoActivity accepted(ChatVideoIsAcceptActivity call) throws Exception {
        run.tap(call.findViewById(R.id.ll_video_accept));
        assertEquals("000", host.next("inviteReply").getString("respCode"));
        assertTrue(call.isFinishing());
        ChatVideoActivity video = run.next(ChatVideoActivity.class);
        // The call screen is returned only once the callee is in the call.
        idleUntil("the callee joined the call", () -> signaling.isMember("c901", "u1001"));
        return video;
    }

    @Test
    public void aOneToOneCallIsAcceptedAndHungUp() throws Exception {
        ChatVideoActivity video = accepted(called());
        run.tap(video.findViewById(R.id.iv_back));
        // Hanging up asks for confirmation in a popup.
        PopupWindow popup = shadowOf(run.app).getLatestPopupWindow();
        run.tap(popup.getContentView().findViewById(R.id.tv_confirm));

        assertEquals("u1001", host.next("end").getString("fromUserId"));
        assertTrue(signaling.isEnded("c901"));
        assertTrue(video.isFinishing());
    }

    /** An observer of the given kind that keeps the first argument of each call of its method of the given name. */
    @SuppressWarnings("unchecked")
    private static <T> T keeping(Class<T> kind, String name, List<Object> kept) {
        // Object's methods go to the list, so the proxy can be compared and printed. Everything
        // else returns null, which only suits void methods.
        return (T) Proxy.newProxyInstance(kind.getClassLoader(), new Class<?>[]{kind}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class)
                return method.invoke(kept, args);
            if (method.getName().equals(name))
                kept.add(args[0]);
            return null;
        });
    }

    /** The other phone's side: a peer connection of the same engine, sending its camera and microphone. */
    private static PeerConnection phonePeer(List<Object> streamsGot) {
        PeerConnectionFactory factory = PeerConnectionFactory.builder().createPeerConnectionFactory();
        PeerConnection peer = factory.createPeerConnection(new ArrayList<>(), new MediaConstraints(),
                keeping(PeerConnection.Observer.class, "onAddStream", streamsGot));
        MediaStream camera = factory.createLocalMediaStream("PHONE");
        camera.addTrack(factory.createVideoTrack("PHONEv0", factory.createVideoSource(false)));
        camera.addTrack(factory.createAudioTrack("PHONEa0", factory.createAudioSource(new MediaConstraints())));
        peer.addStream(camera);
        return peer;
    }

    @Test
    public void theAcceptedCallOffersTheCallerAndBothSidesGetTheOthersStream() throws Exception {
        accepted(called());
        List<Object> callerStreams = new ArrayList<>();
        PeerConnection caller = phonePeer(callerStreams);

        JSONObject offer = host.next("offer");
        assertEquals("u1001", offer.getString("fromUserId"));
        List<Object> answers = new ArrayList<>();
        SdpObserver set = keeping(SdpObserver.class, "onSetFailure", new ArrayList<>());
        caller.setRemoteDescription(set, new SessionDescription(SessionDescription.Type.OFFER, offer.getString("sdp")));
        // answers.get(0) right after the call relies on the answer having been created
        // synchronously.
        caller.createAnswer(keeping(SdpObserver.class, "onCreateSuccess", answers), new MediaConstraints());
        SessionDescription answer = (SessionDescription) answers.get(0);
        caller.setLocalDescription(set, answer);
        host.sendTo("answer", "u1001", "sdp", answer.description);

        // Private maps keyed by the other user's id.
        Map<String, PeerConnection> peers = ReflectionHelpers.getField(CallManager.getInstance(), "peerConnections");
        Map<String, MediaStream> remote = ReflectionHelpers.getField(CallManager.getInstance(), "remoteStreams");
        idleUntil("the callee took the answer", () -> remote.containsKey("u1002"));
        // Both sides have to reach STABLE, each holding one remote video track.
        assertEquals(PeerConnection.SignalingState.STABLE, peers.get("u1002").signalingState());
        assertEquals(1, remote.get("u1002").videoTracks.size());
        assertEquals(PeerConnection.SignalingState.STABLE, caller.signalingState());
        assertEquals(1, ((MediaStream) callerStreams.get(0)).videoTracks.size());
    }

    @Test
    public void onTheOneToOneCallMuteSpeakerAndCameraSwitchAct() throws Exception {
        ChatVideoActivity video = accepted(called());
        // Waits for the offer, so the call's connection exists before muting.
        host.next("offer");
        AudioTrack microphone = ReflectionHelpers.getField(CallManager.getInstance(), "localAudioTrack");
        run.tap(video.findViewById(R.id.rl_silence));
        memberShows(host, "u1001", "audioState", "0");
        assertFalse(microphone.enabled());

        run.tap(video.findViewById(R.id.ll_speaker));
        assertTrue(((AudioManager) run.app.getSystemService(Context.AUDIO_SERVICE)).isSpeakerphoneOn());

        Map<String, MediaStream> sent = ReflectionHelpers.getField(CallManager.getInstance(), "localStreams");
        MediaStream front = sent.get("u1002");
        // Switching cameras has to put a new stream object in localStreams for the caller.
        run.tap(video.findViewById(R.id.rl_changeCamera));
        assertNotSame(front, sent.get("u1002"));
    }

    @Test
    public void theCallerHangsUpAndTheCallScreenCloses() throws Exception {
        ChatVideoActivity video = accepted(called());
        // An end from the caller, with no target.
        host.send(new JSONObject().put("type", "end").toString());

        toastShown("视频结束");
        assertTrue(video.isFinishing());
    }
}
