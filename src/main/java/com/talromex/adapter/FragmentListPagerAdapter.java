/*
 * Serves a fixed list of fragments to a ViewPager by position. A null list gives a count of zero,
 * so the pager shows no pages.
 */
package com.talromex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    ArrayList<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragmentArrayList) {
        super(fragmentManager);
        this.fragments = fragmentArrayList;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager only asks for positions below getCount, so the index stays within the list.
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        int count = 0;
        ArrayList<Fragment> arrayList = this.fragments;
        if (arrayList != null) {
            count = arrayList.size();
        }
        return count;
    }
}
