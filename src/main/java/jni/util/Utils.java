/*
 * Shared toast and logging helpers. DisplayToast reuses one static Toast, updating only its text
 * after the first call. PrintLog sends messages to native JniLib.Log after calling initlogFolder.
 * When RtcConst.bEnabelDebug is set and external storage is mounted, initlogFolder runs once: it
 * creates a log folder, builds a timestamped file path, stores the paths in RtcConst, and enables
 * native logging to that file through OptVal.
 */
package jni.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import jni.sip.JniLib;

import org.json.JSONException;
import org.json.JSONObject;

import rtc.sdk.common.RtcConst;

public class Utils {
	
	/**************************  toast *******************************/ 
	private static Toast toast = null;
		
	public static void DisplayToast(Context ctx,int textResID) {
		if (toast == null) {
			// The Toast is built from the first context passed in; later calls reuse it whatever
			// context they give.
			toast = Toast.makeText(ctx, ctx.getString(textResID), Toast.LENGTH_SHORT);
		} else {
			toast.setText(textResID);
		}
		
		toast.show();
	}
	
	public static void DisplayToast(Context ctx, String text) {
		if (toast == null) {
			toast = Toast.makeText(ctx, text, Toast.LENGTH_SHORT);
		} else {
			toast.setText(text);
		}
		
		toast.show();
	}
	
		/************* 打印log  ***********************/
		
	private  static boolean binit = false;
	
	private static String getTodayString() {
		// Produces an eight-digit date, a dash, then six-digit time, which keeps file names
		// sortable by creation time.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd-HHmmss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		return formatter.format(curDate);
	}
	
	 /* 传递过来的路径在SD卡下 */
	public static boolean initlogFolder(String strFolder) {

		if(!RtcConst.bEnabelDebug) return false;
		 
		if(binit==true) return true;
		Log.e( "Utils initlogFolder" , "bInit:"+binit );
		 
		String state = Environment.getExternalStorageState();

		if (!state.equals(Environment.MEDIA_MOUNTED)) {
			// Clearing the debug flag makes every later call return false at the first check, so
			// the storage check is not repeated.
			RtcConst.bEnabelDebug = false;
			Log.e( "Utils initlogFolder" , "no sdcard" );
			return false;
		}
		
		binit = true;
		
		//日志文件路径
		 if(strFolder == null || strFolder.length() ==0) {
	    	 strFolder = RtcConst.logDeaultFolder;
	     }
	     
	     File root = Environment.getExternalStorageDirectory();
	     File pluginFolder = new File(root,strFolder +"/log/") ;
	     if (pluginFolder.exists() == false)
	     {
	    	 pluginFolder.mkdirs();
	     }
	     
	     // For folder "x" the file becomes <external storage>/x/log/<timestamp>_rtcsdk.log.
	     strFolder = pluginFolder.getAbsolutePath() + "/"  +getTodayString() + "_rtcsdk.log" ;
	     RtcConst.sdkLogFolder = strFolder;
	     RtcConst.LogSaveFolder = pluginFolder.getAbsolutePath();
	     try{
		     JSONObject req = new JSONObject();
		     req.put("file",    strFolder);
		     req.put("enable",   1);
		     JniLib.OptVal(JniLib.OptID_EnableLog, req.toString() );
		     
		     Log.e( "Utils initlogFolder" , "OptVal sdkpath:"+ strFolder );
	     }catch(JSONException e){
	    	 e.printStackTrace();
	     }
	     
	    RtcConst.delLog();
		return true;
	}
	
	public static void PrintLog(int nLevel,String prefix,String logstring)
	{
		// Empty or null messages and a null prefix are dropped before any folder setup.
		if(logstring == null || logstring.length()==0 || prefix==null) return ;
		
		initlogFolder("");
		
		// Runs even when initlogFolder returned false.
		JniLib.Log(  nLevel, prefix ,     logstring );
	}
	
}
