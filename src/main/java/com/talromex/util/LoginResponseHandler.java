/*
 * Handles the re-login reply started by DialogUtil.login. On a network error it shows a toast. On
 * response code "000" it stores the new session id in the global login user and calls the retry
 * callback.
 */
package com.talromex.util;

import android.app.Activity;
import android.widget.Toast;

import com.talromex.entity.BaseResponse;
import com.talromex.entity.LoginUser;
import com.talromex.global.Global;
import com.talromex.http.HttpCallback;

/**
 * 用户登录的响应处理器。
 */
final class LoginResponseHandler implements HttpCallback {

	/** 依赖的用户窗口。 */
	final Activity activity;

	/** 重试成功回调。 */
	final DialogUtil.RetryListener callback;

	LoginResponseHandler(Activity activity,
		DialogUtil.RetryListener callback) {

		this.activity = activity;
		this.callback = callback;
	}

	/**
	 * 网络错误。
	 */
	@Override
	public void onNetworkError() {

		// 显示网络错误
		Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
	}

	/**
	 * 执行回调函数。
	 */
	@Override
	public void onResponse(BaseResponse response) {

		// 登录成功时
		if ("000".equals(response.respCode)) {
			// 更新全局变量
			LoginUser loginUser = Global.getGlobal().getLoginUser();
			// Any other response code is ignored, so the callback never runs and the caller gets
			// no failure signal.
			loginUser.setSessionId(response.sessionId);
			Global.getGlobal().setLoginUser(loginUser);

			callback.onRetry();
		}
	}

}
