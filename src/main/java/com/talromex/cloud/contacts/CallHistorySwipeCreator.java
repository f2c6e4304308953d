package com.talromex.cloud.contacts;

import android.graphics.Color;
import android.view.ViewGroup;

import com.talromex.util.ScreenUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;

/** 通话记录左滑出现“删除”（日期标题行没有）。 */
class CallHistorySwipeCreator implements SwipeMenuCreator {
    final ContatcCallHistoryFragment fragment;

    CallHistorySwipeCreator(ContatcCallHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
        if (viewType == 0) {
            return;
        }
        SwipeMenuItem deleteItem = new SwipeMenuItem(fragment.getActivity())
                .setBackgroundColor(Color.RED)
                .setText("删除")
                .setTextColor(Color.WHITE)
                .setWidth(ScreenUtils.dpToPx(fragment.getActivity(), 70))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rightMenu.addMenuItem(deleteItem);
    }
}
