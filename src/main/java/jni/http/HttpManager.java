/*
 * Builds JSON request bodies for group calls, member management, tokens and user status, then
 * sends them through RtcHttpClient and wraps each reply in an HttpResult with a status code and
 * message. Each URL is a relative path made by joining RtcHttpClient.APPLICATIONID with account
 * and call IDs. getServerAddress fetches the server list and passes each entry that has a
 * transport type to parser_serverAddrItemNew, which writes address arrays into static RtcConst
 * fields. It then copies the first element of each array into the single current-address fields.
 * The turn_cnt and turndns_cnt counters are shared between those two methods and are reset before
 * each parse loop.
 */
package jni.http;

import jni.util.Utils;

import org.json.JSONException;
import org.json.JSONArray;
import org.json.JSONObject;

import rtc.sdk.common.RtcConst;
import rtc.sdk.core.RtcRules;

/**
 * One shared object is reached through getInstance. Its instance fields are the GVCType value used
 * in the GroupCall URL and the TURN/TURNDNS counters that let one server-list reply add several
 * entries of the same type to one array.
 */
public class HttpManager 
{
	/**
	 * These message strings are paired with the status codes below when a result is filled in.
	 * Several methods pair http_error with ERROR_RECEIVE_NULL as well as with
	 * ERROR_HTTP_EXCEPTION.
	 */
	public static final String http_error = "网络异常";//9003
	public static final String json_error = "网未获取到数据异常";
	public static final String sql_error = "网数据库操作异常异常";
	public static final String no_login_error = "网应用还没有用户登陆过异常";
	public static final String receive_null = "接收内容空";//9007
	public static final String receive_error = "接收内容错误";
	public static final String send_error = "网输入内容有误异常";
	
	/**
	 * Local failure codes sit in the 9000 range and stay apart from server codes, which are copied
	 * from the reply's "code" field. Some methods report failures as -1 instead of using these
	 * codes.
	 */
	public static final int HTTP_SUCCESS = 0;
	public static final int ERROR_NET_NOT_CONNECTEED = 9000;//网络未连接错误码
	public static final int ERROR_OTHER = 9001;//其它异常
	public static final int ERROR_SEND_PARAM = 9002;//发送数据包错误
	public static final int ERROR_HTTP_EXCEPTION = 9003;//http错误
	public static final int ERROR_JSON_EXCEPTION = 9004;//json错误
	public static final int ERROR_SQL_EXCEPTION = 9005;//sql错误
	public static final int ERROR_NO_LOGIN = 9006;//没有登陆过
	public static final int ERROR_RECEIVE_NULL = 9007;//接收内容为空
	
	/**
	 * Equals the code in the failure reply sample shown in getServerAddress, {"code":100004,...}.
	 */
	public static final int HTTP_SESSIONOUT = 100004;/** 调用接口验证信息异常 用户凭证无效*/
	
	public static final int HTTP_RESULT = 10000;/** 取值范围 */
	
	/** Debug */
	private String LOGTAG = "HttpManager";
	/** 设备的CapabilityToken */
	public static String CapabilityToken = "CapabilityToken";
	/**
	 * Appended as a decimal number to the GroupCall URL's GVCType segment. For example, 4 gives
	 * ".../GVCType/4/GroupCall".
	 */
	private int grptype;//0x1:语音会议 0x2 音频直播 0x4 视频会议 0x8 视频直播
	/**
	 * Counts TURN addresses written since getServerAddress last reset it. A value of 0 makes the
	 * parser allocate a fresh array, and a value above 1 makes it append with ';'.
	 */
	private int turn_cnt = 0;// 当前循环查看到的turn的ip个数
	private int turndns_cnt = 0;// 当前循环查看到的turndns的ip个数
	/**
	 * Created on the first getInstance call and returned unchanged afterwards.
	 */
	private static HttpManager instance = null;
	/** 传输类型 */
	private String TransPT_PROXYUDP = "UDP";					/** "TransPortType": "UDP", */
	private String TransPT_PROXYTCP = "TCP";					/** "TransPortType": "TCP", */
	private String TransPT_PROXYTLS = "TLS";					/** "TransPortType": "TLS", */
	private String TransPT_RESTHTTP = "HTTP";					/** "TransPortType": "HTTP", */
	private String TransPT_RESTHTTPS = "HTTPS";					/** "TransPortType": "HTTPS", */
	/**
	 * "DEFAULT" is the only transport value the parser accepts for TURN and TURNDNS entries.
	 */
	private String TransPT_TURN = "DEFAULT";					/** "TransPortType": "DEFAULT", */
	
	private String SerType_TURN = "TURN";						/** "type" :"TURN"; */
	private String SerType_TURNDNS = "TURNDNS";					/** "type" :"TURNDNS"; */
	private String SerType_PROXY = "Proxy";					/** "type" :"Proxy"; */
	private String SerType_REST = "REST";						/** "type" :"REST"; */
	private String SerType_UPLOADPAR = "uploadPar";				/** "type" :"uploadPar"; */
	
	/**
	 * Creates the object on the first call and returns that same object on every later call.
	 */
	public static HttpManager getInstance()
	{
		if (instance == null)
		{
			instance = new HttpManager();
		}
		return instance;
	}
	
