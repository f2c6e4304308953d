/*
 * On every focus change, recomputes the index letter height from the list's measured height
 * divided by the letter count, then always rebuilds the index bar.
 */
package com.talromex.cloud;

import android.view.View;

class MeasureFocusListener implements View.OnFocusChangeListener {
		final AttendEnterContactFragment owner;

		MeasureFocusListener(AttendEnterContactFragment owner) {
			this.owner = owner;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			owner.indexItemHeight = owner.listView.getMeasuredHeight()/owner.indexLetters.length;
			owner.buildIndexBar();
		}
	}
