package rtc.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceTest {
	private RtcTestBed bed;

	@Before
	public void setUp() throws Exception {
		bed = new RtcTestBed();
	}

	@After
	public void tearDown() {
		bed.close();
	}

	@Test
	public void createDeviceLogsInWithIssuedToken() throws Exception {
		bed.initialize();
		Events alice = new Events();

		// The token is issued for the same name the device logs in with.
		bed.device("alice", bed.token("alice"), alice);

		assertEquals("state:200", alice.await("state:"));
	}

	@Test
	public void loginElsewhereLogsOutFirstDevice() throws Exception {
		bed.initialize();
		Events phone = new Events();
		bed.online("alice", phone);

		bed.online("alice", new Events());

		// A second login of the same account reports -1501 to the first device.
		phone.await("state:-1501");
	}

	@Test
	public void loginNeedsInitializedClientAndOwnToken() throws Exception {
		// Before initialize, createDevice returns null.
		assertNull(bed.client.createDevice("{}", new Events()));

		bed.initialize();
		Events mallory = new Events();
		// Another account's token is refused.
		bed.device("mallory", bed.token("alice"), mallory);

		// refused registrations are retried NetMaxLoginCount times, then reported
		assertEquals("state:-1004", mallory.await("state:"));
		// Not even a passing success may appear before the failure.
		assertFalse(mallory.all().contains("state:200"));
	}
}
