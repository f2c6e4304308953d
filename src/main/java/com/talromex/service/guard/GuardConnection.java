/*
 * Connection that RemoteService uses to bind CallListenerService. On connect it calls the bound
 * service's AIDL getData and logs the result. On disconnect it starts and rebinds that service
 * with the same connection object, so the main service is brought back whenever the binding drops.
 */
package com.talromex.service.guard;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.talromex.haobai.cloud.all.MyAidlInterface;
import com.talromex.service.CallListenerService;
import com.talromex.util.LogUtil;

/**
 * 和主service的连接器。
 */
class GuardConnection implements ServiceConnection {

	/** 引用RemoteService以便在方法中使用。 */
	final RemoteService service;

	GuardConnection(RemoteService service) {

		this.service = service;
	}

	/**
	 * 打印日志。
	 */
	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {

		// 转换为aidl接口
		MyAidlInterface myInterface = MyAidlInterface.Stub.asInterface(binder);
		// A RemoteException from the cross-process call is only printed, and the binding stays in
		// place.
		try {
			LogUtil.logInfo("RemoteService", "connected with "
				+ myInterface.getData());
		} catch (RemoteException re) {
			re.printStackTrace();
		}
	}

	/**
	 * 重新启动并绑定主service。
	 */
	@Override
	public void onServiceDisconnected(ComponentName name) {

		// 服务：主service
		service.startService(new Intent(service, CallListenerService.class));
		Intent intent = new Intent(service, CallListenerService.class);
		// Reusing service.connection means this same listener gets the next connect and
		// disconnect, which keeps the restart loop going. startService runs first so the main
		// service runs as started, not only as bound.
		service.bindService(intent, service.connection, Context.BIND_IMPORTANT);
	}

}
