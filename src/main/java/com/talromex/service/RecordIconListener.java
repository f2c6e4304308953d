/*
 * Closes the floating call window by removing it from the WindowManager and clearing viewAdded.
 */
package com.talromex.service;

import android.view.View;

/**
 * 关闭按钮的点击事件监听器。
 */
class RecordIconListener implements View.OnClickListener {

	/** 引用IPcallService以便在监听器中使用。 */
	final IPcallService service;

	RecordIconListener(IPcallService service) {

		this.service = service;
	}

	/**
	 * 执行点击事件。
	 */
	@Override
	public void onClick(View v) {

		// viewAdded is not checked first, so the view must be attached when this runs, because
		// removeView rejects a view that is not attached.
		service.windowManager.removeView(service.floatingView);
		service.viewAdded = false;
	}

}
