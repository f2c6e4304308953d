package rtc.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import java.io.IOException;

import jni.http.HttpManager;
import jni.http.HttpResult;
import jni.http.RtcHttpClient;
import jni.util.PropertiesUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import rtc.restserver.RtcPlatform;
import rtc.sdk.clt.RtcClientImpl;
import rtc.sdk.common.RtcConst;
import rtc.sdk.iface.Device;
import standin.rtc.ShadowJniLib;

/** The platform on this machine, and the SDK pointed at it through its settings. */
class RtcTestBed {
	final RtcPlatform platform;
	final Application app = RuntimeEnvironment.getApplication();
	final RtcClientImpl client = new RtcClientImpl();

	RtcTestBed() throws IOException {
		ShadowJniLib.reset();
		platform = new RtcPlatform(RtcHttpClient.APPLICATIONID, RtcHttpClient.APP_Key,
				PropertiesUtil.getInstance().getValue("RestapiVersion", "RTC/ws/1.0")).start();
		// These two settings point the SDK's server lookup at the local platform. close() resets
		// both, so the next test starts from the defaults.
		RtcConst.bAddressCfg = true;
		RtcConst.getServerDomain = platform.restUrl();
		// Android starts a service when a client binds it
		System.setProperty("robolectric.bindRealServices", "true");
	}

	/** initializes the client; returns what onInit said */
	String initialize() {
		Events events = new Events();
		client.initialize(app, events);
		// Waits for the first event starting with "init:" and returns it whole, such as "init:0".
		return events.await("init:");
	}

	/** the application server's part: a capability token for the user */
	String token(String user) throws JSONException {
		HttpManager http = HttpManager.getInstance();
		HttpResult result = http.getCapabilityToken(http.CreateTokenJson(0, user, RtcHttpClient.grantedCapabiltyID, ""),
				RtcHttpClient.APPLICATIONID, RtcHttpClient.APP_Key);
		assertEquals(result.getErrorMsg(), 0, result.getStatus());
		return ((JSONObject) result.getObject()).getString("capabilityToken");
	}

	Device device(String user, String token, Events events) throws JSONException {
		String param = new JSONObject().put("acc.appid", RtcHttpClient.APPLICATIONID).put("acc.user", user)
				.put("acc.pwd", token).toString();
		Device device = client.createDevice(param, events);
		assertNotNull(device);
		return device;
	}

	/** a device of the user, registered */
	Device online(String user, Events events) throws JSONException {
		Device device = device(user, token(user), events);
		// The device is returned only after registration reports 200.
		events.await("state:200");
		return device;
	}

	/**
	 * This is the reverse of the constructor. The client is released before the platform it talks
	 * to is stopped.
	 */
	void close() {
		client.release();
		platform.stop();
		System.clearProperty("robolectric.bindRealServices");
		RtcConst.bAddressCfg = false;
		RtcConst.getServerDomain = "";
	}
}
