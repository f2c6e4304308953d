/*
 * Click on the first text tab: highlights its text, dims the second, shows only the first
 * indicator, then selects page 0.
 */
package com.talromex.view;

import android.view.View;

class TabFirstClickListener implements View.OnClickListener {
    TabFirstClickListener(TabViewPager parentFragment) {
        this.tabViewPager = parentFragment;
    }

    @Override
    public void onClick(View view) {
        this.tabViewPager.firstTabText.setTextColor(this.tabViewPager.getResources().getColor(R.color.common_indicator_activity_color));
        this.tabViewPager.secondTabText.setTextColor(this.tabViewPager.getResources().getColor(R.color.upfile_title));
        this.tabViewPager.firstTabIndicator.setVisibility(View.VISIBLE);
        this.tabViewPager.secondTabIndicator.setVisibility(View.INVISIBLE);
        // setCurrentItem(0) moves the pager and, when the tab container has children, restyles
        // both tab rows too.
        this.tabViewPager.setCurrentItem(0);
    }

    final TabViewPager tabViewPager;
}
