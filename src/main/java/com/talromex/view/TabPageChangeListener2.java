/*
 * Relays every ViewPager page event unchanged to the TabViewPager's registered PageChangeCallback,
 * dropping events while none is registered. TabViewPager installs it when binding views;
 * setAdapter later installs a different listener in its place.
 */
package com.talromex.view;

import android.support.v4.view.ViewPager;

class TabPageChangeListener2 implements ViewPager.OnPageChangeListener {
    TabPageChangeListener2(TabViewPager parentFragment) {
        this.tabViewPager = parentFragment;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // The null check lets events arrive before setMyOnPageChangeListener has been called.
        if (this.tabViewPager.pageChangeCallback != null) {
            this.tabViewPager.pageChangeCallback.onPageScrollStateChanged(i);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        if (this.tabViewPager.pageChangeCallback != null) {
            this.tabViewPager.pageChangeCallback.onPageScrolled(i, v, i1);
        }
    }

    @Override
    public void onPageSelected(int i) {
        if (this.tabViewPager.pageChangeCallback != null) {
            this.tabViewPager.pageChangeCallback.onPageSelected(i);
        }
    }

    final TabViewPager tabViewPager;
}
