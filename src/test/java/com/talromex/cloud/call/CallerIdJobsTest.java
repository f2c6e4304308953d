package com.talromex.cloud.call;

import static com.talromex.cloud.AppOnBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.greendao.gen.CorphInfoBeanDao;
import com.talromex.cloud.AppOnBackend;
import com.talromex.cloud.MyApplication;
import com.talromex.cloud.R;
import com.talromex.cloud.contacts.ContactInfoActivity;
import com.talromex.cloud.contacts.ContactsFragment;
import com.talromex.cloud.contacts.DepartmentContactActivity;
import com.talromex.cloud.contacts.adapter.DepartmentAdapter2;
import com.talromex.cloud.home_page.manager.MainActivity;
import com.talromex.cloud.me.CallSettingActivity;
import com.talromex.cloud.me.ContactUpdateActivity;
import com.talromex.cloud.me.PersonalSettingFragment;
import com.talromex.service.CallListenerService;
import com.talromex.service.DownloadUnitFileService;

import backend.CallsCommands;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The caller-ID popup from the start: a unit's book downloaded, the call settings' switches, a phone call. */
@RunWith(RobolectricTestRunner.class)
public class CallerIdJobsTest {

    @Rule
    public final AppOnBackend run = new AppOnBackend();

    /**
     * Taps the tab, then takes the first fragment of that type. It throws instead of returning
     * null, so a tab that never attaches its fragment stops the test here.
     */
    private <T extends Fragment> T tab(MainActivity main, int tab, Class<T> type) {
        run.tap(main.findViewById(tab));
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Runs the app until it starts this service, and creates it. */
    private <T extends android.app.Service> ServiceController<T> service(Class<T> type) {
        // A one-element array, because the lambda may capture only effectively final locals; it
        // keeps the intent the last poll took.
        Intent[] started = new Intent[1];
        // Each poll takes the next started service off the queue, so any other service started
        // earlier is passed over and consumed.
        idleUntil(type.getSimpleName() + " started", () -> (started[0] = shadowOf(run.app).getNextStartedService()) != null
                && type.getName().equals(started[0].getComponent().getClassName()));
        // Built from the app's own intent so the service sees its extras. It is only created here;
        // a caller that needs the command delivered starts it itself.
        return Robolectric.buildService(type, started[0]).create();
    }

    /** The popup's view in the window manager, if shown. */
    private static View popup(CallListenerService listener) {
        // The shadow records every view added to the window manager. The popup is the one whose
        // layout holds the departments list view.
        ShadowWindowManagerImpl windows = Shadow.extract(listener.getSystemService(WindowManager.class));
        for (View view : windows.getViews()) {
            if (view.findViewById(R.id.tv_departments_list) != null) {
                return view;
            }
        }
        return null;
    }

    private static String text(View popup, int id) {
        return ((TextView) popup.findViewById(id)).getText().toString();
    }

    /** The phone's state as the system tells the service (the host's telephony tells a number only on ringing). */
    private static void phone(CallListenerService listener, int state, String number) {
        PhoneStateListener told = shadowOf(listener.getSystemService(TelephonyManager.class)).getListener();
        // Fails unless the service registered its CallStateListener.
        assertEquals("CallStateListener", told.getClass().getSimpleName());
        told.onCallStateChanged(state, number);
        // Runs what the listener posted, so the popup has been added or removed before the caller
        // looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPhoneCallShowsTheCallerFoundInTheDownloadedBookAsTheSwitchesSay() throws Exception {
        // Set before the login so the app's start already sees the overlay permission.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = run.loggedIn("13800000001", "Admin@2024", MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Drains the started-activity queue, so later run.next and run.started see only what the
        // test's own taps start.
        while (shadowOf(run.app).getNextStartedActivity() != null) {
            // the main screen's permission requests
        }
        // The app's start launches this service; it has to exist before any phone state is sent to
        // it.
        CallListenerService listener = service(CallListenerService.class).get();

        // the book downloaded from the Me tab's update row: the contacts tab is never opened
        tab(main, R.id.tab_me, PersonalSettingFragment.class);
        View update = main.findViewById(R.id.rl_contact_update);
        idleUntil("the update row", update::isShown);
        run.tap(update);
        RecyclerView units = run.next(ContactUpdateActivity.class).findViewById(R.id.unit_list);
        idleUntil("the units listed", () -> units.getAdapter().getItemCount() > 0);
        // Measured and laid out by hand so the RecyclerView binds position 0; without a layout,
        // findViewHolderForAdapterPosition finds no holder.
        units.measure(0, 0);
        units.layout(0, 0, 1080, 1920);
        run.tap(((DepartmentAdapter2.DepartmentViewHolder) units.findViewHolderForAdapterPosition(0)).downloadLayout);
        // The download only runs once a command is delivered: no flags, start id 1.
        service(DownloadUnitFileService.class).startCommand(0, 1);
        // Unit 3001's book holds 3 contacts, the same count the contacts test checks.
        idleUntil("the book in the local database", () -> MyApplication.getApplicationInstance().getDaoSession()
                .getCorphInfoBeanDao().queryBuilder().where(CorphInfoBeanDao.Properties.entId.eq("3001")).count() == 3);

        View callSetting = main.findViewById(R.id.rl_call_setting);
        idleUntil("the call setting row", callSetting::isShown);
        run.tap(callSetting);
        View callOut = run.next(CallSettingActivity.class).findViewById(R.id.sw_call_out);
        // One tap turns the outgoing-call switch off. Further down, an outgoing call then shows no
        // popup, and a second tap turns it back on.
        run.tap(callOut);

        // A ringing number found in the downloaded book shows that contact's name, position and
        // unit.
        phone(listener, TelephonyManager.CALL_STATE_RINGING, "13900000001");
        View shown = popup(listener);
        assertEquals("孙丽", text(shown, R.id.tv_name));
        assertEquals("主任", text(shown, R.id.tv_position));
        assertEquals("市民政局", text(shown, R.id.tv_groups));
        phone(listener, TelephonyManager.CALL_STATE_IDLE, "13900000001");
        assertNull("closed on hang-up", popup(listener));

        // Off-hook without a ring is an outgoing call.
        phone(listener, TelephonyManager.CALL_STATE_OFFHOOK, "02161000002");
        assertNull("outgoing popup switched off", popup(listener));
        // A hang-up between the calls, so the next off-hook starts a new call.
        phone(listener, TelephonyManager.CALL_STATE_IDLE, "");
        run.tap(callOut);
        phone(listener, TelephonyManager.CALL_STATE_OFFHOOK, "02161000002");
        assertEquals("周平", text(popup(listener), R.id.tv_name));
        phone(listener, TelephonyManager.CALL_STATE_IDLE, "");
        // A number that is not in the book shows no popup at all.
        phone(listener, TelephonyManager.CALL_STATE_RINGING, "13700000000");
        assertNull("nobody in the book", popup(listener));
    }

    /** The shown view under root whose text starts with this one. */
    private static View shown(View root, String text) {
        // An invisible view hides its whole subtree, even children marked VISIBLE.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // startsWith, because a row's text may carry a suffix such as a department's member count.
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) {
            return root;
        }
        // Depth-first in child order; the first match wins.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shown(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the row showing this text: its nearest ancestor that takes taps. */
    private void tapRow(Activity screen, String text) {
        View root = screen.getWindow().getDecorView();
        // Searched twice: once in the wait, then again for the view itself.
        idleUntil(text + " shown", () -> shown(root, text) != null);
        View row = shown(root, text);
        // The walk leaves the view tree, and the test fails, if no ancestor is clickable.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        run.tap(row);
    }

    @Test
    public void aContactsDetailCallsItsMobileThroughThePbx() throws Exception {
        MainActivity main = run.loggedIn("13800000002", "Member@2024", MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(run.app).getNextStartedActivity() != null) {
            // the main screen's permission requests
        }
        // the calls tab is never opened
        tab(main, R.id.tab_contacts, ContactsFragment.class);
        run.tap(main.findViewById(R.id.company));
        tapRow(run.next(DepartmentContactActivity.class), "总经办");
        tapRow(run.next(DepartmentContactActivity.class), "王敏");
        ContactInfoActivity detail = run.next(ContactInfoActivity.class);
        TextView number = detail.findViewById(R.id.tv_personal_msg_phone);
        idleUntil("the mobile shown", () -> "13800000001".equals(number.getText().toString()));
        run.tap(detail.findViewById(R.id.rl_personal_msg_phone));
        // The latest dialog is the one the phone row's tap opened.
        Dialog choice = ShadowDialog.getLatestDialog();
        assertEquals("呼叫 13800000001", ((TextView) choice.findViewById(R.id.id_0080)).getText().toString());
        run.tap(choice.findViewById(R.id.id_007f));

        Intent call = run.started();
        assertEquals(CallShowActivity.class.getName(), call.getComponent().getClassName());
        // Through the PBX: the backend gets exactly one callback request for it below.
        assertEquals("pbx", call.getStringExtra("showNumberType"));
        assertEquals("13800000001", call.getStringExtra("called"));
        // Built by hand from the started intent, and destroyed at the end so its timers stop.
        ActivityController<CallShowActivity> screen = Robolectric.buildActivity(CallShowActivity.class, call).setup();
        idleUntil("the PBX calls", () -> CallsCommands.of(run.backend).callbacks().size() == 1);
        screen.pause().stop().destroy();
    }
}
