/*
 * Builds and shows a modal warning popup, holding the given text, centered over the activity's
 * header view. The cancel button gets a listener holding this runnable and the popup, and the
 * dismiss listener holds this runnable. The window is dimmed to 0.4 alpha just before the popup
 * shows.
 */
package com.talromex.cloud;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talromex.util.WindowUtil;

class TipPopupRunnable implements Runnable {
	final EnterpriseGroupActivity activity;
	final String text;

	TipPopupRunnable(EnterpriseGroupActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void run() {
		// With no parent, the layout is inflated without root params; the popup's WRAP_CONTENT
		// sizes decide its size.
		View content = LayoutInflater.from(activity).inflate(
				R.layout.popup_management_group_warn, null);
		// Passing true makes the popup focusable, so it takes key input while it is shown.
		final PopupWindow popup = new PopupWindow(content,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popup.setTouchable(true);
		TextView textView = (TextView) content
				.findViewById(R.id.popup_mgr_tips);
		textView.setText(text);
		content.findViewById(R.id.popup_mgr_cancel).setOnClickListener(
				new PopupCloseClickListener(this, popup));
		popup.setOnDismissListener(new PopupDismissListener(this));
		WindowUtil.setBackgroundAlpha(0.4f, activity);
		// The header view only supplies the window token; with CENTER gravity and zero offsets the
		// popup is centered in the window.
		popup.showAtLocation(activity.headerView, Gravity.CENTER, 0, 0);
	}
}
