/*
 * Maps a touch on the letter index to a letter by dividing the touch y by the letter height.
 * Example: y = 130 with 20 px letters gives index 6. It then scrolls the list to that letter's
 * row, offset past any group rows, shows the letter in a preview view, and hides the preview on
 * release. The touch is always consumed.
 */
package com.talromex.cloud;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

class IndexTouchListener implements View.OnTouchListener {
		final CustomManageEnterFragment fragment;

		IndexTouchListener(CustomManageEnterFragment customManageEnterFragment) {
			fragment = customManageEnterFragment;
		}

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			int y = (int) (event.getY() / fragment.letterHeight);
			// Touches outside the bar give an out-of-range index and only change the background
			// and the preview.
			if (y > -1 && y < fragment.letters.length) {
				String key = fragment.letters[y];
				if (fragment.letterPositions != null
						&& fragment.letterPositions.containsKey(key)) {
					int pos = fragment.letterPositions.get(key);
					if (fragment.groups.size() > 0) {
						fragment.lvEnterCustom
								.setSelectionFromTop(pos + fragment.groups.size(),
										0);
					} else {
						fragment.lvEnterCustom.setSelectionFromTop(pos, 0);
					}
					fragment.word.setVisibility(View.VISIBLE);
					fragment.word.setText(fragment.letters[y]);
				}
			}
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				fragment.letter.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case MotionEvent.ACTION_MOVE:
				break;
			case MotionEvent.ACTION_UP:
				fragment.letter.setBackgroundColor(Color.parseColor("#ffffff"));
				fragment.word.setVisibility(View.GONE);
			default:
				break;
			}
			return true;
		}
	}
