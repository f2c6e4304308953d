package com.talromex.cloud.attend;

import static com.talromex.cloud.AppOnBackend.idleUntil;
import static com.talromex.cloud.AppOnBackend.shownText;
import static com.talromex.cloud.AppOnBackend.toastShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talromex.cloud.AppOnBackend;
import com.talromex.cloud.LoginActivity;
import com.talromex.cloud.R;
import com.talromex.cloud.home_page.manager.HostFirstActivity;
import com.talromex.cloud.home_page.manager.MainActivity;
import com.talromex.entity.HistoryItem;
import com.talromex.global.Global;
import com.talromex.util.DateUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.MeetingCommands;
import standin.jaltatia.DeviceContactsProvider;

/** Audio conferences from the start: the workbench's audio meeting tile, against the backend's replacement. */
@RunWith(RobolectricTestRunner.class)
public class AudioConferenceJobsTest {

    /**
     * Each test gets its own backend and application, driven through this rule.
     */
    @Rule
    public final AppOnBackend run = new AppOnBackend();

    /** The screen holding the audio conference fragment, kept to drive its life (leaving and coming back). */
    private ActivityController<HostFirstActivity> hostScreen;
    /**
     * Set only by audioMeeting. heldWith and closeMeetings read it, so heldWith works only after
     * audioMeeting in the same test.
     */
    private AudioConferenceFragment audio;

    @Before
    public void noConferenceYet() {
        // Global lives for the whole process. This keeps a conference number from an earlier test
        // out of this one.
        Global.getGlobal().setConferenceNo(null);
    }

    /** The meeting screens opened: closed at the end, so that their polling stops with the test. */
    private final List<ChatAudioActivity> meetings = new ArrayList<>();

    /** The pickers opened: destroyed at the end, so that none still takes the next test's picker events. */
    private final List<ActivityController<MeetingAttendActivity>> pickers = new ArrayList<>();

    @After
    public void closeMeetings() {
        for (ChatAudioActivity meeting : meetings) {
            meeting.finish();
        }
        for (ActivityController<MeetingAttendActivity> picker : pickers) {
            picker.pause().stop().destroy();
        }
        // The timer is null when the fragment never started one.
        if (audio != null && audio.timer != null) {
            audio.timer.cancel();
        }
        // Runs the callbacks the closing posted, so none is left on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ChatAudioActivity meetingScreen() {
        // Every meeting screen opened through here is finished after the test.
        ChatAudioActivity meeting = run.next(ChatAudioActivity.class);
        meetings.add(meeting);
        return meeting;
    }

    private MeetingCommands pbx() {
        return MeetingCommands.of(run.backend);
    }

