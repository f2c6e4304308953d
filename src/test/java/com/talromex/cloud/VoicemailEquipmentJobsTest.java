package com.talromex.cloud;

import static com.talromex.cloud.AppOnBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talromex.cloud.home_page.manager.MainActivity;
import com.talromex.entity.MessageList;
import com.talromex.global.Global;
import com.talromex.http.PampJsonRequests;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The Me area's voicemail and equipment screens after logging in against the backend's replacement. Nothing in
 * the app opens the voicemail list, a voicemail or the QR scanner: no intent, manifest action, class name, tab,
 * menu, popup, notification, web page or IM message names them, and the Me tab's scan row opens the policy page
 * (their menu entries are gone). The tests open them as those entries would, on the logged-in session.
 */
@RunWith(RobolectricTestRunner.class)
public class VoicemailEquipmentJobsTest {

    /**
     * Each test gets its own backend and application, driven through this rule.
     */
    @Rule
    public final AppOnBackend run = new AppOnBackend();

    @Test
    public void listsPlaysAndReadsMyVoicemails() throws Exception {
        run.loggedIn("13800000002", "Member@2024", MainActivity.class);
        // Collects how the player's source requests were answered. After one play it must hold
        // exactly one 200.
        List<Integer> served = AppOnBackend.playerFetchesItsSource();
        LeaveWordActivity list = Robolectric.buildActivity(LeaveWordActivity.class).setup().get();
        // The adapter only exists once the backend's reply has been handled, so the test waits for
        // it before counting.
        idleUntil("my voicemails", () -> list.adapter != null);
        assertEquals(2, list.adapter.getCount());
        // Row 0 must be the newest voicemail, vm1001. The record screen below relies on this item.
        MessageList newest = list.messageList.get(0);
        assertEquals("vm1001", newest.serialId);

        // A click with no view, at position 0 with id 0, plays the first row.
        list.lvLeavewordList.performItemClick(null, 0, 0);
        idleUntil("played", () -> list.player.isPlaying());
        assertEquals(Arrays.asList(200), served);

        // The record screen gets the item as the "messageList" extra, as the list would pass it.
        ActivityController<LeaveWordRecordActivity> screen = Robolectric.buildActivity(LeaveWordRecordActivity.class,
                new Intent(run.app, LeaveWordRecordActivity.class).putExtra("messageList", newest)).setup();
        LeaveWordRecordActivity record = screen.get();
        assertEquals("李强", record.tvName.getText().toString());
        // Opening the record marks it read. This is checked on the backend, not on the screen.
        idleUntil("marked read", () -> isRead("vm1001"));
        // Playback can only start once the player is PREPARED, so the tap waits for that.
        idleUntil("ready to play", () -> shadowOf(record.player).getState() == ShadowMediaPlayer.State.PREPARED);
        run.tap(record.ivLeavePlay);
        assertTrue("playing", record.player.isPlaying());
        assertTrue("the voice animation runs", ((AnimationDrawable) record.ivRecordPhoto.getDrawable()).isRunning());
        screen.pause().stop().destroy();   // its playback timer stops with it
    }

    /** Whether the backend has the logged-in user's voicemail marked read. */
    private boolean isRead(String serialId) {
        try {
            // Asks for page 1 with 10 per page. A voicemail beyond that page reads as not read.
            JsonObject reply = ask(PampJsonRequests.buildGetMessage(Global.getGlobal().getLoginUser().getSessionId(), 1, 10));
            for (JsonElement message : reply.getAsJsonArray("messageList")) {
                if (serialId.equals(message.getAsJsonObject().get("serialId").getAsString())) {
                    // Only an isRead of 1 counts as read.
                    return message.getAsJsonObject().get("isRead").getAsInt() == 1;
                }
            }
        } catch (Exception e) {
            // A failed request fails the test at once instead of reading as "not yet read".
            throw new AssertionError(e);
        }
        // A voicemail missing from the page also counts as unread, so idleUntil keeps waiting.
        return false;
    }

    @Test
    public void showsTheEquipmentOfAQrCode() throws Exception {
        run.loggedIn("13800000002", "Member@2024", MainActivity.class);
        // Empties the started-activity queue, so run.next below sees only what the scanner starts.
        while (shadowOf(run.app).getNextStartedActivity() != null) {
            // screens the start opened before
        }
        ScanvageCodeActivity scanner = Robolectric.buildActivity(ScanvageCodeActivity.class).setup().get();
        // The scanner asks another app for the scan by this action. The test answers that request
        // as the other app would.
        Intent scan = startedForResult(scanner, "com.google.zxing.client.android.SCAN");
        shadowOf(scanner).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "EQ-1001"));
        EquipmentInfoActivity info = run.next(EquipmentInfoActivity.class);
        assertEquals("核心交换机", info.tvEquipName.getText().toString());
        assertEquals("正常", info.tvEquipStatus.getText().toString());
        assertTrue(scanner.isFinishing());
    }

    /** The next request the screen made to another app for a result, with this action. */
    private static Intent startedForResult(Activity screen, String action) {
        // Requests with other actions are consumed and skipped, so they are gone from the queue
        // afterwards.
        for (ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult(); started != null;
                started = shadowOf(screen).getNextStartedActivityForResult()) {
            if (action.equals(started.intent.getAction())) {
                return started.intent;
            }
        }
        throw new AssertionError("nothing asked for " + action);
    }

    /** A request to the backend in the app's protocol, and its reply. */
    private JsonObject ask(String body) throws Exception {
        Request request = new Request.Builder().url(run.server.baseUrl() + "MainServlet")
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // A body that is not a JSON object throws here, which isRead turns into a failed test.
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }
}
