/*
 * Click handler that switches the shared TabViewPager to page 1. It gives the right tab colour
 * tabcolor_text1 and a visible indicator, and gives the left tab tabcolor_text0 and a hidden one.
 */
package com.talromex.view;

import android.view.View;

class TabTwoClickListener implements View.OnClickListener {
	final TabViewPager pager;
	final int[] imageIds;

	TabTwoClickListener(TabViewPager tabViewPager, int[] imageIds) {
		this.pager = tabViewPager;
		this.imageIds = imageIds;
	}

	public void onClick(View v) {
		this.pager.rightTabText.setTextColor(this.pager.getResources().getColor(R.color.tabcolor_text1));
		this.pager.leftTabText.setTextColor(this.pager.getResources().getColor(R.color.tabcolor_text0));
		this.pager.leftIndicator.setVisibility(View.INVISIBLE);
		this.pager.rightIndicator.setVisibility(View.VISIBLE);
		// Reads imageIds entries 1 and 2, the pair the first-tab listener does not use. The left
		// icon takes entry 1 and the right icon entry 2.
		this.pager.leftIcon.setImageDrawable(this.pager.context.getResources().getDrawable(this.imageIds[1]));
		this.pager.rightIcon.setImageDrawable(this.pager.context.getResources().getDrawable(this.imageIds[2]));
		this.pager.setCurrentItem(1);
	}
}
