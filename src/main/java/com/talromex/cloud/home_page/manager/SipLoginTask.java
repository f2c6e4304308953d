/*
 * Logs MainActivity in to SIP when the SDK reports no logged-in user. It goes ahead only if all
 * six SIP fields on the activity are already non-empty. It then reloads them from the login user's
 * CorphbInfo, decrypting the stored password with CryptoUtil, logs the settings with the password
 * masked, and calls JaltatiaClient.loginJaltatia. If the reloaded address or port is null, it sets
 * loginFailed and broadcasts a local failure intent instead.
 */
package com.talromex.cloud.home_page.manager;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.talromex.jaltatia.JaltatiaClient;
import com.talromex.jaltatia.SDKManager;
import com.talromex.http.ApiConfig;
import com.talromex.http.CryptoUtil;
import com.talromex.util.LogUtil;

class SipLoginTask implements Runnable {
    final MainActivity activity;

    SipLoginTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Any empty field, such as a blank sipPhone, makes the whole run do nothing. The values
        // must therefore have been filled once before this task can refresh them.
        if (!TextUtils.isEmpty(activity.sipAddress) && !TextUtils.isEmpty(activity.sipPort)
                && !TextUtils.isEmpty(activity.sipDomain) && !TextUtils.isEmpty(activity.sipAccount)
                && !TextUtils.isEmpty(activity.sipPassword) && !TextUtils.isEmpty(activity.sipPhone)) {
            boolean loggedIn = SDKManager.getInstance(activity).isUserLoggedIn();
            if (!loggedIn) {
                activity.sipAddress = activity.loginUser.getCorphbInfo().getSiptcp2udpPublicIp();
                activity.sipPort = activity.loginUser.getCorphbInfo().getSiptcp2udpPublicPort();
                activity.sipDomain = activity.loginUser.getCorphbInfo().getSipDomain();
                activity.sipAccount = activity.loginUser.getCorphbInfo().getSipAccount();
                String sipPwd = activity.loginUser.getCorphbInfo().getSipPwd();
                // An empty stored password keeps the previous sipPassword. A decryption failure
                // only prints the stack trace and also leaves it unchanged.
                if (!TextUtils.isEmpty(sipPwd)) {
                    try {
                        activity.sipPassword = CryptoUtil.decrypt(sipPwd, "PAMP_ENCODE_KEY_12345678");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                activity.sipPhone = activity.loginUser.getCorphbInfo().getSipPhone();
                LogUtil.info("ccc", "address:" + activity.sipAddress + "  port:" + activity.sipPort + "  domain:" +
                        activity.sipDomain + "  exitsion:" + activity.sipAccount + "  password:******" +
                        "  rtcCalled:" + activity.sipPhone + "  isUseTLS:" +
                        activity.useTls + "  URLAddress:" + ApiConfig.baseUrl);
                // Only null is checked here, so empty strings for address or port still reach the
                // login call. firstLoginAttempt is cleared only when that call is made.
                if (activity.sipAddress != null && activity.sipPort != null) {
                    JaltatiaClient.loginJaltatia(activity.sipAddress, activity.sipPort, activity.sipDomain,
                            activity.useTls, activity.sipAccount, activity.sipPassword, activity,
                            activity.new JaltatiaLoginCallback());
                    activity.firstLoginAttempt = false;
                } else {
                    // Failure is announced through LocalBroadcastManager with the action
                    // siploginstate and the extra siploginstate set to sip_login_faile, so only
                    // receivers inside the app see it.
                    activity.loginFailed = true;
                    Intent intent = new Intent("siploginstate");
                    intent.putExtra("siploginstate", "sip_login_faile");
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                }
            }
        }
    }
}
