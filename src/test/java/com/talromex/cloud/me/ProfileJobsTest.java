package com.talromex.cloud.me;

import static com.talromex.cloud.AppOnBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talromex.cloud.AppOnBackend;
import com.talromex.cloud.R;
import com.talromex.cloud.home_page.manager.MainActivity;


import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** My profile's department and my unit sub-card, from the start (login, the Me tab, my card) against the backend's replacement. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * The rule supplies the login, taps, screen hand-over and fake backend that every test here
     * uses.
     */
    @Rule
    public final AppOnBackend run = new AppOnBackend();

    /** The screens of a test stay subscribed to the app's EventBus: a new bus for the next test. */
    @After
    public void newEventBus() throws Exception {
        // Clearing the static default instance makes EventBus.getDefault() build a fresh bus, so
        // subscribers left by an earlier test's screens receive nothing from the next one.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * Lays out the shown level's list on a 1080x1920 area so the RecyclerView binds its rows as
     * children; before layout, getChildCount() stays 0.
     */
    private static RecyclerView departments(SelectDepartmentActivity select) {
        Fragment level = select.getSupportFragmentManager().findFragmentById(R.id.fl_select_department);
        RecyclerView list = level.getView().findViewById(R.id.select_depart_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The row of this department in the shown level. */
    private static View row(SelectDepartmentActivity select, String name) {
        RecyclerView list = departments(select);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_department)).getText().toString())) {
                return row;
            }
        }
        // Null while the level's rows are not loaded yet, so idleUntil can poll on it.
        return null;
    }

    private PersonalSettingFragment meTab(String account, String password) throws Exception {
        MainActivity main = run.loggedIn(account, password, MainActivity.class);
        run.tap(main.findViewById(R.id.tab_me));
        // The Me tab is found by type among the main screen's fragments; if the tap did not add
        // it, the test fails.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PersonalSettingFragment) {
                return (PersonalSettingFragment) fragment;
            }
        }
        throw new AssertionError("no Me tab");
    }

    @Test
    public void anAdminMovesItsCardToAnotherDepartment() throws Exception {
        PersonalSettingFragment tab = meTab("13800000001", "Admin@2024");
        idleUntil("the business card", () -> tab.rlPersonMsg.isShown());
        run.tap(tab.llCardDetil);
        PersonalMsgActivity card = run.next(PersonalMsgActivity.class);
        // The card must show the starting department first, so the later check proves that the
        // department changed.
        idleUntil("the card's department", () -> "总经办".equals(card.tvDepartmentCard.getText().toString()));

        run.tap(card.findViewById(R.id.rl_department_card));
        SelectDepartmentActivity select = run.next(SelectDepartmentActivity.class);
        idleUntil("the departments to choose", () -> row(select, "销售部") != null);
        run.tap(row(select, "销售部"));
        run.tap(select.tvChooseSure);
        idleUntil("saved", select::isFinishing);
        // The save is checked on the backend's stored user, by its deptCode, before the card is
        // given the result.
        assertEquals("102", run.backend.usersOf("13800000001").get(0).get("deptCode").getAsString());

        // Robolectric does not pass the finished screen's result back on its own; this hands it to
        // the card, which then updates its department text.
        shadowOf(card).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("销售部", card.tvDepartmentCard.getText().toString());
        assertTrue(shadowOf(select).getResultCode() == Activity.RESULT_OK);
    }

    @Test
    public void sharesMySubCardOfAUnitBySms() throws Exception {
        PersonalSettingFragment me = meTab("13800000002", "Member@2024");
        // The share row is tapped only once exactly one sub-card has loaded and the row is
        // showing.
        idleUntil("my sub-card in a unit", () -> me.groupMembers.size() == 1 && me.rlPersonalShareMess.isShown());
        run.tap(me.rlPersonalShareMess);
        Intent[] sms = new Intent[1];
        // Other activities may be started first; each poll takes the next one until an
        // ACTION_SENDTO intent appears.
        idleUntil("the SMS app asked", () -> (sms[0] = shadowOf(run.app).getNextStartedActivity()) != null
                && Intent.ACTION_SENDTO.equals(sms[0].getAction()));
        // "smsto:" carries no number, so the recipient is chosen in the SMS app.
        assertEquals("smsto:", sms[0].getDataString());
        String body = sms[0].getStringExtra("sms_body");
        // Only the start and end of the body are fixed; the fields between them are not checked.
        assertTrue(body, body.startsWith("姓名：李强|手机1：13800000002|办公电话：02162000002") && body.endsWith("|职位：联络员"));
    }
}
