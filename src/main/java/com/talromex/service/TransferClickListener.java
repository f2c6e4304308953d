/*
 * Rejects an incoming call. It removes the floating window if shown, tells JaltatiaClient to
 * ignore the call by id, stops the service and silences the ring.
 */
package com.talromex.service;

import android.view.View;

import com.talromex.jaltatia.JaltatiaClient;
import com.talromex.cloud.home_page.manager.MainActivity;

/**
 * 拒接按钮的点击事件监听器。
 */
class TransferClickListener implements View.OnClickListener {

	/** 引用IPcallService以便在监听器中使用。 */
	final IPcallService service;

	TransferClickListener(IPcallService service) {

		this.service = service;
	}

	/**
	 * 执行点击事件。
	 */
	@Override
	public void onClick(View v) {

		// 移除浮动窗口并拒接来电
		if (service.viewAdded) {
			service.windowManager.removeView(service.floatingView);
			service.viewAdded = false;
		}
		JaltatiaClient.ignoreCall(MainActivity.activeInstance, service.callId);
		// stopSelf only asks the system to stop the service, so mRing is still reachable on the
		// next line.
		service.stopSelf();
		// 停止响铃
		service.mRing.stop();
	}

}
