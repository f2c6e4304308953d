/*
 * Shows a ViewPager holding a single ConvenerListFragment through FragmentTabAdapter. The cancel
 * text view gets ConvenerBackClickListener, and the static instance field points at the most
 * recently created activity so other classes can reach it.
 */
package com.talromex.cloud;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.talromex.cloud.contacts.adapter.FragmentTabAdapter;

import java.util.ArrayList;
import java.util.List;

public class ConvenerContactActivity extends FragmentActivity {
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private TextView backButton;
    public static ConvenerContactActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convenercontact);
        // Set before the fragments are built, so code that runs afterwards can use it.
        instance = this;

        viewPager = (ViewPager) findViewById(R.id.vp);
        fragments = new ArrayList<>();
        fragments.add(new ConvenerListFragment());

        viewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments));

        backButton = (TextView) findViewById(R.id.tv_convener_cancel);
        backButton.setOnClickListener(new ConvenerBackClickListener(this));
    }


}
