/*
 * Represents one call identified by a native call ID in mObjID. One constructor wraps an existing
 * ID and calls Bind (mDir 2). The other places an outgoing invite and keeps the ID it returns
 * (mDir 1). Each control method passes mObjID to a native operation and returns -1 without calling
 * native code when the ID is invalid. hangup, onClose and onFail detach the ID, so after a call
 * ends every later control call returns -1. info copies the identifying fields into a JSON object.
 */
package jni.sip;

import org.json.JSONException;
import org.json.JSONObject;

public class Call extends JniObj {
	public static final int CT_Null = 0;
	public static final int CT_Audio = 1;
	public static final int CT_Video = 2;
	public static final int CT_AudioVideo = 3;
	static {
		// Registers this class's natives under module 1002 when the class first loads.
		JniLib.LoadNatives(Call.class, 1002); 
	}
	
	/**
	 * Holds one of the CT_ constants; the ID-only constructor leaves it CT_Null.
	 */
	public int mCallType = CT_Null;
	public String mRemoteUri;
	public String mCallInfo;
	 

	int mDir = 0 ;  // 2: bound to an existing call, 1: created by an outgoing invite
	
	public Call(int _id) {
		mObjID = _id;
		// An invalid ID (-1) skips Bind and leaves mDir at 0, so info then reports dir 0.
		if (!isValid())
			return;
		
		Bind(mObjID);
		mDir = 2;
	}
	
	public Call(int accountID, String Uri, String CallInfo, int CallKind, int VideoWidth, int VideoHeight) {
		mCallType = CallKind;
		mRemoteUri = Uri;
		mCallInfo = CallInfo;
		mDir = 1;
 
		// Whatever Invite returns becomes this call's ID; a result of -1 leaves the call invalid,
		// and every control method then returns -1.
		mObjID = Invite(accountID, mRemoteUri, mCallInfo, CallKind, VideoWidth, VideoHeight);
		isValid();
	}
	
	@SuppressWarnings("static-access")
	public JSONObject info() {
		try {
			JSONObject all = new JSONObject();
			all.put("id", getObjID());
			all.put("uri", mRemoteUri);
			all.put("ci", mCallInfo);
			all.put("t", mCallType);
			// dir is 0, 1 or 2 depending on which constructor ran and whether binding happened.
			all.put("dir",  mDir);
			
			return all;
		} catch (JSONException e) {			
			e.printStackTrace();
			// Callers get null rather than a partial object when JSON building fails.
			return null;
		}
	}
	
	public int accept(int cmd) {
		return isValid() ? Accept(mObjID, cmd) : -1;		    
	}
	
	public int hangup() {
		// The ID is cleared before Hangup runs, so a second hangup returns -1 instead of reaching
		// native code twice.
		return isValid() ? Hangup(detach()) : -1;
	}
	
	public int muteMic(int yes0_no1) {
		return isValid() ? MuteMic(mObjID, yes0_no1):-1;
	}
	
	public int sendDtmf(int digit) {
		return isValid() ? SendDtmf(mObjID, digit):-1;
	}
	
	public int selectCamera(int _id) {
		return isValid() ? SelectCamera(mObjID, _id): -1;
	}
	
	public int fillSend(int method) {
		return isValid() ? FillSend(mObjID, method):-1;
	}
	
	public int takeRemotePicture(String filepath) {
		return isValid() ? TakeRemotePicture(mObjID, filepath): -1;
	} 
	
	public int setCameraAngle(int degree) {
		return isValid() ? CameraAngle(mObjID, degree): -1;
	}
	
	public int ctbriVideoProcessing(int infoColorDepth, int withAudio, int beautyValue) {
		return isValid() ? CtbriVideoProcessing(mObjID, infoColorDepth, withAudio, beautyValue): -1;
	}
	
	public int callRecordStart(String filepath) {
		return isValid() ? CallRecord(mObjID, filepath): -1;
	}
	
	// a null path stops the recording
	public int callRecordStop() {
		return isValid() ? CallRecord(mObjID, null): -1;
	}

	protected int onAccept() {
		return 0;
	}
	
	@Override
    public int detach() {
      return super.detach();
    }

	protected int onClose() { 
		// Clearing the ID when the call closes or fails makes later accept, hangup and other calls
		// return -1.
		detach();
		return 1;
	}
	
	protected int onFail(int eventID, String msg) { 
		detach();
		return 1;
	}
	
	protected int onRing() {
		return 0;
	}
	
	protected int onNetStatus(int kind, String desc) {
		return 1;
	}
	
	private native int Accept(int callID, int accept);
	private native int Invite(int accountID, String dstUri, String CallInfo, int CallKind, int remote_width, int remote_height);
	private native int SendDtmf(int callID, int action);
	private native int Hangup(int callID);
	private native int MuteMic(int callID, int closeOn1);
	private native int Bind(int callID);
	private native int SelectCamera(int callID, int camera);
	private native int TakeRemotePicture(int callID, String filepath);
	private native int FillSend(int callID, int fillMode);
	private native int CameraAngle(int callID, int degree);
	private native int CallRecord(int callID, String filepath);
	private native int CtbriVideoProcessing(int callID, int infoColorDepth, int beatyValue, int faceEnable);
	
	/*********************************WEBRTC****************************************/
	public long WebrtcNewCall(int nCallKind, int bCreateOffer , int nAudiocodec , int nVideocodec,
							  String szPreferedCodec,
							  int Width , int Height  ) {return 0;};
	public long WebrtcProcessRemoteSDP(String strSdp) {return 0;};

	public native int sendSignalingSdp(int nCallID, String sdp, int bOffer);
	public native int sendAnswerSdp(int nCallID, String sdp, int nResult);

}