    /** Logs in as the administrator 王敏 (extension 8001), taps the workbench's audio meeting tile: its fragment. */
    private AudioConferenceFragment audioMeeting() throws Exception {
        MainActivity main = run.loggedIn("13800000001", "Admin@2024", MainActivity.class);
        run.tap(main.findViewById(R.id.ll_audio_meet));
        Intent intent = run.started();
        assertEquals(HostFirstActivity.class.getName(), intent.getComponent().getClassName());
        // Kept as a controller, not just the activity, so that a test can pause, stop and restart
        // the host screen.
        hostScreen = Robolectric.buildActivity(HostFirstActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // screens the login left behind (its privacy page) are not this job's
        while (shadowOf(run.app).getNextStartedActivity() != null) {
            // Idling after each drained intent lets work posted by the previous screen start more
            // screens before the queue is checked again.
            shadowOf(Looper.getMainLooper()).idle();
        }
        audio = (AudioConferenceFragment) hostScreen.get().getSupportFragmentManager().findFragmentById(R.id.fragment_host_first);
        return audio;
    }

    /** Opens the screen the app started, and returns it once it has finished with a result for the caller. */
    private static void returnResult(Activity to, Intent started, Activity from) {
        // A result exists only once the screen has finished. The assertion catches a screen that
        // stayed open.
        assertTrue(from.isFinishing());
        // Hands the finished screen's result code and data to `to` as the answer to `started`,
        // which must be the intent `to` started.
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the participants' "add" tile, the last of the grid. */
    private void tapAddTile(AudioConferenceFragment audio) {
        ViewGroup grid = audio.getView().findViewById(R.id.participant_grids);
        // The add tile is always the grid's last child, so its position moves as participants are
        // added.
        run.tap(grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.img_head));
    }

    /** Opens the participant picker from the "add" tile. */
    private Picker picker(AudioConferenceFragment audio) {
        tapAddTile(audio);
        Intent intent = run.started();
        assertEquals(MeetingAttendActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MeetingAttendActivity> screen = Robolectric.buildActivity(MeetingAttendActivity.class, intent).setup();
        // Kept so that closeMeetings destroys it.
        pickers.add(screen);
        return new Picker(intent, screen.get());
    }

    private static final class Picker {
        final Intent intent;
        final MeetingAttendActivity screen;
        /**
         * Set by manualEntry. confirmEntry needs it to return the entry's result to the picker.
         */
        Intent entryIntent;

        Picker(Intent intent, MeetingAttendActivity screen) {
            this.intent = intent;
            this.screen = screen;
        }
    }

    /** The picker's manual entry, AddContactActivity, opened from the picker. */
    private AddContactActivity manualEntry(Picker picker) {
        run.tap(picker.screen.findViewById(R.id.add_contact));
        picker.entryIntent = run.started();
        return Robolectric.buildActivity(AddContactActivity.class, picker.entryIntent).setup().get();
    }

    /** Confirms a manual entry: back on the picker when it was taken. */
    private void confirmEntry(Picker picker, AddContactActivity add) {
        run.tap(add.btnSure);
        // Only a finished entry screen returns a result. One that stays open, after a rejected
        // name or number, lets the test correct the fields.
        if (add.isFinishing()) {
            returnResult(picker.screen, picker.entryIntent, add);
        }
    }

    /** Enters a name and a number by hand in the picker. */
    private AddContactActivity enterByHand(Picker picker, String name, String phone) {
        AddContactActivity add = manualEntry(picker);
        add.etName.setText(name);
        add.etPhoneNum.setText(phone);
        confirmEntry(picker, add);
        return add;
    }

    /** Confirms the picker's choice, back on the audio conference screen. */
    private void confirm(Picker picker) {
        run.tap(picker.screen.tvChooseSure);
        // The picker was started for the host screen, so its result goes there and not to the
        // fragment directly.
        returnResult(hostScreen.get(), picker.intent, picker.screen);
    }

    /** Holds a conference titled 周会 with the numbers entered by hand, and opens the live conference it leads to. */
    private ChatAudioActivity holdConference(String... phones) throws Exception {
        AudioConferenceFragment audio = audioMeeting();
        Picker picker = picker(audio);
        for (int i = 0; i < phones.length; i++) {
            // Guests are named from 1 upward and have no spaces, so every entry passes the name
            // check.
            enterByHand(picker, "来宾" + (i + 1), phones[i]);
        }
        confirm(picker);
        ((EditText) audio.getView().findViewById(R.id.chat_title_input)).setText("周会");
        run.tap(audio.startButton);
        return meetingScreen();
    }

    private static void countsShown(ChatAudioActivity meeting, String online, String offline) {
        // Both counts must match together. Each reads as a status with the count and the total,
        // e.g. 在线(2/3).
        idleUntil("shown: " + online + " " + offline, () -> online.equals(meeting.tvMeetOnline.getText().toString())
                && offline.equals(meeting.tvMeetOffline.getText().toString()));
    }

    /** A button of an attendee's row in the online or offline list. */
    private static View rowButton(RecyclerView list, int position, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets the RecyclerView bind the row. For a row that is not laid out,
        // findViewHolderForAdapterPosition returns null.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void createsAnAudioConferenceOnceItHasATitleAHostAndAParticipant() throws Exception {
        AudioConferenceFragment audio = audioMeeting();
        EditText title = audio.getView().findViewById(R.id.chat_title_input);
        assertEquals("王敏", ((TextView) audio.getView().findViewById(R.id.chat_host_name)).getText().toString());
        title.setText("项目周会");
        // Start needs a title, a host and at least one participant. Here only the participant is
        // missing.
        assertFalse("no participant yet", audio.startButton.isClickable());

        Picker picker = picker(audio);
        enterByHand(picker, "王五", "13912345678");
        // The confirm button counts the chosen against the limit of 19: one chosen reads 1/19.
        assertEquals("确定（1/19）", picker.screen.tvChooseSure.getText().toString());
        confirm(picker);
        // Clearing the title disables start again, even with a participant.
        title.setText("");
        assertFalse("no title", audio.startButton.isClickable());
        title.setText("项目周会");
        run.tap(audio.startButton);

        ChatAudioActivity meeting = meetingScreen();
        // The only conference held in this test.
        MeetingCommands.Conference held = pbx().held().get(0);
        assertEquals(held.conferenceNo, meeting.conferenceNo);
        assertEquals("项目周会", held.title);
        // The host, extension 8001, is always the first attendee. The picked participant follows.
        assertEquals("8001", held.attendees.get(0).phone);
        assertEquals("13912345678", held.attendees.get(1).phone);
        // The app keeps the running conference's number globally, which is why @Before clears it.
        assertEquals(held.conferenceNo, Global.getGlobal().getConferenceNo());
    }

    @Test
    public void theManualEntryNeedsANameWithoutSpacesAndANumberOfFourDigitsOrMore() throws Exception {
        Picker picker = picker(audioMeeting());
        AddContactActivity add = manualEntry(picker);
        add.etPhoneNum.setText("13912345678");
        assertFalse("no name", add.btnSure.isClickable());
        // A name with a space is refused with a toast, and the entry screen stays open.
        add.etName.setText("王 五");
        confirmEntry(picker, add);
        toastShown("姓名不能包含空格");
        add.etName.setText("王五");
        // A number of only whitespace counts as empty, so confirm stays disabled.
        add.etPhoneNum.setText(" ");
        assertFalse("no number", add.btnSure.isClickable());
        // Three digits are refused. The four below are the shortest number taken.
        add.etPhoneNum.setText("123");
        confirmEntry(picker, add);
        toastShown("号码格式不正确");
        // Refused entries add nothing to the picker.
        assertTrue(picker.screen.getSelectedList().isEmpty());

        add.etPhoneNum.setText("1234");
        confirmEntry(picker, add);
        assertEquals("1234", picker.screen.getSelectedList().get(0).getMobilePhone());
        assertEquals("王五", picker.screen.getSelectedList().get(0).getUserName());
    }

    @Test
    public void atMost19ParticipantsAreInvited() throws Exception {
        AudioConferenceFragment audio = audioMeeting();
        Picker picker = picker(audio);
        for (int i = 0; i < 19; i++) {
            // With i from 0 to 18 the suffix runs 10 to 28, so every number has 11 digits and all
            // differ: 13900001110 to 13900001128.
            enterByHand(picker, "来宾" + i, "139000011" + (10 + i));
        }
        // The twentieth entry screen closes anyway, but the picker keeps 19.
        AddContactActivity twentieth = enterByHand(picker, "来宾20", "13900001130");
        assertTrue(twentieth.isFinishing());
        toastShown("与会人数不能超过19个人");
        assertEquals(19, picker.screen.getSelectedList().size());
        confirm(picker);

        // Once 19 are chosen, the add tile refuses with a toast instead of opening a picker.
        tapAddTile(audio);
        toastShown("与会人数不超过19人");
        assertNull("no picker opened", shadowOf(run.app).getNextStartedActivity());
    }

    /**
     * Confirms the one picked, sees it among the participants of the audio conference screen and holds the
     * conference: the attendee holdConference carried besides the host.
     */
    private MeetingCommands.Attendee heldWith(Picker picker, String name) {
        // heldWith expects exactly one picked participant.
        assertEquals("确定（1/19）", picker.screen.tvChooseSure.getText().toString());
        confirm(picker);
        assertNotNull(name + " among the participants", shownText(audio.getView(), name));
        ((EditText) audio.getView().findViewById(R.id.chat_title_input)).setText("周会");
        run.tap(audio.startButton);
        // The conference is held asynchronously, so the test waits for the backend to record it.
        idleUntil("held", () -> !pbx().held().isEmpty());
        List<MeetingCommands.Attendee> attendees = pbx().held().get(0).attendees;
        // The host plus the one picked.
        assertEquals(2, attendees.size());
        assertEquals(name, attendees.get(1).name);
        return attendees.get(1);
    }

    @Test
    public void picksAUnitsContactFromItsDepartment() throws Exception {
        Picker picker = picker(audioMeeting());
        // Rows are tapped by their shown text: unit, then department, then contact.
        run.tapRow(picker.screen, "市民政局");
        run.tapRow(picker.screen, "社会救助科");
        run.tapRow(picker.screen, "吴刚");
        assertEquals("13900000003", heldWith(picker, "吴刚").phone);
    }

    @Test
    public void picksAMemberFromTheEnterprisesDepartments() throws Exception {
        Picker picker = picker(audioMeeting());
        // Switches to the enterprise tab before walking its departments.
        run.tap(picker.screen.findViewById(R.id.company));
        run.tapRow(picker.screen, "总经办");
        run.tapRow(picker.screen, "研发部");
        run.tapRow(picker.screen, "李强");
        // An enterprise member is dialled by extension, not by mobile number.
        assertEquals("8002", heldWith(picker, "李强").phone);
    }

    @Test
    public void picksAContactFoundBySearch() throws Exception {
        Picker picker = picker(audioMeeting());
        // This view opens the search field.
        run.tap(picker.screen.findViewById(R.id.v_no_edit));
        EditText search = picker.screen.findViewById(R.id.et_search);
        search.setText("孙七");
        // Enter is sent as a down and an up event to trigger the search.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        run.tapRow(picker.screen, "孙七");
        assertEquals("13800000006", heldWith(picker, "孙七").phone);
    }

    @Test
    public void picksACustomer() throws Exception {
        Picker picker = picker(audioMeeting());
        run.tap(picker.screen.findViewById(R.id.customer_contact));
        run.tapRow(picker.screen, "关羽");
        assertEquals("13900001003", heldWith(picker, "关羽").phone);
    }

    @Test
    public void picksALocalContact() throws Exception {
        // Registers a contacts provider under the contacts authority, so the app's contact queries
        // have something to answer them.
        Robolectric.setupContentProvider(DeviceContactsProvider.class, ContactsContract.AUTHORITY);
        ContentValues contact = new ContentValues();
        // _ID 1 ties the phone row below to this contact through CONTACT_ID 1.
        contact.put(ContactsContract.Contacts._ID, 1);
        contact.put(ContactsContract.Contacts.DISPLAY_NAME, "赵敏");
        run.app.getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, contact);
        ContentValues phone = new ContentValues();
        phone.put(ContactsContract.Data.CONTACT_ID, 1);
        phone.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        // Stored with spaces. The held attendee must carry it without them: "135 0000 0001"
        // becomes 13500000001.
        phone.put(ContactsContract.CommonDataKinds.Phone.NUMBER, "135 0000 0001");
        run.app.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, phone);
        // Granted before the picker opens, so the local tab can read contacts.
        shadowOf(run.app).grantPermissions(Manifest.permission.READ_CONTACTS);

        Picker picker = picker(audioMeeting());
        run.tap(picker.screen.findViewById(R.id.local_contact));
        run.tapRow(picker.screen, "赵敏");
        assertEquals("13500000001", heldWith(picker, "赵敏").phone);
    }

