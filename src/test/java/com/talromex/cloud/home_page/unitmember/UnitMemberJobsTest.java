package com.talromex.cloud.home_page.unitmember;

import static com.talromex.cloud.AppOnBackend.idleUntil;
import static com.talromex.cloud.AppOnBackend.toastShown;
import static com.talromex.cloud.home_page.manager.MainScreenJobsTest.ask;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.greendao.gen.CorphInfoBeanDao;
import com.talromex.cloud.AppOnBackend;
import com.talromex.cloud.LoginActivity;
import com.talromex.cloud.MyApplication;
import com.talromex.cloud.OnePiexlActivity;
import com.talromex.cloud.R;
import com.talromex.cloud.contacts.ContactInfoActivity;
import com.talromex.cloud.contacts.adapter.DepartmentAdapter2;
import com.talromex.cloud.me.HelpDetailActivity;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.entity.CorpFrameWork;
import com.talromex.global.Global;
import com.talromex.http.PampJsonRequests;
import com.talromex.service.DownloadUnitFileService;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import backend.ContactsCommands;

/**
 * The unit member's screens from the start: the units and their search, a unit's book downloaded, the frequent
 * contacts, Me, Help, the one-pixel screen while the screen is off, and back twice to exit.
 */
@RunWith(RobolectricTestRunner.class)
public class UnitMemberJobsTest {

    @Rule
    public final AppOnBackend run = new AppOnBackend();

    /** The screens of a test stay subscribed to the app's EventBus: a new bus for the next test. */
    @After
    public void newEventBus() throws Exception {
        // Clearing EventBus's static default makes the next EventBus.getDefault() build a fresh
        // bus, so screens left over from this test receive no events in the next one.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    private UnitMainActivity unitScreen() throws Exception {
        return run.loggedIn("13800000004", "Unit@2024", UnitMainActivity.class);
    }

    private static String session() {
        return Global.getGlobal().getLoginUser().getSessionId();
    }

    @Test
    public void aUnitMemberSeesTheUnitsAndSearchesThem() throws Exception {
        UnitMainActivity unit = unitScreen();
        List<String> units = new ArrayList<>();
        // A page size of 1000000 fetches every unit in one page, so it can be compared with the
        // whole list on screen.
        for (JsonElement e : ask(run, PampJsonRequests.buildExtAddrBookList(session(), "0", "", 1, 1000000, 1))
                .getAsJsonArray("addrFrameworkList")) {
            units.add(e.getAsJsonObject().get("deptName").getAsString());
        }
        assertFalse("the seed has units for this enterprise", units.isEmpty());
        idleUntil("the units shown", () -> unit.departmentAdapter.getItemCount() == units.size());
        List<String> shown = new ArrayList<>();
        for (CorpFrameWork frameWork : unit.corpFrameWorks) {
            shown.add(frameWork.getDeptName());
        }
        assertEquals(units, shown);
        assertEquals(View.VISIBLE, unit.unitContact.getVisibility());

        String keyword = "1390";
        List<String> found = new ArrayList<>();
        JsonObject reply = ask(run, PampJsonRequests.buildSearchAllAddrBook(session(), keyword, "1", "30"));
        for (JsonElement e : reply.getAsJsonArray("userList")) {
            found.add(e.getAsJsonObject().get("userName").getAsString());
        }
        assertFalse("the units have people to find", found.isEmpty());
        run.tap(unit.vNoEdit);
        assertEquals(View.VISIBLE, unit.etSearch.getVisibility());
        unit.etSearch.setText(keyword);
        // Both halves of the Enter press are sent, so a listener that reacts to either one starts
        // the search.
        unit.etSearch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        unit.etSearch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals(View.VISIBLE, unit.searchListLayout.getVisibility());
        // The backend was asked for page 1 of 30 only, and the screen may list more, so the check
        // is containment.
        idleUntil("the people found", () -> unit.searchList.getAdapter().getItemCount() >= found.size());
        List<String> names = new ArrayList<>();
        for (CorphInfoBean contact : unit.contactList) {
            names.add(contact.getUserName());
        }
        assertTrue(names + " has " + found, names.containsAll(found));

        run.tap(unit.tvCancel);
        assertEquals(View.VISIBLE, unit.svContact.getVisibility());
        assertEquals(View.GONE, unit.searchListLayout.getVisibility());
    }

