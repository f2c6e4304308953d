/*
 * Static gateway to the native library. The static block loads the "api-native" library the first
 * time the class is used, which happens before Account or Call can register their natives through
 * LoadNatives. It also holds the invalid-ID value and option IDs for OptVal; Utils, for example,
 * passes OptID_EnableLog with a JSON value to turn on native logging.
 */
package jni.sip;

public class JniLib {
	/**
	 * Value of an ID that refers to no native object; JniObj.isValid compares against it.
	 */
	public final static int s_InvalidID = -1;
	
	public final static int OptID_EnableLog = 100;        
	public final static int OptID_NoNetwork = 101;
	
	public final static int OptID_SetAudioCodec = 1000;   
	public final static int OptID_SetVideoCodec = 1001;
	public final static int OptID_SetVideoAttr = 1002;
	public final static int OptID_SetVideoAdapt = 1003;
	 
	static {
		System.loadLibrary("api-native");
	}
	
	public static native long MediaTable();
	///native JniLib========================================================
	public static native int Init(String jsonParam);
	public static native int Uninit();
	public static native boolean IsInited();
	public static native String OptVal(int optID, String value);
	
	public static native int Log(int level, String prefix, String msg);    
	
	/** registers the native methods of a class for the given module ID */
	public static native int LoadNatives(Object instance, int modID);
}