    @Test
    public void theLiveConferenceListsOnlineAndOfflineAttendeesWithCounts() throws Exception {
        ChatAudioActivity meeting = holdConference("8002", "13900000000");
        // Three in all, host included: two online, and the outside number offline.
        countsShown(meeting, "在线(2/3)", "离线(1/3)");
        assertEquals("13900000000", meeting.offlineAttendees.get(0).getAttendeePhone());
    }

    @Test
    public void addsAParticipantDuringTheMeetingButNotANumberAlreadyIn() throws Exception {
        ChatAudioActivity meeting = holdConference("8002");
        countsShown(meeting, "在线(2/2)", "离线(0/2)");
        run.tap(meeting.llMeetEdit);
        // The latest dialog is located through its publish button, and its root view is searched
        // for the fields.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.add_additional_honor_dialog_publish).getRootView();
        EditText name = dialog.findViewById(R.id.add_additional_honor_dialog_name);
        EditText number = dialog.findViewById(R.id.add_additional_honor_dialog_number);
        name.setText("李强");
        // 8002 is already in the conference, so it is refused.
        number.setText("8002");
        run.tap(dialog.findViewById(R.id.add_additional_honor_dialog_publish));
        toastShown("该号码已在队列中");

        name.setText("赵六");
        number.setText("13911112222");
        run.tap(dialog.findViewById(R.id.add_additional_honor_dialog_publish));
        toastShown("添加与会人员成功");
        String no = meeting.conferenceNo;
        // The backend has the new number as WAITING, yet the host's screen already counts it
        // online: 3/3.
        assertEquals(MeetingCommands.WAITING, pbx().conference(no).attendee("13911112222").status());
        countsShown(meeting, "在线(3/3)", "离线(0/3)");
    }

