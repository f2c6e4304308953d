/*
 * Answers the incoming call when its button is clicked. It acts on state held by the IPcallService
 * it was built with: the call id, the call wrapper and the ringtone.
 */
package com.talromex.service;

import android.view.View;

import app.event.Flag;
import com.talromex.jaltatia.JaltatiaClient;
import com.talromex.cloud.home_page.manager.MainActivity;
import com.talromex.global.Global;

import org.greenrobot.eventbus.EventBus;

/**
 * 接听按钮的点击事件监听器。
 */
class ConferenceClickListener implements View.OnClickListener {

	/** 引用IPcallService以便在监听器中使用。 */
	final IPcallService service;

	ConferenceClickListener(IPcallService service) {

		this.service = service;
	}

	/**
	 * 执行点击事件。
	 */
	@Override
	public void onClick(View v) {

		// 将本次通话id设为全局变量
		Global.getGlobal().setGlobalData("sip_call_id", service.callId);
		// The call id is stored globally before the call is accepted. The call is accepted with a
		// new CallEventListener bound to this service. Ringing stops only after the dialpad and
		// EventBus steps.
		JaltatiaClient.acceptCall(service.callWrapper, true,
			MainActivity.activeInstance, service.new CallEventListener());
		service.showDialpadPanel();
		EventBus.getDefault().post(new Flag(true));
		// 停止响铃
		service.mRing.stop();
	}

}
