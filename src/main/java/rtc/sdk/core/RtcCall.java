/*
 * Ties one native SIP call to a WebRTC media client and exposes the pair through the Connection
 * interface. A caller binds the object with bindIncoming or bindOutgoing, then drives it with
 * accept, disconnect and the media calls. Callbacks from the native layer arrive on the inner
 * SipCall, which forwards them to the listener and observer, starts or stops the WebRTC client and
 * stamps call timing. Quality samples and call identity are gathered into static RtcConst fields
 * that the whole process shares. At teardown uploadLog averages those fields, posts them on a
 * background thread and resets them.
 */
package rtc.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import jni.sip.Call;
import jni.util.Utils;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;
import org.appspot.apprtc.SipRTCClient;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.SurfaceViewRenderer;

import rtc.sdk.common.RtcConst;
import rtc.sdk.iface.Connection;
import rtc.sdk.iface.ConnectionListener;

public class RtcCall implements Connection {
	/**
	 * Non-static inner subclass, so each native callback reads and clears the enclosing call's
	 * mSip, mWebrtc, mListener and mEvt.
	 */
	class SipCall extends Call {
		public SipCall(int nAccIndex) {
			super(nAccIndex);
		}//支持被动呼叫

		public SipCall(int nAccIndex, String uri, String callInfo, int nCallType, int nAudioOnly, int nLoopback) {
			super(nAccIndex, uri, callInfo, nCallType, nAudioOnly, nLoopback);
		} //支持主动发起呼叫

		// 允许媒体面的会话， 触发生成WEBRTC本地的解码器接口
		@Override
		public long WebrtcNewCall(int nLoopback, int nAudioOnly, int nPublic, int nlocalrtpport, String originPublicIP,
									 int nUseICE, int nUseDTLS) {
			Utils.PrintLog(5, "RtcCall", "WebrtcNewCall  isLoopback=" + nLoopback + " isAudioOnly=" + nAudioOnly + " isCaller=" + nPublic + " callIndex=" + nlocalrtpport + " useICE=" + nUseICE + " useDTLS=" + nUseDTLS);
			// mWebrtc is null when no context or views were given and accept has not run yet; the
			// media step is then skipped, and 0 is returned either way.
			if (mWebrtc == null) {
				return 0;
			}
			mWebrtc.WebrtcNewCall(this, nLoopback,  nAudioOnly,  nPublic,  nlocalrtpport,  originPublicIP,  nUseICE,  nUseDTLS);
			return 0;
		}
		//WEBRTC根据对端的SDP 计算本地SDP
		@Override
		public long WebrtcProcessRemoteSDP(String sdpoffer) {
			// Passes the remote offer to the media client; with no client the SDP is dropped
			// silently.
			if (mWebrtc == null) {
				return 0;
			}
			mWebrtc.WebrtcProcessRemoteSDP(sdpoffer);
			return 0;
		}

		/*
		 * 收到对端200OK
		 */
		@Override
		protected int onAccept() {
			// beginTime and callBuildTime are set only when a listener exists; for example
			// bindTime 1000 and beginTime 3500 give callBuildTime 2500 ms.
			if (mListener != null) {
				mListener.onConnected();
				beginTime = System.currentTimeMillis();
				RtcConst.callBuildTime = (int) (beginTime - bindTime);
				Utils.PrintLog(5, "RtcCall","void onAccept beginTime " + beginTime + ", callbuildtime=" + RtcConst.callBuildTime);
			}
			return super.onAccept();
		}
		/*
		 * 收到180 Ringing、183 Session Progress
		 */
		@Override
		protected int onRing() {
			if (mListener != null) {
				mListener.onConnecting();
			}
			return super.onRing();
		}

		/*
		 * 收到BYE或CANCEL
		 */
		@Override
		protected int onClose() {
			// Clearing mSip first makes a later onFail skip its notify-and-upload branch for this
			// call.
			mSip = null;
			endTime = System.currentTimeMillis();
			Utils.PrintLog(5, "RtcCall","void disconnect() endTime" + endTime + " timedur:" + FormatTime(endTime - beginTime));
			if (mListener != null) {
				mListener.onDisconnected(200);
			}
			if (mEvt != null) {
				mEvt.onClose(RtcCall.this, 0);
				mEvt = null;
			}
			if (mWebrtc != null) {
				mWebrtc.onCallHangUp();
				mWebrtc = null;
			}
			// Averages, logs, uploads and resets the shared statistics for the call that just
			// ended.
			uploadLog();
			return super.onClose();
		}

