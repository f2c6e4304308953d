/*
 * Click on the second text tab: highlights its text, dims the first, shows only the second
 * indicator, then selects page 1.
 */
package com.talromex.view;

import android.view.View;

class TabSecondClickListener implements View.OnClickListener {
    TabSecondClickListener(TabViewPager parentFragment) {
        this.tabViewPager = parentFragment;
    }

    @Override
    public void onClick(View view) {
        this.tabViewPager.secondTabText.setTextColor(this.tabViewPager.getResources().getColor(R.color.common_indicator_activity_color));
        this.tabViewPager.firstTabText.setTextColor(this.tabViewPager.getResources().getColor(R.color.upfile_title));
        this.tabViewPager.firstTabIndicator.setVisibility(View.INVISIBLE);
        this.tabViewPager.secondTabIndicator.setVisibility(View.VISIBLE);
        // setCurrentItem(1) moves the pager and, when the tab container has at least two children,
        // restyles both tab rows too.
        this.tabViewPager.setCurrentItem(1);
    }

    final TabViewPager tabViewPager;
}
