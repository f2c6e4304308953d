package app.model;

import static org.junit.Assert.assertEquals;

import app.MainServletServer;

import com.talromex.entity.mvpResponse.PhoneAllCallList;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.observers.TestObserver;

/** The blacklist screen's call list of a number: BlackListModelImpl → BlackListApi → MainServlet. */
@RunWith(RobolectricTestRunner.class)
public class BlackListModelTest {

    @Rule
    public final MainServletServer server = new MainServletServer();

    @Test
    public void phoneAllCallListAsksForOnePageOfTheNumbersCalls() throws Exception {
        // The second call lacks entId and must still be parsed; the list keeps both items, in
        // order.
        server.reply("{\"respCode\":\"000\",\"callList\":[{\"serialId\":\"c-1\",\"entId\":\"ent-1\"},{\"serialId\":\"c-2\"}]}");
        TestObserver<PhoneAllCallList> observer = new TestObserver<>();

        // Page number and size go into the body unchanged, so 2 and 20 stay 2 and 20.
        new BlackListModelImpl(RuntimeEnvironment.getApplication(), null).phoneAllCallList("02012345678", 2, 20, observer);

        JSONObject body = server.takeBody();
        assertEquals("phoneAllCallList", body.getString("command"));
        assertEquals("02012345678", body.getString("phone"));
        assertEquals(2, body.getInt("pageNum"));
        assertEquals(20, body.getInt("pageSize"));
        // The parsed reply reaches the observer only once the main looper runs.
        MainServletServer.idleUntil(() -> observer.valueCount() == 1);
        PhoneAllCallList reply = observer.values().get(0);
        assertEquals(2, reply.getCallList().size());
        assertEquals("c-1", reply.getCallList().get(0).getSerialId());
    }
}
