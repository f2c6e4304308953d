/*
 * Logs in again with the credentials saved in preferences. Once the server reports success,
 * LoginResponseHandler runs the caller's retry callback. Code-based login sends the stored message
 * token and code with an empty password. Otherwise the stored password is sent and both tokens are
 * empty.
 */
package com.talromex.util;

import android.app.Activity;

import app.request.StatusRequest;
import com.talromex.entity.LoginMsg;

public class DialogUtil {

	private static String password;
	private static String appToken;
	private static String deviceToken;

	/**
	 * 重新登录。
	 */
	public static void login(Activity activity, RetryListener callback) {

		LoginMsg msg = PreferenceUtil.getLoginMsg(activity);
		if (PreferenceUtil.isLoginByCode(activity)) {
			appToken = PreferenceUtil.getMsgToken(activity);
			deviceToken = PreferenceUtil.getMessageCode(activity);
			password = "";
		} else {
			appToken = "";
			password = msg.getPwdm();
			deviceToken = "";
		}

		StatusRequest request = new StatusRequest(new LoginResponseHandler(
			activity, callback), activity, true);
		// The password, empty or not, passes through PasswordEncoder.encode twice before sending.
		// The static fields are overwritten on every call.
		request.execute(msg.getSwitchboard(),
			PasswordEncoder.encode(PasswordEncoder.encode(password)),
			msg.getExtension(), "", deviceToken, appToken);
	}

	/** 重新登录成功后重试。 */
	public interface RetryListener {

		void onRetry();
	}

}
