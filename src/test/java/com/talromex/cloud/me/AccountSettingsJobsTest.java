package com.talromex.cloud.me;

import static com.talromex.cloud.AppOnBackend.idleUntil;
import static com.talromex.cloud.AppOnBackend.toastShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.talromex.cloud.AppOnBackend;
import com.talromex.cloud.LoginActivity;
import com.talromex.cloud.R;
import com.talromex.cloud.home_page.manager.MainActivity;
import com.talromex.cloud.home_page.unitmember.UnitMainActivity;
import com.talromex.cloud.home_page.unitmember.UnitMeActivity;
import com.talromex.global.Global;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The account jobs of the "Me" tab against the backend's replacement: switch enterprise, log out, modify the password. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsJobsTest {

    /**
     * Each test gets a fresh AppOnBackend; its backend, server and screen helpers are reached
     * through this field.
     */
    @Rule
    public final AppOnBackend run = new AppOnBackend();

    /** The main screen on its "Me" tab. */
    private MainActivity meTab(MainActivity main) {
        run.tap(main.findViewById(R.id.tab_me));
        return main;
    }

    private String sessionId() {
        return Global.getGlobal().getLoginUser().getSessionId();
    }

    /** From the main screen's "Me" tab to the personal page, and its "log out". */
    private void logOut(MainActivity main) {
        meTab(main);
        PersonalSettingFragment me = null;
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PersonalSettingFragment) {
                me = (PersonalSettingFragment) fragment;
            }
        }
        // The loop reassigns me, so the lambda below needs this copy. It is null if no
        // PersonalSettingFragment was found.
        PersonalSettingFragment tab = me;
        // The tab fills in userName only after it loads; tapping the card row before that would
        // open the page too early.
        idleUntil("the Me tab shows my card", () -> tab.userName != null);
        run.tap(main.findViewById(R.id.rl_personal_msg_me));
        PersonalMsgActivity page = run.next(PersonalMsgActivity.class);
        run.tap(page.findViewById(R.id.tv_logout));
    }

    @Test
    public void switchesToTheAccountsOtherEnterprise() throws Exception {
        run.logIn(run.loginScreen(), "13800000005", "Chen@2024");
        EnterChooseActivity chooser = run.next(EnterChooseActivity.class);
        ListView first = chooser.findViewById(R.id.lv_enter_list);
        first.performItemClick(null, 0, first.getAdapter().getItemId(0));
        MainActivity main = run.next(MainActivity.class);
        // Read before the switch so the end can check that the backend ended this session.
        String oldSession = sessionId();
        run.settle();

        View switchRow = meTab(main).findViewById(R.id.rl_enter_change);
        idleUntil("the switch row, for an account in two enterprises", switchRow::isShown);
        run.tap(switchRow);
        EnterChooseActivity switcher = run.next(EnterChooseActivity.class);
        ListView list = switcher.findViewById(R.id.lv_enter_list);
        // Wait for both enterprises to be listed, so that position 1 below exists and is the one
        // not chosen at login.
        idleUntil("the account's enterprises", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(null, 1, list.getAdapter().getItemId(1));
        // Picking an enterprise opens a confirmation dialog; the latest dialog is that one.
        Dialog confirm = ShadowDialog.getLatestDialog();
        run.tap(confirm.findViewById(R.id.enter_switch_confirm));

        run.next(MainActivity.class);
        assertEquals("青禾贸易有限公司", Global.getGlobal().getLoginUser().getCorphbInfo().getEntName());
        // sessionId() now returns the session issued by the switch, and that session is bound to
        // the second enterprise.
        assertEquals("1002", run.backend.session(sessionId()).entId);
        assertNull("the old session ended", run.backend.session(oldSession));
    }

    @Test
    public void logsOutAndTheNextStartShowsTheLoginScreen() throws Exception {
        MainActivity main = run.loggedIn("13800000002", "Member@2024", MainActivity.class);
        String session = sessionId();

        logOut(main);
        idleUntil("logged out", () -> !Global.getGlobal().isLogin());
        assertNull(run.backend.session(session));

        // A new start after logging out must not reuse the login; it has to open on the login
        // screen.
        run.launch();
        run.next(LoginActivity.class);
    }

    @Test
    public void anExpiredSessionGoesBackToTheLoginScreen() throws Exception {
        MainActivity main = run.loggedIn("13800000002", "Member@2024", MainActivity.class);
        run.backend.expireSessions();

        meTab(main);
        toastShown("会话过期，请重新登录");
        run.next(LoginActivity.class);
    }

    @Test
    public void aUnitMemberModifiesThePasswordWithAnSmsCode() throws Exception {
        UnitMainActivity main = run.loggedIn("13800000004", "Unit@2024", UnitMainActivity.class);
        run.tap(main.findViewById(R.id.unitMe));
        UnitMeActivity me = run.next(UnitMeActivity.class);
        run.tap(me.findViewById(R.id.cl_modifyPwd));
        ModifyPwdActivity modify = run.next(ModifyPwdActivity.class);

        // The checks run in order: the code's token is checked before the typed code.
        run.tap(modify.confirmModify);
        toastShown("验证码未获取");
        run.tap(modify.getCode);
        idleUntil("the app got the code's token", () -> modify.msgToken != null);
        run.tap(modify.confirmModify);
        toastShown("验证码未填写");

        modify.etCode.setText(run.backend.smsCode("13800000004"));
        modify.etNewPwd.setText("Unit@2025");
        // Confirm stays unclickable until the confirmation field also has text.
        assertFalse("no tap without the confirmation", modify.confirmModify.isClickable());
        modify.etConfirmPwd.setText("Unit@2026");
        run.tap(modify.confirmModify);
        toastShown("输入的密码不一致");
        // Matching passwords with letters and digits but no special character fail the format
        // check.
        modify.etNewPwd.setText("unit2025");
        modify.etConfirmPwd.setText("unit2025");
        run.tap(modify.confirmModify);
        toastShown("密码格式不正确，密码中必须有特殊字符、英文字母和数字且长度为8位");
        modify.etNewPwd.setText("Unit@2025");
        modify.etConfirmPwd.setText("Unit@2025");
        run.tap(modify.confirmModify);
        toastShown("修改成功");
        assertTrue(modify.isFinishing());

        run.tap(me.findViewById(R.id.cl_logout));
        idleUntil("logged out", () -> !Global.getGlobal().isLogin());
        LoginActivity login = run.loginScreen();
        // The old password must now be refused.
        run.logIn(login, "13800000004", "Unit@2024");
        toastShown("输入账号或密码错误！");
        run.logIn(login, "13800000004", "Unit@2025");
        run.next(UnitMainActivity.class);
        assertNotNull(run.backend.session(sessionId()));
    }
}
