/*
 * Sends REST calls (DELETE, GET, POST) to an RTC server over Apache HttpClient and returns the
 * response body as a string. Each call builds its URL from a base address, the configured REST API
 * version and the fixed segment "ApplicationID", then appends the interface name. The
 * authorization header uses either the static account id and token (AppClient realm) or an
 * application id and key (AppServer realm). Every call creates its own client and shuts down that
 * client's connection manager in a finally block, so no connections are kept between calls. The
 * static account id and token are read at call time, so they need to be assigned before
 * client-realm requests.
 */
package jni.http;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;

import jni.util.PropertiesUtil;
import jni.util.Utils;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRouteParams;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

import rtc.sdk.common.RtcConst;

public class RtcHttpClient {
	private String LOGTAG = "RtcHttpClient";
	/**
	 * Static and shared by every instance; along with capabailityToken it is read when building
	 * the AppClient header in RestHttpDelete, in RestHttpGet when isServer is false, and in the
	 * two-argument RestHttpPost.
	 */
	public static String accoutId = "";
	public static String capabailityToken = "";

	
	/**
	 * Read once from the properties when the class is initialized; used with APP_Key for the
	 * AppServer header in RestHttpGet when isServer is true.
	 */
	public static String APPLICATIONID = PropertiesUtil.getInstance()
									.getValue("APPLICATIONID", "123");
	
	public static String APP_Key = PropertiesUtil.getInstance()
									.getValue("APP_Key", "123456");;
	
	public static String grantedCapabiltyID = PropertiesUtil.getInstance()
									.getValue("grantedCapabiltyID", "100<200<300<301<302<303<400");

	
	/**
	 * Put between the host and the application segment; with the default value a base of host H
	 * gives "H/RTC/ws/1.0/ApplicationID/".
	 */
	private String RestapiVersion = PropertiesUtil.getInstance()
									.getValue("RestapiVersion", "RTC/ws/1.0");
	/**
	 * The literal path segment "ApplicationID", not the value of APPLICATIONID.
	 */
	private String appliactionid = "ApplicationID";
	/**
	 * In seconds; multiplied by 1000 for HttpClient's millisecond parameters, and only applied to
	 * the non-https client.
	 */
	private int timeout = 10;

