/*
 * Runnable that places a call for an IpCallActivity through JaltatiaClient. It does nothing once
 * that activity's destroyed flag is set.
 */
package com.talromex.cloud.call;

import com.talromex.jaltatia.JaltatiaClient;
import com.talromex.cloud.home_page.manager.MainActivity;

class MakeCallTask implements Runnable {

  final IpCallActivity activity;

  MakeCallTask(IpCallActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    if (!activity.destroyed) {
      // A new CallListener bound to the same activity receives this call's events.
      JaltatiaClient.makeCall(this.activity.dialNumber, true, MainActivity.callContext,
              this.activity.new CallListener());
    }
  }
}
