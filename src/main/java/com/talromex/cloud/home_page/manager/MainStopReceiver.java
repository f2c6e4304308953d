/*
 * When a broadcast arrives, tears down MainActivity's call state by reading and writing its
 * package-private fields directly.
 */
package com.talromex.cloud.home_page.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Removes the floating call views, stops the ringtone and resets the call UI.
 */
class MainStopReceiver extends BroadcastReceiver {
	
	final MainActivity activity;

	MainStopReceiver(MainActivity activity) {
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// Checking the flags first avoids calling removeView on a view that is not attached, which
		// throws IllegalArgumentException. Resetting them makes a repeated broadcast skip the
		// removal.
		if(activity.fullViewShown){
			activity.windowManager.removeView(activity.fullFloatView);
			activity.fullViewShown=false;
		}
		if(activity.smallViewShown){
			activity.windowManager.removeView(activity.smallFloatView);
			activity.smallViewShown=false;
		}
		// The ringtone player and the keypad timer may be null, so each is checked before use.
		if(activity.ringtonePlayer!=null){
			activity.ringtonePlayer.stop();
		}
		activity.showIdleCallUi();
		if(activity.keypadTimer!=null){
			activity.keypadTimer.cancel();
		}			
	}
}
