/*
 * Hosts two customer list fragments as tabs of a TabViewPager: enterprise-level customers first,
 * personal-level second. Both instances are created once with this fragment. TabPagerAdapter hands
 * them out through the child fragment manager and records which page is current.
 */
package com.talromex.cloud;

import android.os.Bundle;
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

@Deprecated
public class CustomManageFragment extends Fragment {
    TabViewPager vpView;
    private View rootView;

    /**
     * Page order here decides tab order and must match the titles array in setupViewPager.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private CustomManageEnterFragment enterFragment = new CustomManageEnterFragment();
    private CustomManagePersonFragment personFragment = new CustomManagePersonFragment();
    private TabPagerAdapter pagerAdapter;
    private Fragment currentFragment;

    public void setupViewPager() {
        vpView = (TabViewPager) rootView.findViewById(R.id.vp_view);

        fragments.add(enterFragment);
        fragments.add(personFragment);

        String[] titles = {"企业级客户", "个人级客户"};
        int width = getResources().getDisplayMetrics().widthPixels;
        // Each tab title gets half the screen width, e.g. 540 px on a 1080 px wide display.
        vpView.setTabTitles(titles, width / 2);
        // ViewPager raises limits below 1 to 1, so the page beside the visible one is still kept.
        vpView.setOffscreenPageLimit(0);
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        vpView.setAdapter(pagerAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_custom_manage, container, false);

        setupViewPager();

        // Runs after setupViewPager and binds vpView to the same view it already looked up.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.bind(this, rootView).unbind();
    }

    class TabPagerAdapter extends FragmentStatePagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the pre-built instances rather than new ones, so each position maps to one
            // fixed fragment object.
            return fragments.get(position);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Records the page the pager makes primary before passing the call on.
            currentFragment = (Fragment) object;
            super.setPrimaryItem(container, position, object);
        }

    }

}
