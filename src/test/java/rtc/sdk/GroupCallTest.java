package rtc.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rtc.sdk.iface.Connection;
import rtc.sdk.iface.GroupMgr;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GroupCallTest {
	/**
	 * groupCall command codes; responses echo the code, as in "response:257:".
	 */
	private static final int CREATE = 257, MEMBERS = 258, CLOSE = 262;
	private RtcTestBed bed;
	private GroupMgr alice;
	private GroupMgr bob;
	private final Events aliceEvents = new Events();
	private final Events bobEvents = new Events();

	@Before
	public void setUp() throws Exception {
		bed = new RtcTestBed();
		bed.initialize();
		bob = bed.online("bob", bobEvents).getGroup();
		alice = bed.online("alice", aliceEvents).getGroup();
		alice.setGroupCallListener(aliceEvents);
		bob.setGroupCallListener(bobEvents);
	}

	@After
	public void tearDown() {
		bed.close();
	}

	@Test
	public void groupCallCallsMembersInAndCloses() {
		// 0 means the request was taken; the outcome arrives later as response 257, with code 0 in
		// its payload.
		assertEquals(0, alice.groupCall(CREATE, "{\"gvcinviteeList\":\"bob\",\"gvcname\":\"weekly\"}"));
		assertTrue(aliceEvents.await("response:257:").contains("\"code\":0"));
		aliceEvents.await("group");
		bobEvents.await("group");
		Connection bobLeg = bobEvents.connection(0);
		bobLeg.setIncomingListener(bobEvents);
		assertTrue(bobLeg.info().contains("weekly"));

		bobLeg.accept(1, null, null, null, 1, 1);
		// Bob's accept is notified to alice with the same status the member list then reports for
		// him.
		aliceEvents.await("notify:", "{\"memberStatus\":1,\"appAccountID\":\"bob\"}");
		alice.groupCall(MEMBERS, null);
		String members = aliceEvents.await("response:258:");
		// The list includes the creator, with a status different from the invitee's.
		assertTrue(members, members.contains("{\"memberStatus\":2,\"appAccountID\":\"alice\"}"));
		assertTrue(members, members.contains("{\"memberStatus\":1,\"appAccountID\":\"bob\"}"));

		// Closing the group ends bob's leg with 200.
		alice.groupCall(CLOSE, null);
		bobEvents.await("disconnected:200");
	}

	@Test
	public void oneGroupCallPerAccount() {
		// Asking for members with no group open returns -1.
		assertEquals(-1, bob.groupCall(MEMBERS, null));

		alice.groupCall(CREATE, "{\"gvcinviteeList\":\"bob\"}");
		aliceEvents.await("group");
		// A second CREATE while a group is open returns -1.
		assertEquals(-1, alice.groupCall(CREATE, "{\"gvcinviteeList\":\"bob\"}"));
	}
}
