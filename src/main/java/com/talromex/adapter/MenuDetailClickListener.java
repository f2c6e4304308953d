/*
 * Opens MenuDetailActivity for one menu entry when its row is tapped, starting it from the
 * adapter's context. The entry's Menu object, its name and its menu type travel as extras under
 * the keys Menu, title and type.
 */
package com.talromex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talromex.cloud.home_page.manager.MenuDetailActivity;
import com.talromex.entity.mvpResponse.MenuListInfo;

class MenuDetailClickListener implements View.OnClickListener {
    final MenuListAdapter adapter;
    final MenuListInfo menuInfo;

    MenuDetailClickListener(MenuListAdapter listAdapter, MenuListInfo menulistInfo) {
        adapter = listAdapter;
        menuInfo = menulistInfo;
    }

    @Override
    public void onClick(View v) {
        Context context = adapter.context;
        context.startActivity(new Intent(context, MenuDetailActivity.class)
                .putExtra("Menu", menuInfo.getMenu())
                .putExtra("title", menuInfo.getMenuName())
                .putExtra("type", menuInfo.getMenuType()));
    }
}
