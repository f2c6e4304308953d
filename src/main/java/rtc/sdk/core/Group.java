/*
 * Holds the state of one group call and acts as that call's observer. It forwards the close event
 * once to an optional downstream observer, and it stamps its group fields into call info JSON. The
 * static parser turns an incoming call's JSON description into a uri, an inviter flag, and the
 * group type, ID and name.
 */
package rtc.sdk.core;

import jni.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class Group implements CallObserver {
	public String mID;
	public int mType = -1;
	public boolean mbGrpInviter = false;
	public RtcCall mCall;
	public JSONObject mMembers;
	public String mgvcname;
	public String mcreator;
	CallObserver mEvt = null;

	public Group(String grpid) {
		mID = grpid;
	}

	public void setObserver(CallObserver evt) {
		mEvt = evt;

	}

	@Override
	public void onClose(RtcCall call, int nReason) {
		Utils.PrintLog(5, "Group onClose", "nType:" + nReason);

		if (mEvt != null) {
			mEvt.onClose(call, nReason);
			// Cleared after forwarding so a later close on the same group reaches nobody.
			mEvt = null;
		}

	}

	public static JSONObject ParseCallInfos(String msg) {
		JSONObject json = new JSONObject();
		try {
			JSONObject object = new JSONObject(msg);
			json.put("uri", object.getString("uri"));

			String alertinfo = object.getString("alert-info");
			// Checks the whole raw message, not just alert-info; the inviter flag also shifts the
			// alert-info fields by one below.
			boolean bInviter = msg.contains("autoanswer");
			if (bInviter) {
				json.putOpt("grpinviter", true);
			} else {
				json.putOpt("grpinviter", false);
			}
			if (alertinfo.contains("gvctype")) {
				String grpType;
				String grpID;
				String grpName = null;

				String[] members = alertinfo.split(";");

				// With alert-info 'x;gvctype=1;gvcid=7;gvcname=a' an inviter gets type 1, ID 7 and
				// name a; a non-inviter reads the same fields starting from index 0.
				if (bInviter) {
					grpType = members[1].replace("gvctype=", "");
					if (msg.contains("gvcid")) {
						grpID = members[2].replace("gvcid=", "");
					} else {
						grpID = members[2].replace("conference=", "");
					}

					if (members.length > 3) {
						grpName = members[3].replace("gvcname=", "");
					}
				} else {
					grpType = members[0].replace("gvctype=", "");
					if (msg.contains("gvcid")) {
						grpID = members[1].replace("gvcid=", "");
					} else {
						grpID = members[1].replace("conference=", "");
					}
					if (members.length > 2) {
						grpName = members[2].replace("gvcname=", "");
					}
				}
				Utils.PrintLog(5, "Group", "ParseCallInfos grp Grptype:" + grpType);
				json.put("grptype", grpType);
				json.put("grpid", grpID);
				json.put("kgrpname", grpName);

			}
		} catch (Exception e) {
			// Any parse failure, including a missing key or too few segments, returns whatever was
			// put so far.
			e.printStackTrace();
		}
		return json;
	}

	@Override
	public void filterInfo(RtcCall call, JSONObject json) {
		try {
			Utils.PrintLog(5, "Group filterInfo", "GrpType:" + mType);
			json.put("grpid", mID);
			json.put("grptype", mType);

			json.put("grpmembers", mMembers);

			json.putOpt("grpinviter", mbGrpInviter);
			json.put("kgrpname", mgvcname);
			json.put("gvccreator", mcreator);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
