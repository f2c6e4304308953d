/*
 * Wraps one native SIP account handle held in mObjID. register builds a JSON request from its four
 * arguments plus fixed registration, keepalive, session and RTP values, and passes it to
 * registerFull, which stores the ID returned by native Register. refresh, sendIm and release reach
 * native code only while that ID is valid. release detaches the ID first, so the object reports
 * invalid afterwards. Subclasses supply the abstract on* callbacks.
 */
package jni.sip;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Account extends JniObj {
	static {
		// Runs once when the class loads, so the private natives below are registered under module
		// 1001 before any instance calls them.
		JniLib.LoadNatives(Account.class, 1001); 
	}
	
	public boolean refresh() {
		if (!isValid())
			return false;
		
		Refresh(mObjID);
		return true;
	}
	
	/**
	 * @param accountUri - the full SIP URL for the local account
	 * @param password - the password
	 * @param server    - ip or server domain that registers
	 * @param realm     - optional realm, left out when null
	 * Sip Uri format:  <sip:LOGIN@IP:PORT> || <sip:LOGIN@DOMAIN>
	 */
	public boolean register(String accountUri, String password, String server, String realm) {
		try {
			JSONObject req = new JSONObject();
			req.put("acc.uri", accountUri);
			req.put("acc.pwd", password);
			req.put("acc.svr", server);
			if (realm != null)
				req.put("acc.realm", realm);
			
			// Every register call sends these same fixed values; only URI, password, server and
			// optional realm vary.
			req.put("reg.expires", 3600);
			req.put("reg.retry", 300);
			req.put("reg.do", 1);
			
			req.put("ka.sec", 20);
			req.put("ka.text", "\r\n\r\n");
			
			req.put("se.type", 3);
			req.put("se.min", 90);
			req.put("se.cur", 300);
			req.put("rtp.port", 40000);
			
			return registerFull(req.toString());
			
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	///@param json       - Account full register parameters  
	public boolean registerFull(String json) {
		// A registered account cannot register again until release clears its ID.
		if (isValid())
			return false;
		mObjID = Register(json);
		// Only a non-negative ID from Register counts as success.
		return mObjID >= 0;
	}
	
	public boolean release() {
		if (!isValid())
			return false;
		
		// detach clears mObjID before Release runs, so later refresh, release and sendIm calls
		// return false or -1.
		Release(detach());
		return true;
	}
	
	public int sendIm(String uri, String contentType, String text) {
		if (isValid())
			return SendIm(mObjID, uri, contentType, text);
		
		return -1;
	}
	
	protected abstract int onRegister(int eventID, String accountUri, int response);
	protected abstract int onNewCall(int callID, String callUri, String callInfo, int callType);
	protected abstract int onNewCallEx(int callID, String json, int hasIncomCall);
	protected abstract int onDelCall(int accountID);
	protected abstract int OnReceiveIm(String uri, String msgType, String text);
	protected abstract int OnSendIm(int state);
	protected abstract int onNotifyMsg(int type, String msg);
	  
	private native int Refresh(int acountID);
	private native int Register(String json);
	private native int Release(int acountID);
	private native int SendIm(int accountID, String uri, String msgType, String text);
}
