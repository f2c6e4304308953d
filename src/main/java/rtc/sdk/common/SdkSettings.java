package rtc.sdk.common;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The environment handed to the native engine by JniLib.Init: the signalling server and its
 * transport, the TURN server and its account, and who this terminal is.
 */
public class SdkSettings {

	public static String getEnvSetting() {
		JSONObject env = new JSONObject();
		try {
			env.put("svr.addr", RtcConst.SvrAddr);
			env.put("svr.trans", RtcConst.TransType);
			env.put("ice.turn", RtcConst.SvrAddr_turn);
			env.put("ice.turndns", RtcConst.SvrAddr_turndns);
			env.put("ice.user", RtcConst.SvrAddr_iceuser);
			env.put("ice.pwd", RtcConst.SvrAddr_icepwd);
			env.put("ue.type", RtcConst.UEType_Current);
			env.put("ue.sn", RtcConst.userTerminalSN);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return env.toString();
	}
}
