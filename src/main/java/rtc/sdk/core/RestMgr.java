/*
 * Runs group-call operations against an HTTP service and turns server pushes into listener events.
 * groupCall checks the requested action against mGrpid, the one group the account may be in. It
 * then hands the action to a helper that posts a Runnable to a lazily started HandlerThread; each
 * Runnable picks a username, calls HttpManager and reports the result string to the
 * GroupCallListener. onNotifyMsg parses pushed notices, rewrites member IDs and updates
 * RtcConst.gCreater, while GrpMap and mGrpid are shared with addGrpByID, removeGrpByID and
 * onClose.
 */
package rtc.sdk.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;

import jni.http.HttpManager;
import jni.http.HttpResult;
import jni.http.RtcHttpClient;
import jni.util.Utils;

import org.json.JSONException;
import org.json.JSONArray;
import org.json.JSONObject;

import rtc.sdk.common.RtcConst;
import rtc.sdk.iface.DeviceListener;
import rtc.sdk.iface.GroupCallListener;
import rtc.sdk.iface.GroupMgr;

public class RestMgr implements GroupMgr, CallObserver {
	private String LOGTAG = "RestMgr";
	/**
	 * Tracked groups keyed by group ID; values are cast back to Group on lookup.
	 */
	private HashMap<String, Object> GrpMap = new HashMap<String, Object>();
	GroupCallListener mGVListener = null;
	Handler mWorkHandler = null;
	HandlerThread mWorkThread = null;
	public String mToken;
	public String mUser;
	public String mAppID;
	/**
	 * Current group ID; non-null means the account is already in a group, which blocks Create and
	 * Join and enables the other actions.
	 */
	public String mGrpid;

	/**
	 * Hands a new group's call to the listener; without one, the call is torn down and the group
	 * forgotten.
	 */
	public void NotifyCreateByType(Group grp) {
		if (mGVListener != null) {
			mGVListener.onCreate(grp.mCall);
		} else {
			Log.e("RestMgr", "NotifyCreateByType grpInfo:" + grp);
			// Dropping the group's observer first means that if disconnecting leads to
			// Group.onClose, nothing is forwarded.
			grp.setObserver(null);
			grp.mCall.disconnect();
			grp.mCall = null;
			removeGrpByID(grp.mID);
		}
	}

	protected void addGrpByID(String id, Group grp) {
		GrpMap.put(id, grp);
		// Only the first registered group becomes current; later ones are stored, but mGrpid keeps
		// the earlier ID.
		if (mGrpid == null) {
			mGrpid = id;
		}
	}

	public void clearWorkThread() {
		if (mWorkHandler != null) {
			// The handler is bound to the old thread's looper, so it is dropped here and rebuilt
			// by getWorkHandler on the next post.
			mWorkHandler = null;
		}

		if (mWorkThread != null) {
			if (mWorkThread.isAlive()) {
				// quit stops the looper, and join waits at most 200 ms for the thread to end;
				// mWorkThread is nulled either way.
				mWorkThread.quit();
				try {
					mWorkThread.join(200);
				} catch (InterruptedException e) {
					Log.e("clearWorkThread", "工作线程释放出错");
				}
			}
			mWorkThread = null;
		}
	}

