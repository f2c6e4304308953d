/*
 * On every dismissal of the popup window, by whatever route, calls setWindowAlpha with 1f and the
 * ListPickerDialog's activity.
 */
package com.talromex.util;

import android.widget.PopupWindow;

/**
 * 窗口关闭时的监听器。
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {

	/** 引用ListPickerDialog以便在方法中使用。 */
	final ListPickerDialog popup;

	PopupDismissListener(ListPickerDialog popup) {

		this.popup = popup;
	}

	/**
	 * 窗口消失事件。
	 */
	@Override
	public void onDismiss() {

		popup.setWindowAlpha(1f, popup.activity);
	}

}
