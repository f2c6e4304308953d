/*
 * Implements CallEventListener while keeping a reference to the IpCallActivity it serves.
 */
package com.talromex.cloud.call;

import com.talromex.util.CallEventListener;

class CallActivityListener implements CallEventListener {

  final IpCallActivity activity;

  CallActivityListener(IpCallActivity activity) {
    this.activity = activity;
  }
}
