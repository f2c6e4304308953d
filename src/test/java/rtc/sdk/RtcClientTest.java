package rtc.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import jni.http.RtcHttpClient;
import jni.sip.JniLib;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rtc.sdk.common.RtcConst;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RtcClientTest {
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
	public void initializeGetsServerAddressesAndStartsEngine() {
		assertEquals("init:0", bed.initialize());

		assertTrue(bed.client.isInitialized());
		assertTrue(JniLib.IsInited());
		assertEquals(bed.platform.sipAddress(), RtcConst.SvrAddr);
		assertEquals(bed.platform.restUrl(), RtcConst.SvrAddr_rest);
	}

	@Test
	public void initializeReportsRefusedKeyAndUnreachableServer() {
		// Appending a character gives a key the platform refuses. The finally block puts the real
		// key back even if the assertion fails, so later tests are not broken by it.
		String key = RtcHttpClient.APP_Key;
		RtcHttpClient.APP_Key = key + "0";
		try {
			assertEquals("init:100004", bed.initialize());
		} finally {
			RtcHttpClient.APP_Key = key;
		}
		// With the platform stopped, the same initialize reports the unreachable-server code
		// instead of the key error.
		bed.platform.stop();
		assertEquals("init:9003", bed.initialize());
	}
}
