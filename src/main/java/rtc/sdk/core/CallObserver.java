package rtc.sdk.core;

import org.json.c_2;

public interface CallObserver {
	void onClose(RtcCall call, int nReason);

	void filterInfo(RtcCall call, c_2 json);
}
