/*
 * Tracks which network the device uses by listening for connectivity broadcasts and publishing
 * changes to Observer listeners through the Observable base. initCurrentNetwork must run first: it
 * registers the receiver, takes a Wi-Fi lock and records the current network; release undoes all
 * three. The receiver compares each event with the recorded type and detail (mType, mInfo),
 * signalling a brief reconnect to the same network through NotifyPoorNet and any other change
 * through the native library and then the observers. Static AddListener and DelListener reach the
 * instance stored in s_instance.
 */
package rtc.sdk.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;

import java.util.Observable;
import java.util.Observer;

import jni.sip.JniLib;
import jni.util.Utils;

import rtc.sdk.common.RtcConst;

public class RtcNetwork extends Observable
{
	/**
	 * Set only by the first initCurrentNetwork call while null and cleared by release on that same
	 * instance; listeners added while it is null are silently dropped.
	 */
	static RtcNetwork s_instance;
	public static void AddListener(Observer listener)
	{
		Utils.PrintLog(5, "RtcNetwork", "AddListener,instance="+s_instance +"listener="+listener);
		if (s_instance != null)
			s_instance.addObserver(listener);
	}
	public static void DelListener(Observer listener)
	{
		Utils.PrintLog(5, "RtcNetwork", "DelListener,instance="+s_instance +"listener="+listener);
		if (s_instance != null)
			s_instance.deleteObserver(listener);
	}
	/**
	 * Together with mInfo this is the last recorded network: -1 with an empty string means none,
	 * otherwise mInfo holds the mobile subtype name, the Wi-Fi BSSID or the Ethernet type name.
	 */
	int mType = -1;
	String mInfo = "";
	String mSubInfo = "";
	Context mCtx = null;
    /**
     * Resources are held.
     */
    private boolean holdResources = false;
    private WifiManager.WifiLock wifiLock;
    private PowerManager.WakeLock wakeLock;
    /**
     * Runs at most once until release resets holdResources, which is set even when no lock was
     * acquired, so a later call does not retry.
     */
    private synchronized void acquireResources(Context ctx) {
        if (holdResources) {
            return;
        }
        WifiManager wifiManager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);

