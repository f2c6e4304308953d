/*
 * Maps touches on the attendee screen's letter bar to list positions. The touch Y divided by the
 * item height picks a letter; if the initial index map holds that letter, the list jumps there and
 * the title view shows it. Returning true keeps move and up events coming to this listener.
 */
package com.talromex.cloud;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

class LetterTouchListener implements View.OnTouchListener {
	final AttendEnterGroupActivity activity;

	LetterTouchListener(AttendEnterGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// For example, an item height of 40 and y = 130 give index 3; the bounds check drops
		// touches above or below the letters.
		int index = (int) (event.getY() / activity.sideBarItemHeight);
		if (index > -1 && index < activity.indexLetters.length) {// 防止越界
			String key = activity.indexLetters[index];
			if (activity.initialIndexMap != null
					&& activity.initialIndexMap.containsKey(key)) {
				int position = activity.initialIndexMap.get(key); // 首字母位置
				// 进行偏移
				if (activity.departments.size() > 0) {
					activity.contactList.setSelectionFromTop(position
							+ activity.departments.size(), 0);
				} else {
					activity.contactList.setSelectionFromTop(position, 0);
				}
				activity.titleView.setVisibility(View.VISIBLE);
				activity.titleView.setText(activity.indexLetters[index]);
			}
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activity.sideBar.setBackgroundColor(Color.parseColor("#ffffff"));
			break;
		// Lifting the finger hides the letter shown in the title view.
		case MotionEvent.ACTION_UP:
			activity. sideBar.setBackgroundColor(Color.parseColor("#ffffff"));
			 activity. titleView.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		return true;
	}
}
