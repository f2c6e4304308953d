/*
 * Callback for call closure and for adding fields to call info JSON.
 */
package rtc.sdk.core;

import org.json.JSONObject;

public interface CallObserver {
	void onClose(RtcCall call, int nReason);

	void filterInfo(RtcCall call, JSONObject json);
}