    @Test
    public void aUnitMemberDownloadsAUnitsBookAndFindsItsPeopleInIt() throws Exception {
        UnitMainActivity unit = unitScreen();
        idleUntil("the units shown", () -> unit.departmentAdapter.getItemCount() == 2);
        assertEquals("市民政局", unit.corpFrameWorks.get(0).getDeptName());

        DepartmentAdapter2.DepartmentViewHolder row =
                (DepartmentAdapter2.DepartmentViewHolder) unit.unitContactList.findViewHolderForAdapterPosition(0);
        run.tap(row.downloadLayout);
        Intent[] started = new Intent[1];
        // The array lets the lambda store the intent it polled. getNextStartedService consumes
        // each intent, so services started before the download one are skipped and dropped.
        idleUntil("the download service started", () -> (started[0] = shadowOf(run.app).getNextStartedService()) != null
                && DownloadUnitFileService.class.getName().equals(started[0].getComponent().getClassName()));
        ServiceController<DownloadUnitFileService> service =
                Robolectric.buildService(DownloadUnitFileService.class, started[0]).create().startCommand(0, 1);
        idleUntil("the download finished", () -> shadowOf(service.get()).isStoppedBySelf());
        // The downloaded book holds exactly 3 rows for this user and enterprise 3001.
        idleUntil("the book imported", () -> MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao()
                .queryBuilder().where(CorphInfoBeanDao.Properties.localUserId.eq("u1004"),
                        CorphInfoBeanDao.Properties.entId.eq("3001")).count() == 3);
        // All three must hold together: the model's rate, the cache flag and the text the row
        // actually shows.
        idleUntil("the row at 100%", () -> unit.corpFrameWorks.get(0).getRate() == 100 && unit.hasFrameworkCache
                && "100%".equals(((DepartmentAdapter2.DepartmentViewHolder) unit.unitContactList
                        .findViewHolderForAdapterPosition(0)).statusView.getText().toString()));

        // the unit's people are now found in the downloaded book, not asked of the backend
        ContactsCommands.of(run.backend).unit("3001").getAsJsonArray("users").get(0).getAsJsonObject()
                .addProperty("userName", "孙莉");
        run.tap(unit.vNoEdit);
        unit.etSearch.setText("孙");
        unit.etSearch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        unit.etSearch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idleUntil("the person found", () -> !unit.contactList.isEmpty());
        // Wait a little longer after the first result arrives so that a later refill of the list
        // is included before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        for (CorphInfoBean contact : unit.contactList) {
            names.add(contact.getUserName());
        }
        // The matching name comes from the local book. The backend was renamed only after the
        // download, so seeing the renamed spelling would mean the backend had been searched.
        assertTrue(names.toString(), names.contains("孙丽"));
        assertFalse(names.toString(), names.contains("孙莉"));
        assertEquals(View.VISIBLE, unit.searchListLayout.getVisibility());
    }

    @Test
    public void aDownloadAfterTheSessionHasExpiredGoesBackToLogin() throws Exception {
        UnitMainActivity unit = unitScreen();
        idleUntil("the units shown", () -> unit.departmentAdapter.getItemCount() == 2);
        // Expire the session, then clear earlier starts, so the checks below see only what the tap
        // triggers.
        run.backend.expireSessions();
        shadowOf(run.app).clearNextStartedActivities();
        shadowOf(run.app).clearStartedServices();

        run.tap(((DepartmentAdapter2.DepartmentViewHolder) unit.unitContactList.findViewHolderForAdapterPosition(1))
                .downloadLayout);
        assertEquals(LoginActivity.class.getName(), run.started().getComponent().getClassName());
        assertTrue(unit.isFinishing());
        // The expired session is caught before any download service is started.
        assertNull(shadowOf(run.app).getNextStartedService());
    }

    /** The shown view under root whose text is this one, or the nearest ancestor that takes taps of one. */
    private static View shown(View root, String text, boolean tappable) {
        // Invisible views and their whole subtree are skipped, so hidden rows never match.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View view = root;
            // Walk up to the nearest clickable ancestor. If there is none, the loop below goes on
            // to search this view's children, and null is returned when nothing else matches.
            while (tappable && view != null && !view.isClickable()) {
                view = view.getParent() instanceof View ? (View) view.getParent() : null;
            }
            if (view != null) {
                return view;
            }
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shown(((ViewGroup) root).getChildAt(i), text, tappable);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private View tapTarget(View root, String text) {
        // First wait for the text without needing a clickable view, then look up the tap target.
        // It can still be null if nothing around the text is clickable.
        idleUntil("\"" + text + "\" shown", () -> shown(root, text, false) != null);
        return shown(root, text, true);
    }

    @Test
    public void aUnitContactCalledFromItsDetailBecomesAFrequentContact() throws Exception {
        // With CALL_PHONE granted, tapping the phone row starts ACTION_CALL directly instead of
        // asking for the permission.
        shadowOf(run.app).grantPermissions(Manifest.permission.CALL_PHONE);
        UnitMainActivity unit = unitScreen();
        assertEquals(View.GONE, unit.frequentContact.getVisibility());
        run.tap(unit.vNoEdit);
        unit.etSearch.setText("孙丽");
        unit.etSearch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        unit.etSearch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        run.tap(tapTarget(unit.searchList, "孙丽"));
        ContactInfoActivity detail = run.next(ContactInfoActivity.class);
        // The detail screen's own start is cleared, so the next started activity read below is the
        // call.
        shadowOf(run.app).clearNextStartedActivities();
        idleUntil("the mobile shown", () -> shown(detail.getWindow().getDecorView(), "13900000001", false) != null);
        run.tap(detail.findViewById(R.id.rl_phone));
        Intent call = shadowOf(run.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000001", call.getDataString());

        // Closing the detail and cancelling the search brings back the main list, where the
        // frequent contacts appear.
        detail.finish();
        run.tap(unit.tvCancel);
        idleUntil("孙丽 among the frequent contacts", () -> unit.frequentContact.getVisibility() == View.VISIBLE
                && shown(unit.frequentContactGrid, "孙丽", false) != null);
        run.tap(shown(unit.frequentContactGrid, "孙丽", true));
        Intent again = run.started();
        assertEquals(ContactInfoActivity.class.getName(), again.getComponent().getClassName());
        // The default 0 tells a missing extra apart from the 8 the frequent grid sends.
        assertEquals(8, again.getIntExtra("openContactInfoWay", 0));
        assertEquals("x3001", again.getStringExtra("userId"));
    }

    @Test
    public void theScreenTurningOffOpensTheOnePixelScreenAndTurningOnClosesIt() throws Exception {
        unitScreen();
        shadowOf(run.app).clearNextStartedActivities();

        run.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        OnePiexlActivity onePixel = run.next(OnePiexlActivity.class);
        assertEquals(1, onePixel.getWindow().getAttributes().width);
        assertEquals(1, onePixel.getWindow().getAttributes().height);

        run.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // Run the screen-on broadcast's work on the main looper before checking that the screen
        // finishes.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(onePixel.isFinishing());
    }

    @Test
    public void theUnitMembersMeShowsTheProfileInvitesBySmsAndLogsOut() throws Exception {
        UnitMainActivity unit = unitScreen();
        run.tap(unit.unitMe);
        UnitMeActivity me = run.next(UnitMeActivity.class);
        idleUntil("the profile shown", () -> me.name.getText().length() > 0);
        assertEquals("赵云", me.name.getText().toString());
        assertEquals("云海科技有限公司", me.company.getText().toString());
        assertEquals("13800000004", me.loginAccount.getText().toString());

        run.tap(me.findViewById(R.id.cl_invite));
        Intent sms = shadowOf(run.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").startsWith("姓名：赵云|手机一：13800000004"));

        // Read the session id before logging out, since logging out may clear the login user.
        String sessionId = session();
        run.tap(me.findViewById(R.id.cl_logout));
        idleUntil("logged out", me::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(me).getResultCode());
        assertNull(run.backend.session(sessionId));
    }

    @Test
    public void theHelpScreenSearchesItsQuestionsShowsAnAnswerAndDials() throws Exception {
        UnitMainActivity unit = unitScreen();
        run.tap(unit.unitMe);
        UnitMeActivity me = run.next(UnitMeActivity.class);
        run.tap(me.findViewById(R.id.cl_help));
        UnitHelpActivity help = run.next(UnitHelpActivity.class);
        assertEquals(6, help.lvHelp.getAdapter().getCount());

        run.tap(help.vNoEdit);
        help.etSearch.setText("华为");
        // Filtering the help list happens as text is typed: 6 questions narrow to 1 without
        // idling.
        assertEquals(1, help.lvHelp.getAdapter().getCount());
        assertEquals(View.GONE, help.tvRemenhuati.getVisibility());
        help.lvHelp.performItemClick(null, 0, 0);
        HelpDetailActivity detail = run.next(HelpDetailActivity.class);
        assertEquals("华为手机来电弹屏问题", ((TextView) detail.findViewById(R.id.tv_help_problem)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.tv_help_answer)).getText().toString().contains("悬浮窗"));

        run.tap(help.ivHelp);
        Intent dial = shadowOf(run.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        run.tap(help.llHelpBack);
        assertTrue(help.isFinishing());
    }

    @Test
    public void backTwiceLeavesForTheHomeScreen() throws Exception {
        UnitMainActivity unit = unitScreen();
        // Earlier starts are cleared so the first back is checked to start nothing at all.
        shadowOf(run.app).clearNextStartedActivities();

        unit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        toastShown("再按一次退出程序");
        assertNull(shadowOf(run.app).getNextStartedActivity());
        // A second back right after the first, while the hint is still current, leaves for the
        // home screen.
        unit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent home = shadowOf(run.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
