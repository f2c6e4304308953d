/*
 * Runs once after the list's first layout and removes itself right away. It sets each index
 * letter's height to the list height divided by the letter count, and builds the index bar only
 * when that height is not 0. Example: a list shorter than the letter count gives 0 by integer
 * division, so no bar is built.
 */
package com.talromex.cloud;

import android.view.ViewTreeObserver;

class LayoutMeasureListener implements ViewTreeObserver.OnGlobalLayoutListener {
		final AttendEnterContactFragment owner;

		LayoutMeasureListener(AttendEnterContactFragment owner) {
			this.owner = owner;
		}

		@Override
		public void onGlobalLayout() {
			owner.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			owner.listView.getMeasuredHeight();
			owner.indexItemHeight = owner.listView.getMeasuredHeight()/owner.indexLetters.length;
			if(owner.indexItemHeight!=0) {
				owner.buildIndexBar();
			}
		}
	}
