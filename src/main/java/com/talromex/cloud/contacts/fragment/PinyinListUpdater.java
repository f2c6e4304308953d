/*
 * Runnable that puts a member list into ContactPinYinFragment's adapter and closes load-more,
 * since the list arrives complete and there is no further page to fetch.
 */
package com.talromex.cloud.contacts.fragment;

import com.talromex.dbbean.CorphInfoBean;
import com.talromex.util.ContactIndexer;

import java.util.List;

class PinyinListUpdater implements Runnable {
    final ContactPinYinFragment fragment;
    final List<CorphInfoBean> items;

    PinyinListUpdater(ContactPinYinFragment fragment, List<CorphInfoBean> items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void run() {
        // A non-empty list is regrouped by initial through ContactIndexer before display. Null or
        // empty input instead clears the fragment's contactList and shows that, so the adapter
        // gets a list object rather than null.
        if (items != null && items.size() > 0) {
            List<CorphInfoBean> groupedContactlist = ContactIndexer.groupCorphInfoBeansByInitial(items);
            fragment.pinyinAdapter.setData(groupedContactlist);
            fragment.pinyinAdapter.notifyDataSetChanged();
            fragment.refreshLayout.finishLoadMoreWithNoMoreData();
            // The footer shows the end-of-list text here and the no-data text in the other branch.
            fragment.footer.setmTextNothing("——已到底部——");
        } else {
            fragment.contactList.clear();
            fragment.pinyinAdapter.setData(fragment.contactList);
            fragment.pinyinAdapter.notifyDataSetChanged();
            fragment.refreshLayout.finishLoadMoreWithNoMoreData();
            fragment.footer.setmTextNothing("——无数据——");
        }
    }
}
