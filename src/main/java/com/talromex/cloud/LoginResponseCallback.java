/*
 * On a "000" response, stores the returned msgToken on the activity and in preferences. Any other
 * code shows the server's description, and a network failure shows a message asking the user to
 * check the network.
 */
package com.talromex.cloud;

import com.talromex.entity.BaseResponse;
import com.talromex.http.HttpCallback;
import com.talromex.util.PreferenceUtil;

class LoginResponseCallback implements HttpCallback {
		final LoginActivity activity;

		LoginResponseCallback(LoginActivity loginActivity) {
			activity = loginActivity;
		}

		@Override
		public void onSuccess(BaseResponse response) {
			if(response.respCode.equals("000")) {
				activity.savedAccount = response.msgToken;
				PreferenceUtil.saveMsgToken(activity, activity.savedAccount);
			} else {
				activity.showMessage(response.respDesc);
			}
		}

		@Override
		public void onFailure() {
			activity.showMessage("请检查您的网络");
		}
	}
