/*
 * Hosts a tabbed pager with two pages, ExtSettingOneFragment and ExtSettingAllFragment, titled for
 * single and one-click assignment. onCreateView inflates the layout, binds vpView and then builds
 * the tabs, so vpView must be bound before initTabs runs. The pager adapter serves pages from the
 * fragments list and records the primary page in currentFragment.
 */
package com.talromex.cloud.home_page.manager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.talromex.view.TabViewPager;

import java.util.ArrayList;
import java.util.List;

public class ExtSettingFragment extends Fragment {
    TabViewPager vpView;
    private View rootView;
    private List<Fragment> fragments = new ArrayList<>();
    private ExtSettingOneFragment oneFragment = new ExtSettingOneFragment();
    private ExtSettingAllFragment allFragment = new ExtSettingAllFragment();
    private Fragment currentFragment;
    private ExtSettingPagerAdapter pagerAdapter;

    /**
     * Each tab is half the screen width, one per title; the adapter's page count is the size of
     * fragments.
     */
    public void initTabs(){
        fragments.add(oneFragment);
        fragments.add(allFragment);
        String tabTitles[] = new String[]{"单机分配", "一键分配"};
        vpView.setTabTitles(tabTitles, getResources().getDisplayMetrics().widthPixels / 2);
        vpView.setOffscreenPageLimit(0);
        // The child fragment manager is used because the pages are nested inside this fragment.
        pagerAdapter = new ExtSettingPagerAdapter(getChildFragmentManager());
        vpView.setAdapter(pagerAdapter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_bind_ext_setting_layout, container, false);
        ButterKnife.bind(this,rootView);
        initTabs();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Binds again to obtain an Unbinder and calls unbind at once, which sets vpView to null.
        ButterKnife.bind(this, rootView).unbind();
    }

    class ExtSettingPagerAdapter extends FragmentStatePagerAdapter {

        public ExtSettingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        //将当前的fragment保存起来
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            currentFragment = (Fragment) object;
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
        }
    }
}
