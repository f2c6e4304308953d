/*
 * Reports the fifth option of a ListPickerDialog to the callback, then dismisses the popup if one
 * exists.
 */
package com.talromex.util;

import android.view.View;

/**
 * 选择第五项的监听器。
 */
class FifthItemListener implements View.OnClickListener {

	/** 引用ListPickerDialog以便在方法中使用。 */
	final ListPickerDialog popup;

	/** 选项选择回调。 */
	final ListPickerDialog.OnOptionSelectedListener callback;

	FifthItemListener(ListPickerDialog popup,
		ListPickerDialog.OnOptionSelectedListener callback) {

		this.popup = popup;
		this.callback = callback;
	}

	/**
	 * 选择第五项。
	 */
	@Override
	public void onClick(View v) {

		// Index 4 is read from both itemViews and items, so each needs at least five entries. The
		// callback runs before dismissal, while the popup is still open.
		callback.onOptionSelected(popup.itemViews[4], popup.items.get(4));
		if (popup.popupWindow != null) {
			popup.popupWindow.dismiss();
		}
	}

}
