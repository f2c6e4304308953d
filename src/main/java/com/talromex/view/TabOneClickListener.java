/*
 * Click handler that switches the shared TabViewPager to page 0 and restyles both tabs. The left
 * tab gets colour tabcolor_text1, a visible indicator and icon imageIds[0]. The right tab gets
 * tabcolor_text0, a hidden indicator and icon imageIds[3].
 */
package com.talromex.view;

import android.view.View;

class TabOneClickListener implements View.OnClickListener {
	final TabViewPager pager;
	final int[] imageIds;

	TabOneClickListener(TabViewPager tabViewPager, int[] imageIds) {
		this.pager = tabViewPager;
		this.imageIds = imageIds;
	}

	public void onClick(View v) {
		this.pager.leftTabText.setTextColor(this.pager.getResources().getColor(R.color.tabcolor_text1));
		this.pager.rightTabText.setTextColor(this.pager.getResources().getColor(R.color.tabcolor_text0));
		this.pager.leftIndicator.setVisibility(View.VISIBLE);
		this.pager.rightIndicator.setVisibility(View.INVISIBLE);
		// imageIds must hold at least four entries. This listener reads indices 0 and 3 and the
		// second-tab listener reads 1 and 2, so one array can serve both.
		this.pager.leftIcon.setImageDrawable(this.pager.context.getResources().getDrawable(this.imageIds[0]));
		this.pager.rightIcon.setImageDrawable(this.pager.context.getResources().getDrawable(this.imageIds[3]));
		this.pager.setCurrentItem(0);
	}
}
