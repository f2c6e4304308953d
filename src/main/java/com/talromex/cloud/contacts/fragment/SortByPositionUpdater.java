/*
 * Runnable that applies one database result to SortByPositionFragment's adapter and closes
 * load-more, because the whole department arrives in a single list.
 */
package com.talromex.cloud.contacts.fragment;

import com.talromex.dbbean.CorphInfoBean;

import java.util.List;

class SortByPositionUpdater implements Runnable {
    final SortByPositionFragment fragment;
    final List<CorphInfoBean> items;

    SortByPositionUpdater(SortByPositionFragment fragment, List<CorphInfoBean> items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void run() {
        // Non-empty items are shown as given, keeping the userOrder then nameJianpin order from
        // SortByPositionDbSource, with no regrouping by initial.
        if (items != null && items.size() > 0) {
            fragment.pinyinAdapter.setData(items);
            fragment.pinyinAdapter.notifyDataSetChanged();
            fragment.refreshLayout.finishLoadMoreWithNoMoreData();
            fragment.footer.setmTextNothing("——已到底部——");
        } else {
            // For null or empty input the fragment's members list is cleared and the same items
            // are handed to the adapter, with the no-data footer text.
            fragment.members.clear();
            fragment.pinyinAdapter.setData(items);
            fragment.pinyinAdapter.notifyDataSetChanged();
            fragment.refreshLayout.finishLoadMoreWithNoMoreData();
            fragment.footer.setmTextNothing("——无数据——");
        }
    }
}
