package rtc.sdk.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The terminal's serial number (userTerminalSN): made once per installation and kept.
 */
public class UuID {
	private static final String PREFS = "rtc_sdk";
	private static final String KEY_UDID = "udid";
	private static UuID instance = null;

	public static synchronized UuID getInstance() {
		if (instance == null) {
			instance = new UuID();
		}
		return instance;
	}

	public synchronized String getUDID(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String udid = prefs.getString(KEY_UDID, null);
		if (udid == null) {
			udid = UUID.randomUUID().toString();
			prefs.edit().putString(KEY_UDID, udid).apply();
		}
		return udid;
	}
}
