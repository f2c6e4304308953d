package com.talromex.cloud.call;

import static com.talromex.cloud.AppOnBackend.idleUntil;
import static com.talromex.cloud.AppOnBackend.toastShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.media.AudioManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talromex.cloud.AppOnBackend;
import com.talromex.cloud.IpCallCommingActivity;
import com.talromex.cloud.LoginActivity;
import com.talromex.cloud.R;
import com.talromex.cloud.contacts.ContactInfoActivity;
import com.talromex.cloud.home_page.manager.MainActivity;
import com.talromex.entity.CallInfo;
import com.talromex.jaltatia.SDKManager;
import com.talromex.util.PreferenceUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.CallsCommands;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.jaltatia.SipServer;

/** The calls' jobs from the start: the calls tab of the main screen, against the backend's replacement. */
@RunWith(RobolectricTestRunner.class)
public class CallsJobsTest {

    @Rule
    public final AppOnBackend run = new AppOnBackend();

    /**
     * Every screen opened through next; all of them are destroyed after the test, in the order
     * they were opened.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Opens the screen the app starts next, as run.next does, and has it destroyed after the test (its timers stop). */
    private <T extends Activity> T next(Class<T> screen) {
        Intent intent = run.started();
        // Fails if the app started a different screen than the one expected.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    @After
    public void closeScreens() {
        // Without this teardown the screens' timers would keep running into the next test.
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    private CallsCommands pbx() {
        return CallsCommands.of(run.backend);
    }

    /** Logs in from the start, opens the calls tab and waits until its call list has loaded. */
    private CallFragment callsTab(String account, String password) throws Exception {
        MainActivity main = run.loggedIn(account, password, MainActivity.class);
        run.tap(main.findViewById(R.id.tab_call));
        CallFragment calls = child(main.getSupportFragmentManager().getFragments(), CallFragment.class);
        // The list fragment may attach after the tap, so the wait checks it exists before it
        // checks its count. A count above 0 means the first page arrived.
        idleUntil("the call list loaded", () -> list(calls, AllCallsFragment.class) != null
                && list(calls, AllCallsFragment.class).adapter.getCount() > 0);
        return calls;
    }

    /**
     * Returns null when no fragment matches, so callers can poll on it.
     */
    private static <T> T child(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private static <T extends BaseCallListFragment> T list(CallFragment calls, Class<T> type) {
        return child(calls.getChildFragmentManager().getFragments(), type);
    }

    /** Opens the dial pad and types the digits on its keys. */
    private void dial(CallFragment calls, String digits) {
        View pad = calls.getView();
        // the tab's own call list may come back late and close the pad (CallFragment.getCallList): open it again
        run.settle();
        idleUntil("the dial pad open", () -> {
            // Tapped only while the pad is closed, so a tap never toggles an open pad shut. The
            // loop runs again if a late list closes it once more.
            if (!calls.isDialPadShown()) {
                run.tap(pad.findViewById(R.id.tv_calledfrag_dial));
            }
            shadowOf(Looper.getMainLooper()).idle();
            return calls.isDialPadShown();
        });
        for (char digit : digits.toCharArray()) {
            // '*' and '#' have their own key ids. Digits are looked up by name as btn_0 to btn_9;
            // for any other character getIdentifier gives 0.
            int key = digit == '*' ? R.id.btn_star : digit == '#' ? R.id.btn_jin
                    : pad.getResources().getIdentifier("btn_" + digit, "id", pad.getContext().getPackageName());
            run.tap(pad.findViewById(key));
        }
    }

    private static String shown(CallFragment calls) {
        return ((TextView) calls.getView().findViewById(R.id.dial_edit_number)).getText().toString();
    }

    @Test
    public void theDialPadGroupsUpTo18CharactersAndNeedsANumberAndACallMode() throws Exception {
        CallFragment calls = callsTab("13800000002", "Member@2024");
        View pad = calls.getView();
        // No digits: this only opens the pad, so the call button below is tapped with an empty
        // number.
        dial(calls, "");
        run.tap(pad.findViewById(R.id.ll_start_pankou));
        toastShown("请先输入要呼叫的号码 ");

        dial(calls, "13800000001");
        // 11 digits show grouped 3-4-4.
        assertEquals("138 0000 0001", shown(calls));
        // Appended to the 11 already typed, that makes 20 digits. The text stops at 18 characters,
        // spaces included: 16 digits grouped 8-4-4.
        dial(calls, "123456789");
        assertEquals("13800000 0011 2345", shown(calls));
        // One delete drops the last digit: 15 digits, grouped 8-4-3.
        run.tap(pad.findViewById(R.id.dial_btn_delete));
        assertEquals("13800000 0011 234", shown(calls));

        // An empty saved call mode counts as none set, and the call is refused before the PBX is
        // asked.
        PreferenceUtil.saveCallMode(calls.getActivity(), "");
        run.tap(pad.findViewById(R.id.ll_start_pankou));
        toastShown("呼叫方式未设置，请前往通话设置选择呼叫方式");
        assertTrue(pbx().callbacks().isEmpty());
    }

    @Test
    public void aLocalCallGoesToThePhonesDialerOnlyWithThePermission() throws Exception {
        CallFragment calls = callsTab("13800000002", "Member@2024");
        dial(calls, "13900001111");
        run.tap(calls.getView().findViewById(R.id.ll_call_local));
        // Without CALL_PHONE the dialer is never started.
        toastShown("未授予拨号权限");

        shadowOf(run.app).grantPermissions(Manifest.permission.CALL_PHONE);
        run.tap(calls.getView().findViewById(R.id.ll_call_local));
        Intent call = shadowOf(run.app).getNextStartedActivity();
        // Passes over the other activities started meanwhile. If the queue runs out first, the
        // loop ends the test with an exception.
        while (!Intent.ACTION_CALL.equals(call.getAction())) {
            call = shadowOf(run.app).getNextStartedActivity();
        }
        assertEquals("tel:13900001111", call.getDataString());
        // Exactly one report of the local call, made after the dialer starts.
        idleUntil("the local call reported", () -> pbx().reports("localCall") == 1);
    }

    @Test
    public void aCallbackThroughThePbxFollowsTheCallToItsEndAndListsIt() throws Exception {
        CallFragment calls = callsTab("13800000002", "Member@2024");
        dial(calls, "8001");
        run.tap(calls.getView().findViewById(R.id.ll_start_pankou));
        CallShowActivity screen = next(CallShowActivity.class);
        idleUntil("the callee's name shown", () -> "王敏".equals(screen.tvComingname.getText().toString()));
        idleUntil("the PBX calls", () -> pbx().callbacks().size() == 1);
        CallsCommands.Callback call = pbx().callbacks().get(0);
        // Before the PBX side answers, the callback stays ringing.
        assertEquals(CallsCommands.RINGING, call.state());

        // Answered and hung up from the PBX side; the screen shows the hang-up toast and finishes.
        pbx().answer(call.callId);
        pbx().hangUp(call.callId);
        toastShown("对方已挂断");
        assertTrue(screen.isFinishing());

        AllCallsFragment all = list(calls, AllCallsFragment.class);
        // Index 1 because the list is grouped by day and row 0 is the day's title.
        idleUntil("the call listed", () -> call.callId.equals(all.callList.get(1).getCallId()));
        assertEquals("8001", all.callList.get(1).getCalled());
        // The callee's own list records this account's mobile as the caller.
        JsonObject incoming = pbx().callList("u1001").get(0);
        assertEquals("13800000002", incoming.get("caller").getAsString());
    }

    @Test
    public void aCallbackToTheExtensionIsHungUpOnTheScreenAndThePhonesStateClosesTheNext() throws Exception {
        CallFragment calls = callsTab("13800000002", "Member@2024");
        dial(calls, "13900001111");
        run.tap(calls.getView().findViewById(R.id.btn_call));
        run.tap(calls.getView().findViewById(R.id.ll_start_cannot_pankou));
        CallShowActivity screen = next(CallShowActivity.class);
        assertEquals("ext", screen.getIntent().getStringExtra("showNumberType"));
        idleUntil("an unknown callee", () -> "未知用户".equals(screen.tvComingname.getText().toString()));
        idleUntil("the PBX calls", () -> pbx().callbacks().size() == 1);
        // Waits until the screen holds the PBX call id, so the hang-up below reaches this call.
        idleUntil("the screen holds the call", () -> pbx().callbacks().get(0).callId.equals(screen.remoteNumber));

        run.tap(screen.ivHandUp);
        assertTrue(screen.isFinishing());
        CallsCommands.Callback first = pbx().callbacks().get(0);
        idleUntil("the PBX hung up", () -> CallsCommands.HUNG_UP.equals(first.state()));
        // callResult 2 on the server for the call hung up before anyone answered; the listed row
        // below carries the same value.
        assertEquals(2, pbx().callList("u1002").get(0).get("callResult").getAsInt());
        AllCallsFragment all = list(calls, AllCallsFragment.class);
        // The pad must be closed as well, since a late list load may have reopened it.
        idleUntil("the unanswered call listed", () -> !calls.isDialPadShown()
                && first.callId.equals(all.callList.get(1).getCallId()));
        assertEquals(2, all.callList.get(1).getCallResult());

        dial(calls, "8001");
        run.tap(calls.getView().findViewById(R.id.ll_start_cannot_pankou));
        CallShowActivity next = next(CallShowActivity.class);
        idleUntil("the PBX calls", () -> pbx().callbacks().size() == 2);
        // State set to ringing and the change broadcast: the callback screen stays while the own
        // phone rings.
        phoneState(TelephonyManager.CALL_STATE_RINGING);
        run.app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the own phone rings", !next.isFinishing());
        // This off-hook change comes without a broadcast, and the screen still closes.
        phoneState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertTrue("the own phone answered", next.isFinishing());
    }

    @Test
    public void theCalloutsRefusalsCloseTheCallbackScreen() throws Exception {
        CallFragment calls = callsTab("13800000002", "Member@2024");
        dial(calls, "13800000002");
        run.tap(calls.getView().findViewById(R.id.ll_start_pankou));
        CallShowActivity own = next(CallShowActivity.class);
        toastShown("不能呼叫自己");
        assertTrue(own.isFinishing());

        // From now on the backend answers with an expired session.
        run.backend.expireSessions();
        dial(calls, "8001");
        run.tap(calls.getView().findViewById(R.id.ll_start_pankou));
        CallShowActivity expired = next(CallShowActivity.class);
        toastShown("会话过期，请重新登录");
        // The expired session sends the app back to the login screen.
        assertEquals(LoginActivity.class.getName(), run.started().getComponent().getClassName());
        assertTrue(expired.isFinishing());
        // Neither refusal reached the PBX.
        assertTrue(pbx().callbacks().isEmpty());
    }

    private void phoneState(int state) {
        // Only the state matters here; the number is the same for every change.
        shadowOf(run.app.getSystemService(TelephonyManager.class)).setCallState(state, "02160000001");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger drags the list up from its end. */
    private void pullUp(BaseCallListFragment page) {
        ListView listView = page.getView().findViewById(R.id.call_history_list);
        // Scrolled to the last row first, because the pull has to start from the list's end. The
        // idle lays the list out there.
        listView.setSelection(listView.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View layout = page.refreshLayout;
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // Drag from 80% of the layout's height, 200 px upward, with the events 50 ms apart.
        float y = layout.getHeight() * 0.8f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - 200, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y - 200, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts the calls only, skipping the day title rows.
     */
    private static int calls(List<CallInfo> list) {
        int n = 0;
        for (CallInfo info : list) {
            n += info.isTitle() ? 0 : 1;
        }
        return n;
    }

    @Test
    public void theCallListsPageAndATapDialsBackOrOpensTheContact() throws Exception {
        CallFragment calls = callsTab("13800000002", "Member@2024");
        AllCallsFragment all = list(calls, AllCallsFragment.class);
        // The first page holds 30 calls; the pull loads 4 more, 34 in all.
        assertEquals(30, calls(all.callList));
        pullUp(all);
        idleUntil("the second page", () -> calls(all.callList) == 34);

        calls.m_viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        MissedCallsFragment missed = list(calls, MissedCallsFragment.class);
        idleUntil("the missed calls", () -> missed.callList != null && calls(missed.callList) == 6);
        for (CallInfo info : missed.callList) {
            // Every missed row is an incoming call (callFlag 2) that was not answered (callResult
            // 2).
            assertTrue(info.isTitle() || info.getCallResult() == 2 && info.getCallFlag() == 2);
        }

        calls.m_viewPager.setCurrentItem(0);
        ListView listView = all.getView().findViewById(R.id.call_history_list);
        // Back at the top, so child 1 is the first call row, with child 0 the day's title.
        // Clicking it fills the pad with that call's number.
        listView.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        listView.performItemClick(listView.getChildAt(1), 1, 1);
        assertTrue(calls.isDialPadShown());
        assertEquals("138 0000 0001", shown(calls));
        // The pad is closed so the row's own button can be tapped next.
        run.tap(calls.getView().findViewById(R.id.tv_close));

        shadowOf(Looper.getMainLooper()).idle();
        // The row's callback button opens the contact screen with the row's CallInfo instead of
        // dialling.
        run.tap(listView.getChildAt(1).findViewById(R.id.item_call_record_callback_button));
        Intent contact = run.started();
        assertEquals(ContactInfoActivity.class.getName(), contact.getComponent().getClassName());
        assertEquals("13800000001", ((CallInfo) contact.getSerializableExtra("noCallInfo")).getCaller());
    }

    @Test
    public void aCallsDetailShowsItsDurationAndPlaysItsRecording() throws Exception {
        CallFragment calls = callsTab("13800000002", "Member@2024");
        AllCallsFragment all = list(calls, AllCallsFragment.class);
        // the player reads the recording from the address the app gives it
        List<Integer> served = AppOnBackend.playerFetchesItsSource();
        ListView listView = all.getView().findViewById(R.id.call_history_list);
        run.tap(listView.getChildAt(2).findViewById(R.id.item_call_record_play_button));
        RecordActivity detail = next(RecordActivity.class);
        // A 37-second call is shown as 00:00:37.
        assertEquals("00:00:37", ((TextView) detail.findViewById(R.id.duration)).getText().toString());
        assertEquals("13900001111", ((TextView) detail.findViewById(R.id.numberText)).getText().toString());

        assertEquals(Arrays.asList(200), served);

        TextView status = detail.findViewById(R.id.playText);
        run.tap(detail.findViewById(R.id.playButton));
        // The label switches once playback starts and switches back after the second tap.
        assertEquals("暂停", status.getText().toString());
        assertTrue("playing", detail.isPlaying());
        run.tap(detail.findViewById(R.id.playButton));
        assertEquals("播放", status.getText().toString());
    }

    @Test
    public void deletesTheSelectedCallsAndThenAllTheListed() throws Exception {
        CallFragment calls = callsTab("13800000002", "Member@2024");
        run.tap(calls.getView().findViewById(R.id.ll_delete));
        DeleteCallListActivity delete = next(DeleteCallListActivity.class);
        idleUntil("the calls to delete", () -> calls(delete.callInfos) == 20);

        // Positions 1 and 2, because position 0 is the day's title. Two selected make the button
        // read 确定(2).
        delete.lvDelete.performItemClick(null, 1, 1);
        delete.lvDelete.performItemClick(null, 2, 2);
        assertEquals("确定(2)", delete.tvDelSure.getText().toString());
        run.tap(delete.tvDelSure);
        run.tap(delete.dialog.findViewById(R.id.id_072a));
        // 34 calls on the server less the 2 deleted gives 32.
        idleUntil("two deleted", () -> pbx().callList("u1002").size() == 32);
        assertEquals("c0003", pbx().callList("u1002").get(0).get("serialId").getAsString());
        idleUntil("the list reloaded", () -> calls(delete.callInfos) == 20
                && "c0003".equals(delete.callInfos.get(1).getSerialId()));

        // Deleting "all" covers only the 20 listed, not the whole account: 32 - 20 leaves 12 on
        // the server.
        run.tap(delete.llDelAll);
        assertEquals("确定(20)", delete.tvDelSure.getText().toString());
        run.tap(delete.tvDelSure);
        run.tap(delete.dialog.findViewById(R.id.id_072a));
        idleUntil("the listed deleted", () -> pbx().callList("u1002").size() == 12);
    }

    @Test
    public void aSipCallInOnlineModeSendsDigitsMutesTurnsOnTheSpeakerAndHangsUp() throws Exception {
        // The server closes at the end of the try block, releasing port 5060 for the next SIP
        // test.
        try (SipServer sip = new SipServer("cloud.pbx", 5060)) {
            sip.addAccount("8001", "Sip8001");
            CallFragment calls = callsTab("13800000001", "Admin@2024");
            // The call is placed only once the app's SIP account is registered.
            idleUntil("logged in to the SIP server", () -> SDKManager.getInstance(run.app).isUserLoggedIn());
            dial(calls, "8002");
            run.tap(calls.getView().findViewById(R.id.ll_start_pankou));
            IpCallActivity screen = next(IpCallActivity.class);
            // The ACK means the call is set up.
            idleUntil("the call is up", () -> sip.methods().contains("ACK"));
            idleUntil("the callee's name shown", () -> "李强".equals(screen.tvComingname.getText().toString()));
            idleUntil("the online call reported", () -> pbx().reports("directCall") == 1);

            run.tap(screen.gotoLastActivity);
            run.tap(screen.rlText5);
            run.tap(screen.rlTextSure);
            idleUntil("the digits sent", () -> sip.bodiesOf("INFO").size() == 2);
            // Each key goes as its own INFO body, in the order tapped.
            assertEquals(Arrays.asList("Signal=5\r\nDuration=160\r\n", "Signal=#\r\nDuration=160\r\n"),
                    sip.bodiesOf("INFO"));
            AudioManager audio = run.app.getSystemService(AudioManager.class);
            run.tap(screen.rlSilence);
            assertTrue(audio.isMicrophoneMute());
            run.tap(screen.gotoLastActivity);
            run.tap(screen.ivHandFree);
            assertTrue(audio.isSpeakerphoneOn());

            run.tap(screen.ivHandUp);
            assertTrue(screen.isFinishing());
            idleUntil("hung up", () -> sip.methods().contains("BYE"));
            // The client is shut before the server closes at the end of the try block.
            SDKManager.getInstance(run.app).shutdownClient();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Logs in as the admin, whose extension 8001 the start logs in to the SIP server; overlays: whether the app may
     * draw over other apps (then an incoming call shows the main screen's call window, else its own screen).
     */
    private void sipLoggedIn(SipServer sip, boolean overlays) throws Exception {
        sip.addAccount("8001", "Sip8001");
        ShadowSettings.setCanDrawOverlays(overlays);
        // Every media source reports a 3000 ms length and is ready without delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        run.loggedIn("13800000001", "Admin@2024", MainActivity.class);
        idleUntil("logged in to the SIP server", () -> SDKManager.getInstance(run.app).isUserLoggedIn());
        while (shadowOf(run.app).getNextStartedActivity() != null) {
            // the main screen's permission requests
        }
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The SIP server calls the logged-in extension 8001 from 8002; the app opens its incoming-call screen. */
    private IpCallCommingActivity incomingCall(SipServer sip) throws Exception {
        // From 8002, shown as 李强, to 8001.
        sip.call("8002", "李强", "8001");
        IpCallCommingActivity window = next(IpCallCommingActivity.class);
        // An odd count means the latest call got its 180 but no final answer yet: 1 for the first
        // call, 3 for the second.
        idleUntil("the phone rings", () -> sip.answers().size() % 2 == 1);
        assertEquals("8002", text(window.getWindow().getDecorView(), R.id.tv_comingnumber));
        assertEquals("李强", text(window.getWindow().getDecorView(), R.id.tv_comingname));
        return window;
    }

    @Test
    public void anIncomingSipCallsScreenDeclinesItOrAnswersAndHangsUp() throws Exception {
        try (SipServer sip = new SipServer("cloud.pbx", 5060)) {
            sipLoggedIn(sip, false);
            IpCallCommingActivity declined = incomingCall(sip);
            run.tap(declined.findViewById(R.id.ll_ignore));
            assertTrue(declined.isFinishing());
            idleUntil("declined as busy", () -> sip.answers().size() == 2);
            // Declining answers busy: 486 follows the 180.
            assertEquals(Arrays.asList(180, 486), sip.answers());

            IpCallCommingActivity window = incomingCall(sip);
            run.tap(window.findViewById(R.id.ll_hand_on));
            idleUntil("answered", () -> sip.answers().size() == 4);
            assertEquals(Arrays.asList(180, 486, 180, 200), sip.answers());
            // Once answered, the in-call view replaces the answer button.
            assertTrue("in call", window.findViewById(R.id.accetp_call).isShown());
            assertTrue(!window.findViewById(R.id.ll_hand_on).isShown());
            run.tap(window.findViewById(R.id.iv_hand_up));
            idleUntil("hung up", () -> sip.methods().contains("BYE"));
            idleUntil("the screen closed", window::isFinishing);
            SDKManager.getInstance(run.app).shutdownClient();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The main screen's incoming-call window, if shown. */
    private View callWindow() {
        ShadowWindowManagerImpl windows = Shadow.extract(run.app.getSystemService(WindowManager.class));
        for (View view : windows.getViews()) {
            // The main screen's window is told apart by its answer button.
            if (view.findViewById(R.id.ll_iv_hand_on) != null) {
                return view;
            }
        }
        return null;
    }

    @Test
    public void mayTheAppDrawOverOthersAnIncomingSipCallShowsTheMainScreensWindowUntilHungUp() throws Exception {
        try (SipServer sip = new SipServer("cloud.pbx", 5060)) {
            sipLoggedIn(sip, true);
            sip.call("8002", "李强", "8001");
            idleUntil("the call window shown", () -> callWindow() != null);
            View window = callWindow();
            assertEquals("8002", text(window, R.id.tv_coming_number));
            assertEquals("李强", text(window, R.id.tv_coming_name));
            idleUntil("the phone rings", () -> sip.answers().size() == 1);

            run.tap(window.findViewById(R.id.ll_iv_hand_on));
            // The window's answer button answers the call with 200.
            idleUntil("answered", () -> sip.answers().equals(Arrays.asList(180, 200)));
            assertTrue("in call", window.findViewById(R.id.accept_call).isShown());
            run.tap(window.findViewById(R.id.iv_hand_up));
            idleUntil("hung up", () -> sip.methods().contains("BYE"));
            idleUntil("the window closed", () -> callWindow() == null);
            SDKManager.getInstance(run.app).shutdownClient();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
