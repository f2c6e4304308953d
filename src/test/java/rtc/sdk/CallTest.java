package rtc.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rtc.sdk.common.RtcConst;
import rtc.sdk.core.RtcRules;
import rtc.sdk.iface.Connection;
import rtc.sdk.iface.Device;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CallTest {
	private RtcTestBed bed;
	private Device alice;
	private final Events aliceEvents = new Events();
	private final Events bobEvents = new Events();

	@Before
	public void setUp() throws Exception {
		bed = new RtcTestBed();
		bed.initialize();
		bed.online("bob", bobEvents);
		alice = bed.online("alice", aliceEvents);
	}

	@After
	public void tearDown() {
		bed.close();
	}

	/**
	 * Places a call from alice; its events go to aliceEvents.
	 */
	private Connection call(String user) throws Exception {
		String param = new JSONObject().put("uri", RtcRules.UserToRemoteUri_new(user, RtcConst.UEType_Current))
				.put("t", 1).put("use.ice", 0).put("use.dtls", 0).toString();
		Connection call = alice.connect(null, null, null, param, aliceEvents);
		assertNotNull(call);
		return call;
	}

	@Test
	public void placeCallRingsConnectsAndHangsUp() throws Exception {
		Connection call = call("bob");

		aliceEvents.await("ringing");
		bobEvents.await("newcall");
		// The first incoming call seen by bob in this test.
		Connection incoming = bobEvents.connection(0);
		// Set before accepting, so bob's hang-up event reaches bobEvents.
		incoming.setIncomingListener(bobEvents);
		assertTrue(incoming.info().contains("alice"));
		incoming.accept(1, null, null, null, 1, 1);
		aliceEvents.await("connected");

		call.disconnect();
		// The callee sees 200 when the caller hangs up normally.
		assertEquals("disconnected:200", bobEvents.await("disconnected:"));
	}

	@Test
	public void callToOfflineUserOrDeclinedFails() throws Exception {
		call("carol");
		// A user who never came online ends the call with 404.
		assertEquals("disconnected:404", aliceEvents.await("disconnected:"));

		call("bob");
		bobEvents.await("newcall");
		bobEvents.connection(0).reject();
		// A declined call ends on the caller's side with 603.
		aliceEvents.await("disconnected:603");
	}
}
