package rtc.sdk.core;

import jni.util.Utils;

import org.json.JSONException;
import org.json.c_2;

public class Group implements CallObserver {
	public String mID;
	public int mType = -1;
	public boolean mbGrpInviter = false;
	public RtcCall mCall;
	public c_2 mMembers;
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
			mEvt = null;
		}

	}

	public static c_2 ParseCallInfos(String msg) {
		c_2 json = new c_2();
		try {
			c_2 object = new c_2(msg);
			json.b("uri", object.g("uri"));

			String alertinfo = object.g("alert-info");
			boolean bInviter = msg.contains("autoanswer");
			if (bInviter) {
				json.a("grpinviter", true);
			} else {
				json.a("grpinviter", false);
			}
			if (alertinfo.contains("gvctype")) {
				String grpType;
				String grpID;
				String grpName = null;

				String[] members = alertinfo.split(";");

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
				json.b("grptype", grpType);
				json.b("grpid", grpID);
				json.b("kgrpname", grpName);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	@Override
	public void filterInfo(RtcCall call, c_2 json) {
		try {
			Utils.PrintLog(5, "Group filterInfo", "GrpType:" + mType);
			json.b("grpid", mID);
			json.b("grptype", mType);

			json.b("grpmembers", mMembers);

			json.a("grpinviter", mbGrpInviter);
			json.b("kgrpname", mgvcname);
			json.b("gvccreator", mcreator);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
