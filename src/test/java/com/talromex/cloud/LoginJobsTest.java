package com.talromex.cloud;

import static com.talromex.cloud.AppOnBackend.idleUntil;
import static com.talromex.cloud.AppOnBackend.toastShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ListView;

import com.talromex.cloud.home_page.manager.MainActivity;
import com.talromex.cloud.home_page.unitmember.UnitMainActivity;
import com.talromex.cloud.me.EnterChooseActivity;
import com.talromex.entity.LoginUser;
import com.talromex.global.Global;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendState;

/** Logging in from the start, by password or SMS code, against the backend's replacement; where each user type lands. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Rule
    public final AppOnBackend run = new AppOnBackend();

    /** The backend's session of the logged-in user. */
    private BackendState.Session session() {
        LoginUser user = Global.getGlobal().getLoginUser();
        // Looks the session up on the backend by the id the app holds, so assertions read the
        // server's side.
        return run.backend.session(user.getSessionId());
    }

    private void assertStarted(Class<?> screen) {
        Intent intent = run.started();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void aMemberLogsInWithAccountAndPasswordToTheMainScreen() throws Exception {
        LoginActivity login = run.loginScreen();
        run.logIn(login, "13800000002", "Member@2024");

        assertStarted(MainActivity.class);
        // The login screen finishes once it hands on to the main screen.
        assertTrue(login.isFinishing());
        assertEquals("李强", Global.getGlobal().getLoginUser().getCorphbInfo().getUserName());
        assertEquals("1001", session().entId);
    }

    @Test
    public void passwordLoginNeedsBothFieldsTheAgreedPolicyAndTheRightPassword() throws Exception {
        LoginActivity login = run.loginScreen();
        login.etAccount.setText("13800000002");
        // With the password still empty the button takes no taps.
        assertFalse("no tap without a password", login.tvLogin.isClickable());
        // Colours are recorded before and after the change, so the tests compare looks without
        // fixing any colour value.
        int inactive = shown(login.tvLogin.getBackground());
        int unchecked = shown(login.agreePolicy.getDrawable());

        login.etPassword.setText("Member@2024");
        assertNotEquals("the button looks active", inactive, shown(login.tvLogin.getBackground()));
        run.tap(login.tvLogin);
        // Without the policy agreed, the tap only toasts and no request is made.
        toastShown("请先同意《云总机隐私政策服务条款》");

        // The same tap logIn uses to agree to the policy.
        run.tap(login.findViewById(R.id.id_0315));
        assertNotEquals("the policy box looks checked", unchecked, shown(login.agreePolicy.getDrawable()));
        login.etPassword.setText("Member@2023");
        run.tap(login.tvLogin);
        toastShown("输入账号或密码错误！");
        assertNull(Global.getGlobal().getLoginUser());
        // A wrong password leaves no login and starts no screen.
        assertNull(shadowOf(run.app).getNextStartedActivity());
    }

    /** The colour of a stand-in shape, which must show (opaque). */
    private static int shown(Drawable shape) {
        // The cast fails if the drawable is not a GradientDrawable. The colour must be fully
        // opaque, alpha 0xFF.
        int colour = ((GradientDrawable) shape).getColor().getDefaultColor();
        assertEquals("opaque", 0xFF, Color.alpha(colour));
        return colour;
    }

    /** Switches the login screen to phone and SMS code, agreeing to the policy, and types the phone. */
    private LoginActivity codeLoginScreen(String phone) throws Exception {
        LoginActivity login = run.loginScreen();
        run.tap(login.findViewById(R.id.id_0315));
        run.tap(AppOnBackend.shown(login, "验证码登录"));
        // After switching, the mode switch offers password login instead.
        assertEquals("密码登录", login.loginWay.getText().toString());
        login.cetExtensionCode.setText(phone);
        return login;
    }

    /** Taps "get code" and waits until the app holds the token of the code the backend sent. */
    private String getCode(LoginActivity login, String phone) {
        run.tap(login.getCode);
        // savedAccount is set when the backend's reply arrives. The code itself is read from the
        // backend, since no SMS is sent.
        idleUntil("the app got the code's token", () -> login.savedAccount != null);
        return run.backend.smsCode(phone);
    }

    @Test
    public void aMemberLogsInWithAnSmsCode() throws Exception {
        LoginActivity login = codeLoginScreen("13800000002");
        login.cetCode.setText(getCode(login, "13800000002"));
        run.tap(login.tvLogin);

        assertStarted(MainActivity.class);
        assertTrue(session().byCode);
        // The backend forgets a code once it is used.
        assertNull("the code works once", run.backend.smsCode("13800000002"));
    }

    @Test
    public void codeLoginNeedsAFetchedCodeTypedRight() throws Exception {
        LoginActivity login = codeLoginScreen("13800000002");
        // A code typed before any was requested is refused with its own toast.
        login.cetCode.setText("123456");
        run.tap(login.tvLogin);
        toastShown("未获取验证码");

        String code = getCode(login, "13800000002");
        login.cetCode.setText("");
        assertFalse("no tap without a code", login.tvLogin.isClickable());

        // Picks a code that can never equal the one sent: "111111" when the sent code is "000000",
        // otherwise "000000".
        login.cetCode.setText(code.equals("000000") ? "111111" : "000000");
        run.tap(login.tvLogin);
        toastShown("验证码错误");
        assertNull(Global.getGlobal().getLoginUser());
    }

    @Test
    public void aUnitMemberGoesToTheUnitMainScreen() throws Exception {
        run.logIn(run.loginScreen(), "13800000004", "Unit@2024");

        assertStarted(UnitMainActivity.class);
        // The unit member's user type is 4, which leads to the unit main screen.
        assertEquals(4, Global.getGlobal().getLoginUser().getCorphbInfo().getUserType());
    }

    @Test
    public void anAccountInTwoEnterprisesChoosesOneAfterLogin() throws Exception {
        LoginActivity login = run.loginScreen();
        run.logIn(login, "13800000005", "Chen@2024");

        EnterChooseActivity chooser = run.next(EnterChooseActivity.class);
        ListView list = chooser.findViewById(R.id.lv_enter_list);
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 picks the second enterprise. The session's entId below follows that choice.
        list.performItemClick(null, 1, list.getAdapter().getItemId(1));

        assertStarted(MainActivity.class);
        assertEquals("青禾贸易有限公司", Global.getGlobal().getLoginUser().getCorphbInfo().getEntName());
        assertEquals("1002", session().entId);
        assertTrue(chooser.isFinishing());
        // Both the chooser and the login screen finish once the main screen starts.
        assertTrue(login.isFinishing());
    }
}