        if (wifiLock == null) {
            int wifiLockFlag;
            if (isCompatible(9)) {
                wifiLockFlag = WifiManager.WIFI_MODE_FULL_HIGH_PERF;
            } else {
                wifiLockFlag = WifiManager.WIFI_MODE_FULL;
            }
            wifiLock =
                wifiManager.createWifiLock(wifiLockFlag, "com.sip.rtcclient.lock");
            // Not reference counted, so the single release() in release frees the lock however
            // many times it was acquired.
            wifiLock.setReferenceCounted(false);
        }
        if (wifiLock == null) {
            Utils.PrintLog(5, "RtcNetwork","gslv debug: create wake lock for wifi failed ");
        }
        if (!wifiLock.isHeld()) {
            WifiInfo info = wifiManager.getConnectionInfo();
            if (info != null) {
                NetworkInfo.DetailedState state =
                    WifiInfo.getDetailedStateOf(info.getSupplicantState());
                // The lock is taken only while the supplicant state maps to obtaining an IP
                // address or connected.
                if (state == NetworkInfo.DetailedState.OBTAINING_IPADDR || state == NetworkInfo.DetailedState.CONNECTED) {
                    if (!wifiLock.isHeld()) {
                    	Utils.PrintLog(5, "RtcNetwork","gslv debug: acquire wake lock for wifi");
                        wifiLock.acquire();
                    }
                }
            }
        }
        holdResources = true;
    }
 
	private boolean isCompatible(int apiLevel) {
        return android.os.Build.VERSION.SDK_INT >= apiLevel;
    }
	/**
	 * Observers see type -2 through getType() only during this notification; the saved type is
	 * restored afterwards, so the recorded network is unchanged.
	 */
	void NotifyPoorNet(){
		 Utils.PrintLog(5, "RtcNetwork", "NotifyPoorNet,notify");
		 int mTypeold = mType;
		 mType =-2;
		 setChanged();
		 notifyObservers(this);
		 mType = mTypeold;
	}
	BroadcastReceiver mNetwork = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context ctx, Intent intent)
		{
			// Filters the event, updates the RtcConst globals, compares with the recorded network
			// per type, and only reaches the notification at the end when the recorded network
			// really changed.
			NetworkInfo info = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
			Utils.PrintLog(5, "RtcNetwork", "onReceive,info="+info);
			if (null == info)
				return;
			// 过滤上层网络及Vpn
			int type = info.getType();
			if (type == ConnectivityManager.TYPE_WIMAX ||
					type == ConnectivityManager.TYPE_MOBILE_DUN ||
					type == ConnectivityManager.TYPE_MOBILE_HIPRI ||
					type == ConnectivityManager.TYPE_MOBILE_MMS ||
					type == ConnectivityManager.TYPE_MOBILE_SUPL ||
					type == ConnectivityManager.TYPE_DUMMY ||
					type == ConnectivityManager.TYPE_BLUETOOTH
					)
				return;
			ConnectivityManager connMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

			// Written before the per-type checks, so these globals change even for events that
			// later return without notifying.
			RtcConst.networkType = info.getType();

			
			if (info.getState() == NetworkInfo.State.DISCONNECTED){
				RtcConst.networkStatus=0;
				Utils.PrintLog(5, "RtcNetwork", "networkStatus="+RtcConst.networkStatus);

			}else if(info.getState() == NetworkInfo.State.CONNECTED){
				RtcConst.networkStatus=1;
				Utils.PrintLog(5, "RtcNetwork", "networkStatus="+RtcConst.networkStatus);

			}
			
			switch (info.getType())
			{
				case ConnectivityManager.TYPE_MOBILE:
				{
					// Mobile events are ignored while Wi-Fi is connected, keeping Wi-Fi as the
					// recorded network.
					if (NetworkInfo.State.CONNECTED == connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState())
						return;
					if (info.getState() == NetworkInfo.State.CONNECTED)
					{
						// For example, mType 0 with mInfo "LTE" and a new connected LTE event
						// counts as a brief drop: observers get -2 and no full change is reported.
						if(mType== info.getType()&&mInfo.equals(info.getSubtypeName())){
							Utils.PrintLog(5, "RtcNetwork", "mobile 网络闪断不重连");
							NotifyPoorNet();
							return;
						}
						setInfo(info.getType(), info.getSubtypeName());
					}else
						clearInfo();
				}break;
				case ConnectivityManager.TYPE_WIFI:
				{
					WifiManager wifi = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
					WifiInfo wifiInfo = wifi.getConnectionInfo();
					if (info.getState() == NetworkInfo.State.CONNECTED)
					{
						// A reconnect to the same access point (same BSSID) is treated as a brief
						// drop, not a network change.
						if(mType==info.getType()&&mInfo != null&&mInfo.equals(wifiInfo.getBSSID())){
							Utils.PrintLog(5, "RtcNetwork", "wifi闪断不重连,"+wifiInfo.getSSID()+" "+wifiInfo.getBSSID());
							NotifyPoorNet();
							return;
						 }
						setInfo(info.getType(), wifiInfo.getBSSID());
					}else {
						// Losing Wi-Fi falls back to mobile when mobile is connected; either way a
						// change is reported.
						NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
						if (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED)
							setInfo(ConnectivityManager.TYPE_MOBILE, mobile.getSubtypeName());
						else
							clearInfo();
					}
				}break;
				// 忽略;
				default:
					return;
				case ConnectivityManager.TYPE_ETHERNET:
					if (info.getState() == NetworkInfo.State.CONNECTED)
						setInfo(info.getType(), info.getTypeName());
					else
					{
						// A lost Ethernet link with Wi-Fi still connected leaves the record as is
						// and reports nothing.
						if (NetworkInfo.State.CONNECTED == connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState())
							return;
						clearInfo();
					}
					break;
			}
			Utils.PrintLog(5, "RtcNetwork", "网络已变更,notify");
			// The native layer is told first, then observers receive this instance as the
			// argument.
			JniLib.OptVal(101, null);
			setChanged();
			notifyObservers(RtcNetwork.this);
		}
	};
	void clearInfo(){
		setInfo(-1, "");
	}
	void setInfo(int type, String info)
	{
		mType = type;
		mInfo = info;
	}
	public int getType()
	{
		return mType;
	}
	/**
	 * Only the first context is kept; later calls do not register again but can still set
	 * s_instance if it was cleared.
	 */
	public void initCurrentNetwork(Context ctx)
	{
		if (mCtx == null)
		{
			mCtx = ctx;
			IntentFilter f = new IntentFilter();
			f.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			ctx.registerReceiver(mNetwork, f);
			acquireResources(ctx);
			ConnectivityManager connMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connMgr.getActiveNetworkInfo();
			if (null != info && info.isConnected())
			{
				switch (info.getType())
				{
					case ConnectivityManager.TYPE_MOBILE:
						setInfo(info.getType(), info.getSubtypeName());break;
					// Only mobile and Wi-Fi are recorded here; any other active type leaves the
					// record at -1.
					case ConnectivityManager.TYPE_WIFI:{
						WifiManager wifi = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
						WifiInfo wifiInfo = wifi.getConnectionInfo();
						setInfo(info.getType(), wifiInfo.getBSSID());
					}
					default:break;
				}
			}
		}
		if (s_instance == null)
			s_instance = this;
	}
	/**
	 * Unregistering uses the stored context, and all observers are dropped, including ones added
	 * through AddListener.
	 */
	public  void release(){
		if (wifiLock != null && wifiLock.isHeld()) {
            wifiLock.release();
           
        }
		holdResources = false;
		
		if (mCtx != null)
		{
			deleteObservers();
			clearInfo();
			mCtx.unregisterReceiver(mNetwork);
			mCtx = null;
		}
		if (s_instance == this)
			s_instance = null;

	}
}
