package rtc.sdk.clt;

import rtc.sdk.core.RtcAccount;
import rtc.sdk.iface.DeviceListener;

/**
 * The Device that RtcClientImpl.createDevice hands out: an account of this client, registered
 * with the parameters the application gives (a JSON of acc.appid, acc.user, acc.pwd = the
 * capability token, and optionally acc.type, acc.uri, acc.svr).
 */
public class DeviceImpl extends RtcAccount {

	/** @return 1 when the registration was started, -1 when the parameters could not be used */
	public int init(String param, DeviceListener listener) {
		setDeviceListener(listener);
		return initAccount(param);
	}
}
