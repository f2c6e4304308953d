/*
 * Stand-in for the native library api-native, which can't be had: the natives of jni.sip.Account.
 * Register/Refresh register the account at the SIP platform of its server address and report the
 * answer through Account.onRegister; Release unregisters it.
 */
package standin.rtc;

import jni.sip.Account;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import rtc.restserver.RtcPlatform;

@Implements(Account.class)
public class ShadowAccount {
	@RealObject
	private Account realAccount;

	/**
	 * Parses the account JSON. Bad JSON, or a missing acc.uri or acc.pwd, gives -1. reg.expires
	 * defaults to 3600 and acc.svr to null.
	 */
	@Implementation
	protected int Register(String json) {
		try {
			JSONObject req = new JSONObject(json);
			NativeEngine.Registration r = new NativeEngine.Registration(realAccount, req.getString("acc.uri"),
					req.getString("acc.pwd"), req.optInt("reg.expires", 3600), RtcPlatform.at(req.optString("acc.svr", null)));
			// The account is added before it registers, so Refresh and Release can find it by the
			// returned id.
			int id = NativeEngine.addAccount(r);
			r.register();
			return id;
		} catch (JSONException e) {
			return -1;
		}
	}

	/**
	 * An unknown id gives -1. Otherwise the account registers again.
	 */
	@Implementation
	protected int Refresh(int accountID) {
		NativeEngine.Registration r = NativeEngine.account(accountID);
		if (r == null)
			return -1;
		r.register();
		return 0;
	}

	@Implementation
	protected int Release(int accountID) {
		// Removed first, so a second Release of the same id gives -1.
		NativeEngine.Registration r = NativeEngine.removeAccount(accountID);
		if (r == null)
			return -1;
		if (r.platform != null)
			r.platform.unregister(r.uri);
		return 0;
	}
}
