/*
 * Builds a tab pager with two titles for the attend screen and backs it with an adapter that reads
 * its pages from fragmentList. onCreateView fills the list, gives each tab title half the screen
 * width and attaches TabPagerAdapter. The adapter runs on the child fragment manager, so the pages
 * belong to this fragment. It shows a page when the pager instantiates it and hides the page when
 * the pager lets it go, instead of removing it. It also records the page the pager marks as
 * primary in currentFragment. selectTab only has an effect after onCreateView has set viewPager.
 */
package com.talromex.cloud.attend;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talromex.view.TabViewPager;

import java.util.ArrayList;
import java.util.List;

public class AttendTabsFragment extends Fragment {
    /**
     * Source of pages for TabPagerAdapter: getItem indexes this list and getCount returns its
     * size, so the pager has exactly as many pages as there are entries here.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Last fragment the pager marked as primary, written in setPrimaryItem.
     */
    private Fragment currentFragment;
    private AudioConferenceFragment audioFragment;
    private MeetingVideoFragment videoFragment;
    TabViewPager viewPager = null;
    private View headerView;
    private TabPagerAdapter pagerAdapter;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tabs_attend, container, false);
        headerView = view.findViewById(R.id.rl_header_layout);
        audioFragment = new AudioConferenceFragment();
        videoFragment = new MeetingVideoFragment();
        fragmentList.add(audioFragment);
        viewPager = (TabViewPager) view.findViewById(R.id.tab_view_pager);
        viewPager.setOffscreenPageLimit(0);
        // Each title gets half the display width, so on a screen 1080 px wide each tab is 540 px.
        String[] names = {"语音会议", "视频会议"};
        int width = getResources().getDisplayMetrics().widthPixels;
        viewPager.setTabTitles(names, width / 2);
        viewPager.showExtraPanel();
        // The child fragment manager ties the lifecycle of the page fragments to this fragment
        // rather than to the activity.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        return view;
    }

    /**
     * Replaces the state adapter's remove step with hide transactions and adds a show transaction
     * on top of its add step, all on the same manager.
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {

        FragmentManager fragmentManager;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentManager = fm;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Recorded before delegating, so any code that reads currentFragment after this call
            // sees the page the pager now treats as current.
            currentFragment = (Fragment) object;
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public Fragment instantiateItem(ViewGroup container, int position) {
            // The base class finds or adds the fragment in its pending transaction. The extra show
            // transaction undoes a hide left by destroyItem when the pager brings the page back.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragmentManager.beginTransaction().show(fragment).commit();
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Fragment fragment = (Fragment) object;
            // super.destroyItem is not called, so the fragment is hidden rather than removed, and
            // its view and state stay in the fragment manager.
            fragmentManager.beginTransaction().hide(fragment).commit();
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            // The base class commits the transaction opened during instantiateItem at this point.
            super.finishUpdate(container);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Does nothing when called before onCreateView, because viewPager starts as null.
     */
    public void selectTab(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }
}
