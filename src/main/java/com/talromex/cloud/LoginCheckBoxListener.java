/*
 * Each click flips the login screen's remember-password flag, swaps the checkbox image to match,
 * and saves the new value to preferences so it is kept for later.
 */
package com.talromex.cloud;

import android.view.View;

import com.talromex.util.PreferenceUtil;

class LoginCheckBoxListener implements View.OnClickListener {
		final LoginActivity activity;

		LoginCheckBoxListener(LoginActivity loginActivity) {
			activity = loginActivity;
		}

		@Override
		public void onClick(View v) {
			if(activity.rememberPassword) {
				activity.rememberPassword = false;
				activity.ivCheckBox.setImageDrawable(activity.getResources().getDrawable(2131166108));
			} else {
				activity.rememberPassword = true;
				activity.ivCheckBox.setImageDrawable(activity.getResources().getDrawable(2131166109));
			}
			PreferenceUtil.setRememberPassword(activity, activity.rememberPassword);
		}
	}