	@Override
	public void filterInfo(RtcCall call, JSONObject json) {
		try {
			// Converts the uri, then splits it at the first '-': for 'abc-def' the id becomes
			// 'abc' and the uri 'def'. The converted value must contain '-', since indexOf
			// returning -1 makes the id substring throw.
			String uri = json.getString("uri");

			uri = RtcRules.userRtc2App_new(uri, mAppID);

			json.put("uri", uri.substring(uri.indexOf("-") + 1));

			json.put("id", uri.substring(0, uri.indexOf("-")));
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	protected Group findGrpByID(String id) {
		return (Group) GrpMap.get(id);
	}

	public Handler getWorkHandler() {
		if (mWorkHandler == null) {
			// Creating the handler starts the work thread if needed, so every post2Work method
			// works without prior setup.
			mWorkHandler = new Handler(getWorkLooper());
		}

		return mWorkHandler;
	}

	public Looper getWorkLooper() {
		if (mWorkThread == null) {
			mWorkThread = new HandlerThread("Rtcclient_WorkThread");
			mWorkThread.start();
		}
		// getLooper blocks until the newly started thread has prepared its looper.
		return mWorkThread.getLooper();
	}

	@Override
	public int groupCall(int nAction, final String coid) {
		Utils.PrintLog(5, "RestMgr", "groupCall:" + RtcConst.getStringID(nAction) + "   parameters:" + coid);
		// This first switch only gates. Create (257) and Join (263) need no current group, QList
		// (264) runs at once with no gate, and every other action, known or not, needs mGrpid. A
		// rejected action returns -1; an accepted one returns 0 before the HTTP call, whose result
		// comes later through onResponse.
		switch (nAction) {
			case 257:/* CO_Create */
				if (mGrpid != null) {// 一个账号，只能创建一个组
					return -1;
				}
				break;
			case 259:/* CO_InvitedMemberList */
			case 258:/* CO_GetMemeberList */
			case 260:/* CO_KickedMemberList */
			case 261:/* CO_StreamManagement */
			case 262:/* CO_GroupClose */
			case 265:/* CO_ManageDisplay */
			default:
				if (mGrpid == null) {
					// 没有加会
					return -1;
				}

				break;
			case 263:/* CO_Join */
				if (mGrpid != null) {// 一个账号，只能加入一个组
					return -1;
				}
				break;
			case 264:
				groupCall_optQList(nAction, coid);
				return 0;

		}

		// Unknown actions that passed the gate match no case here and return 0 without doing
		// anything.
		switch (nAction) {
			case 257: /* CO_Create */
				groupCall_optCreate(nAction, coid);
				break;
			case 258:/* CO_GetMemeberList */
				groupCall_optGetMemberList(nAction, coid);
				break;
			case 259:/* CO_InvitedMemberList */
				groupCall_optInvitedMemberList(nAction, coid);
				break;
			case 260:/* CO_KickedMemberList */
				groupCall_optKickedMemberList(nAction, coid);
				break;
			case 261:/* CO_StreamManagement */
				groupCall_optStreamManagement(nAction, coid);
				break;
			case 262:/* CO_GroupClose */
				groupCall_optClose(nAction, coid);
				break;
			case 263:/* CO_Join */
				groupCall_optJoin(nAction, coid);
				break;
			case 265:/* CO_ManageDisplay */
				groupCall_optMdisp(nAction, coid);
				break;
		}
		return 0;
	}

	private void groupCall_optQList(final int nAction, final String coid) {
		Utils.PrintLog(5, "RestMgr", "groupCall_optQList:");
		post2WorkRunnable(new Runnable() {
			@Override
			public void run() {
				String username = mUser;

				// bCreater is set by a successful Create. A creator whose account ends with the
				// app ID talks to the server under the suffixed name, the same rule the other
				// helpers apply.
				if (RtcConst.bCreater && mUser.endsWith(mAppID)) {
					username = mUser + RtcConst.char_key + RtcConst.UEType_Current;
				}

				// mGrpid may be null here because QList skips the gate.
				HttpResult result = HttpManager.getInstance().QueryGrouplist(username, mGrpid);
				// Without a listener, a null result is simply dropped.
				if (result.getObject() == null) {
					if ((mGVListener != null)) {
						mGVListener.onResponse(nAction, null);
						return;
					}
				}

				if (mGVListener != null) {
					mGVListener.onResponse(nAction, result.getObject().toString());
				}

			}
		});

	}

	/**
	 * 流管理
	 */
	private void groupCall_optStreamManagement(final int nAction, final String coid) {
		post2WorkRunnable(new Runnable() {
			@Override
			public void run() {
				Utils.PrintLog(1, LOGTAG, "Runnable groupCall_optStreamManagement");

				String username = mUser;

				if (RtcConst.bCreater && mUser.endsWith(mAppID)) {
					username = mUser + RtcConst.char_key + RtcConst.UEType_Current;
				}

				// coid is passed through unchanged as the stream management request.
				HttpResult result = HttpManager.getInstance().GrpStreamManagement(username, mGrpid, coid);
				if (result.getObject() == null) {
					if (mGVListener != null) {
						mGVListener.onResponse(nAction, null);
						return;
					}
				}

				if (mGVListener != null) {
					mGVListener.onResponse(nAction, result.getObject().toString());
				}

			}
		});

	}

	private void groupCall_optClose(final int nAction, final String coid) {
		Utils.PrintLog(5, "RestMgr", "groupCall_optClose:");
		post2WorkRunnable(new Runnable() {
			@Override
			public void run() {
				Utils.PrintLog(1, LOGTAG, "Runnable groupCall_optClose");

				String username = mUser;

				if (RtcConst.bCreater && mUser.endsWith(mAppID)) {
					username = mUser + RtcConst.char_key + RtcConst.UEType_Current;
				}

				HttpResult result = HttpManager.getInstance().CloseGroupCall(username, mGrpid);
				if (result.getObject() == null) {
					if ((mGVListener != null)) {
						mGVListener.onResponse(nAction, null);
						return;
					}
				}

				if (mGVListener != null) {
					mGVListener.onResponse(nAction, result.getObject().toString());
				}

			}
		});

	}

	private void groupCall_optMdisp(final int nAction, final String coid) {
		Utils.PrintLog(5, "RestMgr", "groupCall_optMdisp:");
		post2WorkRunnable(new Runnable() {
			@Override
			public void run() {
				String username = mUser;

				if (RtcConst.bCreater && mUser.endsWith(mAppID)) {
					username = mUser + RtcConst.char_key + RtcConst.UEType_Current;
				}

				HttpResult result = HttpManager.getInstance().ManageDisplay(username, mGrpid, coid);
				if (result.getObject() == null) {
					if ((mGVListener != null)) {
						mGVListener.onResponse(nAction, null);
						return;
					}
				}

				if (mGVListener != null) {
					mGVListener.onResponse(nAction, result.getObject().toString());
				}

			}
		});

	}

	private void groupCall_optJoin(final int nAction, final String coid) {
		post2WorkRunnable(new Runnable() {
			// Built once when the Runnable is created, then filled in run.
			JSONObject jsonobj = new JSONObject();

			@Override
			public void run() {
				try {
					// The request body lists only this account, as invitedmemberlist
					// [{appAccountID: mUser}] with an empty mode, plus gvcpassword when coid
					// carries one.
					JSONArray jsonarray = new JSONArray();

					JSONObject member = new JSONObject();
					member.put("appAccountID", mUser);
					jsonarray.put(0, member);

					jsonobj.put("invitedmemberlist", jsonarray);

					jsonobj.put("mode", "");

					// coid must be JSON with grpid and a boolean gvccreator; the group ID comes
					// from it rather than from mGrpid, which the gate guarantees is null for Join.
					// A missing key throws JSONException, and no response is sent.
					JSONObject req = new JSONObject(coid);
					if(req.has("gvcpassword")){
						jsonobj.put("gvcpassword", req.getString("gvcpassword"));
					}

					String username = mUser;
					// Here the creator suffix depends on the request's gvccreator flag, not on
					// RtcConst.bCreater.
					if (req.getBoolean("gvccreator") && mUser.endsWith(mAppID)) {
						username = mUser + RtcConst.char_key + RtcConst.UEType_Current;
					}

					Utils.PrintLog(5, LOGTAG, "groupCall_optJoin: " + jsonobj.toString());
					HttpResult result = HttpManager.getInstance().InvitedMembermanagement(username, req.getString("grpid"), jsonobj);
					if (result.getObject() == null) {
						if ((mGVListener != null)) {
							mGVListener.onResponse(nAction, null);
							return;
						}
					}

					if (mGVListener != null) {
						mGVListener.onResponse(nAction, result.getObject().toString());
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});

	}

	private void groupCall_optKickedMemberList(final int nAction, final String coid) {
		post2WorkRunnable(new Runnable() {
			@Override
			public void run() {
				try {
					Utils.PrintLog(1, LOGTAG, "Runnable groupCall_optKickedMemberList");

					// Builds the kick request from coid with a blank replacer member.
					JSONObject jsonobj = HttpManager.getInstance().createMembermanagementJson(260, coid);
					jsonobj.put("replacerMember", "");

					String username = mUser;

					if (RtcConst.bCreater && mUser.endsWith(mAppID)) {
						username = mUser + RtcConst.char_key + RtcConst.UEType_Current;
					}

					HttpResult result = HttpManager.getInstance().KickedMemberList(username, mGrpid, jsonobj);

					if (result.getObject() == null) {
						if ((mGVListener != null)) {
							mGVListener.onResponse(nAction, null);
							return;
						}
					}

					if (mGVListener != null) {
						mGVListener.onResponse(nAction, result.getObject().toString());
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});

	}

	private int groupCall_optCreate(final int nAction, final String coid) {
		post2WorkRunnable(new Runnable() {
			@Override
			public void run() {
				try {
					Utils.PrintLog(1, LOGTAG, "Runnable groupCall_optCreate");

					JSONObject jsonobj = new JSONObject(coid);
					HttpManager.getInstance().createGroupCallJson(jsonobj, mUser);

					// Create always uses the suffixed name, since the account becomes the creator.
					String username = mUser + RtcConst.char_key + RtcConst.UEType_Current;
					HttpResult result = HttpManager.getInstance().GroupCall(username, jsonobj);

					// The result object is read as a String.
					String rsp = (String) result.getObject();
					if (rsp != null && !rsp.equals("")) {
						JSONObject ret = new JSONObject(rsp);
						// A code of 0 marks this process as creator in the shared
						// RtcConst.bCreater, which the other helpers use to pick the suffixed
						// username, and any other code clears it. A null or empty reply leaves the
						// flag unchanged and is passed on as is.
						if (ret.getInt("code") == 0) {
							RtcConst.bCreater = true;
							if (!ret.isNull("callId")) {
								Log.e("RestMgr", "GroupCall optCreate:" + ret.getString("callId"));
							}
						} else {
							RtcConst.bCreater = false;
						}

					}

					if (mGVListener != null) {
						mGVListener.onResponse(nAction, rsp);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});

		return 0;
	}

	private void groupCall_optGetMemberList(final int nAction, final String coid) {
		Utils.PrintLog(5, "RestMgr", "groupCall_optGetMemberList");
		post2WorkRunnable(new Runnable() {
			@Override
			public void run() {
				Utils.PrintLog(1, LOGTAG, "Runnable groupCall_optGetMemberList");

				String username = mUser;

				if (RtcConst.bCreater && mUser.endsWith(mAppID)) {
					username = mUser + RtcConst.char_key + RtcConst.UEType_Current;
				}

				// coid is not used; onNotifyMsg calls this with null to refresh the list.
				HttpResult result = HttpManager.getInstance().getGroupMemeberList(username, mGrpid);
				if (result.getObject() == null) {
					if ((mGVListener != null)) {
						mGVListener.onResponse(nAction, null);
						return;
					}
				}

				try {
					JSONObject jsonobj = new JSONObject(result.getObject().toString());
					// Members are rewritten only when code is "0"; otherwise the reply is
					// forwarded unchanged.
					if (jsonobj.getString("code").equals("0")) {
						String memberId;
						JSONArray jsonarray = jsonobj.getJSONArray("memberInfoList");

						for (int i = 0; i < jsonarray.length(); i++) {
							JSONObject bodyJson = jsonarray.getJSONObject(i);
							memberId = bodyJson.getString("appAccountID");

							// Member IDs not ending in UEType_Any decide the creator: status 2
							// records the ID in RtcConst.gCreater, and status 3 clears it.
							if (!memberId.endsWith(RtcConst.UEType_Any)) {
								if (bodyJson.getInt("memberStatus") == 2) {
									RtcConst.gCreater = memberId;
								} else if (bodyJson.getInt("memberStatus") == 3) {
									RtcConst.gCreater = "";
								}
							}

							bodyJson.remove("appAccountID");
							// Everything up to the first '-' is dropped and the rest is converted
							// with the application ID; for 'g-alice' the converted form of 'alice'
							// replaces the original.
							memberId = RtcRules.userRtc2App_new(memberId.substring(memberId.indexOf("-") + 1), RtcHttpClient.APPLICATIONID);
							bodyJson.put("appAccountID", memberId);

						}
					}

					if (mGVListener != null) {
						mGVListener.onResponse(nAction, jsonobj.toString());
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});

		return;

	}

	private void groupCall_optInvitedMemberList(final int nAction, final String coid) {
		post2WorkRunnable(new Runnable() {
			JSONObject jsonobj;

			@Override
			public void run() {
				try {
					// Invite request built from coid, with mode set to an empty string.
					jsonobj = HttpManager.getInstance().createMembermanagementJson(259, coid);
					jsonobj.put("mode", "");

					String username = mUser;

					if (RtcConst.bCreater && mUser.endsWith(mAppID)) {
						username = mUser + RtcConst.char_key + RtcConst.UEType_Current;
					}

					Utils.PrintLog(5, LOGTAG, "groupCall_optInvitedMemberList: " + jsonobj.toString());
					HttpResult result = HttpManager.getInstance().InvitedMembermanagement(username, mGrpid, jsonobj);
					if (result.getObject() == null) {
						if (mGVListener != null) {
							mGVListener.onResponse(nAction, null);
						}
					} else {
						if (mGVListener != null) {
							mGVListener.onResponse(nAction, result.getObject().toString());
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}

	@Override
	public void onClose(RtcCall call, int nReason) {
		Utils.PrintLog(5, "RestMgr onClose", "nType:" + nReason + " call.info" + call.info());
		// Only calls observed by a Group are forgotten, and the creator marker is reset with them.
		CallObserver obj = call.getObserver();
		if (obj != null && obj instanceof Group) {
			Group group = (Group) obj;

			removeGrpByID(group.mID);
			if (GrpMap != null) {
				RtcConst.gCreater = "";
				GrpMap.remove(group.mID);
				Utils.PrintLog(5, "RestMgr onClose", "grpMap.remove" + group.mID);
			}
		}

		// The call's observer is cleared in every case, Group or not.
		call.setObserver(null);
	}

	/**
	 * The three post helpers differ only in timing. Each goes through getWorkHandler, so the work
	 * thread starts on first use and all group work runs on it one task at a time.
	 */
	public boolean post2WorkAtTime(Runnable r, long uptimeMillis) {
		return getWorkHandler().postAtTime(r, uptimeMillis);
	}

	public boolean post2WorkDelayed(Runnable r, long delayMillis) {
		return getWorkHandler().postDelayed(r, delayMillis);
	}

	public boolean post2WorkRunnable(Runnable r) {
		return getWorkHandler().post(r);
	}

	/**
	 * jinfo is JSON whose msg field is itself a JSON string; the inner object is checked for
	 * ChangedInfo, CheckConnection, kickedBy and multiLogin in that order. kickedBy and multiLogin
	 * report -1500 and -1501 to evtListener, which must then be non-null. Returns -1 or -2 when
	 * the referenced group is unknown, and 0 otherwise, including after a parse error.
	 */
	public int onNotifyMsg(int nAction, String jinfo, DeviceListener evtListener) {
		Utils.PrintLog(5, "RestMgr", "onNotifyMsg:" + nAction + "   infos:" + jinfo);

		try {
			JSONObject json = new JSONObject(jinfo);
			String checkInfo = json.getString("msg");
			json = new JSONObject(checkInfo);
			if (json.has("ChangedInfo")) {
				json = json.getJSONObject("ChangedInfo");
				checkInfo = json.getString("callID");
				// Notices for groups not in GrpMap are ignored.
				if (findGrpByID(checkInfo) == null) {
					Utils.PrintLog(5, "RestMgr", "notfound grp:" + checkInfo);
					return -1;
				}

				JSONArray jsonarray = json.getJSONArray("memberlist");
				for (int i = 0; i < jsonarray.length(); i++) {
					JSONObject bodyJson = jsonarray.getJSONObject(i);
					String memberId = bodyJson.getString("appAccountID");
					if (bodyJson.has("memberStatus")) {

						// A member entry for this account's any-type ID with status 2 triggers a
						// fresh member list fetch, whose reply goes to onResponse with action 258.
						if (memberId.endsWith(RtcConst.UEType_Any)) {
							if (memberId.startsWith(mUser)) {
								if (bodyJson.getInt("memberStatus") == 2) {
									groupCall_optGetMemberList(258, null);
								}
							}
						} else {
							// Other IDs update the creator marker the same way the member list
							// fetch does.
							if (bodyJson.getInt("memberStatus") == 2) {
								RtcConst.gCreater = memberId;
							} else if (bodyJson.getInt("memberStatus") == 3) {
								RtcConst.gCreater = "";
							}
						}
					}

					// IDs are rewritten whether or not memberStatus is present, and the whole
					// array goes to onNotify.
					bodyJson.remove("appAccountID");
					memberId = RtcRules.userRtc2App_new(memberId.substring(memberId.indexOf("-") + 1), RtcHttpClient.APPLICATIONID);
					bodyJson.put("appAccountID", memberId);

				}

				if (mGVListener != null) {
					mGVListener.onNotify(jsonarray.toString());
				}

				return 0;
			} else if (json.has("CheckConnection")) {

				/**
				 * { "CheckConnection":{
				 *
				 * "ConfID":"423805551300824757",
				 *
				 * "key":"1" } }
				 */
				/* 会议组网检测 */
				json = json.getJSONObject("CheckConnection");
				checkInfo = json.getString("ConfID");
				// A known ConfID needs no action and returns 0; only an unknown one returns -2.
				if (findGrpByID(checkInfo) == null) {
					Utils.PrintLog(5, "RestMgr", "notfound grp:" + checkInfo);
					return -2;
				}
			} else if (json.has("kickedBy")) {
				// 被踢
				evtListener.onDeviceStateChanged(-1500);

			} else if (json.has("multiLogin")) {
				// 多终端登录,被踢
				evtListener.onDeviceStateChanged(-1501);

			}
		} catch (JSONException e) {
			e.printStackTrace();
			Utils.PrintLog(5, "parseNotifyInfo JSONException", "" + e.getMessage());
		}
		return 0;
	}

	/**
	 * Only the map is emptied; mGrpid keeps its value.
	 */
	public void release() {
		GrpMap.clear();
	}

	protected void removeGrpByID(String id) {
		GrpMap.remove(id);
		// Releasing the current group lets groupCall accept Create and Join again.
		if (mGrpid == id) {
			mGrpid = null;
		}
	}

	@Override
	public void setGroupCallListener(GroupCallListener grpListener) {
		// Without a listener, results of posted work are discarded and NotifyCreateByType
		// disconnects new calls.
		mGVListener = grpListener;
	}

}
