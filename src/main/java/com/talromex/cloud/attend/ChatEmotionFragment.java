/*
 * Builds a paged emoticon keyboard: the keys of EmoticonResources.emoticonAltIds are split into
 * pages of 23, each page becomes an eight-column GridView, and the pages go into a
 * GridPagerAdapter on the ViewPager. The IndicatorView is given the page count. Item taps on every
 * grid go to the listener supplied by the EmotionInputBinder instance for the activity. The root
 * view is inflated and wired once and reused on later onCreateView calls.
 */
package com.talromex.cloud.attend;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.talromex.adapter.GridPagerAdapter;
import com.talromex.adapter.IconGridAdapter;
import com.talromex.base.BaseFragment;
import com.talromex.cloud.MyApplication;
import com.talromex.cloud.R;
import com.talromex.util.EmoticonResources;
import com.talromex.util.EmotionInputBinder;
import com.talromex.util.ScreenUtils;
import com.talromex.widget.IndicatorView;

import java.util.ArrayList;
import java.util.List;

public class ChatEmotionFragment extends BaseFragment {

    ViewPager fragmentChatVp;

    IndicatorView fragmentChatGroup;

    private GridPagerAdapter pagerAdapter;


    private View rootView;

    private GridView createGridView(List<String> emotionNames, int screenWidth, int padding, int itemWidth,
                                    int emotionHeight) {
        GridView gridView = new GridView(getActivity());
        gridView.setSelector(android.R.color.transparent); // 屏蔽GridView默认点击效果
        gridView.setNumColumns(8);
        gridView.setPadding(padding, padding, padding, padding);
        gridView.setHorizontalSpacing(padding);
        gridView.setVerticalSpacing(padding * 2);
        gridView.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, emotionHeight));
        IconGridAdapter gridAdapter = new IconGridAdapter(getActivity(), emotionNames, itemWidth);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(EmotionInputBinder.getInstance(getActivity()).getItemClickListener());
        return gridView;
    }

    private void initEmotionPages() {
        final int screenWidth = MyApplication.screenWidth;
        final int PADDING = ScreenUtils.dpToPx(getActivity(), 12.0F);
        // For example, a screen width of 1080 and a PADDING of 36 give itemWidth (1080 - 288) / 7
        // = 113 after integer division, and emotionHeight 113 * 3 + 36 * 6 = 555.
        final int itemWidth = (screenWidth - PADDING * 8) / 7;
        final int emotionHeight = itemWidth * 3 + PADDING * 6;
        List<GridView> gridViews = new ArrayList<GridView>();
        List<String> emotionNames = new ArrayList<String>();
        // Pages follow the keySet's iteration order; 50 keys, for example, give pages of 23, 23
        // and 4.
        for (String key : EmoticonResources.emoticonAltIds.keySet()) {
            emotionNames.add(key);
            // 每页23个表情
            if (emotionNames.size() == 23) {
                GridView gridView = createGridView(emotionNames, screenWidth, PADDING, itemWidth, emotionHeight);
                gridViews.add(gridView);
                emotionNames = new ArrayList<String>();
            }
        }
        // 添加最后一页
        if (emotionNames.size() > 0) {
            GridView gridView = createGridView(emotionNames, screenWidth, PADDING, itemWidth, emotionHeight);
            gridViews.add(gridView);
        }
        fragmentChatGroup.setCount(gridViews.size());
        pagerAdapter = new GridPagerAdapter(gridViews);
        fragmentChatVp.setAdapter(pagerAdapter);
        // The pager gets the same width and height as each grid page.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, emotionHeight);
        fragmentChatVp.setLayoutParams(layoutParams);
    }


    private void setupPager() {
        // The listener is added before the pages exist; since setupPager runs only on first
        // inflation, it is added once per fragment instance.
        fragmentChatVp.addOnPageChangeListener(new EmotionPageChangeListener(this));
        initEmotionPages();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is kept across calls, so inflation, binding and pager setup happen only for the
        // first view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_chat_emotion, container, false);
            ButterKnife.bind(this, rootView);
            setupPager();
        }

        return rootView;
    }
}
