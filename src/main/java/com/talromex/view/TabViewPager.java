/*
 * Composite view that inflates a two-tab header above a ViewPager and keeps the tab styling in
 * step with the page. It offers a text tab row set up by setTabTitles and an icon tab row set up
 * by setupIconTabs, which hides the text row. Tab clicks go to small listener classes that restyle
 * tabs and call setCurrentItem, which moves the pager and restyles both rows. Page events are
 * passed on to an optional PageChangeCallback; the constructor inflates and binds views before any
 * public method can run.
 */
package com.talromex.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabViewPager extends LinearLayout {
    /**
     * Kept to inflate the layout and to create the cursor image in setTabTitles.
     */
    Context context;

    private ViewPager viewPager;

    private LinearLayout tabContainer;
    private LinearLayout leftContainer;
    private LinearLayout rightContainer;
    private LinearLayout leftPanel;

    /**
     * Package-private so the tab click listeners in this package can restyle them.
     */
    TextView firstTabText;
    TextView secondTabText;

    View firstTabIndicator;
    View secondTabIndicator;

    /**
     * Text tabs of the icon tab row shown by setupIconTabs.
     */
    TextView leftTabText;
    TextView rightTabText;

    private LinearLayout bottomContainer;
    private LinearLayout dualTabContainer;

    ImageView leftIcon, rightIcon;
    View leftIndicator, rightIndicator;
    private View extraPanel;
    /**
     * Optional receiver of page events; null until setMyOnPageChangeListener is called.
     */
    PageChangeCallback pageChangeCallback;

    ImageView cursorImage;
    /**
     * Header width divided by tab count, computed in setTabTitles.
     */
    private int segmentWidth;

    private boolean iconMode = false;

    public TabViewPager(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        context = ctx;
        // Children must be inflated before bindViews looks them up by id.
        inflate(context, R.layout.view_tab_pager, this);
        bindViews();
    }

    public int getCurrentPosition() {
        return viewPager.getCurrentItem();
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        // Replaces the listener installed in bindViews, as the ViewPager keeps one listener set
        // this way.
        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
    }

    public void setCurrentItem(int index) {
        // highlights the selected tab in both the text tab row and the icon tab row
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            // Restyles only when index is 0 or 1 and the tab container has more than index
            // children; e.g. index 2 just moves the pager.
            if (i == index && index == 0) {
                firstTabText.setTextColor(getResources().getColor(R.color.common_indicator_activity_color));
                secondTabText.setTextColor(getResources().getColor(R.color.upfile_title));
                firstTabIndicator.setVisibility(VISIBLE);
                secondTabIndicator.setVisibility(INVISIBLE);
                leftTabText.setTextColor(getResources().getColor(R.color.common_indicator_activity_color));
                rightTabText.setTextColor(getResources().getColor(R.color.upfile_title));
                leftIndicator.setVisibility(VISIBLE);
                rightIndicator.setVisibility(INVISIBLE);
            } else if (i == index && index == 1) {
                secondTabText.setTextColor(getResources().getColor(R.color.common_indicator_activity_color));
                firstTabText.setTextColor(getResources().getColor(R.color.upfile_title));
                firstTabIndicator.setVisibility(TextView.INVISIBLE);
                secondTabIndicator.setVisibility(TextView.VISIBLE);
                rightTabText.setTextColor(getResources().getColor(R.color.common_indicator_activity_color));
                leftTabText.setTextColor(getResources().getColor(R.color.upfile_title));
                leftIndicator.setVisibility(INVISIBLE);
                rightIndicator.setVisibility(VISIBLE);
            }
        }
        viewPager.getCurrentItem();
        viewPager.setCurrentItem(index);
        viewPager.getCurrentItem();
    }

    /**
     * Passing null clears the callback, since the forwarder checks for null.
     */
    public void setMyOnPageChangeListener(PageChangeCallback onPageChangeListener) {
        pageChangeCallback = onPageChangeListener;
    }

    /**
     * Passed straight to the ViewPager, which keeps that many pages on each side of the current
     * one.
     */
    public void setOffscreenPageLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
    }

    /**
     * Looks up each child by id in the inflated layout, then hooks the pager's page events to the
     * forwarding listener.
     */
    private void bindViews() {
        tabContainer = (LinearLayout) findViewById(R.id.ll_tab_containerTPX);
        viewPager = (ViewPager) findViewById(R.id.vpTPX);
        leftContainer = (LinearLayout) findViewById(R.id.ll_left_container);
        rightContainer = (LinearLayout) findViewById(R.id.ll_right_container);
        firstTabText = (TextView) findViewById(R.id.tvTabFirstTPX);
        secondTabText = (TextView) findViewById(R.id.tvTabSecondTPX);
        firstTabIndicator = findViewById(R.id.ivTabFirstIndicatorTPX);
        secondTabIndicator = findViewById(R.id.ivTabSecondIndicatorTPX);
        leftTabText = (TextView) findViewById(R.id.tvLeftTab);
        rightTabText = (TextView) findViewById(R.id.tvRightTab);
        leftPanel = (LinearLayout) findViewById(R.id.ll_left_panel);
        dualTabContainer = (LinearLayout) findViewById(R.id.ll_dual_container);
        bottomContainer = (LinearLayout) findViewById(R.id.ll_bottom_tab_button);
        leftIcon = (ImageView) findViewById(R.id.ivActivity);
        rightIcon = (ImageView) findViewById(R.id.ivTousu);
        rightIndicator = findViewById(R.id.ivRightIndicator);
        leftIndicator = findViewById(R.id.ivLeftIndicator);
        extraPanel = findViewById(R.id.tradition_extra_panel);

        viewPager.setOnPageChangeListener(new TabPageChangeListener2(this));
    }

    public void initTabs() {
        tabContainer.setVisibility(View.VISIBLE);
    }

    public void hideTabContainer() {
        tabContainer.setVisibility(View.GONE);
    }

    public void showExtraPanel() {
        extraPanel.setVisibility(VISIBLE);
    }

    /**
     * Fills the text tabs: the first title goes to the first tab, selected, and every later title
     * to the second tab, unselected, so with more than two titles the last one shows.
     */
    public void setTabTitles(String[] titles, int width) {
        cursorImage = new ImageView(context);
        // E.g. width 1080 with 2 titles gives 540; an empty titles array throws
        // ArithmeticException here.
        segmentWidth = width / titles.length;
        for (int i = 0; i < titles.length; i++) {
            if (i == 0) {
                firstTabText.setText(titles[i]);
                firstTabText.setTextColor(getResources().getColor(R.color.common_indicator_activity_color));
                firstTabIndicator.setVisibility(TextView.VISIBLE);
            } else {
                secondTabText.setText(titles[i]);
                secondTabText.setTextColor(getResources().getColor(R.color.upfile_title));
                secondTabIndicator.setVisibility(TextView.INVISIBLE);
            }
        }
        // Click listeners are attached even when fewer than two titles were given.
        firstTabText.setOnClickListener(new TabFirstClickListener(this));

        secondTabText.setOnClickListener(new TabSecondClickListener(this));
    }

    /**
     * Switches to the icon tab row with the left tab selected; needs at least 2 titles and 4 icon
     * ids, as title indices 0 and 1 and icon indices 0 and 3 are read.
     */
    public void setupIconTabs(String[] titles, int[] iconResIds, boolean iconOnly) {
        iconMode = iconOnly;
        tabContainer.setVisibility(GONE);
        dualTabContainer.setVisibility(VISIBLE);

        leftTabText.setText(titles[0]);
        leftTabText.setTextColor(getResources().getColor(R.color.common_indicator_activity_color));
        rightTabText.setText(titles[1]);
        leftIndicator.setVisibility(VISIBLE);
        rightIndicator.setVisibility(INVISIBLE);

        leftIcon.setImageDrawable(context.getResources().getDrawable(iconResIds[0]));
        // Left shows icon 0, right icon 3; the click listeners below receive the full array.
        rightIcon.setImageDrawable(context.getResources().getDrawable(iconResIds[3]));

        leftTabText.setOnClickListener(new TabOneClickListener(this, iconResIds));

        rightTabText.setOnClickListener(new TabTwoClickListener(this, iconResIds));
    }

    /**
     * Same three events as ViewPager.OnPageChangeListener, relayed by the forwarding listener.
     */
    public interface PageChangeCallback {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

}
