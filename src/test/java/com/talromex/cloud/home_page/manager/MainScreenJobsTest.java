package com.talromex.cloud.home_page.manager;

import static com.talromex.cloud.AppOnBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talromex.cloud.CustomManageFragment;
import com.talromex.cloud.AppOnBackend;
import com.talromex.cloud.LoginActivity;
import com.talromex.cloud.R;
import com.talromex.cloud.SettingHelpActivity;
import com.talromex.cloud.attend.AudioConferenceFragment;
import com.talromex.cloud.attend.MeetingVideoFragment;
import com.talromex.cloud.call.CallFragment;
import com.talromex.cloud.contacts.ContactsFragment;
import com.talromex.cloud.home_page.normalmember.HomePageFragment;
import com.talromex.cloud.me.PersonalSettingFragment;
import com.talromex.global.Global;
import com.talromex.http.PampJsonRequests;
import com.talromex.jaltatia.SDKManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import app.event.Count;
import org.greenrobot.eventbus.EventBus;
import standin.jaltatia.SipServer;

/**
 * The main screen's jobs from the start: the four tabs, the manager's workbench and its tools, the more popup, the
 * overlay-permission dialog, the incoming-call window's dial pad.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {

    @Rule
    public final AppOnBackend run = new AppOnBackend();

    /** Posts a request the app's way (a PampJsonRequests body) to the replacement and returns its reply. */
    public static JsonObject ask(AppOnBackend run, String body) throws Exception {
        // Asking for the output stream with setDoOutput(true) turns the request into a POST to the
        // backend replacement's MainServlet.
        HttpURLConnection http = (HttpURLConnection) new URL(run.server.baseUrl() + "MainServlet").openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        try (InputStream in = http.getInputStream()) {
            // The whole reply is buffered before decoding, so a multi-byte UTF-8 character split
            // across reads still decodes whole.
            for (int b; (b = in.read()) >= 0; ) {
                reply.write(b);
            }
        }
        // The reply must be a JSON object; an array or a bare value makes getAsJsonObject throw
        // instead of returning.
        return new JsonParser().parse(reply.toString("UTF-8")).getAsJsonObject();
    }

    private static String session() {
        return Global.getGlobal().getLoginUser().getSessionId();
    }

    /** The tab fragment the main screen shows (of those in its content, not the image loader's headless one). */
    private static Fragment shownTab(MainActivity main) {
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Only fragments in main_content count as tabs; a second shown one fails the assert,
            // and none shown returns null, which fails every instanceof check.
            if (fragment.isAdded() && !fragment.isHidden() && fragment.getId() == R.id.main_content) {
                assertEquals("one tab shown", null, shown);
                shown = fragment;
            }
        }
        return shown;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aManagerSeesTheWorkbenchCountsAndTheWaitingBlacklistAndMovesBetweenTheTabs() throws Exception {
        MainActivity main = run.loggedIn("13800000001", "Admin@2024", MainActivity.class);
        assertTrue(shownTab(main) instanceof HostFirstFragment);
        // The expected counts come from the backend under the same session, so the test follows
        // the seed instead of fixed numbers.
        JsonObject counts = ask(run, PampJsonRequests.buildExtPhoneAllocationInfo(session()));
        int waiting = ask(run, PampJsonRequests.buildGetAuditBlacklist(session())).getAsJsonArray("blacklist").size();
        assertTrue("the seed has requests waiting", waiting > 0);

        // The badge and the counts fill in after their replies arrive; waiting on both keeps the
        // asserts below from reading empty views.
        idleUntil("the counts shown", () -> main.findViewById(R.id.black_count).getVisibility() == View.VISIBLE
                && text(main.getWindow().getDecorView(), R.id.tv_noDistributionNumber).length() > 0);
        View root = main.getWindow().getDecorView();
        assertEquals(counts.get("usedCount").getAsString(), text(root, R.id.tv_distributionNumber));
        assertEquals(counts.get("unUsedCount").getAsString(), text(root, R.id.tv_noDistributionNumber));
        assertEquals(String.valueOf(waiting), text(root, R.id.black_count));

        run.tap(main.findViewById(R.id.tab_call));
        assertTrue(shownTab(main) instanceof CallFragment);
        assertTrue(main.findViewById(R.id.tab_call).isSelected());
        run.tap(main.findViewById(R.id.tab_contacts));
        assertTrue(shownTab(main) instanceof ContactsFragment);
        run.tap(main.findViewById(R.id.tab_me));
        assertTrue(shownTab(main) instanceof PersonalSettingFragment);
        run.tap(main.findViewById(R.id.tab_home));
        assertTrue(shownTab(main) instanceof HostFirstFragment);
        assertTrue(main.findViewById(R.id.tab_home).isSelected());
    }

    @Test
    public void theWorkbenchGoesBackToLoginWhenTheSessionHasExpired() throws Exception {
        MainActivity main = run.loggedIn("13800000001", "Admin@2024", MainActivity.class);
        idleUntil("the counts shown",
                () -> text(main.getWindow().getDecorView(), R.id.tv_noDistributionNumber).length() > 0);
        // Settling before expiring lets the workbench's startup requests finish under a valid
        // session, so only the tool's requests see the expiry.
        run.settle();
        run.backend.expireSessions();
        // Clears the screens started while logging in, so the count below sees only what the tool
        // starts.
        shadowOf(run.app).clearNextStartedActivities();

        // the blacklist tool's two requests both come back "006": one login screen
        run.tap(main.findViewById(R.id.ll_black_list));
        // The tap only records the intent; the tool activity has to be built from it here to run
        // at all.
        HostFirstActivity tool = Robolectric.buildActivity(HostFirstActivity.class, run.started()).setup().get();
        idleUntil("the tool gone back", tool::isFinishing);
        run.settle();
        // Counts only LoginActivity starts among everything started since the clear, so two "006"
        // replies must open exactly one login screen.
        int logins = 0;
        for (Intent opened; (opened = shadowOf(run.app).getNextStartedActivity()) != null; ) {
            logins += LoginActivity.class.getName().equals(opened.getComponent().getClassName()) ? 1 : 0;
        }
        assertEquals(1, logins);

        // The main screen answers a Count event by opening the login screen and finishing itself.
        EventBus.getDefault().post(new Count(1));
        Intent login = run.started();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void eachWorkbenchTileOpensItsToolThroughHostFirstActivity() throws Exception {
        MainActivity main = run.loggedIn("13800000001", "Admin@2024", MainActivity.class);
        // Each row holds the tile's view id, the title the host shows and the tool fragment class
        // it must hold.
        Object[][] tiles = {
                {R.id.ll_make_call_phone, "拨打电话", CallFragment.class},
                {R.id.ll_audio_meet, "语音会议", AudioConferenceFragment.class},
                {R.id.ll_video_meet, "视频会议", MeetingVideoFragment.class},
                {R.id.ll_pbx_setting, "总机设置", PbxSettingFragment.class},
                {R.id.ll_etx_setting, "分机分配", ExtSettingFragment.class},
                {R.id.ll_black_list, "黑名单", BlackListFragment.class},
                {R.id.ll_enter_info, "企业信息", EnterInfoFragment.class},
                {R.id.ll_call_card, "来电名片", CallingCardFragment.class},
                {R.id.ll_check_repote, "查看报表", CheckReportFragment.class},
                {R.id.ll_custom, "客户管理", CustomManageFragment.class},
        };
        for (Object[] tile : tiles) {
            run.tap(main.findViewById((Integer) tile[0]));
            Intent intent = run.started();
            assertEquals(HostFirstActivity.class.getName(), intent.getComponent().getClassName());
            HostFirstActivity host = Robolectric.buildActivity(HostFirstActivity.class, intent).setup().get();
            assertEquals(tile[1], text(host.getWindow().getDecorView(), R.id.tv_host_first));
            Fragment tool = host.getSupportFragmentManager().findFragmentById(R.id.fragment_host_first);
            assertEquals(tile[2], tool.getClass());
            // Back must finish the host before the next tile is tapped.
            run.tap(host.findViewById(R.id.ll_host_first_back));
            assertTrue(host.isFinishing());
        }
    }

    @Test
    public void aMembersHomePageCallButtonOpensTheCallTab() throws Exception {
        MainActivity main = run.loggedIn("13800000002", "Member@2024", MainActivity.class);
        assertTrue(shownTab(main) instanceof HomePageFragment);
        // A member's main screen hides the tab bar, yet multi_mode still switches to the call tab
        // and selects it.
        assertEquals(View.GONE, main.findViewById(R.id.bottom_lllayout).getVisibility());

        run.tap(main.findViewById(R.id.multi_mode));
        assertTrue(shownTab(main) instanceof CallFragment);
        assertTrue(main.findViewById(R.id.tab_call).isSelected());
    }

    @Test
    public void theMorePopupSharesTheAppAndOpensTheHelp() throws Exception {
        MainActivity main = run.loggedIn("13800000002", "Member@2024", MainActivity.class);
        shadowOf(run.app).clearNextStartedActivities();

        run.tap(main.findViewById(R.id.title_right_btn));
        PopupWindow popup = shadowOf(run.app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        run.tap(popup.getContentView().findViewById(R.id.popup_share));
        assertTrue(!popup.isShowing());
        Intent chooser = shadowOf(run.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Sharing goes through a chooser; the actual send intent is inside it under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getStringExtra(Intent.EXTRA_TEXT));

        run.tap(main.findViewById(R.id.title_right_btn));
        popup = shadowOf(run.app).getLatestPopupWindow();
        run.tap(popup.getContentView().findViewById(R.id.popup_help));
        assertEquals(SettingHelpActivity.class.getName(), run.started().getComponent().getClassName());
        assertTrue(!popup.isShowing());
    }

    @Test
    public void theOverlayPermissionDialogAtStartOpensTheSystemSetting() throws Exception {
        MainActivity main = run.loggedIn("13800000002", "Member@2024", MainActivity.class);
        // The dialog appears when logging in finishes; the call test grants overlay drawing
        // beforehand so it does not.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("来电时显示来电界面，请允许本项权限", text(dialog.getWindow().getDecorView(), R.id.content));
        shadowOf(run.app).clearNextStartedActivities();

        run.tap(dialog.findViewById(R.id.id_054f));
        assertTrue(!dialog.isShowing());
        Intent setting = shadowOf(run.app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, setting.getAction());
        // The package data URI makes the overlay setting open for this app.
        assertEquals("package:" + main.getPackageName(), setting.getDataString());
    }

    @Test
    public void theCallWindowSendsDigitsMutesTurnsOnTheSpeakerAndShrinks() throws Exception {
        try (SipServer sip = new SipServer("cloud.pbx", 5060)) {
            sip.addAccount("8001", "Sip8001");
            ShadowSettings.setCanDrawOverlays(true);
            // Every media source, the ringtone included, is given a 3000 ms length and no
            // preparing delay.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));   // the ringtone
            MainActivity main = run.loggedIn("13800000001", "Admin@2024", MainActivity.class);
            idleUntil("logged in to the SIP server", () -> SDKManager.getInstance(run.app).isUserLoggedIn());
            sip.call("8002", "李强", "8001");
            idleUntil("the call window shown", () -> main.fullViewShown);
            run.tap(main.fullFloatView.findViewById(R.id.ll_iv_hand_on));
            // Status 200 among the answers means the app accepted the call.
            idleUntil("answered", () -> sip.answers().contains(200));

            run.tap(main.fullFloatView.findViewById(R.id.ll_bohao));
            assertTrue(main.tlKeyborad.isShown());
            run.tap(main.rlText5);
            run.tap(main.rlTextSure);
            // Key 5 and then the confirm key give "5#"; each key goes out as its own SIP INFO with
            // Duration=160.
            assertEquals("5#", main.tvIpCall.getText().toString());
            idleUntil("the digits sent", () -> sip.bodiesOf("INFO").size() == 2);
            assertEquals(Arrays.asList("Signal=5\r\nDuration=160\r\n", "Signal=#\r\nDuration=160\r\n"),
                    sip.bodiesOf("INFO"));
            // The dial pad button toggles, so a second tap hides the keypad.
            run.tap(main.fullFloatView.findViewById(R.id.ll_bohao));
            assertTrue(!main.tlKeyborad.isShown());
            AudioManager audio = run.app.getSystemService(AudioManager.class);
            run.tap(main.rlSilence);
            run.tap(main.rlHandFree);
            assertTrue(audio.isMicrophoneMute() && audio.isSpeakerphoneOn());

            run.tap(main.fullFloatView.findViewById(R.id.iv_goto_last_activity));
            // This button shrinks the full call window to the small one, and tapping the small one
            // brings the full one back.
            assertTrue(main.smallViewShown && !main.fullViewShown);
            run.tap(main.smallFloatView);
            assertTrue(main.fullViewShown && !main.smallViewShown);

            run.tap(main.fullFloatView.findViewById(R.id.iv_hand_up));
            idleUntil("hung up", () -> sip.methods().contains("BYE"));
            idleUntil("the window closed", () -> !main.fullViewShown);
            // Hanging up must undo both mute and speaker.
            assertTrue("the call settings undone", !audio.isMicrophoneMute() && !audio.isSpeakerphoneOn());
            // Shutting the client and idling the main looper lets its last work run before the SIP
            // server closes at the end of the try.
            SDKManager.getInstance(run.app).shutdownClient();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
