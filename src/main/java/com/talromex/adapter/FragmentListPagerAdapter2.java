/*
 * Pager adapter backed by a fixed list of fragments: the page count and each page come straight
 * from the list. FragmentPagerAdapter calls getItem only when a page's fragment is not already
 * held by the FragmentManager.
 */
package com.talromex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter2 extends FragmentPagerAdapter {

    private List<Fragment> fragments;
		
	public FragmentListPagerAdapter2(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
