/*
 * Converts between application user names and SIP identities. Going out, every "@" in the user
 * becomes RtcConst.char_key and char_key plus the appid is appended; the URI variants also add "@"
 * and RtcConst.SvrAddr and wrap the result by RtcConst.TransType. Going back, the SIP wrapping,
 * the domain suffix and the appid tail are stripped and char_key is turned back into "@". The _new
 * variants add a UEAPPID_Current prefix and an extra trailing segment.
 */
package rtc.sdk.core;

import jni.http.RtcHttpClient;
import jni.util.Utils;

import rtc.sdk.common.RtcConst;

/**
 * 接口地址转化映射
 *
 */
public class RtcRules
{
	public static String UserToRemoteUri(String user,String appid){
		Utils.PrintLog(5, "RtcRules UserToRemoteUri", "user:"+user+"appID:"+appid);

		// With char_key written K, user "a@b" and appid "x" give "aKbKx", then "aKbKx@" plus
		// SvrAddr.
		String str=user.replace("@", RtcConst.char_key);
		str+= RtcConst.char_key+appid;

		str+="@"+RtcConst.SvrAddr;
		//添加 transport
		if(RtcConst.TransType==0){
			str="<sip:"+str+";transport=UDP>";
		}else if(RtcConst.TransType==1){
			str="<sip:"+str+";transport=TCP>";
		}else if(RtcConst.TransType==2){
			str="<sip:"+str+";transport=TLS>";
		}
		Utils.PrintLog(5, "RtcRules UserToRemoteUri", "str:"+str);
		return str;
	}
	
	public static String UserToRemoteUri_new(String user,String appid){
		String str=user.replace("@", RtcConst.char_key);
		// Layout is UEAPPID_Current, "-", the converted user, K, RtcHttpClient.APPLICATIONID, K,
		// appid.
		str=RtcConst.UEAPPID_Current+"-"+str+RtcConst.char_key+RtcHttpClient.APPLICATIONID+RtcConst.char_key+appid;

		str+="@"+RtcConst.SvrAddr;
		//添加 transport
		if(RtcConst.TransType==0){
			str="<sip:"+str+";transport=UDP>";
		}else if(RtcConst.TransType==1){
			str="<sip:"+str+";transport=TCP>";
		}else if(RtcConst.TransType==2){
			str="<sip:"+str+";transport=TLS>";
		}
		return str;
	}
	
	public static String userApp2Rtc(String user,String appid){
		Utils.PrintLog(5, "RtcRules userApp2Rtc", "user:"+user+"appID:"+appid);
		
		String str=user.replace("@", RtcConst.char_key);
		str= str+RtcConst.char_key+appid;
		Utils.PrintLog(5, "RtcRules userApp2Rtc", "str:"+str);

		return str;
		
	}
	
	/**
	 * UEAPPID-user, appid and userid joined by char_key
	 */
	public static String userApp2Rtc_new(String user,String appid,String userid){
		Utils.PrintLog(5, "RtcRules userApp2Rtc", "user:"+user+"  appID:"+appid);
		
		String str=user.replace("@", RtcConst.char_key);
		str= RtcConst.UEAPPID_Current+"-"+str+RtcConst.char_key+appid+RtcConst.char_key+userid;
		Utils.PrintLog(5, "RtcRules userApp2Rtc", "user:"+str);

		return str;
		
	}
	public static String userRtc2App(String from ,String appid) {
		Utils.PrintLog(5, "RtcRules userRtc2App", "before  rtc:"+from+"appID:"+appid);
		
		if(from.startsWith("<sip:")){
			from=from.substring(5, from.length());
		}
		if(from.endsWith(">")){
			from=from.substring(0, from.length()-1);
		}
		
		// 13 is the length of "@host.example", so only that exact domain is removed; other domains
		// stay attached.
		if(from.endsWith("@host.example")){
			from=from.substring(0, from.length()-13);
		}
		
		
		String tail=RtcConst.char_key+appid;
		if (from.endsWith(tail)) {
			
			from=from.substring(0,from.length()-tail.length());
			
		}
		
		// Every char_key left becomes "@", including any that were already in the user name before
		// conversion.
		from=from.replace(RtcConst.char_key, "@");
		
		Utils.PrintLog(5, "RtcRules userRtc2App", "end  rtc:"+from);

		return from;
		
	}
	
	/**
	 * Strips the SIP wrapping, the trailing userid and the appid from a remote address.
	 */
	public static String userRtc2App_new(String from ,String appid) {
		if(from.startsWith("<sip:")){
			from=from.substring(5, from.length());
		}
		if(from.endsWith(">")){
			from=from.substring(0, from.length()-1);
		}
		
		if(from.endsWith("@host.example")){
			from=from.substring(0, from.length()-13);
		}
		
		//去除userid
		int pos=from.lastIndexOf(RtcConst.char_key);
		if(pos>0){
			from=from.substring(0, pos);
		}
		
		String tail=RtcConst.char_key+appid;
		// The appid tail is removed only when it is the exact suffix left after the userid was
		// cut.
		if (from.endsWith(tail)) {
			
			from=from.substring(0,from.length()-tail.length());
			
		}
		
		
		from=from.replace(RtcConst.char_key, "@");
		
		return from;
		
	}
	
	
}
