/*
 * Page listener for TabViewPager that records the last selected and the last scrolled page, both
 * -1 until the first callback, and passes each selected page back to setCurrentItem. It leaves tab
 * colours, indicators and icons unchanged.
 */
package com.talromex.view;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final TabViewPager pager;
	private int scrollPosition;
	private int selectedPage;

	TabPageChangeListener(TabViewPager tabViewPager) {
		this.pager = tabViewPager;
		this.scrollPosition = -1;
		this.selectedPage = -1;
	}

	public void onPageSelected(int position) {
		this.selectedPage = position;
		this.pager.setCurrentItem(position);
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		this.scrollPosition = position;
	}

	public void onPageScrollStateChanged(int state) {
	}
}