	/**
	 * Posts Jooj unchanged and stores the raw reply string as the result object without parsing
	 * it. Status is set only for an empty reply or an RTCException. For example, APPLICATIONID
	 * "app1", UserNum "1001" and grptype 4 give "app1/AppAccountID/1001/GVCType/4/GroupCall".
	 */
	public HttpResult GroupCall(String UserNum, JSONObject Jooj) {
		HttpResult result = new HttpResult();
		//http://ServerAddress/{applicationID}/AppAccountID/{appAccountID}/GVCType/{GVCType}/GroupCall
		//GVCType:
		//0x00000001:语音会议 
		//0x00000004:视频会议
		String urlHead = RtcHttpClient.APPLICATIONID+ "/AppAccountID/";
		// 创建会议时用应用侧应用ID、AppAccountID请求获取callID，发起人必须是呼叫主叫
		String create_url = urlHead + UserNum + "/GVCType/" + grptype + "/GroupCall";  
		Utils.PrintLog(1, LOGTAG, "GroupCall url:"+create_url);
		try {
			String result_json = new RtcHttpClient().RestHttpPost( create_url, Jooj.toString());
			Utils.PrintLog(5, LOGTAG, "RestHttpPost:json_result:"+result_json);
			// The object is stored before the empty check, so an empty reply still leaves the null
			// or "" string in the result.
			result.setObject(result_json);
			if (null == result_json || result_json.equals("")) {
				result.setErrorMsg("返回包体为空");
				result.setStatus(ERROR_RECEIVE_NULL);
				return result;
			}
		} catch (RTCException e) {
			Utils.PrintLog(5, LOGTAG, "RTCException:");
			e.printStackTrace();
			result.setStatus(ERROR_HTTP_EXCEPTION);	result.setErrorMsg(http_error);
		}
		return result;		
	}