		/*
		 * 收到 3xx  4xx 5xx 6xx
		 */
		@Override
		protected int onFail(int nStatus, String info) {
			// For status 1008 the code takes the text after "cause=" in the JSON "reason" as the
			// new status; "cause=486" gives 486, while "cause=200" or "cause=891" both map to 891.
			if(nStatus == 1008)
			{
				try {
					JSONObject jsoninfo = new JSONObject(info);
					if (jsoninfo.has("reason")) {
						String strreason = jsoninfo.getString("reason");
						strreason =  strreason.substring(strreason.indexOf("cause=")+6, strreason.length());
						if ( (strreason != null && strreason.equals("200")) || strreason.equals("891")  ) {
							nStatus = 891;
						}
						else {
							nStatus = Integer.parseInt(strreason);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Utils.PrintLog(5, "RtcCall", "void onFail() nStatus" + nStatus + "   info:" + info);
			}
			// The error code is recorded for upload even when the call has already been torn down.
			RtcConst.errorCode = nStatus;
			// Stops media before the listener hears of the failure, so media is stopped even if
			// mSip is already null.
			if (mWebrtc != null) {
				mWebrtc.onCallHangUp();
				mWebrtc = null;
			}
			// A non-null mSip marks the first teardown; only then are the listener and observer
			// told and the log uploaded, so disconnect or onClose running first prevents a second
			// report.
			if (mSip != null) {
				mSip = null;
				if (mListener != null) {
					mListener.onDisconnected(nStatus);
				}
				if (mEvt != null) {
					mEvt.onClose(RtcCall.this, 0);
					mEvt = null;
				}
				endTime = System.currentTimeMillis();
				Utils.PrintLog(5, "RtcCall","void disconnect() endTime" + endTime + " timedur:" + FormatTime(endTime - beginTime));
				uploadLog();
				return super.onFail(nStatus, info);
			}
			return super.onFail(nStatus, info);
		}

		/**
		 * 向APP上报网络状态信息，并采样通话质量统计
		 * @param nStatus :
		 * @param info  :{"callid":"", "msg":""}
		 */
		@Override
		protected int onNetStatus(int nStatus, String info) {
			// Statistics are sampled only while a listener is set; null or empty info returns -1,
			// and every other path returns 1, including the case with no listener.
			if (mListener != null) {
				//{"rb":576, "rf":30, "rw":960, "rtt":91, "sb":607, "sf":30, "sw":63, "plr":0}
				mListener.onNetStatus(nStatus, info);
				Utils.PrintLog(5, "RtcCall", "in onNetStatus");
				if (info != null && !TextUtils.isEmpty(info)) {
					try {
						JSONObject jsoninfo = new JSONObject(info);
						if (jsoninfo.has("msg")) {
							//获取当前时间的毫秒数
							curLogTime = System.currentTimeMillis();
							//当前时间和上次记录的时间相隔大于等于间隔时间再记录；避免记录太快
							if ((curLogTime - lastLogTime) >= RtcConst.samplingInterval && RtcConst.cnt < RtcConst.samplingCounter) {
								// Each accepted sample adds to running sums; averaging happens
								// later in uploadLog.
								lastLogTime = curLogTime;
								RtcConst.avgRtt += jsoninfo.getInt("rtt");
								// plr is scaled by 1/100 as a float, so a reported 5 adds 0.05.
								RtcConst.avgPlr += (float) jsoninfo.getInt("plr") / 100;
								RtcConst.avgRecvBitrate += jsoninfo.getInt("rb");
								RtcConst.avgRecvFramerate += jsoninfo.getInt("rf");
								RtcConst.avgSendBitrate += jsoninfo.getInt("sb");
								RtcConst.avgSendFramerate += jsoninfo.getInt("sf");
								RtcConst.cnt++;
							}
							// getString and getInt throw if any key is missing; the catch below
							// then leaves the fields set before the missing key and the later ones
							// unchanged.
							if (jsoninfo.has("callid")) {
								RtcConst.isCaller = jsoninfo.getInt("isclr");
								RtcConst.ice_lct = jsoninfo.getString("lct");
								RtcConst.ice_lip = jsoninfo.getString("lip");
								RtcConst.ice_rct = jsoninfo.getString("rct");
								RtcConst.ice_rip = jsoninfo.getString("rip");
								RtcConst.callID = jsoninfo.getString("callid");
								RtcConst.local_acc_uri = jsoninfo.getString("lauri");
								RtcConst.remote_acc_uri = jsoninfo.getString("rauri");
							}
						}
					} catch (JSONException e) {
						Utils.PrintLog(5, "RtcCall", "in onNetStatus info 4");
						e.printStackTrace();
					}
				} else {
					return -1;
				}
			}
			return 1;
		}
	}

	/**
	 * Non-null from bind until hangup, close or ignore; most Connection methods return -1 or do
	 * nothing while it is null.
	 */
	public SipCall mSip = null;
	ConnectionListener mListener;
	/**
	 * Told once through onClose at teardown and then cleared, so a later teardown path does not
	 * tell it again.
	 */
	CallObserver mEvt = null;
	/**
	 * getCallDuration measures from beginTime, set on accept, to endTime, set at teardown.
	 */
	long beginTime = 0;
	long endTime = 0;
	long lastLogTime = 0;//记录最后一次获取当前时间毫秒数
	long curLogTime = 0;//获取当前时间毫秒数
	/**
	 * Set by bindIncoming and bindOutgoing and used as the start point of callBuildTime.
	 */
	long bindTime = 0;

	//WEBRTC Audio/Video Communication；
	public Context context = null;
	public SipRTCClient mWebrtc = null;

	/**
	 * Builds a call with no media client; accept creates one later.
	 */
	protected RtcCall(){
		context = null;
	}

	protected RtcCall(Context cxt, SurfaceViewRenderer local, SurfaceViewRenderer remote) {
		context = cxt;

		// Any null argument leaves mWebrtc null, so the WebRTC callbacks do nothing until accept
		// supplies views.
		if (context == null || local == null || remote == null) {
			return;
		}
		mWebrtc = new SipRTCClient(context, local, remote);
	}

	/**
	 * Incoming calls use the index-only SipCall constructor, so type, remote URI and info are
	 * assigned as fields afterwards; callType is also stored globally for the upload.
	 */
	public RtcCall bindIncoming(int nCallID, String strUri, String callInfo, int nCallType) {
		bindTime = System.currentTimeMillis();
		Utils.PrintLog(5, "RtcCall", "bindIncoming: callType=" + nCallType + ", bindTime=" + bindTime );
		RtcConst.callType = nCallType;
		mSip = new SipCall(nCallID);
		mSip.mCallType = nCallType;
		mSip.mRemoteUri = strUri;
		mSip.mCallInfo = callInfo;
		return this;
	}

	/**
	 * 主动发起呼叫
	 */
	public RtcCall bindOutgoing(int nCallID, String strUri, String callInfo, int nCallType, int isLoopback, int isAutoAccept) {
		// Outgoing calls pass all setup values to the SipCall constructor and leave accept unused.
		bindTime = System.currentTimeMillis();
		Utils.PrintLog(5, "RtcCall", "bindOutgoing: callType=" + nCallType + ", bindTime=" + bindTime );
		RtcConst.callType = nCallType;
		mSip = new SipCall(nCallID, strUri, callInfo, nCallType, isLoopback, isAutoAccept);
		return this;
	}

	/**
	 * 接听呼叫
	 */
	@Override
	public void accept(int nCallID, Context cxt,
					   SurfaceViewRenderer local, SurfaceViewRenderer remote,
					   int default_width, int default_height) {
		// The media client is replaced before mSip.accept so it is in place for WebrtcNewCall and
		// WebrtcProcessRemoteSDP, which skip their work while mWebrtc is null.
		if (mSip != null) {
			context = cxt;

			mWebrtc = new SipRTCClient(context, local, remote);

			mSip.accept(nCallID);
			beginTime = System.currentTimeMillis();
			// For an answered incoming call, build time is measured from bind to the local accept.
			RtcConst.callBuildTime = (int)(beginTime - bindTime);
			Utils.PrintLog(5, "RtcCall","void accept beginTime " + beginTime + ", callbuildtime=" + RtcConst.callBuildTime );
		}
	}

	@Override
	public void reject() {
		// Rejecting is the same teardown as hanging up.
		disconnect();
	}

	@Override
	public void disconnect() {
		// Hangs up and clears mSip; observer, media and upload steps below run even if the call
		// was already gone.
		if (mSip != null) {
			mSip.hangup();
			endTime = System.currentTimeMillis();
			Utils.PrintLog(5, "RtcCall","void disconnect() endTime" + endTime + " timedur:" + FormatTime(endTime - beginTime));
			mSip = null;
		}
		if (mEvt != null) {
			mEvt.onClose(RtcCall.this, 0);
			mEvt = null;
		}
		if (mWebrtc != null) {
			mWebrtc.onCallHangUp();
			mWebrtc = null;
		}
		Utils.PrintLog(5, "RtcCall","disconnect");
		uploadLog();
	}

	@Override
	public void ignore() {
		// Drops the listener and call reference without hangup, so later callbacks reach no
		// listener and most methods become no-ops.
		mListener = null;
		mSip = null;
	}

	@Override
	public void setIncomingListener(ConnectionListener listener) {
		mListener = listener;
	}

	@Override
	public void sendDigits(char digit) {
		if (mSip != null) {
			mSip.sendDtmf(digit);
		}
	}

	@Override
	public void setMuted(Boolean state) {
		if (mWebrtc != null) {
			mWebrtc.onToggleMic();
		}
	}

	public void setObserver(CallObserver obs) {
		mEvt = obs;
	}

	public CallObserver getObserver() {
		return mEvt;
	}

	/**
	 * 获取通话时长
	 */
	@Override
	public long getCallDuration() {
		long futranTime = endTime - beginTime;
		if (futranTime >= 0) {
			return futranTime;
		} else {
			return 0;
		}
	}


	@Override
	public void resetVideoViews() {
	}

	@Override
	public String info() {
		// The observer may change the JSON before it is turned into a string; null means no bound
		// call.
		if (mSip != null) {
			JSONObject jsoninfo = mSip.info();
			if (mEvt != null) {
				mEvt.filterInfo(RtcCall.this, jsoninfo);
			}
			return jsoninfo.toString();
		}
		return null;
	}

	/*
     *@param  filePath 目录名称; 文件名称: 保存到当前目录
     */
	@Override
	public int callRecordStart(String filePath) {
		// Returns 0 only when the folder exists or is created and the recording file exists right
		// after the start call; otherwise it returns -1.
		if (mSip == null) {
			return -1;
		}
		boolean fileResult = RtcConst.createFolder(filePath);
		if (fileResult) {
			mSip.callRecordStart(filePath);
			if (RtcConst.IsFileExit(filePath)) {
				Utils.PrintLog(1, "RtcCall","callRecord success:" + filePath);
			} else {
				return -1;
			}
		} else {
			return -1;
		}
		return 0;
	}

	@Override
	public int callRecordStop() {
		if (mSip == null) {
			return -1;
		}

		// Passes the native result through; -1 means no call.
		return mSip.callRecordStop();
	}

	/*
	 * filePath 目录名称; 文件名称: 保存到当前目录
	 */
	@Override
	public int takeRemotePicture(String filePath) {
		// Same checks as callRecordStart: 0 only when the folder and the picture file both exist
		// afterwards.
		if (mSip == null) {
			return -1;
		}
		boolean fileResult = RtcConst.createFolder(filePath);
		if (fileResult) {
			mSip.takeRemotePicture(filePath);
			if (RtcConst.IsFileExit(filePath)) {
				Utils.PrintLog(1, "RtcCall","takeRemotePicture success:" + filePath);
			} else {
				return -1;
			}
		} else {
			return -1;
		}
		return 0;
	}

	@Override
	public int fillSend(int nType) {
		// Passes the native result through, or returns -1 when there is no call.
		if (mSip != null) {
			return mSip.fillSend(nType);
		} else {
			return -1;
		}
	}

	@Override
	public void setCamera(int nCam) {
		if (mWebrtc != null) {
			mWebrtc.onCameraSwitch();
		}
	}

	@Override
	public int setCameraAngle(int nValue) {
		// Passes the native result through, or returns -1 when there is no call.
		if (mSip != null) {
			return mSip.setCameraAngle(nValue);
		}
		return  -1;
	}

	/**
	 * Splits milliseconds into parts; 3,723,000 ms gives hour 1, min 2, s 3 and returns
	 * "hh:1mm:2ss:3". Days print to stdout but are left out of the string, and 0 returns null.
	 */
	public String FormatTime(long millisecond) {
		String strRet = null;
		if (millisecond != 0) {
			long day = millisecond / (24 * 60 * 60 * 1000);
			long hour = (millisecond / (60 * 60 * 1000) - day * 24);
			long min = ((millisecond / (60 * 1000)) - day * 24 * 60 - hour * 60);
			long s = (millisecond / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
			System.out.println(day + "天" + hour + "小时" + min + "分" + s + "秒");
			strRet = "hh:" + hour + "mm:" + min + "ss:" + s;
		} else {
			return null;
		}
		return strRet;
	}

	@Override
	public void ctbriVideoProcessing(int nMode, int nScene, int nEffect) {
		if (mSip != null) {
			mSip.ctbriVideoProcessing(nMode, nScene, nEffect);
		}
	}

	/**
	 * Each sum is divided by samplingCounter, not by cnt; with a counter of 10 and rtt samples
	 * summing to 900, avgRtt becomes 90.
	 */
	public static void uploadLog() {
		//取平均值
		RtcConst.avgRecvFramerate /= RtcConst.samplingCounter;
		RtcConst.avgRecvBitrate /= RtcConst.samplingCounter;
		RtcConst.avgSendFramerate /= RtcConst.samplingCounter;
		RtcConst.avgSendBitrate /= RtcConst.samplingCounter;
		RtcConst.avgPlr /= RtcConst.samplingCounter;
		RtcConst.avgRtt /= RtcConst.samplingCounter;

		//日志
		Utils.PrintLog(5, "RtcCall", "DeviceInfo: " + RtcConst.deviceInfo);
		Utils.PrintLog(5, "RtcCall", "videoInfo: errorCode: " + RtcConst.errorCode + ", ice local candidate type: " + RtcConst.ice_lct + ", ice local ip: "
				+ RtcConst.ice_lip + ", ice remote candidate type: " + RtcConst.ice_rct + ", ice remote ip: " + RtcConst.ice_rip + ", call ID: "
				+ RtcConst.callID + ", isCaller: " + RtcConst.isCaller + ", local acc uri: " + RtcConst.local_acc_uri + ", remote acc uri: "
				+ RtcConst.remote_acc_uri + ", callType: "+ RtcConst.callType + ", callBuildTime: "+ RtcConst.callBuildTime +
				", networkType: "+ RtcConst.networkType + ", networkStatus: "+ RtcConst.networkStatus + ", isGroup: "+ RtcConst.isGroup );

		Utils.PrintLog(5, "RtcCall", "videoInfo: avgRF=" + RtcConst.avgRecvFramerate + ", avgRB=" + RtcConst.avgRecvBitrate
				+ ", avgSF=" + RtcConst.avgSendFramerate + ", avgSB=" + RtcConst.avgSendBitrate + ", avgplr=" + RtcConst.avgPlr + ", avgrtt=" + RtcConst.avgRtt + ", cnt=" + RtcConst.cnt);

		//上传服务器
		new Thread() {
			@Override
			public void run() {
				super.run();
				try {
					Utils.PrintLog(5, "RtcCall", "Prepare to upload Log to server");
					JSONObject json = new JSONObject();
					json.putOpt("deviceInfo", RtcConst.deviceInfo);
					json.putOpt("local_acc_uri", RtcConst.local_acc_uri);
					json.putOpt("remote_acc_uri", RtcConst.remote_acc_uri);
					json.putOpt("isCaller", Integer.valueOf(RtcConst.isCaller));
					json.putOpt("ice_lct", RtcConst.ice_lct);
					json.putOpt("ice_lip", RtcConst.ice_lip);
					json.putOpt("ice_rct", RtcConst.ice_rct);
					json.putOpt("ice_rip", RtcConst.ice_rip);
					json.putOpt("callID", RtcConst.callID);
					json.putOpt("errorCode", Integer.valueOf(RtcConst.errorCode));
					json.putOpt("callType", Integer.valueOf(RtcConst.callType));
					json.putOpt("callBuildTime", Integer.valueOf(RtcConst.callBuildTime));
					json.putOpt("networkType", Integer.valueOf(RtcConst.networkType));
					json.putOpt("networkStatus", Integer.valueOf(RtcConst.networkStatus));
					json.putOpt("isGroup", Integer.valueOf(RtcConst.isGroup));
					json.putOpt("avgRecvFramerate", Integer.valueOf(RtcConst.avgRecvFramerate));
					json.putOpt("avgSendFramerate", Integer.valueOf(RtcConst.avgSendFramerate));
					json.putOpt("avgRecvBitrate", Integer.valueOf(RtcConst.avgRecvBitrate));
					json.putOpt("avgSendBitrate", Integer.valueOf(RtcConst.avgSendBitrate));
					json.putOpt("avgRtt", Integer.valueOf(RtcConst.avgRtt));
					json.putOpt("avgPlr", Float.valueOf(RtcConst.avgPlr));

					//上传一次后，把参数初始化
					parameterInitiate();

					String jsonString = json.toString();
					Utils.PrintLog(5, "RtcCall", "uploadLog:2: EntitySize=" + jsonString.length());
					//开始与web服务建立连接
					String uploadLogSvr = "http://" + RtcConst.SvrAddr_uploadpar + "/logservice/log/upload";
					Utils.PrintLog(5, "RtcCall", "uploadLogSvr :" + uploadLogSvr);
					HttpPost httpPost = new HttpPost(uploadLogSvr);
					httpPost.setHeader("Content-Type", "application/json");
					HttpClient httpClient = new DefaultHttpClient();
					// Connect and read each give up after 10 seconds, and the failure is logged by
					// the catch below.
					httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 10000); //读取超时
					httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000); //连接超时
					StringEntity entity = new StringEntity(jsonString, "UTF-8");
					httpPost.setEntity(entity);
					HttpResponse httpResponse = httpClient.execute(httpPost);
					int ResStatus = httpResponse.getStatusLine().getStatusCode();
					Utils.PrintLog(5, "RtcCall", "ResponseCode:" + ResStatus);
					// The response body is read and logged only for status 200; any exception is
					// logged and dropped.
					if (ResStatus == 200) {
						HttpEntity ResEntity = httpResponse.getEntity();
						String result = "";
						if (ResEntity != null) {
							result = EntityUtils.toString(ResEntity, "utf-8");
						}
						Utils.PrintLog(1, "RtcCall", result);
					}

				} catch (Exception e) {
					Utils.PrintLog(5, "RtcCall", "uploadLog fail:" + e.toString());
				}
			}
		}.start();
	}

	//参数初始化
	public static void parameterInitiate() {
		RtcConst.avgRecvFramerate = 0;
		RtcConst.avgSendFramerate = 0;
		RtcConst.avgRecvBitrate = 0;
		RtcConst.avgSendBitrate = 0;
		RtcConst.avgRtt = 0;
		RtcConst.avgPlr = 0;
		RtcConst.cnt = 0;

		RtcConst.errorCode = 0;
		RtcConst.deviceInfo = null;
		RtcConst.local_acc_uri = null;
		RtcConst.remote_acc_uri = null;
		RtcConst.callID = null;
		RtcConst.ice_lct = null;
		RtcConst.ice_lip = null;
		RtcConst.ice_rct = null;
		RtcConst.ice_rip = null;
		RtcConst.isCaller = 0;

		RtcConst.callType = 0;
		RtcConst.callBuildTime = 0;
		RtcConst.isGroup = -1;
	}
}
