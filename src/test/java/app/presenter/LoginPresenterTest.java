package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.MainServletServer;
import app.view.LoginView;

import com.talromex.entity.LoginUser;
import com.talromex.http.CryptoUtil;
import com.wellanex.mvpuse.http.HttpResultError;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Log-in and enterprise switch: LoginPresenterImpl → LoginModelImpl → LoginApi → MainServlet → the view. */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {

    @Rule
    public final MainServletServer server = new MainServletServer();

    /** What the login screen's view is told. */
    static class ScreenView implements LoginView {
        /**
         * Keeps every result; await returns the first, so a test that reuses the view must clear
         * this list.
         */
        final List<Object> results = new ArrayList<>();
        String shown;

        @Override
        public void showLogin(LoginUser user) {
            shown = "showLogin";
            results.add(user);
        }

        @Override
        public void showLoginResult(LoginUser user) {
            shown = "showLoginResult";
            results.add(user);
        }

        @Override
        public void error(Object error) {
            results.add(error);
        }

        Object await() {
            MainServletServer.idleUntil(() -> !results.isEmpty());
            return results.get(0);
        }
    }

    private final ScreenView view = new ScreenView();
    private final LoginPresenterImpl presenter = new LoginPresenterImpl(RuntimeEnvironment.getApplication(), view, null);

    /**
     * The cast fails if the reply reaches the view as anything but an HttpResultError.
     */
    private HttpResultError loginFailsWith(String reply) {
        server.reply(reply);
        presenter.login("13800000000", "pwd", null, null, null, "12");
        return (HttpResultError) view.await();
    }

    @Test
    public void loginPostsTheSignedLoginCommandAndHandsTheUserToTheView() throws Exception {
        server.reply("{\"respCode\":\"000\",\"respDesc\":\"成功\",\"sessionId\":\"session-9\"}");

        // Login goes to showLoginResult, while changeEnt below goes to showLogin; the check on
        // shown tells the two apart.
        presenter.login("13800000000", "encoded-pwd", "ent-1", "token-1", "1234", "12");

        JSONObject body = server.takeBody();
        assertEquals("login", body.getString("command"));
        assertEquals("13800000000", body.getString("bindingPhone"));
        assertEquals("encoded-pwd", body.getString("password"));
        assertEquals("ent-1", body.getString("entId"));
        assertEquals("token-1", body.getString("msgToken"));
        assertEquals("1234", body.getString("msgCode"));
        assertEquals("12", body.getString("appVersion"));
        assertEquals("PAMP_APP", body.getString("sender"));
        // No session exists before login, so the body must not carry one.
        assertFalse(body.has("sessionId"));
        // verifyData must decrypt with this key to the fixed prefix, the command, then this body's
        // timestamp and serialId. Any change to one of these parts changes the signature.
        assertEquals("PAMP_APPPAMP_APP_PWDlogin" + body.getString("timestamp") + body.getString("serialId"),
                CryptoUtil.decrypt(body.getString("verifyData"), "PAMP_ENCODE_KEY_12345678"));
        LoginUser user = (LoginUser) view.await();
        assertEquals("showLoginResult", view.shown);
        assertEquals("session-9", user.getSessionId());
    }

    @Test
    public void aReplyOtherThan000ReachesTheViewAsAnErrorWithItsCodeAndDescription() {
        HttpResultError wrongPassword = loginFailsWith("{\"respCode\":\"101\",\"respDesc\":\"账号或密码错误\"}");
        assertEquals("101", wrongPassword.getErrorCodeStr());
        assertEquals("账号或密码错误", wrongPassword.getMessage());

        // Cleared so await returns the second error, not the first.
        view.results.clear();
        HttpResultError expired = loginFailsWith("{\"respCode\":\"006\"}");
        assertEquals("006", expired.getErrorCodeStr());
        // A reply without respDesc still becomes an error, with the message "none".
        assertEquals("none", expired.getMessage());
    }

    @Test
    public void anUnreachableServerReachesTheViewAsAFailureThatIsNoReplyCode() throws Exception {
        // The server is shut down before the request, so the view gets an IOException rather than
        // a reply code. after() shuts it down again and ignores that failure.
        server.server.shutdown();
        presenter.login("13800000000", "pwd", null, null, null, "12");
        Object error = view.await();
        assertTrue(error instanceof java.io.IOException);
        assertFalse(error instanceof HttpResultError);
    }

    @Test
    public void switchingEnterpriseSendsChangeEntAndShowsTheNewLogin() throws Exception {
        server.reply("{\"respCode\":\"000\",\"sessionId\":\"session-2\"}");

        presenter.changeEnt("13800000000", "encoded-pwd", "ent-7");

        JSONObject body = server.takeBody();
        assertEquals("changeEnt", body.getString("command"));
        // The target enterprise goes in toEntId, not in entId as at login.
        assertEquals("ent-7", body.getString("toEntId"));
        assertEquals("13800000000", body.getString("bindingPhone"));
        assertEquals("session-2", ((LoginUser) view.await()).getSessionId());
        assertEquals("showLogin", view.shown);
    }
}
