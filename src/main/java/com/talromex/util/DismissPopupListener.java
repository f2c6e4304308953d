/*
 * Dismisses the ListPickerDialog's popup window on click. A null popupWindow is skipped, so a
 * click before the window exists does nothing.
 */
package com.talromex.util;

import android.view.View;

/**
 * 关闭浮动窗口的监听器。
 */
class DismissPopupListener implements View.OnClickListener {

	/** 引用ListPickerDialog以便在方法中使用。 */
	final ListPickerDialog popup;

	DismissPopupListener(ListPickerDialog popup) {

		this.popup = popup;
	}

	/**
	 * 执行点击事件。
	 */
	@Override
	public void onClick(View v) {

		// 隐藏浮动窗口
		if (popup.popupWindow != null) {
			popup.popupWindow.dismiss();
		}
	}

}