	/**
	 * 描述：创建查询用户状态的请求json
	 * @return JSONObject 请求json
	 */
	public JSONObject CreateQueryUserStatus(String appAccountidListStr, int flag) {
		// Returns an object with the account list string and flag. A JSONException is only
		// printed, so the caller always gets an object back, possibly with fields missing.
		JSONObject jo = new JSONObject();
		try {
			jo.put("appAccountidListStr", appAccountidListStr);
			jo.put("flag", flag);
			Utils.PrintLog(5, LOGTAG, "CreateQueryUserStatus:" + jo.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jo;
	}
	
	/** 描述：解析返回包内容，解析服务器及其它地址
	 * @return void
	 */
	private void parser_serverAddrItemNew(String ServerConfig, String ServerType, String TransPortType, JSONObject server_json_item )
	{
		// Chooses a branch from the ServerType and TransPortType pair; an unmatched pair is only
		// logged. If "address" is missing, getJSONArray throws and the handler below stops the
		// parse before any RtcConst field is written.
		Utils.PrintLog(5, LOGTAG, "parser_serverAddrItem Servertype:" + ServerType + "TransPortType:" + TransPortType + " jsonitem:"+server_json_item.toString());
		try {
			JSONArray address_json = server_json_item.getJSONArray("address");
			
			if(ServerType.equals(SerType_TURN) && TransPortType.equals(TransPT_TURN))/** 取TURN服务器信息 */
			{
				Utils.PrintLog(5, LOGTAG, "parser_serverAddrItem SerType_TURN");
				// Credentials are split at the first '~'. For example, "user~pw" sets iceuser to
				// "user" and icepwd to "pw".
				if( ServerConfig != null && ! ServerConfig.equals("") )
				{
					// serverConfig 格式为 "用户名~密码"
					int it = ServerConfig.indexOf('~');
					String iceuser = ServerConfig.substring(0, it);
					String icepwd = ServerConfig.substring(it+1, ServerConfig.length());
					RtcConst.SvrAddr_iceuser = iceuser;
					RtcConst.SvrAddr_icepwd = icepwd;
				}
				
				// The array is allocated only for the first TURN entry since the last reset. Later
				// TURN entries in the same reply write into that same array, whose size comes from
				// the first entry.
				if( turn_cnt == 0 )
				{
					RtcConst.SvrAddr_TURN = new String[address_json.length()];
				}
				
				for (int j = 0; j < address_json.length(); j++) 
				{
					// The counter rises once per address across every TURN entry. For example,
					// entry one ["a"] stores "a" in slot 0 with turn_cnt 1. Entry two ["c"] then
					// has turn_cnt 2, so slot 0 becomes "a;c".
					turn_cnt++;
					if( turn_cnt > 1 )
					{
						RtcConst.SvrAddr_TURN[j] = RtcConst.SvrAddr_TURN[j] +";"+ address_json.getString(j);
					}
					else
					{
						RtcConst.SvrAddr_TURN[j] = address_json.getString(j);
					}
					Utils.PrintLog(5, LOGTAG, "parser_serverAddrItemNew SvrAddr_TURN[" + j + "] is: " + RtcConst.SvrAddr_TURN[j]);
				}
			}
			else if(ServerType.equals(SerType_TURNDNS) && TransPortType.equals(TransPT_TURN))/** 取TURN的代理服务器信息 */
			{
				Utils.PrintLog(5, LOGTAG, "parser_serverAddrItem SerType_TURNDNS");
				// Follows the same allocate-once, append-with-';' scheme as the TURN branch, using
				// turndns_cnt.
				if( turndns_cnt == 0 )
				{
					RtcConst.SvrAddr_TURNDNS = new String[address_json.length()];
				}
				
				for (int j = 0; j < address_json.length(); j++) {
					turndns_cnt++;
					if( turndns_cnt > 1 )
					{
						RtcConst.SvrAddr_TURNDNS[j] = RtcConst.SvrAddr_TURNDNS[j] +";"+ address_json.getString(j);
					}
					else
					{
						RtcConst.SvrAddr_TURNDNS[j] = address_json.getString(j);
					}
					Utils.PrintLog(5, LOGTAG, "parser_serverAddrItemNew SvrAddr_TURNDNS[" + j + "] is: " + RtcConst.SvrAddr_TURNDNS[j]);
				}
			}
			else if (ServerType.equals(SerType_REST))/** 取REST服务器信息 */
			{
				RtcConst.SvrAddr_REST = new String[address_json.length()];
				for (int j = 0; j < address_json.length(); j++) 
				{
					String ip = address_json.getString(j);
					if( TransPortType.equals(TransPT_RESTHTTP) )
					{
						RtcConst.SvrAddr_REST[j] = "http://" + ip;
					}
					else if( TransPortType.equals(TransPT_RESTHTTPS) )
					{
						RtcConst.SvrAddr_REST[j] = "https://" + ip;
					}
					else
					{
						RtcConst.SvrAddr_REST[j] = ip;
					}
					Utils.PrintLog(5, LOGTAG, "parser_serverAddrItemNew SvrAddr_REST[" + j + "] is: " + RtcConst.SvrAddr_REST[j]);
				}
			}
			else if( ServerType.equals(SerType_PROXY) && TransPortType.equals(TransPT_PROXYTLS) )/** 取RTP信令 TLS代理服务器信息 */
			{
				// TransType records which Proxy transport was parsed last: 2 for TLS, 1 for TCP, 0
				// for UDP. getServerAddress reads it to decide which proxy array supplies SvrAddr.
				RtcConst.TransType = 2;
				RtcConst.SvrAddr_TLS = new String[address_json.length()];
				
				for (int j = 0; j < address_json.length(); j++) {
					RtcConst.SvrAddr_TLS[j] =  address_json.getString(j);
					Utils.PrintLog(5, LOGTAG, "parser_serverAddrItemNew SvrAddr_TLS[" + j + "] is: " + RtcConst.SvrAddr_TLS[j]);
				}
			}
			else if( ServerType.equals(SerType_PROXY) && TransPortType.equals(TransPT_PROXYTCP) )/** 取RTP信令 TCP代理服务器信息 */
			{
				RtcConst.TransType = 1;
				RtcConst.SvrAddr_TCP = new String[address_json.length()];
				
				for (int j = 0; j < address_json.length(); j++) {
					RtcConst.SvrAddr_TCP[j] =  address_json.getString(j);
					Utils.PrintLog(5, LOGTAG, "parser_serverAddrItemNew SvrAddr_TCP[" + j + "] is: " + RtcConst.SvrAddr_TCP[j]);
				}
			}
			else if( ServerType.equals(SerType_PROXY) && TransPortType.equals(TransPT_PROXYUDP))/** 取RTP信令 UDP代理服务器信息 */
			{
				RtcConst.TransType = 0;
				RtcConst.SvrAddr_UDP = new String[address_json.length()];
				
				for (int j = 0; j < address_json.length(); j++) {
					RtcConst.SvrAddr_UDP[j] =  address_json.getString(j);
					Utils.PrintLog(5, LOGTAG, "parser_serverAddrItemNew SvrAddr_UDP[" + j + "] is: " + RtcConst.SvrAddr_UDP[j]);
				}
			}
			else if( ServerType.equals(SerType_UPLOADPAR) && TransPortType.equals(TransPT_RESTHTTP) )/** 获取上传日志http地址信息 */
			{
				// Upload entries are accepted only with HTTP transport, and their addresses are
				// stored without adding a scheme.
				RtcConst.SvrAddr_UPLOADPAR = new String[address_json.length()];
				
				for (int j = 0; j < address_json.length(); j++) {
					RtcConst.SvrAddr_UPLOADPAR[j] =  address_json.getString(j);
					Utils.PrintLog(5, LOGTAG, "parser_serverAddrItemNew SvrAddr_UPLOADPAR[" + j + "] is: " + RtcConst.SvrAddr_UPLOADPAR[j]);
				}
			}
			else
			{
				Utils.PrintLog(5, LOGTAG, "parser_serverAddrItemNew SvrAddr unknown message");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 用户侧请求Capbility Token
	 */
	public JSONObject CreateTokenJson(int authType, String UserNum, String grantedCapabiltyID, String callbackURL)
	{
		// Builds appAccountID as UEAPPID_Current + "-" + UserNum, and adds the terminal SN and
		// terminal type from RtcConst. A JSONException is only printed, so a partially filled
		// object can be returned.
		JSONObject jo = new JSONObject();
		try {
			Utils.PrintLog(5, LOGTAG, "getCapabilityToken:" + UserNum);
			jo.put("authType",authType );
			jo.put("appAccountID",RtcConst.UEAPPID_Current + "-" + UserNum );
			jo.put("grantedCapabiltyID", grantedCapabiltyID);
			jo.put("callbackURL",callbackURL);
			/** 用户调用获取token时上传设备SN及类型 */
			jo.put("userTerminalSN", RtcConst.userTerminalSN);//终端的SN
			jo.put("userTerminalType",RtcConst.UEType_Current);//0：手机终端（android、IOS）用户侧填0；1：PC
			
			Utils.PrintLog(5, LOGTAG, "CreateTokenJson:" + jo.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jo;
	}
	
	/**
	 * 功能：创建语音呼叫json
	 * @param jo
	 * @return 
	 */
	public JSONObject createGroupCallJson(JSONObject jo,String list)
	{
		// Fills in and returns the caller's own object. gvcpassword gets its default only when the
		// key is absent. The object must already hold "gvcinviteeList" as a comma-separated
		// string. If that key is missing, getString throws, and the object comes back with the
		// creator fields set but no invitee array.
		Utils.PrintLog(5, LOGTAG, "createGroupVoiceCallJson() list:" + list);
		try {
			jo.put("gvccreator", list);
			jo.put("gvccreatorTerminalType", RtcConst.UEType_Current);
			jo.put("gvcmaxmember", "16");
			jo.put("gvcattendingPolicy", 1);/** 0表示邀请及时入会、1表示被邀请人需要同意；如果创建多方通话时，不填默认值为1 表示被邀请人需要同意 */
			if( !jo.has("gvcpassword") )
			{
				jo.put("gvcpassword", "kong");//不是邀请制电话会议，该字段填空字符串；创建与会者密码
			}
			jo.put("gvccreatorCalbackURL", "http://www.baidu.com");// 终端回调URL
			jo.put("gvccreatorCalbackMethod", "Post");//HTTP请求方法 Post 或 GET

			JSONArray jArray = new JSONArray();
			/** 发起者上头  */
			JSONObject json_head = new JSONObject();
			// The creator always takes index 0, and its ID is list + char_key + UEType_Current
			// rather than the '-' form used for invitees.
			json_head.put("appAccountID", list + RtcConst.char_key + RtcConst.UEType_Current);
			jArray.put(0, json_head);
			/** 被邀请人 */
			String gvc = jo.getString("gvcinviteeList");
			jo.remove("gvcinviteeList");
			// Each invitee goes to index i + 1, after the creator. For example, "a,b" yields a
			// three-element array: creator, then a and b, each mapped through userApp2Rtc and
			// prefixed with UEAPPID_Current and '-'.
			String[] gvcs = gvc.split(",");
			if (gvcs != null) {
				for (int i = 0; i < gvcs.length; i++) {
					JSONObject json_item = new JSONObject();
					json_item.put("appAccountID",
							RtcConst.UEAPPID_Current
									+ "-"
									+ RtcRules.userApp2Rtc(gvcs[i],RtcHttpClient.APPLICATIONID));
					jArray.put(i + 1, json_item);
				}
			}
			jo.put("gvcinviteeList", jArray);
			Utils.PrintLog(5, LOGTAG, "createGroupVoiceCallJson:" + jo.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return jo;
	}
	
	/**
	 * 功能：成员管理 json
	 * @return 成员管理 json
	 */
	public JSONObject createMembermanagementJson(int argmemberMngOperatetype,String argkickeds )
	{ 
		Utils.PrintLog(5, LOGTAG, "createMembermanagementJson()");
		// Maps each comma-separated member in the same way as group-call invitees. The operation
		// type selects the key: 259 puts the array under invitedmemberlist, 260 under
		// kickedMemberList, and any other value returns an empty object.
		JSONObject json_gvcid = new JSONObject();
		try {
			String gvc = argkickeds;
			String[] gvcs = gvc.split(",");
			JSONArray jArray = new JSONArray();
			for (int i = 0; i < gvcs.length; i++) {
				JSONObject json_item = new JSONObject();
				json_item.put("appAccountID", RtcConst.UEAPPID_Current
						+ "-"
						+ RtcRules.userApp2Rtc(gvcs[i],RtcHttpClient.APPLICATIONID));
				//呼叫创建者ID串需要特殊输入
				if( RtcConst.gCreater.contains(json_item.getString("appAccountID"))
						) 
				{
					json_item.remove("appAccountID");
					json_item.put("appAccountID", RtcConst.gCreater);
				}
				jArray.put(i, json_item);
			}
			if (argmemberMngOperatetype == 259 ) {
				json_gvcid.put("invitedmemberlist", jArray);
			} else if (argmemberMngOperatetype == 260 ) {
				json_gvcid.put("kickedMemberList", jArray);
			}
			Utils.PrintLog(5, LOGTAG, "createMembermanagementJson:" + json_gvcid.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json_gvcid;
	}
	
	/**
	 * 应用侧申请CapablityToken
	 */
	public HttpResult getCapabilityToken(JSONObject json_capability, String grantedCapabilityID, String authorizationID )
	{
		
		// Posts to grantedCapabilityID + "/" + CapabilityToken and passes both IDs as extra
		// arguments to RestHttpPost. Unlike most methods here, the stored object is the parsed
		// JSONObject, and status and message come from the reply's "code" and "reason". Transport
		// and parse failures both yield -1.
		HttpResult result = new HttpResult();
		String url = grantedCapabilityID + "/" + CapabilityToken;
		try {
			String json_result = new RtcHttpClient().RestHttpPost( url, json_capability.toString(), grantedCapabilityID, authorizationID);
			Utils.PrintLog(5, LOGTAG, "RestHttpPost:json_result:"+json_result);
			if(json_result == null || json_result.equals(""))
			{
				result.setErrorMsg("接收内容空");
				result.setStatus(ERROR_RECEIVE_NULL);
				return result;
			}
			
			JSONObject json = new JSONObject(json_result);
			result.setObject(json);
			int code = json.getInt("code");
			String msg = json.getString("reason");
			result.setErrorMsg(msg);
			result.setStatus(code);
		} catch (RTCException e) {
			Utils.PrintLog(5, LOGTAG, "RTCException:");
			e.printStackTrace();
			result.setStatus(-1);	result.setErrorMsg(http_error);
		} catch (JSONException e) {
			Utils.PrintLog(5, LOGTAG, "JSONException:");
			e.printStackTrace();
			result.setStatus(-1);	result.setErrorMsg(json_error);
		}
		return result;
	}
	
	
	
	/**
	 * 描述:用户侧获取当前用户或好友状态
	 * @param jo 查询请求json
	 * @return HttpResult 请求返回参数
	 */
	public HttpResult QueryUserStatus(JSONObject jo) 
	{
		HttpResult result = new HttpResult();
		// http://ipaddress:port/{applicationID}/UserStatus
		String url = RtcHttpClient.APPLICATIONID + "/UserStatus";
		Utils.PrintLog(5, LOGTAG, "QueryUserStatus url:"+url);
		try {
			String json_result = new RtcHttpClient().RestHttpPost( url, jo.toString());
			Utils.PrintLog(5, LOGTAG, "RestHttpPost:json_result:"+json_result);
			if(json_result == null || json_result.equals(""))
			{
				result.setStatus(ERROR_RECEIVE_NULL);	result.setErrorMsg(http_error);
				return result;
			}
			
			result.setObject(json_result);
			JSONObject json = new JSONObject(json_result);
			int code = json.getInt("code");
			String msg = json.getString("reason");
			result.setErrorMsg(msg);
			result.setStatus(code);
		} catch (RTCException e) {
			Utils.PrintLog(5, LOGTAG, "RTCException:");
			e.printStackTrace();
			result.setStatus(-1);	result.setErrorMsg(http_error);
		} catch (JSONException e) {
			Utils.PrintLog(5, LOGTAG, "JSONException:");
			e.printStackTrace();
			result.setStatus(-1);	result.setErrorMsg(json_error);
		}
		return result;
	}
	
	/**
	 * 成员管理
	 *
	 * @param account 用户帐号如：10003
	 * @param number 呼叫ID
	 * @param json_member 成员列表json
	 *
	 * @return HttpResult 接口返回结果
	 *
	 */
	public HttpResult InvitedMembermanagement( String account, String number, JSONObject json_member ) 
	{
		Utils.PrintLog(5, LOGTAG, "InvitedMembermanagement");
		HttpResult result = new HttpResult();
		// The last path segment depends only on whether the member JSON has a "gvcpassword" key,
		// not on its value. The reply is stored raw, and status is set only on failure.
		String url = RtcHttpClient.APPLICATIONID + "/AppAccountID/" + account
				+ "/CallID/" + number + "/MemberManagement/";
		//根据会议是否需要输入密码
		if( json_member.has("gvcpassword" ) )
		{
			//有密码的电话会议
			url = url + "ApplyToJoin";
		} 
		else
		{
			//无密码就是正常的电话会议
			url = url + "InviteMember";
		}
			
		try {
			String json_result = new RtcHttpClient().RestHttpPost( url, json_member.toString());
			Utils.PrintLog(5, LOGTAG, "RestHttpPost:json_result:"+json_result);
			if(json_result == null || json_result.equals(""))
			{
				result.setErrorMsg("接收内容空");
				result.setStatus(ERROR_RECEIVE_NULL);
				return result;
			}
			
			result.setObject(json_result);
		} catch (RTCException e) {
			Utils.PrintLog(5, LOGTAG, "RTCException:");
			e.printStackTrace();
			result.setStatus(ERROR_HTTP_EXCEPTION);	result.setErrorMsg(http_error);
		}
		return result;
	}

	/**
	 * 描述:被踢掉的成员
	 * 终端主动退出时，也调用该接口
	 * 
	 * "kickedmemberlist": 被踢者列表
	 * [{"appAccountID": "20001-101"}] 被踢者列表，json数组格式，数组成员为被踢者的appAccountID
	 * @param account 用户帐号
	 * @param gvcid 呼叫ID
	 * @param json_gvcid 被踢者列表json
	 * @return HttpResult 请求返回参数
	 */
	public HttpResult KickedMemberList(String account, String gvcid, JSONObject json_gvcid ) 
	{
		Utils.PrintLog(5, LOGTAG, "KickedMemberList");
		HttpResult result = new HttpResult();
		// http://ipaddress:port/{applicationID}/AppAccountID/{appAccountID}/
		// CallID/{CallID}/MemberManagement/Quit
		String url = RtcHttpClient.APPLICATIONID + "/AppAccountID/" + account
				+ "/CallID/" + gvcid + "/MemberManagement/Quit";
		
		try {
			String json_result = new RtcHttpClient().RestHttpPost( url, json_gvcid.toString());
			Utils.PrintLog(5, LOGTAG, "KickedMemberList:"+json_result);
			if(json_result == null || json_result.equals(""))
			{
				result.setStatus(ERROR_RECEIVE_NULL);	result.setErrorMsg(http_error);
				return result;
			}
			
			result.setObject(json_result);
		} catch (RTCException e) {
			Utils.PrintLog(5, LOGTAG, "RTCException:");
			e.printStackTrace();
			result.setStatus(ERROR_HTTP_EXCEPTION);	result.setErrorMsg(http_error);
		}
		return result;
	}

	/**
	 * 描述:管理组成员音视频流
	 * @param account 用户帐号
	 * @param gvcid 呼叫ID
	 * @param memberList 成员操作列表（json数组字符串）
	 * @return HttpResult 请求返回参数
	 */
	public HttpResult GrpStreamManagement(String account, String gvcid, String memberList)
	{
		// Rewrites each item's "member" in place into the UEAPPID_Current-prefixed,
		// userApp2Rtc-mapped ID, with the same gCreater substitution as member management. If
		// memberList is not a valid JSON array, the exception is only printed and the request
		// still goes out with an empty object.
		JSONObject json_stream = new JSONObject();
		try {
			JSONArray jArray = new JSONArray(memberList);
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject json_item = jArray.getJSONObject(i);
				String member = json_item.getString("member");
				String appAccountID = RtcConst.UEAPPID_Current + "-" + RtcRules.userApp2Rtc(member, RtcHttpClient.APPLICATIONID);
				//呼叫创建者ID串需要特殊输入
				if( RtcConst.gCreater.contains(appAccountID) )
				{
					appAccountID = RtcConst.gCreater;
				}
				json_item.remove("member");
				json_item.put("member", appAccountID);
			}
			json_stream.put("memberOperationList", jArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpResult result = new HttpResult();
		String url = RtcHttpClient.APPLICATIONID + "/AppAccountID/"
				+ account + "/CallID/" + gvcid + "/AVStreamManagement";
		Utils.PrintLog(1, LOGTAG, "GroupCall url:" + url);
		try {
			String json_result = new RtcHttpClient().RestHttpPost(url, json_stream.toString());
			Utils.PrintLog(5, LOGTAG, "RestHttpPost:json_result:"+json_result);
			if(json_result == null || json_result.equals(""))
			{
				result.setStatus(ERROR_RECEIVE_NULL);	result.setErrorMsg(http_error);
				return result;
			}
			result.setObject(json_result);
		} catch (RTCException e) {
			Utils.PrintLog(5, LOGTAG, "RTCException:");
			e.printStackTrace();
			result.setStatus(ERROR_HTTP_EXCEPTION);	result.setErrorMsg(http_error);
		}
		return result;
	}

	/**
	 * 描述:关闭组，直播专组调用
	 * @param account 用户帐号
	 * @param gvcid 呼叫ID
	 * @return HttpResult 请求返回参数
	 */
	public HttpResult CloseGroupCall(String account, String gvcid) {
		Utils.PrintLog(5, LOGTAG, "CloseGroupCall");
		//请求返回结果
		HttpResult result = new HttpResult();
		// "{applicationID}/AppAccountID/{appAccountID}/CallID/{CallID}/GroupCall";
		String url = RtcHttpClient.APPLICATIONID+ "/AppAccountID/" 
		+ account + "/CallID/" + gvcid + "/GroupCall";  
		
		try {
			// Closes the group with a DELETE request that has an empty body. A non-empty reply is
			// stored raw.
			String json_result = new RtcHttpClient().RestHttpDelete(url, "");
			Utils.PrintLog(5, LOGTAG,"CloseGroupCall:" + json_result);
			if(json_result == null || json_result.equals(""))
			{
				result.setStatus(ERROR_RECEIVE_NULL);	result.setErrorMsg(http_error);
				return result;
			}
			result.setObject(json_result);
		} catch (RTCException e) {
			Utils.PrintLog(5, LOGTAG, "RTCException:");
			e.printStackTrace();
			result.setStatus(ERROR_HTTP_EXCEPTION);	result.setErrorMsg(http_error);
		}
		return result;		
	}
	
	
	

	/**
	 * 描述:管理显示图像
	 * @param account 用户帐号
	 * @param gvcid 呼叫ID
	 * @param jsonArray 显示管理请求内容
	 * @return HttpResult 请求返回参数
	 */
	public HttpResult ManageDisplay(String account, String gvcid, String jsonArray) 
	{
		Utils.PrintLog(5, LOGTAG, "ManageDisplay");
		//请求返回结果
		HttpResult result = new HttpResult();
		//"{applicationID}/AppAccountID/{appAccountID}/CallID/{CallID}/VideoDisplayManagement";
		String url = RtcHttpClient.APPLICATIONID + "/AppAccountID/"
				+ account + "/CallID/" + gvcid + "/VideoDisplayManagement"; 
		
		try {
			// The caller's string is sent as the body without being parsed or checked here.
			String json_result = new RtcHttpClient().RestHttpPost(url, jsonArray);
			Utils.PrintLog(5, LOGTAG, "ManageDisplay:"+json_result);
			if(json_result == null || json_result.equals(""))
			{
				result.setStatus(ERROR_RECEIVE_NULL);	result.setErrorMsg(http_error);
				return result;
			}
			result.setObject(json_result);
		} catch (RTCException e) {
			Utils.PrintLog(5, LOGTAG, "RTCException:");
			e.printStackTrace();
			result.setStatus(ERROR_HTTP_EXCEPTION);	result.setErrorMsg(http_error);
		}
		return result;		
	}
	
	
	
	
	/**
	 * 描述:查询呼叫组列表
	 * http://ServerAddress/{applicationID}/AppAccountID/{appAccountID}/CallID/{CallID}/MemberManagement/QueryGVCList
	 *
	 * @param account 用户帐号如：10003
	 * @return HttpResult 接口返回结果
	 */
	public HttpResult QueryGrouplist(String account, String gvcid) 
	{
		Utils.PrintLog(5, LOGTAG, "QueryGrouplist");
		HttpResult result = new HttpResult();
		//http://ipaddress:port/{applicationID}/AppAccountID/{appAccountID}/CallID/{CallID}/MemberManagement/QueryGVCList
		// gvcid 填 123
		String url = RtcHttpClient.APPLICATIONID+ "/AppAccountID/" + account + "/CallID/" + "123" + "/MemberManagement/QueryGVCList";
			
		try {
			String json_result = new RtcHttpClient().RestHttpGet( url, false);
			Utils.PrintLog(5, LOGTAG,	"QueryGrouplist:" + json_result);
			if(json_result == null || json_result.equals(""))
			{
				result.setStatus(ERROR_RECEIVE_NULL);	result.setErrorMsg(http_error);
				return result;
			}
			result.setObject(json_result);
		} catch (RTCException e) {
			Utils.PrintLog(5, LOGTAG, "RTCException:");
			e.printStackTrace();
			result.setStatus(ERROR_HTTP_EXCEPTION);
			result.setErrorMsg(http_error);
		}
		return result;		
	}
	
	/**
	 * 描述:请求呼叫组成员列表
	 * http://ServerAddress/{applicationID}/AppAccountID/{appAccountID}/CallID/{CallID}/MemberManagement/GetMemberlist
	 *
	 * @param account 用户帐号如：10003
	 * @return HttpResult 接口返回结果
	 */
	public HttpResult getGroupMemeberList(String account, String gvcid) 
	{
		Utils.PrintLog(5, LOGTAG, "getGroupMemeberList:" + gvcid);
		HttpResult result = new HttpResult();
		// code and msg start at -1 and "" and are written to the result once, after the try block,
		// so every path below the early return sets both. The raw reply is stored before parsing,
		// so it is kept even when the JSON is invalid or lacks "code" or "reason". In that case
		// the status is -1 and the message is " json error".
		String msg = "";
		int code = -1;

		try {
			String url = RtcHttpClient.APPLICATIONID + "/AppAccountID/" + account
					+ "/CallID/" + gvcid + "/MemberManagement/GetMemberlist";
					
			String json_result = new RtcHttpClient().RestHttpGet( url, false);
			Utils.PrintLog(5, LOGTAG, "getGroupMemeberList:json_result:" + json_result);
			
			if(json_result == null || json_result.equals(""))
			{
				result.setErrorMsg("接收为空");
				result.setStatus(ERROR_RECEIVE_NULL);
				return result;
			}

			result.setObject(json_result);
			JSONObject json = new JSONObject(json_result);
			code = json.getInt("code");
			msg = json.getString("reason");
			
		} catch (RTCException e) {
			Utils.PrintLog(5, LOGTAG, "RTCException:");
			e.printStackTrace();
			code = -1;
			msg = "http error";
		} catch (JSONException e) {
			Utils.PrintLog(5, LOGTAG, "JSONException:");
			e.printStackTrace();
			code = -1;
			msg = " json error";
		}

		result.setErrorMsg(msg); // 失败时的错误原因
		result.setStatus(code); // 为0时一定成功，非0失败，如HTTP异常为负数

		return result;
	}

	/**
	 * 服务器地址获取接口
	 * 描述：获取服务器地址
	 * 不需要鉴权；不需要 SessionID
	 * @return HttpResult 请求返回参数 (HttpResult:Object:String)
	 */
	public HttpResult getServerAddress()
	{
		Utils.PrintLog(5, LOGTAG, "getServerAddress");
		// 请求返回结果
		HttpResult result = new HttpResult();
		try 
		{
			// http://ipaddress:port/{applicationID}/ServerAddress
			String url = RtcHttpClient.APPLICATIONID + "/" + "ServerAddress";
			// The status is set only for an empty reply or an RTCException. A reply whose code is
			// not "0" leaves the RtcConst fields untouched, and the result carries only the raw
			// string.
			String json_result = new RtcHttpClient().RestHttpGet(url, true);
			Utils.PrintLog(5, LOGTAG, "getServerAddress:" + json_result);
			if(json_result == null || json_result.equals(""))
			{
				result.setErrorMsg("接收为空");
				result.setStatus(ERROR_RECEIVE_NULL);
				return result;
			}

			result.setObject(json_result);
			JSONObject json = new JSONObject(json_result);

			String code = json.getString("code");
			// The value is read only to check that the key exists. A missing "reason" throws and
			// ends the parse before any address is applied.
			json.getString("reason");

			//成功：{"code":0，"reason":"success","serverInfolist":[]}
			//失败：{"code":100004,"reason":"Invalid session","serverInfolist":[]}
			
			Utils.PrintLog(5, LOGTAG, "getServerAddress: code:" + code);
			
			if (code != null && code.equals("0")) 
			{
				Utils.PrintLog(5, LOGTAG, "getServerAddress: code!=null && code.equals(0)");

				JSONArray serverInfolist = json.getJSONArray("serverInfolist");
				// Resetting the counters makes the first TURN and TURNDNS entries in this reply
				// allocate fresh arrays instead of appending to an earlier reply's values.
				turn_cnt = 0;
				turndns_cnt = 0;
				for (int i = 0; i < serverInfolist.length(); i++) 
				{
					JSONObject server = serverInfolist.getJSONObject(i);
					String type = null;
					String TransPortType = null;/** "TransPortType": "UDP", */
					String ServerType = "";
					//老的json界面serverType改成type
					if( server.has("serverType") )
					{
						type = server.getString("serverType");
						ServerType = type;
					}
					else
					{
						type = server.getString("type");
						ServerType = type;
					}
					String ServerConfig = "";
					if( server.has("serverConfig"))
					{
						ServerConfig = server.getString("serverConfig");
					}
					
					// Entries without "transPortType" are skipped entirely, so their addresses are
					// never stored.
					if( server.has("transPortType") )
					{
						TransPortType = server.getString("transPortType");
						//新的服务器地址解析
						parser_serverAddrItemNew( ServerConfig, ServerType, TransPortType, server);
					}
				}
				
				// Picks the first address of the proxy array that matches TransType, falling back
				// to SvrAddr_tcpudp or SvrAddr_tls when that array is null. The arrays are static
				// and are not cleared here, so a non-null array may come from an earlier reply. A
				// TransType outside 0 to 2 leaves SvrAddr unchanged.
				if (RtcConst.TransType == 0) 
				{
					if( RtcConst.SvrAddr_UDP != null )
					{
						RtcConst.SvrAddr = RtcConst.SvrAddr_UDP[0];
					}
					else
					{
						RtcConst.SvrAddr = RtcConst.SvrAddr_tcpudp;
					}
				}
				else if (RtcConst.TransType == 1) 
				{
					if( RtcConst.SvrAddr_TCP != null )
					{
						RtcConst.SvrAddr = RtcConst.SvrAddr_TCP[0];
					}
					else
					{
						RtcConst.SvrAddr = RtcConst.SvrAddr_tcpudp;
					}
				}
				else if (RtcConst.TransType == 2) 
				{
					if( RtcConst.SvrAddr_TLS != null )
					{
						RtcConst.SvrAddr = RtcConst.SvrAddr_TLS[0];
					}
					else
					{
						RtcConst.SvrAddr = RtcConst.SvrAddr_tls;
					}
				}
				Utils.PrintLog(5, LOGTAG, "RtcConst.SvrAddr:" + RtcConst.SvrAddr + "TransType:" + RtcConst.TransType);
				
				// Only the first element of each pool becomes the current single address, and a
				// pool that is still null leaves its matching field as it was.
				if (RtcConst.SvrAddr_REST != null) {// REST HTTP/HTTPS接入地址
					RtcConst.SvrAddr_rest = RtcConst.SvrAddr_REST[0];
				}

				if (RtcConst.SvrAddr_TURN != null) {// turn的ip地址池
					RtcConst.SvrAddr_turn = RtcConst.SvrAddr_TURN[0];
				}
				
				if (RtcConst.SvrAddr_TURNDNS != null) {// turndns的ip地址池
					RtcConst.SvrAddr_turndns = RtcConst.SvrAddr_TURNDNS[0];
				}

				if (RtcConst.SvrAddr_UPLOADPAR != null) 	// 上传日志的ip
				{
					RtcConst.SvrAddr_uploadpar = RtcConst.SvrAddr_UPLOADPAR[0];
				}
				
				Utils.PrintLog(5, LOGTAG, "SvrAddr_type(default:0=udp 1=tcp 2=tls):" + RtcConst.TransType);
				Utils.PrintLog(5, LOGTAG, "SvrAddr:" + RtcConst.SvrAddr);
				Utils.PrintLog(5, LOGTAG, "SvrAddr_rest:" + RtcConst.SvrAddr_rest);
				Utils.PrintLog(5, LOGTAG, "SvrAddr_turn:" + RtcConst.SvrAddr_turn);
				Utils.PrintLog(5, LOGTAG, "SvrAddr_turndns:" + RtcConst.SvrAddr_turndns);
			}
			
		} catch (RTCException e) {
			Utils.PrintLog(5, LOGTAG, "RTCException:");
			e.printStackTrace();
			result.setStatus(ERROR_HTTP_EXCEPTION);
			result.setErrorMsg("http error");
		} catch (JSONException e) {
			// A parse failure is only printed. The result then keeps the raw reply object and no
			// error status.
			e.printStackTrace();
		}
		return result;
	}
}
