/*
 * Represents a signed-in calling account. It wraps a native SIP Account and a RestMgr group
 * manager. initAccount turns a JSON parameter string into a SIP registration. After that, the SIP
 * callbacks for messages, registration results, plain and group calls and notify messages are
 * forwarded to the DeviceListener. connect builds outgoing calls. A network observer and
 * onRegister share netLoginCount to limit re-registration attempts, and release unsubscribes and
 * clears both mSip and mRest.
 */
package rtc.sdk.core;

import android.content.Context;
import android.util.Log;

import java.util.Observable;
import java.util.Observer;

import jni.http.HttpManager;
import jni.http.HttpResult;
import jni.http.RtcHttpClient;
import jni.sip.Account;
import jni.sip.Call;
import jni.sip.JniLib;
import jni.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.SurfaceViewRenderer;

import rtc.sdk.common.RtcConst;
import rtc.sdk.iface.ConnectionListener;
import rtc.sdk.iface.Device;
import rtc.sdk.iface.DeviceListener;
import rtc.sdk.iface.GroupMgr;

public class RtcAccount implements Device {

	DeviceListener mListener = null;

	/**
	 * Last device-state code sent to the listener; it starts at -1002, the same code the default
	 * network branch reports.
	 */
	private int curNettype = -1002;
	protected RestMgr mRest = new RestMgr();
	/**
	 * Runs on each RtcNetwork change, and only while a listener is set. Type -2 becomes -1003.
	 * Type -1 becomes -1001 and resets the retry count to 0. Any other type becomes -1002, sets
	 * the count to 1 and refreshes the SIP registration before the code is passed on.
	 */
	Observer mNetworkListener = new Observer() {
		@Override
		public void update(Observable o, Object args) {
			final RtcNetwork rtcnetwork = (RtcNetwork) o;// 网络变化通知接口。
			if (mListener != null) {
				curNettype = rtcnetwork.getType();
				switch (curNettype) {
				case -2:
					curNettype = -1003;
					break;
				case -1:
					curNettype = -1001;
					netLoginCount = 0;
					break;
				default:
					curNettype = -1002;
					netLoginCount = 1;
					mSip.refresh();
					break;
				}
				mListener.onDeviceStateChanged(curNettype);
			}
		}

	};
	/**
	 * Registration retry counter, written by the network observer and by onRegister.
	 */
	int netLoginCount = 0;

