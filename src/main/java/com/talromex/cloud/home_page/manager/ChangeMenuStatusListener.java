/*
 * Forwards menu-list adapter events to ChangeMenuStatusActivity. A swap shows the loading
 * indicator, then applies the new order from the start and end codes. A delete applies a status
 * change for the deleted code.
 */
package com.talromex.cloud.home_page.manager;

import com.talromex.adapter.MenuListAdapter;

class ChangeMenuStatusListener implements MenuListAdapter.OnMenuActionListener {

    final ChangeMenuStatusActivity activity;

    ChangeMenuStatusListener(ChangeMenuStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuSwap(int fromPosition, String start, String end) {
        activity.showLoading();
        activity.applyMenuOrder(start, end);
    }

    @Override
    public void onMenuDelete(int position, String deletedCode, String code) {
        activity.applyMenuStatus(deletedCode, code);
    }
}
