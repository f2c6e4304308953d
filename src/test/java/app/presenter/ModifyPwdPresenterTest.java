package app.presenter;

import static org.junit.Assert.assertEquals;

import app.MainServletServer;
import app.view.ModifyPwdView;

import com.google.gson.Gson;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.GetModifyPwdCode;
import com.talromex.global.Global;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Modify password: get the SMS code, then send the new password with it, as the logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPwdPresenterTest {

    /**
     * Answers the presenter's requests with the replies queued through reply(), in order, and
     * hands the request bodies back through takeBody().
     */
    @Rule
    public final MainServletServer server = new MainServletServer();

    /**
     * Records each view call in order. It keeps the last GetModifyPwdCode, so the second step can
     * send back the token from the first reply.
     */
    static class ScreenView implements ModifyPwdView {
        final List<String> calls = new ArrayList<>();
        GetModifyPwdCode code;

        @Override
        public void showModifyPwdCode(GetModifyPwdCode code) {
            calls.add("modified");
            this.code = code;
        }

        @Override
        public void getCode(GetModifyPwdCode code) {
            calls.add("code");
            this.code = code;
        }

        @Override
        public void error(Object error) {
            calls.add("error " + error);
        }
    }

    /**
     * The login user is held globally, so clearing it keeps this session out of later tests.
     */
    @After
    public void logOut() {
        Global.getGlobal().setLoginUser(null);
    }

    @Test
    public void getCodeThenModifyPasswordWithItsTokenInTheSession() throws Exception {
        Global.getGlobal().setLoginUser(new Gson().fromJson("{\"sessionId\":\"session-5\"}", LoginUser.class));
        ScreenView view = new ScreenView();
        ModifyPwdPresenterImpl presenter = new ModifyPwdPresenterImpl(RuntimeEnvironment.getApplication(), view, null);

        server.reply("{\"respCode\":\"000\",\"msgToken\":\"token-3\"}");
        presenter.modifyPwdGetCode("13900000000");
        JSONObject getCode = server.takeBody();
        assertEquals("sendModifyPwdCode", getCode.getString("command"));
        assertEquals("13900000000", getCode.getString("mobilePhone"));
        // The reply reaches the view asynchronously, so wait for exactly one view call before
        // reading it.
        MainServletServer.idleUntil(() -> view.calls.size() == 1);
        assertEquals("code", view.calls.get(0));
        assertEquals("token-3", view.code.getMsgToken());

        server.reply("{\"respCode\":\"000\",\"respDesc\":\"成功\"}");
        // The token sent back is the one the first reply handed out, which is asserted as
        // "token-3" below.
        presenter.modifyPwd("Abc!2345", "6789", view.code.getMsgToken());
        JSONObject modify = server.takeBody();
        assertEquals("modifyPassword", modify.getString("command"));
        assertEquals("Abc!2345", modify.getString("password"));
        assertEquals("6789", modify.getString("msgCode"));
        assertEquals("token-3", modify.getString("msgToken"));
        assertEquals("session-5", modify.getString("sessionId"));
        MainServletServer.idleUntil(() -> view.calls.size() == 2);
        assertEquals("modified", view.calls.get(1));
        // showModifyPwdCode replaced the stored code, so this respCode comes from the second
        // reply.
        assertEquals("000", view.code.getRespCode());
    }
}
