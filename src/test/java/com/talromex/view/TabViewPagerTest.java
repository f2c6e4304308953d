package com.talromex.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The two-tab pager: a tab click turns the pager to its page and highlights that tab. */
@RunWith(RobolectricTestRunner.class)
public class TabViewPagerTest {

    @Test
    public void clickingATabShowsItsPageAndMovesTheHighlight() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TabViewPager pager = new TabViewPager(activity, null);
        activity.setContentView(pager);
        // A two-page adapter to match the two tab titles. Each page is its own key, so
        // isViewFromObject compares by identity.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new TextView(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        pager.setTabTitles(new String[]{"全部", "未接"}, 720);
        // The expected colours come from the resources, so the assertions follow any change to
        // them.
        int highlight = activity.getResources().getColor(R.color.common_indicator_activity_color);
        int plain = activity.getResources().getColor(R.color.upfile_title);

        // The second tab is clicked first, so the position has to move away from page 0.
        pager.secondTabText.performClick();

        assertEquals(1, pager.getCurrentPosition());
        assertEquals("未接", pager.secondTabText.getText().toString());
        assertEquals(highlight, pager.secondTabText.getCurrentTextColor());
        assertEquals(plain, pager.firstTabText.getCurrentTextColor());
        assertEquals(View.VISIBLE, pager.secondTabIndicator.getVisibility());
        // The test requires INVISIBLE, not GONE, for the tab that is not selected.
        assertEquals(View.INVISIBLE, pager.firstTabIndicator.getVisibility());

        // Clicking back checks that the highlight returns, not just that it moved once.
        pager.firstTabText.performClick();
        assertEquals(0, pager.getCurrentPosition());
        assertEquals(highlight, pager.firstTabText.getCurrentTextColor());
    }
}
