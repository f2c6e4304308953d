package rtc.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import jni.http.RtcHttpClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rtc.sdk.aidl.AccNotify;
import rtc.sdk.aidl.SdkAcc;
import rtc.sdk.aidl.SdkCall;
import rtc.sdk.aidl.SdkEnv;
import rtc.sdk.common.RtcConst;
import rtc.sdk.core.RtcRules;
import rtc.sdk.impl.SdkService;

/** The SDK service's own API: an application bound to SdkService works its accounts through the binder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SdkServiceTest {
	private RtcTestBed bed;
	/**
	 * These are the binders handed over by onServiceConnected. bind() reads the first one.
	 */
	private final List<IBinder> bound = new ArrayList<IBinder>();

	@Before
	public void setUp() throws Exception {
		bed = new RtcTestBed();
		bed.initialize();
	}

	@After
	public void tearDown() {
		bed.close();
	}

	private SdkEnv bind() {
		bed.app.bindService(new Intent(bed.app, SdkService.class), new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				bound.add(service);
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
			}
		}, Context.BIND_AUTO_CREATE);
		// The connection is delivered on the main looper. Until that looper is idled, bound stays
		// empty and get(0) throws.
		shadowOf(Looper.getMainLooper()).idle();
		return SdkEnv.Stub.asInterface(bound.get(0));
	}

	@Test
	public void serviceAccountRegistersAndAnswersCall() throws Exception {
		final Events alice = new Events();
		final List<SdkCall> calls = new ArrayList<SdkCall>();
		SdkAcc account = bind().createAccount();
		account.setNotify(new AccNotify.Stub() {
			// Registration states go into the same Events that alice.await reads, which is how
			// "state:200" is seen.
			@Override public void onRegister(int state, String info, int code) { alice.onDeviceStateChanged(state); }
			@Override public void onNewCall(SdkCall call) { calls.add(call); alice.add("newcall"); }
			@Override public void onReceiveIm(String from, String type, String content) { }
			@Override public void onSendIm(int result) { }
			@Override public void onNtyGroupCall(String memberList) { }
			@Override public void onGroupCall(SdkCall call) { }
			@Override public void onRspGroupCall(int result, String memberList) { }
		});
		String token = bed.token("alice");
		account.registerFull(new JSONObject().put("acc.appid", RtcHttpClient.APPLICATIONID).put("acc.user", "alice")
				.put("acc.pwd", token).toString());
		alice.await("state:200");

		Events bob = new Events();
		// Bob calls alice's remote URI with ICE and DTLS turned off.
		String param = new JSONObject().put("uri", RtcRules.UserToRemoteUri_new("alice", RtcConst.UEType_Current))
				.put("t", 1).put("use.ice", 0).put("use.dtls", 0).toString();
		bed.online("bob", bob).connect(null, null, null, param, bob);
		alice.await("newcall");
		// The incoming call reaches the test only through onNewCall. Its info carries the caller's
		// name.
		SdkCall call = calls.get(0);
		assertTrue(call.getInfo().contains("bob"));
		// Accepting on alice's side is what produces bob's "connected" event.
		call.accept(1);
		bob.await("connected");
	}
}
