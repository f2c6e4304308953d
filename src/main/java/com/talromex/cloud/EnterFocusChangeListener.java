/*
 * On any focus change, divides the list's measured height by the number of index letters to get
 * each letter's height, then redraws the index. Example: 540 px over 27 letters gives 20 px.
 */
package com.talromex.cloud;

import android.view.View;

class EnterFocusChangeListener implements View.OnFocusChangeListener {
		final CustomManageEnterFragment fragment;

		EnterFocusChangeListener(CustomManageEnterFragment customManageEnterFragment) {
			fragment = customManageEnterFragment;
		}

		@Override
		public void onFocusChange(View view, boolean hasFocus) {
			fragment.letterHeight = fragment.lvEnterCustom
					.getMeasuredHeight() / fragment.letters.length;
			fragment.drawLetterIndex();
		}
	}
