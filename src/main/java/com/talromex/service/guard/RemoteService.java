/*
 * Guard service that keeps CallListenerService bound. Each start request binds it through a
 * GuardConnection, which restarts it on disconnect. START_STICKY asks the system to recreate this
 * service after it is killed. Clients that bind here get a RemoteBinder whose getData returns this
 * class's name.
 */
package com.talromex.service.guard;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.talromex.haobai.cloud.all.MyAidlInterface;
import com.talromex.service.CallListenerService;
import com.talromex.util.LogUtil;

/**
 * 进程间守护的远程服务。
 */
public class RemoteService extends Service {

	/** 和主service通信使用的远程绑定器。 */
	private RemoteBinder binder;

	/** 和主service的连接器。 */
	ServiceConnection connection = new GuardConnection(this);

	/**
	 * 执行远程绑定器。
	 */
	@Override
	public IBinder onBind(Intent intent) {

		// A new binder is made on every onBind call and replaces the earlier field value.
		binder = new RemoteBinder();
		return binder;
	}

	/**
	 * 执行启动service。
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		LogUtil.logVerbose("TGA", "RemoteService onStartCommand");

		// 服务：CallListenerService
		Intent serviceIntent = new Intent(this, CallListenerService.class);
		ServiceConnection connection = this.connection;
		int flag = Context.BIND_IMPORTANT;
		// bindService is called on every start request with the same connection object, and
		// BIND_IMPORTANT raises the bound service's priority.
		this.bindService(serviceIntent, connection, flag);
		return Service.START_STICKY;
	}

	/**
	 * 自己和主service通信使用的远程绑定器。
	 */
	private class RemoteBinder extends MyAidlInterface.Stub {

		/**
		 * 获取数据，此方法根据aidl协议实现。
		 */
		@Override
		public String getData() throws RemoteException {

			return RemoteService.class.getName();
		}

	}

}