    @Test
    public void addsAParticipantPickedDuringTheMeeting() throws Exception {
        ChatAudioActivity meeting = holdConference("8002");
        countsShown(meeting, "在线(2/2)", "离线(0/2)");
        run.tap(meeting.llMeetOnlineAdd);
        Intent intent = run.started();
        assertEquals(MeetingAttendActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MeetingAttendActivity> screen = Robolectric.buildActivity(MeetingAttendActivity.class, intent).setup();
        pickers.add(screen);
        run.tap(screen.get().findViewById(R.id.customer_contact));
        run.tapRow(screen.get(), "关羽");
        run.tap(screen.get().tvChooseSure);
        returnResult(meeting, intent, screen.get());
        // Waits until the backend has dialled the picked customer's number.
        idleUntil("dialled", () -> pbx().conference(meeting.conferenceNo).attendee("13900001003") != null);
        countsShown(meeting, "在线(3/3)", "离线(0/3)");
    }

    @Test
    public void reinvitesAnOfflineAttendee() throws Exception {
        ChatAudioActivity meeting = holdConference("13900000000");
        countsShown(meeting, "在线(1/2)", "离线(1/2)");
        // In the offline list, this row button dials the attendee again. The backend sets it back
        // to WAITING, and it moves to the online count.
        run.tap(rowButton(meeting.lvMeetOffline, 0, R.id.attendee_delete));
        idleUntil("dialled again", () -> MeetingCommands.WAITING.equals(
                pbx().conference(meeting.conferenceNo).attendee("13900000000").status()));
        countsShown(meeting, "在线(2/2)", "离线(0/2)");
    }

    @Test
    public void kicksAnAttendeeOut() throws Exception {
        ChatAudioActivity meeting = holdConference("8002");
        countsShown(meeting, "在线(2/2)", "离线(0/2)");
        // The online list's order is not fixed, so 8002's row is located. With two online, li is 0
        // or 1.
        int li = "8002".equals(meeting.onlineAttendees.get(0).getAttendeePhone()) ? 0 : 1;
        // On an online row this button puts the attendee out. The backend marks it OFFLINE, and
        // the counts move.
        run.tap(rowButton(meeting.lvMeetOnline, li, R.id.attendee_mic));
        countsShown(meeting, "在线(1/2)", "离线(1/2)");
        assertEquals(MeetingCommands.OFFLINE, pbx().conference(meeting.conferenceNo).attendee("8002").status());
    }

    /** The attendee with this phone in the online list, as the host's screen has it. */
    private static com.talromex.entity.Attendee onlineAttendee(ChatAudioActivity meeting, String phone) {
        for (com.talromex.entity.Attendee a : meeting.onlineAttendees) {
            if (phone.equals(a.getAttendeePhone())) {
                return a;
            }
        }
        return null;
    }

    @Test
    public void theHostMutesAndUnmutesTheAttendees() throws Exception {
        ChatAudioActivity meeting = holdConference("8002");
        countsShown(meeting, "在线(2/2)", "离线(0/2)");
        MeetingCommands.Conference conference = pbx().conference(meeting.conferenceNo);
        View volume = meeting.findViewById(R.id.ll_meet_volume);
        // Each tap advances the speak state. The first shows 可说; the second shows 禁言 and mutes the
        // attendees.
        run.tap(volume);
        assertEquals("可说", meeting.tvSpeakStatus.getText().toString());
        run.tap(volume);
        assertEquals("禁言", meeting.tvSpeakStatus.getText().toString());
        // Both the backend and the host's own list must show talkStatus 1.
        idleUntil("the attendee muted", () -> conference.attendee("8002").talkStatus() == 1
                && onlineAttendee(meeting, "8002").getAttendeeTalkStatus() == 1);
        // Muting leaves the host, attendee 0, at talkStatus 0.
        assertEquals("the host speaks on", 0, conference.attendees.get(0).talkStatus());
        run.tap(volume);
        idleUntil("the attendee unmuted", () -> conference.attendee("8002").talkStatus() == 0
                && onlineAttendee(meeting, "8002").getAttendeeTalkStatus() == 0);
    }

    @Test
    public void aRaisedHandShowsOnTheAttendeesRowAndTheHostLowersIt() throws Exception {
        ChatAudioActivity meeting = holdConference("8002");
        countsShown(meeting, "在线(2/2)", "离线(0/2)");
        // The hand is raised on the backend side, as the attendee's phone would.
        pbx().raiseHand(meeting.conferenceNo, "8002");
        int li = "8002".equals(meeting.onlineAttendees.get(0).getAttendeePhone()) ? 0 : 1;
        idleUntil("the hand shown", () -> rowButton(meeting.lvMeetOnline, li, R.id.attende_hand_up).getVisibility() == View.VISIBLE);
        // 1 - li is the other online row, the host's, which shows no hand.
        assertEquals(View.GONE, rowButton(meeting.lvMeetOnline, 1 - li, R.id.attende_hand_up).getVisibility());
        run.tap(rowButton(meeting.lvMeetOnline, li, R.id.attende_hand_up));
        toastShown("操作成功");
        // Lowering the hand sets handUp back to 0 on the backend.
        assertEquals(0, pbx().conference(meeting.conferenceNo).attendee("8002").handUp());
        idleUntil("the hand gone", () -> rowButton(meeting.lvMeetOnline, li, R.id.attende_hand_up).getVisibility() == View.GONE);
    }

    @Test
    public void theHostEndsTheConference() throws Exception {
        ChatAudioActivity meeting = holdConference("8002");
        String no = meeting.conferenceNo;
        run.tap(meeting.llAudioBack);
        AlertDialog exit = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil("the meeting screen closed", meeting::isFinishing);
        // Ending from the host's screen ends the conference on the backend and clears the global
        // number.
        assertTrue(pbx().conference(no).ended());
        assertNull(Global.getGlobal().getConferenceNo());
    }

    @Test
    public void aConferenceEndedByThePbxClosesAsEnded() throws Exception {
        ChatAudioActivity meeting = holdConference("8002");
        // An end from the backend's side alone closes the screen with a toast and clears the
        // global number.
        pbx().end(meeting.conferenceNo);
        toastShown("会议已结束");
        assertTrue(meeting.isFinishing());
        assertNull(Global.getGlobal().getConferenceNo());
    }

    @Test
    public void offersToRejoinARunningConferenceOnReturn() throws Exception {
        ChatAudioActivity meeting = holdConference("8002");
        String no = meeting.conferenceNo;
        // Leaving the host screen and closing the meeting, then returning while the global number
        // is still set, leads to the keep-conference dialog.
        hostScreen.pause().stop();
        meeting.finish();
        hostScreen.restart().start().resume();
        // The check for positive_button makes sure the latest dialog is the keep-conference one
        // and not another.
        idleUntil("the keep-conference dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.positive_button) != null);
        run.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positive_button));
        Intent rejoin = run.started();
        assertEquals(ChatAudioActivity.class.getName(), rejoin.getComponent().getClassName());
        assertEquals(no, rejoin.getStringExtra("conferenceNo"));
    }

