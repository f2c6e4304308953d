/*
 * Stand-in for the native library api-native, which can't be had: the natives of jni.sip.Call.
 * Invite places the call at the account's SIP platform, Bind ties an incoming call id to its Call,
 * Accept answers and Hangup ends it; the platform's answers come back through Call's callbacks.
 */
package standin.rtc;

import jni.sip.Call;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import rtc.restserver.RtcPlatform;

@Implements(Call.class)
public class ShadowCall {
	@RealObject
	private Call realCall;

	/**
	 * Needs a known account that has a platform, else -1. The platform's call id is bound to this
	 * Call and tracked to the platform together under the engine lock, and then returned.
	 */
	@Implementation
	protected int Invite(int accountID, String dstUri, String callInfo, int callKind, int remoteWidth, int remoteHeight) {
		NativeEngine.Registration r = NativeEngine.account(accountID);
		if (r == null || r.platform == null)
			return -1;
		synchronized (NativeEngine.lock) {
			int id = r.platform.invite(r.uri, dstUri, callInfo, callKind);
			NativeEngine.bind(id, realCall);
			NativeEngine.track(id, r.platform);
			return id;
		}
	}

	@Implementation
	protected int Bind(int callID) {
		NativeEngine.bind(callID, realCall);
		return 0;
	}

	/**
	 * The accept argument is ignored, so any value answers the call. An id with no tracked
	 * platform gives -1.
	 */
	@Implementation
	protected int Accept(int callID, int accept) {
		RtcPlatform platform = NativeEngine.platformOf(callID);
		if (platform == null)
			return -1;
		platform.accept(callID);
		return 0;
	}

	@Implementation
	protected int Hangup(int callID) {
		RtcPlatform platform = NativeEngine.platformOf(callID);
		// The binding is dropped even when no platform is tracked for the id.
		NativeEngine.unbind(callID);
		if (platform == null)
			return -1;
		platform.hangup(callID);
		return 0;
	}
}
