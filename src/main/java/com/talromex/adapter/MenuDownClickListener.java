/*
 * Asks the adapter's menu action listener to swap a menu with the entry below it. It passes this
 * row's position, the row's menu id and the id of the entry at position + 1.
 */
package com.talromex.adapter;

import android.view.View;

import com.talromex.entity.mvpResponse.MenuListInfo;

class MenuDownClickListener implements View.OnClickListener {
    final MenuListAdapter adapter;
    final int position;
    final MenuListInfo menuInfo;

    MenuDownClickListener(MenuListAdapter adapter, int position, MenuListInfo menuInfo) {
        this.adapter = adapter;
        this.position = position;
        this.menuInfo = menuInfo;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onMenuSwap(position, menuInfo.getMenuId(), adapter.menuList.get(position + 1).getMenuId());
    }
}
