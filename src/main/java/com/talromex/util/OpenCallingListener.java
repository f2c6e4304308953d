/*
 * Opens IpCallCommingActivity when the dialog's cancel text is tapped, using the context the
 * dialog was built with.
 */
package com.talromex.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talromex.cloud.IpCallCommingActivity;

/**
 * 打开IP来电界面的点击事件监听器。
 */
class OpenCallingListener implements View.OnClickListener {

	/** 引用IpCallDialog以便在监听器中使用。 */
	final IpCallDialog dialog;

	OpenCallingListener(IpCallDialog dialog) {

		this.dialog = dialog;
	}

	/**
	 * 执行点击事件。
	 */
	@Override
	public void onClick(View v) {

		// 启动IP呼叫界面
		Context context = dialog.context;
		Intent intent = new Intent(context, IpCallCommingActivity.class);
		// No FLAG_ACTIVITY_NEW_TASK is added, so that context must be an Activity. The dialog
		// itself stays open.
		context.startActivity(intent);
	}

}
