/*
 * Closes the scan activity by calling finish whenever the view it is set on is clicked.
 */
package com.talromex.cloud;

import android.view.View;

/**
 * 扫一扫监听
 */
class ScanvageCloseListener implements View.OnClickListener {
	final ScanvageCodeActivity activity;

	ScanvageCloseListener(ScanvageCodeActivity activity) {
    this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
