/*
 * Logs in to SIP through JaltatiaClient using the address, port, domain, TLS flag, account and
 * password currently stored on MainActivity. A new JaltatiaLoginCallback receives the result.
 */
package com.talromex.cloud.home_page.manager;

import com.talromex.jaltatia.JaltatiaClient;

class JaltatiaLoginTask implements Runnable {
    final MainActivity activity;

    JaltatiaLoginTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String ipAdd = activity.sipAddress;
        String strPort = activity.sipPort;
        String sipDomain = activity.sipDomain;
        boolean isUseTLS = activity.useTls;
        String exitsion = activity.sipAccount;
        String password = activity.sipPassword;
        JaltatiaClient.loginJaltatia(ipAdd, strPort, sipDomain, isUseTLS, exitsion, password, activity,
                activity.new JaltatiaLoginCallback());
    }
}
