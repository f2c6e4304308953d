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
		this.pager.tabOneText.setTextColor(this.pager.getResources().getColor(R.color.tabcolor_text1));
		this.pager.tabTwoText.setTextColor(this.pager.getResources().getColor(R.color.tabcolor_text0));
		this.pager.pageOne.setVisibility(View.VISIBLE);
		this.pager.pageTwo.setVisibility(View.INVISIBLE);
		this.pager.tabOneIcon.setImageDrawable(this.pager.context.getResources().getDrawable(this.imageIds[0]));
		this.pager.tabTwoIcon.setImageDrawable(this.pager.context.getResources().getDrawable(this.imageIds[3]));
		this.pager.setCurrentItem(0);
	}
}
