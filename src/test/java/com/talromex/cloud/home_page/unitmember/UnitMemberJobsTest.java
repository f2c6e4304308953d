package com.talromex.cloud.home_page.unitmember;

import static com.talromex.cloud.AppOnBackend.idleUntil;
import static com.talromex.cloud.AppOnBackend.toastShown;
import static com.talromex.cloud.home_page.manager.MainScreenJobsTest.ask;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talromex.cloud.AppOnBackend;
import com.talromex.cloud.R;
import com.talromex.cloud.me.HelpDetailActivity;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.entity.CorpFrameWork;
import com.talromex.global.Global;
import com.talromex.http.PampJsonRequests;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The unit member's screens from the start: the units and their search, Me, Help, and back twice to exit. */
@RunWith(RobolectricTestRunner.class)
public class UnitMemberJobsTest {

    @Rule
    public final AppOnBackend run = new AppOnBackend();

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
        unit.etSearch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        unit.etSearch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals(View.VISIBLE, unit.searchListLayout.getVisibility());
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
        shadowOf(run.app).clearNextStartedActivities();

        unit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        toastShown("再按一次退出程序");
        assertNull(shadowOf(run.app).getNextStartedActivity());
        unit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent home = shadowOf(run.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