	Account mSip = new Account() {
		@Override
		protected int OnReceiveIm(String from, String content, String kue) {
			if (mListener != null) {
				// The sender is converted to its app-side form, and then only the text after the
				// first '-' is kept. If there is no '-', indexOf gives -1 and the whole string is
				// kept.
				from = RtcRules.userRtc2App_new(from, mRest.mAppID);
				from = from.substring(from.indexOf("-") + 1);
				mListener.onReceiveIm(from, content, kue);
				return 0;
			}
			return -1;
		}

		@Override
		protected int OnSendIm(int cmderror) {
			if (mListener != null) {
				mListener.onSendIm(cmderror);
				return 0;
			}
			return -1;
		}
		@Override
		protected int onRegister(int status, String back, int expire) {
			if (mListener != null) {
				Utils.PrintLog(5, "RtcAccount", "onRegister:" + status);

				switch (status) {
				case 404:
				case 403:
				case 407:
				case 401:
					// retry registration a limited number of times before reporting failure
					if (netLoginCount <= RtcConst.NetMaxLoginCount) {
						netLoginCount++;
						mSip.refresh();
						Utils.PrintLog(5, "RtcAccount", "NetLoginCount:" + netLoginCount);
					} else {
						mListener.onDeviceStateChanged(-1004);
					}
					break;
				default:
					mListener.onDeviceStateChanged(status);
					break;
				}
			}
			return 0;
		}

		@Override
		protected int onDelCall(int callid) {
			return 0;
		}

		@Override
		protected int onNewCall(int callid, String infos, String kue, int calltype) {
			if (mListener != null) {
				Utils.PrintLog(5, "RtcAccount", "onNewCall:" + "callType=" + calltype);
				RtcCall call = createCallObj(null, null, null);
				call.setObserver(mRest);
				call.bindIncoming(callid, infos, kue, calltype);
				mListener.onNewCall(call);
			} else {
				// With no listener to take the call, the incoming call is hung up at once through
				// a new Call on the same id.
				Call call = new Call(callid);
				call.hangup();
			}
			return 0;
		}

		@Override
		protected int onNewCallEx(final int callID, String strCallInfo, final int callType) {
			Utils.PrintLog(5, "RtcAccount::onNewCallEx", "callID=" + callID + ",callType=" + callType + ",infos=" + strCallInfo);
			final JSONObject callInfos = Group.ParseCallInfos(strCallInfo);

			Utils.PrintLog(5, "RtcAccount", "onNewCallEx:" + callInfos.toString());

			try {
				// Group type 29 selects resolution 0 with packetization 0; every other type uses
				// resolution 0 with packetization 1. A missing grptype only skips this step.
				if (29 == callInfos.getInt("grptype")) {
					setVideoAttr(0, 0);
				} else {
					setVideoAttr(0, 1);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			try {
				// An existing group is reused only when this side is the inviter. Otherwise a new
				// Group is created, registered under the id and given its type, replacing any
				// earlier entry.
				Group grpInfo = mRest.findGrpByID(callInfos.getString("grpid"));
				if ((grpInfo != null) && callInfos.getBoolean("grpinviter")) {
					Utils.PrintLog(5, "RtcAccount", "onNewCallEx " + "grpInfo!=null is grpcreater");
				} else {
					if (callInfos.getBoolean("grpinviter")) {
						Utils.PrintLog(5, "RtcAccount ", "onNewCallEx " + "收到了来电，却还未收到响应？");
					}
					grpInfo = new Group(callInfos.getString("grpid"));
					mRest.addGrpByID(grpInfo.mID, grpInfo);
					grpInfo.setObserver(mRest);
					grpInfo.mType = callInfos.getInt("grptype");
					Utils.PrintLog(5, "onNewCallEx:", "会议类型:" + grpInfo.mType);
					RtcConst.isGroup = grpInfo.mType;
				}
				if (callInfos.has("kgrpname")) {
					grpInfo.mgvcname = callInfos.getString("kgrpname");
				}

				Utils.PrintLog(5, "RtcAccount:", "onNewCallEx:" + grpInfo.mType + "grpname:" + grpInfo.mgvcname);
				// Group types above 9 bind the call as type 3; lower types bind it as type 1.
				int calltype = 1;
				if (grpInfo.mType > 9) {
					calltype = 3;
				}
				grpInfo.mCall = createCallObj(null, null, null);
				grpInfo.mCall.setObserver(grpInfo);
				grpInfo.mCall.bindIncoming(callID, callInfos.getString("uri"), null, calltype);
				if (callInfos.getBoolean("grpinviter")) {
					grpInfo.mbGrpInviter = true;
					RtcConst.bCreater = true;
				} else {
					RtcConst.bCreater = false;
				}
				mRest.NotifyCreateByType(grpInfo);
				// When this side invited the group, the incoming leg is accepted automatically
				// instead of waiting for the user.
				if (grpInfo.mbGrpInviter) {
					Utils.PrintLog(5, "RtcAccount:", "kGrpInviter is true  mCall.accept");
					grpInfo.mCall.accept(calltype, null, null, null, 1, 1);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return 0;
		}

		@Override
		protected int onNotifyMsg(int callid, String msg) {
			Utils.PrintLog(5, "DeviceImpl::onNotifyMsg", "nStatus=" + callid + ",infos=" + msg);
			// The result code comes from RestMgr, which also receives the listener.
			return mRest.onNotifyMsg(callid, msg, mListener);
		}

	};

	protected RtcCall createCallObj(Context context, SurfaceViewRenderer localSurfaceRenderer,
			SurfaceViewRenderer remoteSurfaceRenderer) {
		return new RtcCall(context, localSurfaceRenderer, remoteSurfaceRenderer);
	}

	@Override
	public GroupMgr getGroup() {
		return mRest;
	}

	public Account getSip() {
		return mSip;
	}

	/**
	 * Keys acc.appid, acc.pwd and acc.user are required. If any JSON key is missing or malformed,
	 * the listener gets ErrParameters and -1 is returned; the same happens if registerFull fails.
	 */
	public int initAccount(String param) {

		try {
			JSONObject json = new JSONObject(param);

			mRest.mAppID = RtcHttpClient.APPLICATIONID = json.getString("acc.appid");
			json.remove("acc.appid");
			mRest.mToken = RtcHttpClient.capabailityToken = json.getString("acc.pwd");
			mRest.mUser = json.getString("acc.user");
			// Without acc.uri, one is built from the user, the app id and the terminal type
			// (acc.type if given), and acc.user is dropped from what is sent to SIP.
			if (!json.has("acc.uri")) {
				json.remove("acc.user");
				if(json.has("acc.type")){
					RtcConst.UEType_Current = json.getString("acc.type");
				}
				json.put("acc.uri", RtcRules.userApp2Rtc_new(mRest.mUser, mRest.mAppID,RtcConst.UEType_Current));
			}
			RtcHttpClient.accoutId = mRest.mUser = json.getString("acc.uri");
			// The short user name is the URI minus a trailing terminal-type plus char_key suffix,
			// so the URI is expected to end with that suffix.
			mRest.mUser = mRest.mUser.substring(0, mRest.mUser.length() - RtcConst.UEType_Current.length() - RtcConst.char_key.length());
			if (!json.has("acc.svr")) {
				json.put("acc.svr", RtcConst.SvrAddr);
			}

			// Network changes are observed only once registration has been started successfully,
			// and then 1 is returned.
			if (mSip.registerFull(json.toString())) {
				RtcNetwork.AddListener(mNetworkListener);
				return 1;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (mListener != null)
			mListener.onDeviceStateChanged(RtcConst.ErrParameters);

		return -1;
	}

	@Override
	public int queryStatus(final String param) {

		// Runs on the RestMgr worker and returns 0 at once. The answer arrives through
		// onQueryStatus: status 0 carries the response body, any other status carries the error
		// message, and a malformed param gives 9004.
		mRest.post2WorkRunnable(new Runnable() {

			@Override
			public void run() {

				try {
					Utils.PrintLog(1, "RtcAccount", "Runnable queryStatus");
					JSONObject postContent = new JSONObject(param);
					Log.e("queryStatus", "param:"+param);
					HttpResult result = HttpManager.getInstance().QueryUserStatus(postContent);
					String jsonresp = (String) result.getObject();
					int status = result.getStatus();
					String message = result.getErrorMsg();
					Utils.PrintLog(5, "RtcAccount queryStatus", "jsonresp:" + jsonresp);
					if(status ==0){
						mListener.onQueryStatus(status, jsonresp);
					}else{
						mListener.onQueryStatus(status, message);
					}
				} catch (JSONException e) {
					mListener.onQueryStatus(9004, "网未获取到数据异常");
					e.printStackTrace();
				}
			}
		});

		return 0;
	}

	@Override
	public void release() {

		// Unsubscribing first means a later network change cannot call refresh on the account
		// after it is set to null below.
		RtcNetwork.DelListener(mNetworkListener);

		if (mSip != null) {
			disConnectAll();
			mSip.release();
			mSip = null;
		}

		if (mRest != null) {
			mRest.release();
			mRest = null;
		}
	}

	@Override
	public int sendIm(String to, String content, String kue) {
		return mSip.sendIm(to, content, kue);
	}

	@Override
	public void setDeviceListener(DeviceListener listener) {
		mListener = listener;
	}

	@Override
	public void disConnectAll() {
	}

	/**
	 * Does nothing when both values match the cached ones. Example: vr 0 gives 288x352 on a phone
	 * and 352x288 otherwise. vr 1 keeps 144x176 on a phone and gives 176x144 otherwise. Any other
	 * vr gives 576x704 or 704x576. The frame rate is fixed at 15 with nack on.
	 */
	public void setVideoAttr(int vr, int pm) {

		if ((vr == RtcConst.Video_Resolution) && (pm == RtcConst.Packetization_Moode))
			return;

		int width = 144;
		int height = 176;
		switch (vr) {
		case 0: // 352x288
			if (RtcConst.UEType_Current.equals(RtcConst.UEType_Phone)) {
				width = 288;
				height = 352;
			} else {
				width = 352;
				height = 288;
			}
			break;
		case 1: // 176x144
			if (!RtcConst.UEType_Current.equals(RtcConst.UEType_Phone)) {
				width = 176;
				height = 144;
			}
			break;
		default: // 704*576
			if (RtcConst.UEType_Current.equals(RtcConst.UEType_Phone)) {
				width = 576;
				height = 704;
			} else {
				width = 704;
				height = 576;
			}
			break;
		}

		Utils.PrintLog(5, "RtcAccount ", "gslv debug: " + "RtcConst.UEType_Current=" + RtcConst.UEType_Current + " width="
				+ width + " height=" + height + " frameRate=15");

		String attr = null;
		try {
			JSONObject attr_json = new JSONObject();
			attr_json.put("w", width);
			attr_json.put("h", height);
			attr_json.put("f", 15);
			attr_json.put("nack", 1);
			attr_json.put("pktmd", pm);
			attr = attr_json.toString();

		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		// The cache is updated only after the JSON was built, so a failed build leaves the next
		// call free to retry. The settings are then pushed to the native layer as option 1002.
		RtcConst.Video_Resolution = vr;
		RtcConst.Packetization_Moode = pm;
		JniLib.OptVal(1002, attr);
	}

	@Override
	public RtcCall connect(Context context, SurfaceViewRenderer localSurfaceRenderer, SurfaceViewRenderer remoteSurfaceRenderer, String json,
			ConnectionListener incomingListener) {
		// Returns null after release or when the parameter JSON is malformed.
		if (mSip == null)
			return null;

		try {
			JSONObject callparam_json = new JSONObject(json);
			Utils.PrintLog(5, "RtcAccount", "connect callType=" + callparam_json.getInt("t"));

			RtcCall call = createCallObj(context, localSurfaceRenderer, remoteSurfaceRenderer);
			call.setObserver(mRest);
			if (incomingListener != null) {
				call.setIncomingListener(incomingListener);
			}
			String to = callparam_json.getString("uri");
			String kue = "";
			if (callparam_json.has("ci")) {
				kue = callparam_json.getString("ci");
			}
			// Keys uri, t, use.ice and use.dtls are required, while ci is optional and defaults to
			// an empty string. The call is bound to this account's native object id.
			return call.bindOutgoing(mSip.getObjID(), to, kue, callparam_json.getInt("t"), callparam_json.getInt("use.ice"), callparam_json.getInt("use.dtls"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}
}
