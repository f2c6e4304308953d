/*
 * Deprecated screen that shows two contact lists as swipeable tabs in a TabViewPager, with the
 * company list first and the local list second. onCreateView binds the pager and sets two tab
 * titles, each half the screen width. It then builds both child fragments into the shared
 * fragments list and attaches an inner adapter that serves those same instances. The adapter hides
 * a page it would destroy and shows it again when the page is instantiated.
 */
package com.talromex.cloud.contacts;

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

@Deprecated
public class ContactsManagerFragment extends Fragment {
    /**
     * Package-private so that ContactsManagerFragment_ViewBinding can assign it. It stays null
     * until onCreateView binds.
     */
    TabViewPager vpView;

    private View rootView;
    private CompanyContactsFragment companyFragment;  // 公司通讯录

    private LocalContactsFragment localFragment;  // 本地通讯录
    /**
     * The adapter reads this list for its count and its pages, so the order here must match the
     * title order in setupTabs.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ContactsPagerAdapter pagerAdapter;

    private void setupTabs() {
        String[] titles = {"单位", "本地"};
        // Each tab gets half the screen width by integer division; for example, 1080 px gives 540
        // px per tab. This requires vpView to be bound already.
        vpView.setTabTitles(titles, getResources().getDisplayMetrics().widthPixels / 2);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(2131361983, container, false);
        // Binding must come before setupTabs, which dereferences vpView.
        ButterKnife.bind(this, rootView);
        setupTabs();

        companyFragment = new CompanyContactsFragment();
        localFragment =new LocalContactsFragment();
        fragments.add(companyFragment);
        fragments.add(localFragment);
        pagerAdapter = new ContactsPagerAdapter(getChildFragmentManager());
        vpView.setAdapter(pagerAdapter);

        return rootView;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Binds again to the kept root view and unbinds at once, which sets vpView back to null.
        ButterKnife.bind(this, rootView).unbind();
    }

    class ContactsPagerAdapter extends FragmentStatePagerAdapter {
        FragmentManager fragmentManager;
        public ContactsPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            this.fragmentManager = fragmentManager;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Fragment fragment = (Fragment) object;
            fragmentManager.beginTransaction().hide(fragment).commit();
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
            return fragments.get(position);
        }
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
        }
        @Override
        public Fragment instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragmentManager.beginTransaction().show(fragment).commit();
            return fragment;
        }
    }
}