    @Test
    public void anExpiredSessionInTheMeetingLeadsBackToTheLogin() throws Exception {
        ChatAudioActivity meeting = holdConference("8002");
        // Once sessions expire, the meeting's next request fails, and the app goes back to login.
        run.backend.expireSessions();
        toastShown("会话过期，请重新登录");
        assertEquals(LoginActivity.class.getName(), run.started().getComponent().getClassName());
        assertTrue(meeting.isFinishing());
    }

    /** The titles the meeting history lists, in order. */
    private static String titles(MeetingHistoryActivity history) {
        // Idling lets a pending reply update historyItems before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder titles = new StringBuilder();
        for (HistoryItem item : history.historyItems) {
            // Titles are joined by commas in list order, e.g. 周例会,项目评审,周例会 for the three seeded
            // ones.
            titles.append(titles.length() == 0 ? "" : ",").append(item.getTitle());
        }
        return titles.toString();
    }

    @Test
    public void theHistorySearchesByTitleAndDateAndCreatesAConferenceAgain() throws Exception {
        AudioConferenceFragment audio = audioMeeting();
        run.tap(audio.getView().findViewById(R.id.history_button));
        MeetingHistoryActivity history = run.next(MeetingHistoryActivity.class);
        idleUntil("the history listed", () -> "周例会,项目评审,周例会".equals(titles(history)));

        // Opens the search bar.
        run.tap(history.findViewById(R.id.ll_normal_bar));
        history.searchEdit.setText("周例会");
        history.searchEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        history.searchEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idleUntil("found by title", () -> "周例会,周例会".equals(titles(history)));
        // Tapping tv_search here brings the full list back.
        run.tap(history.findViewById(R.id.tv_search));
        idleUntil("all again", () -> "周例会,项目评审,周例会".equals(titles(history)));

        run.tap(history.tvDate);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirming the date picker unchanged picks today.
        run.tap(shownText(picker.getWindow().getDecorView(), "确定"));
        assertEquals(DateUtil.getCurrentDate(), history.tvDate.getText().toString());
        // None of the seeded conferences is dated today, so the empty view shows.
        idleUntil("none held today", () -> history.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        run.tap(history.tvDate);
        // 清除 drops the date filter.
        run.tap(shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "清除"));
        idleUntil("all again", () -> "周例会,项目评审,周例会".equals(titles(history)));

        ListView list = history.findViewById(R.id.list_view);
        // Lays out the rows, so getChildAt finds row views.
        shadowOf(list).populateItems();
        // The second row's action closes the history and fills the audio screen from that entry.
        run.tap(list.getChildAt(1).findViewById(R.id.tv_meeting_history_action));
        assertTrue(history.isFinishing());
        EditText title = audio.getView().findViewById(R.id.chat_title_input);
        assertEquals("项目评审", title.getText().toString());
        run.tap(audio.startButton);
        meetingScreen();
        MeetingCommands.Conference again = pbx().held().get(0);
        assertEquals("项目评审", again.title);
        // The conference is rebuilt from the history entry: the host plus that entry's one number.
        assertEquals("13912345678", again.attendees.get(1).phone);
        assertEquals(2, again.attendees.size());
    }
}
