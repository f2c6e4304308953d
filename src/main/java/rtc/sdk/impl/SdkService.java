/*
 * Android service that loads the native library on create and unloads it on destroy, handing bound
 * clients an SdkEnv binder whose createAccount builds a fresh SdkAccImpl each time. A repeating
 * alarm aimed at this same service is armed on create and on rebind, and cancelled on destroy.
 * bindCount tracks active bindings, and when the last one unbinds after the service was started,
 * it stops itself.
 */
package rtc.sdk.impl;

import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.RemoteException;

import jni.sip.JniLib;
import jni.util.Utils;

import rtc.sdk.aidl.SdkAcc;
import rtc.sdk.aidl.SdkEnv;
import rtc.sdk.common.SdkSettings;
import rtc.sdk.core.RtcNetwork;

public class SdkService extends Service {
	private SdkEnv.Stub mSdk = new SdkEnv.Stub() {
	       public SdkAcc createAccount() throws RemoteException{
			SdkAccImpl imp = new SdkAccImpl();
			imp.initListeners();
	 		return imp.mStub;
	       }
	  };
    RtcNetwork mNetwork = new RtcNetwork();
	  private String LOGTAG = "SdkService";
    public PowerManager pm;
    public PowerManager.WakeLock wakeLock;
    public KeyguardManager mKeyguardManager = null;
    public KeyguardManager.KeyguardLock mKeyguardLock = null;
    private AlarmManager reLoginAlarm = null;
	private PendingIntent reLoginPI = null;
    /**
     * Three minutes in milliseconds, the repeat interval of the alarm.
     */
    private final int WRITE_LOG_TIME = 3 * 60 * 1000;
	private int bindCount = 0;
	boolean bStart = false;
	@Override
	public void onCreate() {
		super.onCreate();
		mNetwork.initCurrentNetwork(this);
		initSDK();
		startAlarmMgr();
	}
	private void startAlarmMgr(){
		Utils.PrintLog(5, LOGTAG, "startAlarmMgr");            
		if(reLoginAlarm == null){
			Intent i = new Intent(this, SdkService.class);
			// Targets this service with a plain intent, so each alarm firing reaches onStart and
			// sets bStart.
			reLoginPI = PendingIntent.getService(this, 0, i, 0);
			reLoginAlarm = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
		}
		// Type 0 is AlarmManager.RTC_WAKEUP; the first firing is one second from now.
		reLoginAlarm.setRepeating(0, System.currentTimeMillis() + 1000, WRITE_LOG_TIME, reLoginPI);
	}
	@Override
	public void onDestroy() {
		Utils.PrintLog(5, LOGTAG, "onDestroy");        
		stopAlarmMgr();
		destroySDK();
		mNetwork.release();
		super.onDestroy();
	}
	public void stopAlarmMgr(){
		if(reLoginAlarm != null)
			reLoginAlarm.cancel(reLoginPI);
		// Nulling both lets the next startAlarmMgr build fresh objects.
		reLoginAlarm = null;
		reLoginPI = null;
	}
	void destroySDK() {
		JniLib.Uninit();
	}

	void initSDK() {
		JniLib.Init(SdkSettings.getEnvSetting());
	}

	@Override
	public IBinder onBind(Intent intent) {
		bindCount++;
		return mSdk;
	}
	@Override
	public boolean onUnbind(Intent intent) {
		// Stops only when no binding remains and the service was started; a service that was only
		// bound ends with its last client anyway.
		bindCount--;
		Utils.PrintLog(5, LOGTAG, "onUnbind: " + bindCount +"bStart:" + bStart);
		if(bindCount == 0 && bStart){
			Intent i = new Intent(this, SdkService.class);
			this.stopService(i);
		}
		return super.onUnbind(intent);
	}
	@Override
	public void onRebind(Intent intent) {
		bindCount++;
		Utils.PrintLog(5, LOGTAG, "onRebind bindCount:" + bindCount);  
		startAlarmMgr(); 
		super.onRebind(intent);
	}
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		Utils.PrintLog(5, LOGTAG, "AlarmMgr startId:" + startId);  
		bStart = true;
	}
}
