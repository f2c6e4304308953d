/*
 * Turns a menu switch toggle into a call to the adapter's listener. Checked sends "0" and
 * unchecked sends "1" to onMenuDelete, together with the row position and the menu id.
 */
package com.talromex.adapter;

import android.widget.CompoundButton;

import com.talromex.entity.mvpResponse.MenuListInfo;

class MenuSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final MenuListInfo menu;
    final int position;
    final MenuListAdapter adapter;

    MenuSwitchListener(MenuListAdapter adapter, int position, MenuListInfo menu) {
        this.adapter = adapter;
        this.position = position;
        this.menu = menu;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {
            adapter.listener.onMenuDelete(position, menu.getMenuId(), "0");
        } else {
            adapter.listener.onMenuDelete(position, menu.getMenuId(), "1");
        }
    }
}