	/**
	 * Base for most calls: when bNewVersion is set and SvrAddr_REST is non-null its first element
	 * is used, which requires the array to have at least one element; otherwise SvrAddr_rest is
	 * used, and a null there turns into the text "null" in the URL.
	 */
	private String getRootURL(){
		
		String serverIP="";
		if(RtcConst.bNewVersion) {
			if(RtcConst.SvrAddr_REST!=null){
			serverIP=RtcConst.SvrAddr_REST[0];
			}else{
				serverIP=RtcConst.SvrAddr_rest;
			}
		} else {
			serverIP=RtcConst.SvrAddr_rest;
		}
		
		String addr=serverIP+"/"+RestapiVersion+"/"+appliactionid+"/";
		
		return addr;
	}
	/**
	 * Base used only by RestHttpGet when isServer is true; the configured domain applies only when
	 * both bAddressCfg and bNewVersion are set, and an empty or null domain falls back to the
	 * Resthostname property, whose default differs by branch.
	 */
	private String getServerAddr(){
		String serverIP="";
		String addr="";
		if(RtcConst.bAddressCfg&&RtcConst.bNewVersion){
			serverIP=RtcConst.getServerDomain;
			if(serverIP==null||serverIP.length()==0){
				serverIP=PropertiesUtil.getInstance()
						.getValue("Resthostname", "https://access.rtc.example:442");
			}
		}else{
			serverIP=PropertiesUtil.getInstance()
					.getValue("Resthostname", "https://access.rtc.example:443");
		}
		Utils.PrintLog(5,LOGTAG, "getServerAddr: addr:"+serverIP );
		addr=serverIP+"/"+RestapiVersion+"/"+appliactionid+"/";
		
		return addr;
	}
    /**
     * Returns the body only when the status is 200 and an entity is present; any other status, or
     * a 200 without an entity, returns null. Malformed URLs and protocol or I/O failures become
     * RTCException with code 9003.
     */
    public String RestHttpDelete(String interfaceName,String xmlRequest) throws RTCException {
    	Utils.PrintLog(1,LOGTAG,"["+interfaceName+"]");
    	String urlString = getRootURL()+interfaceName;
    	Utils.PrintLog(1,LOGTAG, "URL:"+urlString);
		HttpDelete httpDelete = new HttpDelete(urlString);
		httpDelete.setHeader("Content-Type", "application/json");
		String header = "RTCAUTH,realm=AppClient,AppAccountID="
				+ accoutId + ",Token=" + capabailityToken;
		httpDelete.setHeader("authorization", header);
		 // Only the account id is logged; the token part of the header stays out of the log.
		 Utils.PrintLog(5,LOGTAG, "RestHttpPost: header:"+"RTCAUTH,realm=AppClient,AppAccountID=" + accoutId);
		HttpClient httpClient = null;
		try {
			// The URL is parsed only to choose the scheme and port; java.net.URL reports -1 as the
			// port when the address has none.
			URL tempurl =  new URL(urlString);
			 Utils.PrintLog(5,LOGTAG, "tempurl:" + tempurl+"tempurl.getProtocol():"+tempurl.getProtocol());
			if(tempurl.getProtocol().equals("https"))
			{
			    // https 请求
			    httpClient =  DefaultHttpsClient.create(tempurl.getPort(), null);
				  // With bWapNetSupport set, any default proxy is replaced by
				  // ConnRouteParams.NO_HOST, which tells HttpClient to connect directly without a
				  // proxy.
				  if(RtcConst.bWapNetSupport){
					  if(httpClient.getParams().getParameter(ConnRoutePNames.DEFAULT_PROXY) != null)
							httpClient.getParams().removeParameter(ConnRoutePNames.DEFAULT_PROXY);
						httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY,ConnRouteParams.NO_HOST);
				  }
			}
			else {
				// Plain-scheme client: both the socket read timeout and the connect timeout become
				// 10 * 1000 = 10000 ms.
				httpClient = new DefaultHttpClient();
				
				httpClient.getParams()
				.setParameter(HttpConnectionParams.SO_TIMEOUT,
						timeout * 1000);
				httpClient.getParams()
				.setParameter(HttpConnectionParams.CONNECTION_TIMEOUT,
						timeout * 1000);
			}
			
		}catch (MalformedURLException e) {
			throw new RTCException ("httppost error",9003);
		}
		String responseContent = "";
		String returnString=null;
		try {

			HttpResponse httpResponse = httpClient.execute(httpDelete);

			StatusLine statusLine = httpResponse.getStatusLine();
			int ResponseCode = statusLine.getStatusCode();
		
			Utils.PrintLog(1,LOGTAG,"ResponseCode:" + ResponseCode);
			// Non-200 statuses are only logged here, so returnString keeps its null value.
			if (ResponseCode == 200) {
				Utils.PrintLog(5,LOGTAG,"delete ok :" + urlString);
				HttpEntity responseEntity = httpResponse.getEntity();
				
					if (responseEntity != null) {
					responseContent = EntityUtils
							.toString(responseEntity, "utf-8");
					Utils.PrintLog(1,LOGTAG,"下行大小："+responseContent.length());
					 returnString=responseContent;
				}
					Utils.PrintLog(1,LOGTAG,"ResponseCode:" + ResponseCode);
			} else {
				Utils.PrintLog(1,LOGTAG,"["+interfaceName+"]接口返回的初始值："+ResponseCode);
			}
			

		} catch (ClientProtocolException e) {
			e.printStackTrace();
			e.getMessage();
			throw new RTCException ("protocol error",9003);
		} catch (IOException e) {
			e.printStackTrace();
			throw new RTCException ("io error",9003);
		} finally {
			// Runs after success and after exceptions; httpClient is non-null here because a
			// malformed URL already threw before this try block.
			httpDelete.abort();
			httpClient.getConnectionManager().shutdown();
		}
		Utils.PrintLog(1,LOGTAG,"["+interfaceName+"]接口返回的初始值：");
		Utils.PrintLog(1,LOGTAG,"->"+ responseContent);
		return returnString;
}
    /**
     * isServer picks both the base address and the realm: false uses getRootURL with the account
     * token, true uses getServerAddr with the application id and key. Unlike RestHttpDelete, a
     * non-200 status or a missing entity returns an empty string, not null.
     */
    public String RestHttpGet(String interfaceName,boolean isServer) throws RTCException {
    	Utils.PrintLog(1,LOGTAG,"RestHttpGet ["+interfaceName+"]接口上行参数："
			);
		String urlString="";
		if(isServer!=true){
		 urlString = getRootURL()+interfaceName;
		}else{
			 urlString = getServerAddr()+interfaceName;
		}
		 Utils.PrintLog(5,LOGTAG, "RestHttpGet URL:"+urlString);
		HttpGet httpget = new HttpGet(urlString);
		String header="";
		if(isServer!=true){
		  header = "RTCAUTH,realm=AppClient,AppAccountID="
				+ accoutId + ",Token=" + capabailityToken;
		}else{
			// The server realm takes the static values loaded from the properties, not per-call
			// arguments.
			header = "RTCAUTH,realm=AppServer,ApplicationId="
					+ APPLICATIONID + ",APP_Key=" + APP_Key;
		}
		httpget.setHeader("authorization", header);
		HttpClient httpClient = null;

		try {

			URL tempurl =  new URL(urlString);
			 Utils.PrintLog(1,LOGTAG, "RestHttpGet tempurl "+" Protocol:" + tempurl.getProtocol());
			if(tempurl.getProtocol().equals("https"))
			{
			    // https 请求
			    httpClient =  DefaultHttpsClient.create(tempurl.getPort(), null);
				  if(RtcConst.bWapNetSupport){
					  if(httpClient.getParams().getParameter(ConnRoutePNames.DEFAULT_PROXY) != null)
							httpClient.getParams().removeParameter(ConnRoutePNames.DEFAULT_PROXY);
						httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY,ConnRouteParams.NO_HOST);
				  }
			}
			else {
				httpClient = new DefaultHttpClient();
				
				httpClient.getParams()
				.setParameter(HttpConnectionParams.SO_TIMEOUT,
						timeout * 1000);
				httpClient.getParams()
				.setParameter(HttpConnectionParams.CONNECTION_TIMEOUT,
						timeout * 1000);
			}
			
		}catch (MalformedURLException e) {
			throw new RTCException ("httppost error",9003);
		}
		String responseContent = "";

		try {

			HttpResponse httpResponse = httpClient.execute(httpget);

			StatusLine statusLine = httpResponse.getStatusLine();
			int ResponseCode = statusLine.getStatusCode();
			Utils.PrintLog(1,LOGTAG,"RestHttpGet ResponseCode:" + ResponseCode);
			// Any other status leaves responseContent as "", and the caller cannot tell that apart
			// from an empty 200 body.
			if (ResponseCode == 200) {
				HttpEntity responseEntity = httpResponse.getEntity();
				if (responseEntity != null) {
					responseContent = EntityUtils
							.toString(responseEntity, "utf-8");
					
				}
				Utils.PrintLog(1,LOGTAG,"RestHttpGet 下行大小："+responseContent.length());
			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
			throw new RTCException ("protocol error",9003);
		} catch (IOException e) {
			e.printStackTrace();
			throw new RTCException ("io error",9003);
		} finally {
			httpget.abort();
			httpClient.getConnectionManager().shutdown();
		}
		Utils.PrintLog(1,LOGTAG,"["+interfaceName+"]接口返回的初始值：");
		Utils.PrintLog(1,LOGTAG,"->"+ responseContent);
		return responseContent;
}
	// 模拟post请求
    public String RestHttpPost(String interfaceName,String xmlRequest) throws RTCException {
    	// Posts xmlRequest as the body under the AppClient realm to getRootURL plus interfaceName.
    	// It returns null for any non-200 status, an empty string for a 200 without an entity, and
    	// the UTF-8 decoded body otherwise.
    	Utils.PrintLog(1,LOGTAG,"接口上行参数："+ xmlRequest);
		String urlString = getRootURL()+interfaceName;
		 Utils.PrintLog(5,LOGTAG, "RestHttpPost URL:"+urlString);
		HttpPost httpPost = new HttpPost(urlString);
		httpPost.setHeader("Content-Type", "application/json");
		String header = "RTCAUTH,realm=AppClient,AppAccountID="
				+ accoutId + ",Token=" + capabailityToken;
		httpPost.setHeader("authorization", header);
		 Utils.PrintLog(5,LOGTAG, "RestHttpPost: header:"+"RTCAUTH,realm=AppClient,AppAccountID=" + accoutId);
		HttpClient httpClient = null;
		try {
			Utils.PrintLog(5,LOGTAG,"RestHttpPost  setEntity--0");
			// The body is encoded as UTF-8 and sent unchanged with Content-Type application/json;
			// an unsupported charset becomes RTCException 9003 before any client is created.
			httpPost.setEntity(new StringEntity(xmlRequest, "UTF-8"));
			Utils.PrintLog(5,LOGTAG,"RestHttpPost  setEntity--1");
		} catch (java.nio.charset.UnsupportedCharsetException e) {
			
			e.printStackTrace();
			throw new RTCException ("httppost error",9003);
		}
		try {
			URL tempurl =  new URL(urlString);
			if(tempurl.getProtocol().equals("https"))
			{
			    // https 请求
			    httpClient =  DefaultHttpsClient.create(tempurl.getPort(), null);
			  if(RtcConst.bWapNetSupport){
				  if(httpClient.getParams().getParameter(ConnRoutePNames.DEFAULT_PROXY) != null)
						httpClient.getParams().removeParameter(ConnRoutePNames.DEFAULT_PROXY);
					httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY,ConnRouteParams.NO_HOST);
			  }
			}
			else {
				httpClient = new DefaultHttpClient();
				
				httpClient.getParams()
				.setParameter(HttpConnectionParams.SO_TIMEOUT,
						timeout * 1000);
				httpClient.getParams()
				.setParameter(HttpConnectionParams.CONNECTION_TIMEOUT,
						timeout * 1000);
			}
			
		}catch (MalformedURLException e) {
			throw new RTCException ("httppost error",9003);
		}
		// Starts as null so that a non-200 status can be told apart from an empty 200 response.
		String responseContent = null;

		try {

			HttpResponse httpResponse = httpClient.execute(httpPost);

			StatusLine statusLine = httpResponse.getStatusLine();
			int ResponseCode = statusLine.getStatusCode();
			Utils.PrintLog(1,LOGTAG,"ResponseCode:" + ResponseCode);
			if (ResponseCode == 200) {
					HttpEntity responseEntity = httpResponse.getEntity();
				if (responseEntity != null) {
					responseContent = EntityUtils
							.toString(responseEntity, "utf-8");
				}else{
					responseContent = "";
				}
				Utils.PrintLog(1,LOGTAG,"下行大小："+responseContent.length());
			}
			

		} catch (ClientProtocolException e) {
			e.printStackTrace();
			throw new RTCException ("ClientProtocolException error",9003);
		} catch (IOException e) {
			e.printStackTrace();
			throw new RTCException ("IOException error",9003);
		} finally {
			// Aborting the request frees its connection even when the entity was never read, and
			// then the per-call manager is shut down.
			httpPost.abort();
			httpClient.getConnectionManager().shutdown();
		}
		Utils.PrintLog(1,LOGTAG,"["+interfaceName+"]接口返回的初始值：");
		Utils.PrintLog(1,LOGTAG,"->"+ responseContent);
		return responseContent;
	}
    /**
     * Same flow as the two-argument post, but the AppServer header takes the app_id and app_key
     * passed in rather than the static fields. The URL still comes from getRootURL, not
     * getServerAddr.
     */
    public String RestHttpPost(String interfaceName,String xmlRequest,String app_id,String app_key) throws RTCException {
    	Utils.PrintLog(1,LOGTAG,"["+interfaceName+"]接口上行参数：");
    	Utils.PrintLog(1,LOGTAG,xmlRequest);
		String urlString = getRootURL()+interfaceName;
		 Utils.PrintLog(1,LOGTAG, "RestHttpPost URL:"+urlString);
		HttpPost httpPost = new HttpPost(urlString);
		httpPost.setHeader("Content-Type", "application/json");
		String header = "RTCAUTH,realm=AppServer,ApplicationId="
				+ app_id + ",APP_Key=" + app_key;
		httpPost.setHeader("authorization", header);
		// Only the application id is logged; the key stays out of the log.
		Utils.PrintLog(5,LOGTAG, "RestHttpPost: header:"+"RTCAUTH,realm=AppServer,ApplicationId=" + app_id);
		HttpClient httpClient = null;
		try {
			Utils.PrintLog(5,LOGTAG,"RestHttpPost  setEntity--0");
			httpPost.setEntity(new StringEntity(xmlRequest, "UTF-8"));
			Utils.PrintLog(5,LOGTAG,"RestHttpPost  setEntity--1");
		} catch (java.nio.charset.UnsupportedCharsetException e) {
			
			e.printStackTrace();
			throw new RTCException ("httppost error",9003);
		}
		try {
			URL tempurl =  new URL(urlString);
			if(tempurl.getProtocol().equals("https"))
			{
			    // https 请求
			    httpClient =  DefaultHttpsClient.create(tempurl.getPort(), null);
			  if(RtcConst.bWapNetSupport){
				  if(httpClient.getParams().getParameter(ConnRoutePNames.DEFAULT_PROXY) != null)
						httpClient.getParams().removeParameter(ConnRoutePNames.DEFAULT_PROXY);
					httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY,ConnRouteParams.NO_HOST);
			  }
			}
			else {
				httpClient = new DefaultHttpClient();
				
				httpClient.getParams()
				.setParameter(HttpConnectionParams.SO_TIMEOUT,
						timeout * 1000);
				httpClient.getParams()
				.setParameter(HttpConnectionParams.CONNECTION_TIMEOUT,
						timeout * 1000);
			}
			
		}catch (MalformedURLException e) {
			throw new RTCException ("httppost error",9003);
		}
		String responseContent = null;

		try {

			HttpResponse httpResponse = httpClient.execute(httpPost);

			StatusLine statusLine = httpResponse.getStatusLine();
			int ResponseCode = statusLine.getStatusCode();
			Utils.PrintLog(1,LOGTAG,"ResponseCode:" + ResponseCode);
			// A 200 gives the decoded body, or "" when there is no entity; other statuses keep the
			// initial null.
			if (ResponseCode == 200) {
					HttpEntity responseEntity = httpResponse.getEntity();
					if (responseEntity != null) {
						responseContent = EntityUtils
								.toString(responseEntity, "utf-8");
					}else{
						responseContent = "";
					}
				Utils.PrintLog(1,LOGTAG,"下行大小："+responseContent.length());
			}
			

		} catch (ClientProtocolException e) {
			e.printStackTrace();
			throw new RTCException ("ClientProtocolException error",9003);
		} catch (IOException e) {
			e.printStackTrace();
			throw new RTCException ("IOException error",9003);
		} finally {
			// Cleanup runs on every exit path, including the RTCException rethrows above.
			httpPost.abort();
			httpClient.getConnectionManager().shutdown();
		}
		Utils.PrintLog(1,LOGTAG,"["+interfaceName+"]接口返回的初始值：");
		Utils.PrintLog(1,LOGTAG,"->"+ responseContent);
		return responseContent;
	}
	
}
