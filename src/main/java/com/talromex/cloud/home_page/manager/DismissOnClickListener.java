/*
 * Dismisses the given ExtSettingAllFragment's numberFirstDialog on click; that field must be
 * non-null when the click arrives.
 */
package com.talromex.cloud.home_page.manager;

import android.view.View;

class DismissOnClickListener implements View.OnClickListener {
	final ExtSettingAllFragment fragment;

	DismissOnClickListener(ExtSettingAllFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.numberFirstDialog.dismiss();
	}
}
